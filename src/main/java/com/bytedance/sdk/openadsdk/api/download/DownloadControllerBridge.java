/*
 * Exposes a DownloadController through the Bridge protocol keyed by integer ids. Callers reach it
 * through apply, which takes a SparseArray whose method id sits under key -99999987, or through
 * call, with a method id and a ValueSet. Both route ids 223311, 223312, 223313 and 223317 to the
 * four setters, and apply alone answers -99999986 with a snapshot from values(). Every getter and
 * setter forwards to the wrapped controller; when it is null, setters do nothing and getters
 * return 0, false or null.
 */
package com.bytedance.sdk.openadsdk.api.download;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.ss.android.download.api.download.DownloadController;

import java.util.function.Function;

import org.json.JSONObject;

import valueset.ValueSetBuilder;

public class DownloadControllerBridge implements Bridge, Function {

    /**
     * May be null; every method checks it, so a bridge built with null only reports defaults and
     * ignores writes.
     */
    private DownloadController controller;

    public DownloadControllerBridge(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public Object apply(Object sparseArray) {
        return handleCall((SparseArray)sparseArray);
    }

    /**
     * A null array returns null. The id defaults to 0, which matches no case, so an array without
     * an id returns null too. Each setter case reads its argument from its own key; for example,
     * 223311 reads the mode under 223320.
     */
    public Object handleCall(SparseArray<Object> args) {
        if (args == null) {
            return null;
        }
        ValueSetBuilder.BuiltValueSet valueSet = android.support.v4.media.d.d(args);
        int method = valueSet.intValue(-99999987, 0);
        switch (method)
        {
            case -99999986:
                // Returns the snapshot as a raw SparseArray, the same shape apply receives, rather
                // than as a ValueSet.
                return values().sparseArray();
            case 223311:
                setDownloadMode(((Integer) valueSet.objectValue(223320, Integer.class)).intValue());
                return null;
            case 223312:
                setLinkMode(((Integer) valueSet.objectValue(223321, Integer.class)).intValue());
                return null;
            case 223313:
                setEnableShowComplianceDialog(((Boolean) valueSet.objectValue(223322, Boolean.class)).booleanValue());
                return null;
            case 223317:
                setEnableNewActivity(((Boolean) valueSet.objectValue(223323, Boolean.class)).booleanValue());
                return null;
        }
        return null;
    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> ret) {
        // Same id-to-setter mapping as handleCall, but a null valueSet skips the setter, and
        // -99999986 falls through to null here.
        switch(type)
        {
            case 223311:
                if (valueSet != null) {
                    setDownloadMode(((Integer)valueSet.objectValue(223320, Integer.class)).intValue());
                }
                return null;

            case 223312:
                if (valueSet != null) {
                    setLinkMode(((Integer)valueSet.objectValue(223321, Integer.class)).intValue());
                }
                return null;

            case 223313:
                if (valueSet != null) {
                    setEnableShowComplianceDialog(((Boolean)valueSet.objectValue(223322, Boolean.class)).booleanValue());
                }
                return null;

            case 223317:
                if (valueSet != null) {
                    setEnableNewActivity(((Boolean)valueSet.objectValue(223323, Boolean.class)).booleanValue());
                }
                return null;

        }
        return null;
    }

    /**
     * Builds a fresh snapshot on each call by reading every getter. Primitives go through putInt
     * and putBoolean, and object values are put straight into the builder's array.
     */
    @Override
    public ValueSet values() {
        ValueSetBuilder inst = ValueSetBuilder.create();
        inst.putInt(223300, getLinkMode());
        inst.putInt(223301, getDownloadMode());
        inst.putBoolean(223302, isEnableBackDialog());
        inst.putBoolean(223303, isAddToDownloadManage());
        inst.putBoolean(223304, isEnableMultipleDownload());
        inst.putInt(223305, getDownloadChunkCount());
        Object extraClickOperation = getExtraClickOperation();
        SparseArray<Object> array = inst.array;
        array.put(223306, extraClickOperation);
        inst.putBoolean(223307, shouldUseNewWebView());
        inst.putInt(223308, getInterceptFlag());
        array.put(223309, getExtraJson());
        array.put(2233010, getExtraObject());
        array.put(223309, getExtraJson());
        inst.putBoolean(223314, isEnableShowComplianceDialog());
        inst.putBoolean(223315, isAutoDownloadOnCardShow());
        inst.putBoolean(223316, isEnableNewActivity());
        inst.putBoolean(223318, isEnableAH());
        inst.putBoolean(223319, isEnableAM());
        return inst.build();
    }

    public int getLinkMode() {
        if (controller != null) {
           return controller.getLinkMode();
        }
        return 0;
    }

    /**
     * Reached through id 223312 with the value under 223321; getLinkMode reports it back under
     * 223300.
     */
    public void setLinkMode(int type){
        if(controller != null) {
            controller.setLinkMode(type);
        }
    }

    public int getDownloadMode() {
        if (controller != null) {
            return controller.getDownloadMode();
        }
        return 0;
    }

    /**
     * Reached through id 223311 with the value under 223320, and reported back under 223301.
     */
    public void setDownloadMode(int type){
        if (controller != null) {
            controller.setDownloadMode(type);
        }
    }

    public boolean isEnableBackDialog() {
        if (controller != null) {
            return controller.isEnableBackDialog();
        }
        return false;
    }

    public boolean isAddToDownloadManage() {
        if (controller != null) {
            return controller.isAddToDownloadManage();
        }
        return false;
    }

    public boolean isEnableMultipleDownload() {
       if (controller != null) {
           return controller.isEnableMultipleDownload();
       }
       return false;
    }

    public int getDownloadChunkCount() {
       if (controller != null) {
          return controller.getDowloadChunkCount();
       }
       return 0;
    }

    public Object getExtraClickOperation() {
       if (controller != null) {
           return controller.getExtraClickOperation();
       }
       return null;
    }

    public boolean shouldUseNewWebView() {
        if (controller != null) {
            return controller.shouldUseNewWebView();
        }
        return false;
    }

    public int getInterceptFlag() {
        if (controller != null) {
            return controller.getInterceptFlag();
        }
        return 0;
    }

    public JSONObject getExtraJson() {
        if (controller != null) {
            return controller.getExtraJson();
        }
        return null;
    }

    public Object getExtraObject() {
        if (controller != null) {
            return controller.getExtraObject();
        }
        return null;
    }

    /**
     * Reads controller.enableShowComplianceDialog. The snapshot stores it under 223314, while the
     * setter's argument arrives under 223322 through id 223313.
     */
    public boolean isEnableShowComplianceDialog() {
        if (controller != null) {
            return controller.enableShowComplianceDialog();
        }
        return false;
    }

    public void setEnableShowComplianceDialog(boolean enableShowComplianceDialog) {
       if (controller != null) {
           controller.setEnableShowComplianceDialog(enableShowComplianceDialog);
       }
    }

    public boolean isAutoDownloadOnCardShow() {
       if (controller != null) {
           return controller.isAutoDownloadOnCardShow();
       }
       return false;
    }

    public void setEnableNewActivity(boolean enableNewActivity) {
       if (controller != null) {
           controller.setEnableNewActivity(enableNewActivity);
       }
    }

    /**
     * Reported under 223316; the setter for the same flag takes its argument under 223323 through
     * id 223317.
     */
    public boolean isEnableNewActivity() {
       if (controller != null) {
          return controller.enableNewActivity();
       }
       return false;
    }

    public boolean isEnableAH() {
        if (controller != null) {
            return controller.enableAH();
        }
        return false;
    }

    /**
     * Snapshotted under 223319, with isEnableAH under 223318. Neither has a setter id, so both are
     * read-only through the bridge.
     */
    public boolean isEnableAM() {
        if (controller != null) {
            return controller.enableAM();
        }
        return false;
    }
}
