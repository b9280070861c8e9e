/*
 * Exposes a DownloadEventConfig through the Bridge protocol keyed by integer ids. apply reads a
 * method id from a SparseArray under key -99999987, and call takes the id directly with a
 * ValueSet. Both map 223515 to setDownloadScene, with its argument under 223516, and 223517 to
 * setRefer, with its argument under 223518. apply alone answers -99999986 with values() as a
 * SparseArray. Getters forward to config and return 0, false or null when it is null, and the
 * setters then do nothing.
 */
package com.bytedance.sdk.openadsdk.api.download;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.ss.android.download.api.download.DownloadEventConfig;

import java.util.function.Function;

import org.json.JSONObject;

import valueset.ValueSetBuilder;

public class DownloadEventBridge implements Bridge, Function {

    /**
     * May be null; every accessor checks it. It is the only state, so a snapshot reflects the
     * config at the moment values() runs.
     */
    private DownloadEventConfig config;

    public DownloadEventBridge(DownloadEventConfig config) {
        this.config = config;
    }

    @Override
    public Object apply(Object sparseArray) {
        return handleCall((SparseArray) sparseArray);
    }

    /**
     * Null args return null; an array without a method id reads 0, which matches no case and
     * returns null.
     */
    public Object handleCall(SparseArray<Object> args) {
        if (args == null) {
            return null;
        }
        ValueSetBuilder.BuiltValueSet valueSet = android.support.v4.media.d.d(args);
        int method = valueSet.intValue(-99999987, 0);
        switch (method) {
            case -99999986:
                return values().sparseArray();
            case 223515:
                // Each setter case reads its argument under the key right after its id, here
                // 223516 for 223515.
                setDownloadScene(((Integer) valueSet.objectValue(223516, Integer.class)).intValue());
                return null;
            case 223517:
                setRefer((String) valueSet.objectValue(223518, String.class));
                return null;
        }
        return null;
    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> cls) {
        // A null valueSet skips the setter, and any other id, including -99999986, returns null.
        switch (type) {
            case 223515:
                if (valueSet != null) {
                    setDownloadScene(((Integer) valueSet.objectValue(223516, Integer.class)).intValue());
                }
                return null;

            case 223517:
                if (valueSet != null) {
                    setRefer((String) valueSet.objectValue(223518, String.class));
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public ValueSet values() {
        ValueSetBuilder builder = ValueSetBuilder.create();
        SparseArray<Object> array = builder.array;
        array.put(223500, getRefer());
        array.put(223501, getClickButtonTag());
        array.put(223502, getClickItemTag());
        array.put(223503, getClickLabel());
        array.put(223504, getClickStartLabel());
        array.put(223505, getClickPauseLabel());
        array.put(223506, getClickContinueLabel());
        array.put(223507, getClickInstallLabel());
        array.put(223508, getStorageDenyLabel());
        array.put(223509, getExtraEventObject());
        // The scene written by setDownloadScene through id 223515 is read back here under 223510.
        builder.putInt(223510, getDownloadScene());
        builder.putBoolean(223511, isEnableClickEvent());
        builder.putBoolean(223512, isEnableV3Event());
        array.put(223513, getExtraJson());
        array.put(223514, getParamsJson());
        return builder.build();
    }


    public String getClickButtonTag() {
        if(config != null) {
            return config.getClickButtonTag();
        }
        return null;
    }

    public String getClickItemTag() {
        if(config != null) {
            return config.getClickItemTag();
        }
        return null;
    }

    public String getClickLabel() {
        if(config != null) {
            return config.getClickLabel();
        }
        return null;
    }

    public String getClickStartLabel() {
        if(config != null) {
            return config.getClickStartLabel();
        }
        return null;
    }

    public String getClickPauseLabel() {
        if(config != null) {
            return config.getClickPauseLabel();
        }
        return null;
    }

    public String getClickContinueLabel() {
        if(config != null) {
            return config.getClickContinueLabel();
        }
        return null;
    }

    public String getClickInstallLabel() {
        if(config != null) {
            return config.getClickInstallLabel();
        }
        return null;
    }

    public String getStorageDenyLabel() {
        if(config != null) {
            return config.getStorageDenyLabel();
        }
        return null;
    }

    public Object getExtraEventObject() {
        if(config != null) {
            return config.getExtraEventObject();
        }
        return null;
    }

    /**
     * Returns 0 without a config, so a snapshot cannot tell a missing config from scene 0.
     */
    public int getDownloadScene() {
        if(config != null) {
            return config.getDownloadScene();
        }
        return 0;
    }

    /**
     * Snapshotted under 223511; like isEnableV3Event at 223512, it has no setter id.
     */
    public boolean isEnableClickEvent() {
        if(config != null) {
            return config.isEnableClickEvent();
        }
        return false;
    }

    public boolean isEnableV3Event() {
        if (config != null) {
            return config.isEnableV3Event();
        }
        return false;
    }

    public JSONObject getExtraJson() {
        if(config != null) {
            return config.getExtraJson();
        }
        return null;
    }

    public JSONObject getParamsJson() {
        if (config != null) {
            return config.getParamsJson();
        }
        return null;
    }

    /**
     * Read back under 223500 in values(), and set through id 223517.
     */
    public String getRefer() {
        if (config != null) {
            return config.getRefer();
        }
        return null;
    }

    /**
     * Without a config the scene is dropped, and getDownloadScene keeps returning 0.
     */
    public void setDownloadScene(int downloadScene) {
        if (config != null) {
            config.setDownloadScene(downloadScene);
        }
    }

    public void setRefer(String refer) {
        if (config != null) {
            config.setRefer(refer);
        }
    }

}
