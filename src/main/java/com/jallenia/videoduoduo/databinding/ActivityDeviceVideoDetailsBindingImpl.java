/*
 * Binds the device details layout, which has no data variables. The static table gives 66 view IDs
 * slots 1 to 66, and the public constructor hands it to mapBindings, which fills a 67-slot array
 * from the view tree under root. Only slot 0, the root ConstraintLayout, is used afterwards. The
 * dirty flag word is the only mutable state: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it, each under the instance lock.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cscc.obtainmoney.R;

public class ActivityDeviceVideoDetailsBindingImpl extends ActivityDeviceVideoDetailsBinding  {

    /**
     * Slot 0 is left out of the table because it holds the root. Every other value is distinct, so
     * no two views compete for a slot.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dd_top, 1);
        sViewsWithIds.put(R.id.dd_baseInfo_img1, 2);
        sViewsWithIds.put(R.id.dd_baseInfo_img2, 3);
        sViewsWithIds.put(R.id.dd_baseInfo_img3, 4);
        sViewsWithIds.put(R.id.dd_baseInfo_ResolutionH, 5);
        sViewsWithIds.put(R.id.dd_baseInfo_Resolutionx, 6);
        sViewsWithIds.put(R.id.dd_baseInfo_ResolutionW, 7);
        sViewsWithIds.put(R.id.dd_baseInfo_txt1, 8);
        sViewsWithIds.put(R.id.dd_baseInfo_txt2, 9);
        sViewsWithIds.put(R.id.dd_baseInfo_txt3, 10);
        sViewsWithIds.put(R.id.dd_baseInfo_txt4, 11);
        sViewsWithIds.put(R.id.dd_baseInfo_txt5, 12);
        sViewsWithIds.put(R.id.dd_baseInfo_txt6, 13);
        sViewsWithIds.put(R.id.dd_baseInfo_txt7, 14);
        sViewsWithIds.put(R.id.dd_baseInfo_firm, 15);
        sViewsWithIds.put(R.id.dd_baseInfo_type, 16);
        sViewsWithIds.put(R.id.dd_baseInfo_android, 17);
        sViewsWithIds.put(R.id.dd_baseInfo_cpu, 18);
        sViewsWithIds.put(R.id.dd_baseInfo_time, 19);
        sViewsWithIds.put(R.id.dd_baseInfo_Rom, 20);
        sViewsWithIds.put(R.id.dd_network_img1, 21);
        sViewsWithIds.put(R.id.dd_network_img2, 22);
        sViewsWithIds.put(R.id.dd_network_img3, 23);
        sViewsWithIds.put(R.id.dd_network_type, 24);
        sViewsWithIds.put(R.id.dd_network_txt1, 25);
        sViewsWithIds.put(R.id.dd_network_txt2, 26);
        sViewsWithIds.put(R.id.dd_network_txt3, 27);
        sViewsWithIds.put(R.id.dd_network_txt4, 28);
        sViewsWithIds.put(R.id.dd_network_up, 29);
        sViewsWithIds.put(R.id.dd_baseInfo_down, 30);
        sViewsWithIds.put(R.id.dd_baseInfo_ip, 31);
        sViewsWithIds.put(R.id.dd_ram_img1, 32);
        sViewsWithIds.put(R.id.dd_ram_img2, 33);
        sViewsWithIds.put(R.id.dd_ram_img3, 34);
        sViewsWithIds.put(R.id.dd_ram_lave, 35);
        sViewsWithIds.put(R.id.dd_ram_txt1, 36);
        sViewsWithIds.put(R.id.dd_ram_txt2, 37);
        sViewsWithIds.put(R.id.dd_ram_txt3, 38);
        sViewsWithIds.put(R.id.dd_ram_txt4, 39);
        sViewsWithIds.put(R.id.dd_ram1, 40);
        sViewsWithIds.put(R.id.dd_ram2, 41);
        sViewsWithIds.put(R.id.dd_ram3, 42);
        sViewsWithIds.put(R.id.dd_battery_img1, 43);
        sViewsWithIds.put(R.id.dd_battery_img2, 44);
        sViewsWithIds.put(R.id.dd_battery_img3, 45);
        sViewsWithIds.put(R.id.dd_battery_lave, 46);
        sViewsWithIds.put(R.id.dd_battery_txt1, 47);
        sViewsWithIds.put(R.id.dd_battery_txt2, 48);
        sViewsWithIds.put(R.id.dd_battery_txt3, 49);
        sViewsWithIds.put(R.id.dd_battery_txt4, 50);
        sViewsWithIds.put(R.id.dd_battery_txt5, 51);
        sViewsWithIds.put(R.id.dd_battery1, 52);
        sViewsWithIds.put(R.id.dd_battery2, 53);
        sViewsWithIds.put(R.id.dd_battery3, 54);
        sViewsWithIds.put(R.id.dd_battery4, 55);
        sViewsWithIds.put(R.id.dd_sd_img1, 56);
        sViewsWithIds.put(R.id.dd_sd_img2, 57);
        sViewsWithIds.put(R.id.dd_sd_img3, 58);
        sViewsWithIds.put(R.id.dd_sd_lave, 59);
        sViewsWithIds.put(R.id.dd_sd_txt1, 60);
        sViewsWithIds.put(R.id.dd_sd_txt2, 61);
        sViewsWithIds.put(R.id.dd_sd_txt3, 62);
        sViewsWithIds.put(R.id.dd_sd_txt4, 63);
        sViewsWithIds.put(R.id.dd_sd1, 64);
        sViewsWithIds.put(R.id.dd_sd2, 65);
        sViewsWithIds.put(R.id.dd_sd3, 66);
    }


    /**
     * Starts as -1L, every bit set, so a new binding reports pending work. The initializer runs
     * after super returns, and the constructor's invalidateAll then sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityDeviceVideoDetailsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 67 must stay one above the highest slot in sViewsWithIds, which is 66, so a new ID at
        // slot 67 needs 68 here. The null means no included layouts are described separately.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, null, sViewsWithIds));
    }
    private ActivityDeviceVideoDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, and none of the mapped views are handed to the superclass.
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view. invalidateAll comes last so the rebind is
        // requested only after the root tag is cleared and the binding is attached.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Java does not guarantee that a long write is atomic without a lock or volatile, so every
        // access to the flag shares this lock.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1L, counts as pending, and returning inside the
            // block still releases the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no change that could call for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears all dirty bits without touching any view, since nothing in the layout is
            // bound. hasPendingBindings returns false from then on until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
