/*
 * AES in CBC mode with PKCS5 padding, keyed by string key and IV: decrypt takes Base64 text and
 * returns plaintext bytes, while encrypt takes text and returns raw ciphertext bytes, so encrypt's
 * output must be Base64-encoded before decrypt can read it. Both return null after logging the
 * message of any error the cipher throws.
 */
package com.bytedance.sdk.metaad.proguard.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.metaad.utils.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static byte[] decrypt(String input, String ivParameter, String key) {

        if(TextUtils.isEmpty(input)) {
            return null;
        }

        try {
            byte[] encrypted1 = Base64.decode(input, Base64.DEFAULT);

            // Key and IV bytes come from the platform default charset; AES needs a 16, 24 or 32
            // byte key and CBC a 16 byte IV, otherwise init throws and null is returned.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            return cipher.doFinal(encrypted1);
        } catch (Throwable e) {
            Logger.error(e.getMessage());
        }

        return null;
    }

    public static byte[] encrypt(String input, String ivParameter, String key) {

        // Built before the try, so a null key reaches the caller as an exception instead of a null
        // return.
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            return cipher.doFinal(((input).getBytes("utf-8")));
        } catch (Throwable e) {
            Logger.error(e.getMessage());
        }

        return null;
    }
}
