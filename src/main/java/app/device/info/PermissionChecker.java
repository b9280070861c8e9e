package app.device.info;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The phone-state permission that the telephony providers need, and the entry they give per SIM
 * slot.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean isGranted(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /** One slot's id of the given type ("imei" or "meid"). */
    public static JSONObject slotInfo(int slot, String id, String type) throws JSONException {
        return new JSONObject().put("slot_index", slot).put("type", type).put("id", id);
    }
}
