/*
 * Hashing and random-text helpers: MD5 digests as uppercase hex, a 16-character salted hash that
 * lowercases that hex, and random alphanumeric strings. md5String feeds md5Hex, which runs digest
 * through md5Bytes and renders the result with toHex; null or empty input short-circuits to an
 * empty string or null at each step. The salt used when none is given is held in a volatile
 * static.
 */
package com.bytedance.sdk.metaad.proguard.crypto;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class HashUtil {
    static {
        new Random(System.nanoTime());
    }

    private static volatile String defaultSalt = "DEFAULT_SALT_PLACEHOLDER";

    public static String randomKey() {
        return randomString(16);
    }

    /**
     * An MD5 hex string is 32 characters, so the normal path keeps its first 16; if hashing yields
     * an empty string, all 16 characters come from randomString instead.
     */
    public static String shortUuid() {
        try {
            String md5 = md5String(UUID.randomUUID().toString());
            if (md5.length() <= 16) {
                return md5 + randomString(16 - md5.length());
            }
            return md5.substring(0, 16);
        } catch (Throwable ignore) {
        }
        return "16";
    }

    public static String shortHash(String value) {
        return saltedShortHash(null, value);
    }

    private final static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String md5Hex(byte[] data) {
        if (data == null || data.length <= 0) return "";

        try {
            return toHex(md5Bytes(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static byte[] digest(byte[] data, String algorithm) {
        if (data == null || data.length <= 0) {
            return null;
        }

        try {
            final java.security.MessageDigest md5 = java.security.MessageDigest
                    .getInstance(algorithm);
            md5.update(data);
            return md5.digest();
        } catch (Throwable ignore) {
        }
        return null;
    }

    private static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }

        int dataLen = data.length;
        if (dataLen <= 0) {
            return "";
        }

        char[] chars = new char[dataLen << 1];
        int position = 0;
        for (int i = 0; i < dataLen; i++) {
            byte b = data[i];
            // The shift binds before the mask, and the mask drops sign extension: byte 0xA7 is
            // -89, -89 >> 4 is -6, and -6 & 0xf is 10, giving 'A'; then -89 & 0xf is 7, so the
            // pair is "A7".
            chars[position++] = hexDigits[b >> 4 & 
                    0xf];// 高4位
            chars[position++] = hexDigits[b & 0xf];// 低四位 
        }
        return new String(chars);
    }

    public static String md5String(String s) {
        if (s == null || s.length() <= 0) {
            return "";
        }

        return md5Hex(s.getBytes());
    }

    public static byte[] md5Bytes(byte[] data) {
        return digest(data, "MD5");
    }

    /**
     * Hashes salt + value and keeps the first 16 lowercase hex characters; a null or empty salt
     * switches to the default, and a null value joins the text as the word null.
     */
    public static String saltedShortHash(String salt, String value) {
        if (TextUtils.isEmpty(salt)) {
            salt = defaultSalt;
        }

        String data = salt + value;
        Locale.getDefault();
        return md5String(data).toLowerCase().substring(0, 16);
    }

    /**
     * Draws each character from the 62 letters and digits; a length of zero or less yields an
     * empty string.
     */
    public static String randomString(int length) {
        Random random = new Random();
        String base = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789" + "abcdefghijklmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }
}
