/*
 * Builds the device details screen binding, whose ConstraintLayout root holds sections of images
 * and text views for base info, network, RAM, battery and SD storage. The public constructor asks
 * mapBindings for a 67-slot array keyed by sViewsWithIds. The private constructor casts each slot
 * to its view class and binds slot 1, an included top bar, through LayoutLibTopBinding. No field
 * of this class keeps the views, and with no binding expressions the only shared state is
 * mDirtyFlags, which invalidateAll sets, executeBindings clears and hasPendingBindings reads under
 * the binding's monitor.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cscc.obtainmoney.R;

public class ActivityDeviceMakemoneyDetailsBindingImpl extends ActivityDeviceMakemoneyDetailsBinding {

  /**
   * Starts at -1, so the binding reports pending work from construction on; invalidateAll then
   * narrows it to 1, and the first executeBindings brings it to 0.
   */
  public long mDirtyFlags = -1L;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the included top bar, which the constructor binds separately instead of casting.
    sViewsWithIds.put(R.id.dd_top, 1);
    // Slots 2 to 20 form the base info section: three images, the resolution texts, seven labels
    // and the value texts.
    sViewsWithIds.put(R.id.dd_baseInfo_img1, 2);
    sViewsWithIds.put(R.id.dd_baseInfo_img2, 3);
    sViewsWithIds.put(R.id.dd_baseInfo_img3, 4);
    sViewsWithIds.put(R.id.must_dd_baseInfo_ResolutionH_tv, 5);
    sViewsWithIds.put(R.id.dd_baseInfo_Resolutionx, 6);
    sViewsWithIds.put(R.id.must_dd_baseInfo_ResolutionW_tv, 7);
    sViewsWithIds.put(R.id.dd_baseInfo_txt1, 8);
    sViewsWithIds.put(R.id.dd_baseInfo_txt2, 9);
    sViewsWithIds.put(R.id.dd_baseInfo_txt3, 10);
    sViewsWithIds.put(R.id.dd_baseInfo_txt4, 11);
    sViewsWithIds.put(R.id.dd_baseInfo_txt5, 12);
    sViewsWithIds.put(R.id.dd_baseInfo_txt6, 13);
    sViewsWithIds.put(R.id.dd_baseInfo_txt7, 14);
    sViewsWithIds.put(R.id.must_dd_baseInfo_firm_tv, 15);
    sViewsWithIds.put(R.id.must_dd_baseInfo_type_tv, 16);
    sViewsWithIds.put(R.id.must_dd_baseInfo_android_tv, 17);
    sViewsWithIds.put(R.id.must_dd_baseInfo_cpu_tv, 18);
    sViewsWithIds.put(R.id.must_dd_baseInfo_time_tv, 19);
    sViewsWithIds.put(R.id.must_dd_baseInfo_Rom_tv, 20);
    // Slots 21 to 31 hold the network section in the same image, label and value pattern.
    sViewsWithIds.put(R.id.dd_network_img1, 21);
    sViewsWithIds.put(R.id.dd_network_img2, 22);
    sViewsWithIds.put(R.id.dd_network_img3, 23);
    sViewsWithIds.put(R.id.must_dd_network_type_tv, 24);
    sViewsWithIds.put(R.id.dd_network_txt1, 25);
    sViewsWithIds.put(R.id.dd_network_txt2, 26);
    sViewsWithIds.put(R.id.dd_network_txt3, 27);
    sViewsWithIds.put(R.id.dd_network_txt4, 28);
    sViewsWithIds.put(R.id.must_dd_network_up_tv, 29);
    sViewsWithIds.put(R.id.must_dd_baseInfo_down_tv, 30);
    sViewsWithIds.put(R.id.must_dd_baseInfo_ip_tv, 31);
    // Slots 32 to 42 cover the RAM section.
    sViewsWithIds.put(R.id.dd_ram_img1, 32);
    sViewsWithIds.put(R.id.dd_ram_img2, 33);
    sViewsWithIds.put(R.id.dd_ram_img3, 34);
    sViewsWithIds.put(R.id.must_dd_ram_lave_tv, 35);
    sViewsWithIds.put(R.id.dd_ram_txt1, 36);
    sViewsWithIds.put(R.id.dd_ram_txt2, 37);
    sViewsWithIds.put(R.id.dd_ram_txt3, 38);
    sViewsWithIds.put(R.id.dd_ram_txt4, 39);
    sViewsWithIds.put(R.id.must_dd_ram1_tv, 40);
    sViewsWithIds.put(R.id.dd_ram2, 41);
    sViewsWithIds.put(R.id.must_dd_ram3_tv, 42);
    // Slots 43 to 55 cover the battery section, which has five labels instead of four.
    sViewsWithIds.put(R.id.dd_battery_img1, 43);
    sViewsWithIds.put(R.id.dd_battery_img2, 44);
    sViewsWithIds.put(R.id.dd_battery_img3, 45);
    sViewsWithIds.put(R.id.must_dd_battery_lave_tv, 46);
    sViewsWithIds.put(R.id.dd_battery_txt1, 47);
    sViewsWithIds.put(R.id.dd_battery_txt2, 48);
    sViewsWithIds.put(R.id.dd_battery_txt3, 49);
    sViewsWithIds.put(R.id.dd_battery_txt4, 50);
    sViewsWithIds.put(R.id.dd_battery_txt5, 51);
    sViewsWithIds.put(R.id.must_dd_battery1_tv, 52);
    sViewsWithIds.put(R.id.must_dd_battery2_tv, 53);
    sViewsWithIds.put(R.id.must_dd_battery3_tv, 54);
    // This id is named like a generic view, but the constructor casts slot 55 to TextView.
    sViewsWithIds.put(R.id.must_dd_battery4_any, 55);
    // Slots 56 to 66 cover the SD section; 66 is the largest index, which sets the array size to
    // 67.
    sViewsWithIds.put(R.id.dd_sd_img1, 56);
    sViewsWithIds.put(R.id.dd_sd_img2, 57);
    sViewsWithIds.put(R.id.dd_sd_img3, 58);
    sViewsWithIds.put(R.id.must_dd_sd_lave_tv, 59);
    sViewsWithIds.put(R.id.dd_sd_txt1, 60);
    sViewsWithIds.put(R.id.dd_sd_txt2, 61);
    sViewsWithIds.put(R.id.dd_sd_txt3, 62);
    sViewsWithIds.put(R.id.dd_sd_txt4, 63);
    sViewsWithIds.put(R.id.must_dd_sd1_tv, 64);
    sViewsWithIds.put(R.id.must_dd_sd2_tv, 65);
    sViewsWithIds.put(R.id.must_dd_sd3_tv, 66);
  }

  public ActivityDeviceMakemoneyDetailsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // 67 is the largest table index, 66, plus one, so every slot from the root up to the last SD
    // text has a place.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 67, null, sViewsWithIds));
  }

  // Receives the views of the layout, indexed as in sViewsWithIds.
  private ActivityDeviceMakemoneyDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observable fields, so onFieldChange has no field ids to handle.
    super(bindingComponent, root, 0);
    // The casts are ordered by variable name, not by slot. The order does not matter because each
    // cast reads a fixed index, but each index must match the table and each cast class must match
    // the layout's view class.
    final ImageView ddBaseInfoImg1 = (ImageView) bindings[2];
    final ImageView ddBaseInfoImg2 = (ImageView) bindings[3];
    final ImageView ddBaseInfoImg3 = (ImageView) bindings[4];
    final TextView ddBaseInfoResolutionx = (TextView) bindings[6];
    final TextView ddBaseInfoTxt1 = (TextView) bindings[8];
    final TextView ddBaseInfoTxt2 = (TextView) bindings[9];
    final TextView ddBaseInfoTxt3 = (TextView) bindings[10];
    final TextView ddBaseInfoTxt4 = (TextView) bindings[11];
    final TextView ddBaseInfoTxt5 = (TextView) bindings[12];
    final TextView ddBaseInfoTxt6 = (TextView) bindings[13];
    final TextView ddBaseInfoTxt7 = (TextView) bindings[14];
    final ImageView ddBatteryImg1 = (ImageView) bindings[43];
    final ImageView ddBatteryImg2 = (ImageView) bindings[44];
    final ImageView ddBatteryImg3 = (ImageView) bindings[45];
    final TextView ddBatteryTxt1 = (TextView) bindings[47];
    final TextView ddBatteryTxt2 = (TextView) bindings[48];
    final TextView ddBatteryTxt3 = (TextView) bindings[49];
    final TextView ddBatteryTxt4 = (TextView) bindings[50];
    final TextView ddBatteryTxt5 = (TextView) bindings[51];
    final ImageView ddNetworkImg1 = (ImageView) bindings[21];
    final ImageView ddNetworkImg2 = (ImageView) bindings[22];
    final ImageView ddNetworkImg3 = (ImageView) bindings[23];
    final TextView ddNetworkTxt1 = (TextView) bindings[25];
    final TextView ddNetworkTxt2 = (TextView) bindings[26];
    final TextView ddNetworkTxt3 = (TextView) bindings[27];
    final TextView ddNetworkTxt4 = (TextView) bindings[28];
    // ddRam2 is slot 41, between the value texts at 40 and 42, and is cast as a TextView.
    final TextView ddRam2 = (TextView) bindings[41];
    final ImageView ddRamImg1 = (ImageView) bindings[32];
    final ImageView ddRamImg2 = (ImageView) bindings[33];
    final ImageView ddRamImg3 = (ImageView) bindings[34];
    final TextView ddRamTxt1 = (TextView) bindings[36];
    final TextView ddRamTxt2 = (TextView) bindings[37];
    final TextView ddRamTxt3 = (TextView) bindings[38];
    final TextView ddRamTxt4 = (TextView) bindings[39];
    final ImageView ddSdImg1 = (ImageView) bindings[56];
    final ImageView ddSdImg2 = (ImageView) bindings[57];
    final ImageView ddSdImg3 = (ImageView) bindings[58];
    final TextView ddSdTxt1 = (TextView) bindings[60];
    final TextView ddSdTxt2 = (TextView) bindings[61];
    final TextView ddSdTxt3 = (TextView) bindings[62];
    final TextView ddSdTxt4 = (TextView) bindings[63];
    // Binds the included top bar layout when present.
    final Object ddTop = bindings[1];
    // mapBindings leaves a slot null when the layout has no view with that id, so this check skips
    // binding the include rather than passing null to bind.
    if (ddTop != null) {
      LayoutLibTopBinding.bind((View) ddTop);
    }
    final TextView mustDdBaseInfoAndroidTv = (TextView) bindings[17];
    final TextView mustDdBaseInfoCpuTv = (TextView) bindings[18];
    final TextView mustDdBaseInfoDownTv = (TextView) bindings[30];
    final TextView mustDdBaseInfoFirmTv = (TextView) bindings[15];
    final TextView mustDdBaseInfoIpTv = (TextView) bindings[31];
    final TextView mustDdBaseInfoResolutionHTv = (TextView) bindings[5];
    final TextView mustDdBaseInfoResolutionWTv = (TextView) bindings[7];
    final TextView mustDdBaseInfoRomTv = (TextView) bindings[20];
    final TextView mustDdBaseInfoTimeTv = (TextView) bindings[19];
    final TextView mustDdBaseInfoTypeTv = (TextView) bindings[16];
    final TextView mustDdBattery1Tv = (TextView) bindings[52];
    final TextView mustDdBattery2Tv = (TextView) bindings[53];
    final TextView mustDdBattery3Tv = (TextView) bindings[54];
    final TextView mustDdBattery4Any = (TextView) bindings[55];
    final TextView mustDdBatteryLaveTv = (TextView) bindings[46];
    final TextView mustDdNetworkTypeTv = (TextView) bindings[24];
    final TextView mustDdNetworkUpTv = (TextView) bindings[29];
    final TextView mustDdRam1Tv = (TextView) bindings[40];
    final TextView mustDdRam3Tv = (TextView) bindings[42];
    final TextView mustDdRamLaveTv = (TextView) bindings[35];
    final TextView mustDdSd1Tv = (TextView) bindings[64];
    final TextView mustDdSd2Tv = (TextView) bindings[65];
    final TextView mustDdSd3Tv = (TextView) bindings[66];
    final TextView mustDdSdLaveTv = (TextView) bindings[59];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so a first executeBindings is scheduled.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Only resets the flag; there are no expressions, so a rebind writes to no view.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
    // concurrent write to the long is never seen half-done.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variableId, and the value passed in is not kept.
    boolean variableSet = true;
    // Skip evaluating variables as no expressions exist.
    return variableSet;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // Called outside the synchronized block, so the lock is not held while the rebind is
    // scheduled.
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case 0 and the fall-through both return false, so no field change ever triggers a rebind.
    switch (localFieldId) {
      case 0 :
        return false;
    }
		return false;
  }
}
