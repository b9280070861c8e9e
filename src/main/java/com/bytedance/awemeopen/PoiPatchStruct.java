/*
 * Gson model of one integer, item_patch_poi_prompt_mark, compared by value: equals, hashCode and
 * toString use only that field.
 */
package com.bytedance.awemeopen;

import com.google.gson.annotations.SerializedName;

public final class PoiPatchStruct {
    @SerializedName("item_patch_poi_prompt_mark")
    private int poiPromptMark;

    @Override
    public boolean equals(Object obj) {
        // Same reference is equal; otherwise only another PoiPatchStruct with the same mark, so
        // null gives false.
        if (this != obj) {
            if (obj instanceof PoiPatchStruct) {
                PoiPatchStruct poiPatchStruct = (PoiPatchStruct) obj;
                if (this.poiPromptMark == poiPatchStruct.poiPromptMark) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so a mark of 3 hashes to 3.
        return Integer.hashCode(this.poiPromptMark);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PoiPatchStruct(poiPromptMark=");
        sb.append(this.poiPromptMark);
        sb.append(")");
        return sb.toString();
    }
}
