/*
 * Maps Android layout resources to the data binding objects that wrap their inflated views, for
 * the layouts this module registers. A layout resource ID is first turned into a dense local
 * number through layoutIds. getDataBinder switches on that number, checks the root view's tag
 * against the one exact string expected for that layout, and either builds the matching binding or
 * throws. getLayoutId goes the other way, from a root tag string to the resource ID, through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All tables are static, filled
 * once at class load and only read afterwards.
 */
package com.jallenia.videoduoduo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeFrameLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.cscc.obtainmoney.R;
import com.jallenia.videoduoduo.databinding.ActivityAboutBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityChooseLoginBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityDataCountBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityDeviceMakemoneyDetailsBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityDeviceVideoDetailsBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityDrawBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityDrawRecordBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityFeedbackBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityFrontSplashBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityGoldRecordBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityGuaGuaDetailBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityLibIpBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityLoveBmiBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityLoveUnitConvertBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityLuckyBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityMainBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityMedalBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityNewsBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityRedRainBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityRemoveRedBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityRewardCenterBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityRewardSignBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivitySettingBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivitySettingRewardBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivitySignBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivitySignRecordBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivitySignRuleBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivitySplashBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityStepBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityTeenageBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityTeenageFilmBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityTeenageLockScreenBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityTeenagePasswordBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityTodayGasPriceBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityTranslateBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityUnitConvertBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityUserInfoBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityVideoBmiBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityWebViewBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityWithdrawBindingImpl;
import com.jallenia.videoduoduo.databinding.ActivityWxBindingImpl;
import com.jallenia.videoduoduo.databinding.DialogRewardVideoTipBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentCpuAdBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentCpuAdDetailBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentCpuVideoBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentEarnBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentEarnHotVideo2BindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentEarnHotVideoBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentGuaGuaBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentLibVideoEncouragementBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentMineBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentRecommendVideoBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentShortVideoBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentTabCalendarBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentTempBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentTiktokBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentUtilBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentVideoJokeBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentVideoLayoutBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentWallet2BindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentWallet3BindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentWalletBindingImpl;
import com.jallenia.videoduoduo.databinding.FragmentWalletCurrentGoldBindingImpl;
import com.jallenia.videoduoduo.databinding.IncludeItemNewUserWelfareBinding;
import com.jallenia.videoduoduo.databinding.IncludeTitleBarWhiteBinding;
import com.jallenia.videoduoduo.databinding.ItemLuckSignBinding;
import com.jallenia.videoduoduo.databinding.LayoutLuckViewSignBinding;
import com.jallenia.videoduoduo.databinding.ViewSignItemBinding;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public entry point is final and the instance keeps no fields of its own, so any number of
 * instances behave alike. A layout this class does not register comes back as null from both
 * getDataBinder variants and as 0 from getLayoutId, which tells the caller that this mapper does
 * not handle it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 63, in the same order as the layouts are registered
   * below. The value 0 is never used: SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats anything not above 0 as an unknown layout, so no constant here may be 0
   * or negative.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;
  private static final int LAYOUT_ACTIVITYCHOOSELOGIN = 2;
  private static final int LAYOUT_ACTIVITYDATACOUNT = 3;
  private static final int LAYOUT_ACTIVITYDEVICEMAKEMONEYDETAILS = 4;
  private static final int LAYOUT_ACTIVITYDEVICEVIDEODETAILS = 5;
  private static final int LAYOUT_ACTIVITYDRAW = 6;
  private static final int LAYOUT_ACTIVITYDRAWRECORD = 7;
  private static final int LAYOUT_ACTIVITYFEEDBACK = 8;
  private static final int LAYOUT_ACTIVITYFRONTSPLASH = 9;
  private static final int LAYOUT_ACTIVITYGOLDRECORD = 10;
  private static final int LAYOUT_ACTIVITYGUAGUADETAIL = 11;
  private static final int LAYOUT_ACTIVITYLIBIP = 12;
  private static final int LAYOUT_ACTIVITYLOVEBMI = 13;
  private static final int LAYOUT_ACTIVITYLOVEUNITCONVERT = 14;
  private static final int LAYOUT_ACTIVITYLUCKY = 15;
  private static final int LAYOUT_ACTIVITYMAIN = 16;
  private static final int LAYOUT_ACTIVITYMEDAL = 17;
  private static final int LAYOUT_ACTIVITYNEWS = 18;
  private static final int LAYOUT_ACTIVITYREDRAIN = 19;
  private static final int LAYOUT_ACTIVITYREMOVERED = 20;
  private static final int LAYOUT_ACTIVITYREWARDCENTER = 21;
  private static final int LAYOUT_ACTIVITYREWARDSIGN = 22;
  private static final int LAYOUT_ACTIVITYSETTING = 23;
  private static final int LAYOUT_ACTIVITYSETTINGREWARD = 24;
  private static final int LAYOUT_ACTIVITYSIGN = 25;
  private static final int LAYOUT_ACTIVITYSIGNRECORD = 26;
  private static final int LAYOUT_ACTIVITYSIGNRULE = 27;
  private static final int LAYOUT_ACTIVITYSPLASH = 28;
  private static final int LAYOUT_ACTIVITYSTEP = 29;
  private static final int LAYOUT_ACTIVITYTEENAGE = 30;
  private static final int LAYOUT_ACTIVITYTEENAGEFILM = 31;
  private static final int LAYOUT_ACTIVITYTEENAGELOCKSCREEN = 32;
  private static final int LAYOUT_ACTIVITYTEENAGEPASSWORD = 33;
  private static final int LAYOUT_ACTIVITYTODAYGASPRICE = 34;
  private static final int LAYOUT_ACTIVITYTRANSLATE = 35;
  private static final int LAYOUT_ACTIVITYUNITCONVERT = 36;
  private static final int LAYOUT_ACTIVITYUSERINFO = 37;
  private static final int LAYOUT_ACTIVITYVIDEOBMI = 38;
  private static final int LAYOUT_ACTIVITYWEBVIEW = 39;
  private static final int LAYOUT_ACTIVITYWITHDRAW = 40;
  private static final int LAYOUT_ACTIVITYWX = 41;
  /**
   * The dialog and fragment layouts continue the same sequence after the activity layouts, so the
   * numbers carry no grouping of their own; only their uniqueness and positivity matter to the
   * switch in getDataBinder.
   */
  private static final int LAYOUT_DIALOGREWARDVIDEOTIP = 42;
  private static final int LAYOUT_FRAGMENTCPUAD = 43;
  private static final int LAYOUT_FRAGMENTCPUADDETAIL = 44;
  private static final int LAYOUT_FRAGMENTCPUVIDEO = 45;
  private static final int LAYOUT_FRAGMENTEARN = 46;
  private static final int LAYOUT_FRAGMENTEARNHOTVIDEO = 47;
  private static final int LAYOUT_FRAGMENTEARNHOTVIDEO2 = 48;
  private static final int LAYOUT_FRAGMENTGUAGUA = 49;
  private static final int LAYOUT_FRAGMENTLIBVIDEOENCOURAGEMENT = 50;
  private static final int LAYOUT_FRAGMENTMINE = 51;
  private static final int LAYOUT_FRAGMENTRECOMMENDVIDEO = 52;
  private static final int LAYOUT_FRAGMENTSHORTVIDEO = 53;
  private static final int LAYOUT_FRAGMENTTABCALENDAR = 54;
  private static final int LAYOUT_FRAGMENTTEMP = 55;
  private static final int LAYOUT_FRAGMENTTIKTOK = 56;
  private static final int LAYOUT_FRAGMENTUTIL = 57;
  private static final int LAYOUT_FRAGMENTVIDEOJOKE = 58;
  private static final int LAYOUT_FRAGMENTVIDEOLAYOUT = 59;
  private static final int LAYOUT_FRAGMENTWALLET = 60;
  private static final int LAYOUT_FRAGMENTWALLET2 = 61;
  private static final int LAYOUT_FRAGMENTWALLET3 = 62;
  /**
   * Highest local number; it equals the count of registered layouts and the initial capacity of 63
   * given to both layoutIds and InnerLayoutIdLookup.sKeys. Adding a layout means a new constant
   * here, a put in the static block, a case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup; leaving out any one of these makes lookups for that layout fall back to
   * null or 0.
   */
  private static final int LAYOUT_FRAGMENTWALLETCURRENTGOLD = 63;

  /**
   * Nothing to set up per instance: all tables are static and are filled when the class is loaded.
   */
  public DataBinderMapperImpl() {
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The only dependency is the data binding library's base adapters mapper. A new list and a new
    // mapper instance are created on every call, so a caller that needs the list repeatedly can
    // keep the first result instead of calling again.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and InnerBrLookup holds only ID 0, so 0 maps
    // to "_all" and every other ID, for example 5, gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * 存每个数据绑定的layout布局ID
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(63);

  static {
    // Keys are R.layout resource IDs and values are the local numbers above. For example, when
    // getDataBinder is given the activity_about resource ID, layoutIds.get returns 1,
    // LAYOUT_ACTIVITYABOUT, which selects the first switch case. Each key appears once; a second
    // put for the same key would silently replace the earlier local number.
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_choose_login, LAYOUT_ACTIVITYCHOOSELOGIN);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_data_count, LAYOUT_ACTIVITYDATACOUNT);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_device_makemoney_details, LAYOUT_ACTIVITYDEVICEMAKEMONEYDETAILS);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_device_video_details, LAYOUT_ACTIVITYDEVICEVIDEODETAILS);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_draw, LAYOUT_ACTIVITYDRAW);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_draw_record, LAYOUT_ACTIVITYDRAWRECORD);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_front_splash, LAYOUT_ACTIVITYFRONTSPLASH);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_gold_record, LAYOUT_ACTIVITYGOLDRECORD);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_gua_gua_detail, LAYOUT_ACTIVITYGUAGUADETAIL);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_lib_ip, LAYOUT_ACTIVITYLIBIP);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_love_bmi, LAYOUT_ACTIVITYLOVEBMI);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_love_unit_convert, LAYOUT_ACTIVITYLOVEUNITCONVERT);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_lucky, LAYOUT_ACTIVITYLUCKY);
    // activity_main is one of the layouts whose binding getDataBinder assembles by hand instead of
    // through a two-argument constructor; its entry here works the same way as every other entry.
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_medal, LAYOUT_ACTIVITYMEDAL);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_red_rain, LAYOUT_ACTIVITYREDRAIN);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_remove_red, LAYOUT_ACTIVITYREMOVERED);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_reward_center, LAYOUT_ACTIVITYREWARDCENTER);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_reward_sign, LAYOUT_ACTIVITYREWARDSIGN);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_setting_reward, LAYOUT_ACTIVITYSETTINGREWARD);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_sign, LAYOUT_ACTIVITYSIGN);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_sign_record, LAYOUT_ACTIVITYSIGNRECORD);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_sign_rule, LAYOUT_ACTIVITYSIGNRULE);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_step, LAYOUT_ACTIVITYSTEP);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_teenage, LAYOUT_ACTIVITYTEENAGE);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_teenage_film, LAYOUT_ACTIVITYTEENAGEFILM);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_teenage_lock_screen, LAYOUT_ACTIVITYTEENAGELOCKSCREEN);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_teenage_password, LAYOUT_ACTIVITYTEENAGEPASSWORD);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_today_gas_price, LAYOUT_ACTIVITYTODAYGASPRICE);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_translate, LAYOUT_ACTIVITYTRANSLATE);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_unit_convert, LAYOUT_ACTIVITYUNITCONVERT);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_video_bmi, LAYOUT_ACTIVITYVIDEOBMI);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    layoutIds.put(com.cscc.obtainmoney.R.layout.activity_wx, LAYOUT_ACTIVITYWX);
    // dialog_reward_video_tip is a dialog layout, but it is registered and resolved exactly like
    // the activity and fragment layouts around it.
    layoutIds.put(com.cscc.obtainmoney.R.layout.dialog_reward_video_tip, LAYOUT_DIALOGREWARDVIDEOTIP);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_cpu_ad, LAYOUT_FRAGMENTCPUAD);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_cpu_ad_detail, LAYOUT_FRAGMENTCPUADDETAIL);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_cpu_video, LAYOUT_FRAGMENTCPUVIDEO);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_earn, LAYOUT_FRAGMENTEARN);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_earn_hot_video, LAYOUT_FRAGMENTEARNHOTVIDEO);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_earn_hot_video2, LAYOUT_FRAGMENTEARNHOTVIDEO2);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_gua_gua, LAYOUT_FRAGMENTGUAGUA);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_lib_video_encouragement, LAYOUT_FRAGMENTLIBVIDEOENCOURAGEMENT);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_recommend_video, LAYOUT_FRAGMENTRECOMMENDVIDEO);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_short_video, LAYOUT_FRAGMENTSHORTVIDEO);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_tab_calendar, LAYOUT_FRAGMENTTABCALENDAR);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_temp, LAYOUT_FRAGMENTTEMP);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_tiktok, LAYOUT_FRAGMENTTIKTOK);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_util, LAYOUT_FRAGMENTUTIL);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_video_joke, LAYOUT_FRAGMENTVIDEOJOKE);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_video_layout, LAYOUT_FRAGMENTVIDEOLAYOUT);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_wallet2, LAYOUT_FRAGMENTWALLET2);
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_wallet3, LAYOUT_FRAGMENTWALLET3);
    // Last of 63 puts. This map and InnerLayoutIdLookup.sKeys are filled in separate static
    // blocks, so they have to be kept in step by hand: a layout present in one but not the other
    // resolves in only one direction.
    layoutIds.put(com.cscc.obtainmoney.R.layout.fragment_wallet_current_gold, LAYOUT_FRAGMENTWALLETCURRENTGOLD);
  }

  /**
   * Builds the binding for a root view that was inflated from layoutId. The resource ID is turned
   * into a local number, the view's plain tag is read and compared with the single tag string that
   * layout carries, and the matching binding is returned; component is passed through to the
   * binding unchanged. Most layouts use the binding class's own (view, component) constructor,
   * while some are assembled here from a mapBindings slot array, get their dirty mask set, their
   * consumed tags cleared and their root recorded, and then have a full rebind requested.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 0 means the layout is not registered here. For example, for a layout that is not a key of
    // layoutIds, get returns 0, the whole if is skipped and the method returns null without
    // touching the view.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be registered, so an unregistered layout
      // with an untagged view still returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every positive value stored in layoutIds has a case below, and every case either returns a
      // binding or throws IllegalArgumentException, so once control enters this switch it never
      // reaches the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // Tags are compared with equals called on the constant string, which is also false for a
          // tag of any non-String type. A view inflated from a different layout, or a root tag
          // changed by app code, lands on the throw below with the received tag in the message.
          if ("layout/activity_about_0".equals(tag)) {
            // The common path: the binding class is handed the root view and component and does
            // its own lookup of child views.
            return new ActivityAboutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSELOGIN: {
          if ("layout/activity_choose_login_0".equals(tag)) {
            return new ActivityChooseLoginBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_choose_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATACOUNT: {
          if ("layout/activity_data_count_0".equals(tag)) {
            return new ActivityDataCountBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_data_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEMAKEMONEYDETAILS: {
          if ("layout/activity_device_makemoney_details_0".equals(tag)) {
            return new ActivityDeviceMakemoneyDetailsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_device_makemoney_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEVIDEODETAILS: {
          if ("layout/activity_device_video_details_0".equals(tag)) {
            return new ActivityDeviceVideoDetailsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_device_video_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAW: {
          if ("layout/activity_draw_0".equals(tag)) {
            return new ActivityDrawBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_draw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAWRECORD: {
          if ("layout/activity_draw_record_0".equals(tag)) {
            return new ActivityDrawRecordBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_draw_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRONTSPLASH: {
          if ("layout/activity_front_splash_0".equals(tag)) {
            return new ActivityFrontSplashBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_front_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOLDRECORD: {
          if ("layout/activity_gold_record_0".equals(tag)) {
            return new ActivityGoldRecordBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_gold_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUAGUADETAIL: {
          if ("layout/activity_gua_gua_detail_0".equals(tag)) {
            return new ActivityGuaGuaDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_gua_gua_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIBIP: {
          if ("layout/activity_lib_ip_0".equals(tag)) {
            return new ActivityLibIpBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_lib_ip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOVEBMI: {
          if ("layout/activity_love_bmi_0".equals(tag)) {
            return new ActivityLoveBmiBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_love_bmi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOVEUNITCONVERT: {
          if ("layout/activity_love_unit_convert_0".equals(tag)) {
            return new ActivityLoveUnitConvertBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_love_unit_convert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLUCKY: {
          if ("layout/activity_lucky_0".equals(tag)) {
            return new ActivityLuckyBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_lucky is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          // For activity_main the binding is assembled here: a six-slot array of views is
          // collected first, the wanted slots are cast to their view types and handed to the
          // binding's long constructor, and then the four finishing steps shared by every
          // hand-built case follow.
          if ("layout/activity_main_0".equals(tag)) {
            // mapBindings walks the tree under view and puts each view carrying a binding tag, or
            // an ID listed in sViewsWithIds, into its fixed slot; slot 0 is the root. The 6 must
            // cover the highest slot read below, 5, or reading it would run past the array. A slot
            // whose view is absent from the tree stays null, and the casts below let null through.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null,
                ActivityMainBindingImpl.sViewsWithIds);
            View view2 = (View) bindings[2];
            FrameLayout frameLayout4 = (FrameLayout) bindings[4];
            LinearLayout linearLayout3 = (LinearLayout) bindings[3];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            TextView textView5 = (TextView) bindings[5];
            ViewPager2 viewPager1 = (ViewPager2) bindings[1];
            // Slots are passed by type and position as the constructor declares them, here 4, 3,
            // 0, 5 and 1 in that order, so swapping two slots of the same view type would still
            // compile but wire the wrong views.
            ActivityMainBindingImpl binding = new ActivityMainBindingImpl(component, view, frameLayout4,
                linearLayout3, constraintLayout0, textView5, viewPager1);
            // Setting every bit of the 64-bit dirty mask marks all binding expressions of this
            // layout as stale, so the first execution evaluates each of them instead of only those
            // changed later.
            binding.mDirtyFlags = -1L;
            // The root's plain tag held the layout tag string compared above; clearing it leaves
            // the tag free for app code. As a result, passing this same root view to getDataBinder
            // again finds no tag and throws "view must have a tag".
            binding.rootLayout.setTag(null);
            // Records the binding on the root view so that the binding can later be looked up from
            // that view.
            binding.setRootTag(view);
            // Schedules a rebind so the expressions marked stale above are evaluated at the next
            // rebind pass, without waiting for a variable to change.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDAL: {
          if ("layout/activity_medal_0".equals(tag)) {
            return new ActivityMedalBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_medal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWS: {
          if ("layout/activity_news_0".equals(tag)) {
            return new ActivityNewsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREDRAIN: {
          if ("layout/activity_red_rain_0".equals(tag)) {
            return new ActivityRedRainBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_red_rain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOVERED: {
          if ("layout/activity_remove_red_0".equals(tag)) {
            return new ActivityRemoveRedBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_remove_red is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWARDCENTER: {
          if ("layout/activity_reward_center_0".equals(tag)) {
            return new ActivityRewardCenterBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_reward_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWARDSIGN: {
          if ("layout/activity_reward_sign_0".equals(tag)) {
            return new ActivityRewardSignBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_reward_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGREWARD: {
          if ("layout/activity_setting_reward_0".equals(tag)) {
            return new ActivitySettingRewardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_setting_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGN: {
          if ("layout/activity_sign_0".equals(tag)) {
            // activity_sign needs 35 slots, 0 to 34, the largest index read below being 34. Slot 3
            // holds an included title bar and slot 4 an included lucky-draw view; the null
            // argument gives mapBindings no include table, and both are bound by hand below.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 35, null,
                ActivitySignBindingImpl.sViewsWithIds);
            ShapeLinearLayout shapeLinearLayout6 = (ShapeLinearLayout) bindings[6];
            ShapeLinearLayout shapeLinearLayout5 = (ShapeLinearLayout) bindings[5];
            ShapeButton shapeButton9 = (ShapeButton) bindings[9];
            FrameLayout frameLayout1 = (FrameLayout) bindings[1];
            View view24 = (View) bindings[24];
            View view25 = (View) bindings[25];
            View view26 = (View) bindings[26];
            View view27 = (View) bindings[27];
            View view28 = (View) bindings[28];
            View view29 = (View) bindings[29];
            View view30 = (View) bindings[30];
            View view31 = (View) bindings[31];
            ShapeConstraintLayout shapeConstraintLayout8 = (ShapeConstraintLayout) bindings[8];
            ShapeConstraintLayout shapeConstraintLayout2 = (ShapeConstraintLayout) bindings[2];
            LinearLayout linearLayout7 = (LinearLayout) bindings[7];
            ScrollView scrollView0 = (ScrollView) bindings[0];
            // Slot 4 is null when the inflated tree has no view for it, and that case is allowed:
            // the block below then yields a null luckViewBinding instead of failing.
            Object luckViewObject = bindings[4];
            // The included lucky-draw view is bound by hand; each of its required children must exist
            LayoutLuckViewSignBinding luckViewBinding;
            // The labeled block stands in for an early exit: reaching the innermost check breaks
            // out with a binding, while any missing child falls out of the nested ifs to the
            // throw.
            bindLuckView: {
              if (luckViewObject != null) {
                View luckView = (View) luckViewObject;
                // missingId is set to the ID about to be looked up before each lookup, so when a
                // lookup fails it already names that child. For example, if btn_lottery and
                // rl_item0 through rl_item2 exist but rl_item3 does not, missingId is rl_item3
                // when control drops to the throw.
                int missingId = R.id.btn_lottery;
                // findChildViewById searches below luckView for the ID; the cast only narrows the
                // type for the null test, and a child with this ID that is not a TextView would
                // throw ClassCastException here.
                if ((TextView) ViewBindings.findChildViewById(luckView, R.id.btn_lottery) != null) {
                  missingId = R.id.rl_item0;
                  View item0 = ViewBindings.findChildViewById(luckView, R.id.rl_item0);
                  if (item0 != null) {
                    // The item binding returned by bind is not kept; only the null test on item0
                    // decides whether the walk goes on to the next item.
                    ItemLuckSignBinding.bind(item0);
                    missingId = R.id.rl_item1;
                    View item1 = ViewBindings.findChildViewById(luckView, R.id.rl_item1);
                    if (item1 != null) {
                      ItemLuckSignBinding.bind(item1);
                      missingId = R.id.rl_item2;
                      View item2 = ViewBindings.findChildViewById(luckView, R.id.rl_item2);
                      if (item2 != null) {
                        ItemLuckSignBinding.bind(item2);
                        missingId = R.id.rl_item3;
                        View item3 = ViewBindings.findChildViewById(luckView, R.id.rl_item3);
                        if (item3 != null) {
                          ItemLuckSignBinding.bind(item3);
                          missingId = R.id.rl_item4;
                          View item4 = ViewBindings.findChildViewById(luckView, R.id.rl_item4);
                          if (item4 != null) {
                            ItemLuckSignBinding.bind(item4);
                            missingId = R.id.rl_item5;
                            View item5 = ViewBindings.findChildViewById(luckView, R.id.rl_item5);
                            if (item5 != null) {
                              ItemLuckSignBinding.bind(item5);
                              missingId = R.id.rl_item6;
                              View item6 = ViewBindings.findChildViewById(luckView, R.id.rl_item6);
                              if (item6 != null) {
                                ItemLuckSignBinding.bind(item6);
                                missingId = R.id.rl_item7;
                                View item7 = ViewBindings.findChildViewById(luckView, R.id.rl_item7);
                                if (item7 != null) {
                                  ItemLuckSignBinding.bind(item7);
                                  // The included root must be a LinearLayout, or this cast throws
                                  // ClassCastException; LayoutLuckViewSignBinding wraps this root,
                                  // not the item views found above.
                                  LinearLayout luckRoot = (LinearLayout) luckView;
                                  luckViewBinding = new LayoutLuckViewSignBinding(luckRoot);
                                  // Leaving the block here skips both the throw and the null
                                  // assignment, so luckViewBinding is assigned exactly once on
                                  // every path, as Java's definite assignment rules for this
                                  // uninitialised local require.
                                  break bindLuckView;
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
                // getResourceName turns the ID into its full resource name, which is appended to
                // the fixed prefix. This is thrown when any of the nine required children,
                // btn_lottery or rl_item0 to rl_item7, is absent, and only when slot 4 itself is
                // present.
                throw new NullPointerException("Missing required view with ID: "
                    .concat(luckView.getResources().getResourceName(missingId)));
              }
              // Reached only when slot 4 was null, because the non-null branch ends in either the
              // break or the throw.
              luckViewBinding = null;
            }
            // The title bar is bound when present and its binding is discarded; if slot 3 is null
            // nothing happens and construction goes on.
            Object titleBarObject = bindings[3];
            if (titleBarObject != null) {
              IncludeTitleBarWhiteBinding.bind((View) titleBarObject);
            }
            // The remaining slots up to 34 are cast after the included views; the order of these
            // casts does not matter, only the index each one reads.
            TextView textView10 = (TextView) bindings[10];
            TextView textView11 = (TextView) bindings[11];
            TextView textView12 = (TextView) bindings[12];
            TextView textView13 = (TextView) bindings[13];
            TextView textView14 = (TextView) bindings[14];
            TextView textView15 = (TextView) bindings[15];
            TextView textView16 = (TextView) bindings[16];
            TextView textView34 = (TextView) bindings[34];
            View view17 = (View) bindings[17];
            View view18 = (View) bindings[18];
            View view19 = (View) bindings[19];
            View view20 = (View) bindings[20];
            View view21 = (View) bindings[21];
            View view22 = (View) bindings[22];
            View view23 = (View) bindings[23];
            TextView textView32 = (TextView) bindings[32];
            TextView textView33 = (TextView) bindings[33];
            // The sign binding takes the lucky-draw binding, possibly null, among its views, so
            // the binding class has to accept a missing lucky-draw section.
            ActivitySignBindingImpl binding = new ActivitySignBindingImpl(component, view, shapeLinearLayout6,
                shapeLinearLayout5, shapeButton9, frameLayout1, view24, view25, view26, view27, view28, view29,
                view30, view31, shapeConstraintLayout2, scrollView0, luckViewBinding, textView10, textView11,
                textView12, textView13, textView14, textView15, textView16, textView34, view17, view18, view19,
                view20, view21, view22, view23);
            // Three views, the root at slot 0 and the views at slots 1 and 2, had tags that
            // mapBindings consumed; each is cleared before the root is recorded and a full rebind
            // is requested. As with activity_main, a second call on the same root then throws for
            // the missing tag.
            binding.mDirtyFlags = -1L;
            binding.frameLayout1.setTag(null);
            binding.shapeConstraintLayout2.setTag(null);
            binding.scrollView0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNRECORD: {
          if ("layout/activity_sign_record_0".equals(tag)) {
            return new ActivitySignRecordBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_sign_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNRULE: {
          if ("layout/activity_sign_rule_0".equals(tag)) {
            return new ActivitySignRuleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_sign_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTEP: {
          if ("layout/activity_step_0".equals(tag)) {
            return new ActivityStepBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_step is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEENAGE: {
          if ("layout/activity_teenage_0".equals(tag)) {
            return new ActivityTeenageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_teenage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEENAGEFILM: {
          if ("layout/activity_teenage_film_0".equals(tag)) {
            return new ActivityTeenageFilmBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_teenage_film is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEENAGELOCKSCREEN: {
          if ("layout/activity_teenage_lock_screen_0".equals(tag)) {
            return new ActivityTeenageLockScreenBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_teenage_lock_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEENAGEPASSWORD: {
          if ("layout/activity_teenage_password_0".equals(tag)) {
            return new ActivityTeenagePasswordBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_teenage_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTODAYGASPRICE: {
          if ("layout/activity_today_gas_price_0".equals(tag)) {
            return new ActivityTodayGasPriceBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_today_gas_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLATE: {
          if ("layout/activity_translate_0".equals(tag)) {
            return new ActivityTranslateBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_translate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNITCONVERT: {
          if ("layout/activity_unit_convert_0".equals(tag)) {
            return new ActivityUnitConvertBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_unit_convert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOBMI: {
          if ("layout/activity_video_bmi_0".equals(tag)) {
            return new ActivityVideoBmiBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_video_bmi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            // activity_web_view uses six slots, 0 to 5. The binding is constructed from the root
            // LinearLayout at slot 0, and the casts on the other slots throw ClassCastException if
            // those views change type in the layout.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null,
                ActivityWebViewBindingImpl.sViewsWithIds);
            RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
            ImageView imageView2 = (ImageView) bindings[2];
            ImageView imageView3 = (ImageView) bindings[3];
            LinearLayout linearLayout0 = (LinearLayout) bindings[0];
            ProgressBar progressBar5 = (ProgressBar) bindings[5];
            TextView textView4 = (TextView) bindings[4];
            ActivityWebViewBindingImpl binding = new ActivityWebViewBindingImpl(component, view, linearLayout0);
            // Same finishing order as every hand-built case: mark all dirty, clear the root tag,
            // record the root, then request the rebind.
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAW: {
          if ("layout/activity_withdraw_0".equals(tag)) {
            return new ActivityWithdrawBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWX: {
          if ("layout/activity_wx_0".equals(tag)) {
            return new ActivityWxBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_wx is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREWARDVIDEOTIP: {
          if ("layout/dialog_reward_video_tip_0".equals(tag)) {
            return new DialogRewardVideoTipBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_reward_video_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCPUAD: {
          if ("layout/fragment_cpu_ad_0".equals(tag)) {
            return new FragmentCpuAdBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cpu_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCPUADDETAIL: {
          if ("layout/fragment_cpu_ad_detail_0".equals(tag)) {
            return new FragmentCpuAdDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_cpu_ad_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCPUVIDEO: {
          if ("layout/fragment_cpu_video_0".equals(tag)) {
            // fragment_cpu_video uses two slots: slot 1 is a FrameLayout and the root at slot 0 is
            // a SwipeRefreshLayout, which is also the view the binding stores and later clears
            // through swipeRefreshLayout0.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
                FragmentCpuVideoBindingImpl.sViewsWithIds);
            FrameLayout frameLayout1 = (FrameLayout) bindings[1];
            SwipeRefreshLayout swipeRefreshLayout0 = (SwipeRefreshLayout) bindings[0];
            FragmentCpuVideoBindingImpl binding = new FragmentCpuVideoBindingImpl(component, view, swipeRefreshLayout0);
            binding.mDirtyFlags = -1L;
            binding.swipeRefreshLayout0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_cpu_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEARN: {
          if ("layout/fragment_earn_0".equals(tag)) {
            return new FragmentEarnBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_earn is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEARNHOTVIDEO: {
          if ("layout/fragment_earn_hot_video_0".equals(tag)) {
            return new FragmentEarnHotVideoBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_earn_hot_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEARNHOTVIDEO2: {
          if ("layout/fragment_earn_hot_video2_0".equals(tag)) {
            return new FragmentEarnHotVideo2BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_earn_hot_video2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUAGUA: {
          if ("layout/fragment_gua_gua_0".equals(tag)) {
            // fragment_gua_gua needs 11 slots, 0 to 10; six of them, a FrameLayout, a
            // RecyclerView, three TextViews and a banner view, are handed to the binding in the
            // order its constructor declares.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 11, null,
                FragmentGuaGuaBindingImpl.sViewsWithIds);
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            FrameLayout frameLayout7 = (FrameLayout) bindings[7];
            ImageView imageView2 = (ImageView) bindings[2];
            FrameLayout frameLayout10 = (FrameLayout) bindings[10];
            RecyclerView recyclerView9 = (RecyclerView) bindings[9];
            TextView textView5 = (TextView) bindings[5];
            TextView textView3 = (TextView) bindings[3];
            TextView textView4 = (TextView) bindings[4];
            TextView textView6 = (TextView) bindings[6];
            Banner banner8 = (Banner) bindings[8];
            FragmentGuaGuaBindingImpl binding = new FragmentGuaGuaBindingImpl(component, view, frameLayout10,
                recyclerView9, textView5, textView3, textView6, banner8);
            // The root is cleared through slot 0 cast to ConstraintLayout instead of through a
            // field of the binding, so the root's type must match that cast or the next line
            // throws ClassCastException.
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_gua_gua is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBVIDEOENCOURAGEMENT: {
          if ("layout/fragment_lib_video_encouragement_0".equals(tag)) {
            // Three slots are mapped. This binding is built from the root view and component with
            // a third argument of 0, and its all-dirty mask lives in a field named pendingFlags
            // instead of mDirtyFlags, so each case must use whatever field name its binding class
            // declares.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null,
                FragmentLibVideoEncouragementBindingImpl.sViewsWithIds);
            TextView textView1 = (TextView) bindings[1];
            ShapeTextView shapeTextView2 = (ShapeTextView) bindings[2];
            FragmentLibVideoEncouragementBindingImpl binding = new FragmentLibVideoEncouragementBindingImpl(component,
                view, 0);
            binding.pendingFlags = -1L;
            ((LinearLayoutCompat) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_lib_video_encouragement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDVIDEO: {
          if ("layout/fragment_recommend_video_0".equals(tag)) {
            // Same two-slot shape as fragment_cpu_video, but this binding exposes its root
            // SwipeRefreshLayout as refreshLayout, which is the field cleared below.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
                FragmentRecommendVideoBindingImpl.sViewsWithIds);
            FrameLayout frameLayout1 = (FrameLayout) bindings[1];
            SwipeRefreshLayout swipeRefreshLayout0 = (SwipeRefreshLayout) bindings[0];
            FragmentRecommendVideoBindingImpl binding = new FragmentRecommendVideoBindingImpl(component,
                view, swipeRefreshLayout0);
            binding.mDirtyFlags = -1L;
            binding.refreshLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_recommend_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORTVIDEO: {
          if ("layout/fragment_short_video_0".equals(tag)) {
            return new FragmentShortVideoBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_short_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABCALENDAR: {
          if ("layout/fragment_tab_calendar_0".equals(tag)) {
            // Four slots, 0 to 3; the FrameLayout at slot 2 goes to the constructor, and the
            // NestedScrollView root is cleared through slot 0.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                FragmentTabCalendarBindingImpl.sViewsWithIds);
            ShapeFrameLayout shapeFrameLayout1 = (ShapeFrameLayout) bindings[1];
            ShapeFrameLayout shapeFrameLayout3 = (ShapeFrameLayout) bindings[3];
            FrameLayout frameLayout2 = (FrameLayout) bindings[2];
            FragmentTabCalendarBindingImpl binding = new FragmentTabCalendarBindingImpl(component, view,
                frameLayout2);
            binding.mDirtyFlags = -1L;
            ((NestedScrollView) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_tab_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMP: {
          if ("layout/fragment_temp_0".equals(tag)) {
            // Two slots, with a LinearLayoutCompat root at slot 0 whose tag is cleared through a
            // cast; the constructor receives 0 as its third argument.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
                FragmentTempBindingImpl.sViewsWithIds);
            TextView textView1 = (TextView) bindings[1];
            FragmentTempBindingImpl binding = new FragmentTempBindingImpl(component, view, 0);
            binding.mDirtyFlags = -1L;
            ((LinearLayoutCompat) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_temp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIKTOK: {
          if ("layout/fragment_tiktok_0".equals(tag)) {
            // Two slots: the ViewPager2 at slot 1 is passed to the binding, and the FrameLayout
            // root at slot 0 has its tag cleared.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
                FragmentTiktokBindingImpl.sViewsWithIds);
            ViewPager2 viewPager1 = (ViewPager2) bindings[1];
            FragmentTiktokBindingImpl binding = new FragmentTiktokBindingImpl(component, view, viewPager1);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_tiktok is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUTIL: {
          if ("layout/fragment_util_0".equals(tag)) {
            // Nine slots, 0 to 8. The constructor takes the FrameLayouts at slots 2, 3, 4, 5 and
            // 7, in that order, followed by the plain View at slot 1; the LinearLayout root at
            // slot 0 is cleared through a cast.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null,
                FragmentUtilBindingImpl.sViewsWithIds);
            FrameLayout frameLayout2 = (FrameLayout) bindings[2];
            FrameLayout frameLayout3 = (FrameLayout) bindings[3];
            FrameLayout frameLayout4 = (FrameLayout) bindings[4];
            FrameLayout frameLayout5 = (FrameLayout) bindings[5];
            FrameLayout frameLayout7 = (FrameLayout) bindings[7];
            FrameLayout frameLayout6 = (FrameLayout) bindings[6];
            FrameLayout frameLayout8 = (FrameLayout) bindings[8];
            View view1 = (View) bindings[1];
            FragmentUtilBindingImpl binding = new FragmentUtilBindingImpl(component, view, frameLayout2,
                frameLayout3, frameLayout4, frameLayout5, frameLayout7, view1);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_util is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOJOKE: {
          if ("layout/fragment_video_joke_0".equals(tag)) {
            // Four slots; the root at slot 0 must be a ShapeConstraintLayout for the cast that
            // clears its tag to succeed.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                FragmentVideoJokeBindingImpl.sViewsWithIds);
            LinearLayout linearLayout1 = (LinearLayout) bindings[1];
            TextView textView3 = (TextView) bindings[3];
            TextView textView2 = (TextView) bindings[2];
            FragmentVideoJokeBindingImpl binding = new FragmentVideoJokeBindingImpl(component, view, 0);
            binding.mDirtyFlags = -1L;
            ((ShapeConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_video_joke is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOLAYOUT: {
          if ("layout/fragment_video_layout_0".equals(tag)) {
            // Two slots, 0 and 1; the ConstraintLayout root at slot 0 is cleared through a cast
            // after the dirty mask is set.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
                FragmentVideoLayoutBindingImpl.sViewsWithIds);
            FrameLayout frameLayout1 = (FrameLayout) bindings[1];
            FragmentVideoLayoutBindingImpl binding = new FragmentVideoLayoutBindingImpl(component, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_video_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLET: {
          if ("layout/fragment_wallet_0".equals(tag)) {
            // fragment_wallet is the largest layout here, with 43 slots, 0 to 42. Slots 3 to 9
            // hold seven included sign items and slots 10 to 14 hold five included welfare items;
            // each is bound by hand below and may be null.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 43, null,
                FragmentWalletBindingImpl.sViewsWithIds);
            FrameLayout frameLayout39 = (FrameLayout) bindings[39];
            TextView textView36 = (TextView) bindings[36];
            ConstraintLayout constraintLayout33 = (ConstraintLayout) bindings[33];
            ConstraintLayout constraintLayout40 = (ConstraintLayout) bindings[40];
            FrameLayout frameLayout20 = (FrameLayout) bindings[20];
            FrameLayout frameLayout31 = (FrameLayout) bindings[31];
            FrameLayout frameLayout30 = (FrameLayout) bindings[30];
            FrameLayout frameLayout29 = (FrameLayout) bindings[29];
            FrameLayout frameLayout32 = (FrameLayout) bindings[32];
            CircleImageView circleImageView18 = (CircleImageView) bindings[18];
            ImageView imageView19 = (ImageView) bindings[19];
            ImageView imageView15 = (ImageView) bindings[15];
            LinearLayout linearLayout27 = (LinearLayout) bindings[27];
            LinearLayout linearLayout21 = (LinearLayout) bindings[21];
            LinearLayout linearLayout17 = (LinearLayout) bindings[17];
            LinearLayout linearLayout1 = (LinearLayout) bindings[1];
            LinearLayout linearLayout2 = (LinearLayout) bindings[2];
            RecyclerView recyclerView42 = (RecyclerView) bindings[42];
            Object signItemObject3 = bindings[3];
            // Each included sign item is bound only when its slot holds a view; a null slot gives
            // a null ViewSignItemBinding, which the wallet binding has to accept. The seven lines
            // differ only in the slot index.
            ViewSignItemBinding signItem3 = signItemObject3 != null ? ViewSignItemBinding.bind((View) signItemObject3) : null;
            Object signItemObject4 = bindings[4];
            ViewSignItemBinding signItem4 = signItemObject4 != null ? ViewSignItemBinding.bind((View) signItemObject4) : null;
            Object signItemObject5 = bindings[5];
            ViewSignItemBinding signItem5 = signItemObject5 != null ? ViewSignItemBinding.bind((View) signItemObject5) : null;
            Object signItemObject6 = bindings[6];
            ViewSignItemBinding signItem6 = signItemObject6 != null ? ViewSignItemBinding.bind((View) signItemObject6) : null;
            Object signItemObject7 = bindings[7];
            ViewSignItemBinding signItem7 = signItemObject7 != null ? ViewSignItemBinding.bind((View) signItemObject7) : null;
            Object signItemObject8 = bindings[8];
            ViewSignItemBinding signItem8 = signItemObject8 != null ? ViewSignItemBinding.bind((View) signItemObject8) : null;
            Object signItemObject9 = bindings[9];
            ViewSignItemBinding signItem9 = signItemObject9 != null ? ViewSignItemBinding.bind((View) signItemObject9) : null;
            TextView textView24 = (TextView) bindings[24];
            TextView textView25 = (TextView) bindings[25];
            TextView textView26 = (TextView) bindings[26];
            TextView textView23 = (TextView) bindings[23];
            TextView textView22 = (TextView) bindings[22];
            TextView textView35 = (TextView) bindings[35];
            TextView textView28 = (TextView) bindings[28];
            TextView textView41 = (TextView) bindings[41];
            TextView textView34 = (TextView) bindings[34];
            TextView textView38 = (TextView) bindings[38];
            TextView textView37 = (TextView) bindings[37];
            View view16 = (View) bindings[16];
            Object welfareObject10 = bindings[10];
            // The five welfare items follow the same null-tolerant pattern, for slots 10 through
            // 14.
            IncludeItemNewUserWelfareBinding welfare10 = welfareObject10 != null
                ? IncludeItemNewUserWelfareBinding.bind((View) welfareObject10) : null;
            Object welfareObject11 = bindings[11];
            IncludeItemNewUserWelfareBinding welfare11 = welfareObject11 != null
                ? IncludeItemNewUserWelfareBinding.bind((View) welfareObject11) : null;
            Object welfareObject12 = bindings[12];
            IncludeItemNewUserWelfareBinding welfare12 = welfareObject12 != null
                ? IncludeItemNewUserWelfareBinding.bind((View) welfareObject12) : null;
            Object welfareObject13 = bindings[13];
            IncludeItemNewUserWelfareBinding welfare13 = welfareObject13 != null
                ? IncludeItemNewUserWelfareBinding.bind((View) welfareObject13) : null;
            Object welfareObject14 = bindings[14];
            IncludeItemNewUserWelfareBinding welfare14 = welfareObject14 != null
                ? IncludeItemNewUserWelfareBinding.bind((View) welfareObject14) : null;
            // Thirty-three views and included bindings go in, in the constructor's order; sign
            // items 3 to 9 and welfare items 10 to 14 keep their slot order.
            FragmentWalletBindingImpl binding = new FragmentWalletBindingImpl(component, view, frameLayout39,
                textView36, constraintLayout33, constraintLayout40, frameLayout20, circleImageView18, imageView19,
                linearLayout21, linearLayout17, linearLayout1, linearLayout2, recyclerView42, signItem3, signItem4,
                signItem5, signItem6, signItem7, signItem8, signItem9, textView24, textView25, textView26,
                textView23, textView22, textView28, textView38, textView37, view16, welfare10, welfare11,
                welfare12, welfare13, welfare14);
            // The wallet bindings name their mask dirtyFlags; all bits set marks every expression
            // stale before the first rebind.
            binding.dirtyFlags = -1L;
            // Besides the root, two fields of the binding, llContent and llSignIn, had tags
            // consumed by mapBindings and are cleared here.
            binding.llContent.setTag(null);
            binding.llSignIn.setTag(null);
            ((NestedScrollView) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLET2: {
          if ("layout/fragment_wallet2_0".equals(tag)) {
            // fragment_wallet2 uses nine slots, 0 to 8, with a ScrollView root; five of the mapped
            // views, including the Switch at slot 7, go to the constructor.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null,
                FragmentWallet2BindingImpl.sViewsWithIds);
            ImageView imageView1 = (ImageView) bindings[1];
            LinearLayout linearLayout4 = (LinearLayout) bindings[4];
            LinearLayout linearLayout3 = (LinearLayout) bindings[3];
            LinearLayout linearLayout8 = (LinearLayout) bindings[8];
            LinearLayout linearLayout6 = (LinearLayout) bindings[6];
            LinearLayout linearLayout5 = (LinearLayout) bindings[5];
            Switch switch7 = (Switch) bindings[7];
            TextView textView2 = (TextView) bindings[2];
            FragmentWallet2BindingImpl binding = new FragmentWallet2BindingImpl(component, view, linearLayout4,
                linearLayout6, linearLayout5, switch7, textView2);
            binding.dirtyFlags = -1L;
            ((ScrollView) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_wallet2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLET3: {
          if ("layout/fragment_wallet3_0".equals(tag)) {
            // fragment_wallet3 uses fourteen slots, 0 to 13; twelve views go to the constructor,
            // and the LinearLayout root at slot 0 is cleared through a cast.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 14, null,
                FragmentWallet3BindingImpl.sViewsWithIds);
            CircleImageView circleImageView2 = (CircleImageView) bindings[2];
            ImageView imageView3 = (ImageView) bindings[3];
            LinearLayout linearLayout7 = (LinearLayout) bindings[7];
            LinearLayout linearLayout6 = (LinearLayout) bindings[6];
            LinearLayout linearLayout5 = (LinearLayout) bindings[5];
            LinearLayout linearLayout1 = (LinearLayout) bindings[1];
            ShapeLinearLayout shapeLinearLayout12 = (ShapeLinearLayout) bindings[12];
            FrameLayout frameLayout11 = (FrameLayout) bindings[11];
            LinearLayout linearLayout9 = (LinearLayout) bindings[9];
            LinearLayout linearLayout8 = (LinearLayout) bindings[8];
            LinearLayout linearLayout10 = (LinearLayout) bindings[10];
            TextView textView13 = (TextView) bindings[13];
            TextView textView4 = (TextView) bindings[4];
            FragmentWallet3BindingImpl binding = new FragmentWallet3BindingImpl(component, view, circleImageView2,
                imageView3, linearLayout7, linearLayout6, linearLayout1, shapeLinearLayout12, frameLayout11,
                linearLayout9, linearLayout8, linearLayout10, textView13, textView4);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_wallet3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETCURRENTGOLD: {
          if ("layout/fragment_wallet_current_gold_0".equals(tag)) {
            // fragment_wallet_current_gold uses 21 slots, 0 to 20; fourteen views go to the
            // constructor, and the same four finishing steps follow with the mask named
            // dirtyFlags.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 21, null,
                FragmentWalletCurrentGoldBindingImpl.sViewsWithIds);
            ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
            CircleImageView circleImageView3 = (CircleImageView) bindings[3];
            LinearLayout linearLayout15 = (LinearLayout) bindings[15];
            LinearLayout linearLayout14 = (LinearLayout) bindings[14];
            ShapeLinearLayout shapeLinearLayout13 = (ShapeLinearLayout) bindings[13];
            LinearLayout linearLayout2 = (LinearLayout) bindings[2];
            FrameLayout frameLayout12 = (FrameLayout) bindings[12];
            LinearLayout linearLayout17 = (LinearLayout) bindings[17];
            LinearLayout linearLayout16 = (LinearLayout) bindings[16];
            LinearLayout linearLayout18 = (LinearLayout) bindings[18];
            LinearLayout linearLayout19 = (LinearLayout) bindings[19];
            LinearLayout linearLayout1 = (LinearLayout) bindings[1];
            ShapeFrameLayout shapeFrameLayout20 = (ShapeFrameLayout) bindings[20];
            TextView textView10 = (TextView) bindings[10];
            TextView textView8 = (TextView) bindings[8];
            TextView textView11 = (TextView) bindings[11];
            TextView textView6 = (TextView) bindings[6];
            TextView textView4 = (TextView) bindings[4];
            TextView textView9 = (TextView) bindings[9];
            View view7 = (View) bindings[7];
            FragmentWalletCurrentGoldBindingImpl binding = new FragmentWalletCurrentGoldBindingImpl(component,
                view, constraintLayout5, circleImageView3, linearLayout15, linearLayout14, linearLayout2,
                frameLayout12, linearLayout17, linearLayout16, linearLayout18, linearLayout19, textView10,
                textView11, textView4, textView9);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_current_gold is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not registered, since every registered number returns or
    // throws inside the switch. Returning null here, instead of throwing, is how the method
    // reports a layout it does not handle.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views. It returns null for a null or empty
   * array and checks that the first view has a tag when the layout is registered, but no layout is
   * matched against the array, so it returns null in every case that does not throw.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below never fails on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Same registration test as the single-view variant; an unregistered layout skips the tag
    // check entirely.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; a registered layout whose first view has no tag throws
      // the same RuntimeException as the single-view variant.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the checks ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a root tag string, such as "layout/fragment_temp_0", to the layout
   * resource ID registered for it. Unknown tags give 0, which no valid resource ID equals, so
   * callers can test for 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 at once; HashMap would accept a null key, but no null key is ever
    // stored.
    if (tag == null) {
      return 0;
    }
    // The boxed result is checked before unboxing, since unboxing a null Integer to int would
    // throw NullPointerException. For example, "layout/fragment_temp_0" yields
    // R.layout.fragment_temp and "layout/fragment_temp_1" yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * 记录每个数据绑定的ID
   */
  public static final class InnerBrLookup {
    /**
     * Table from binding variable IDs to their names, read by convertBrIdToString; capacity 1
     * matches its single entry.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);
    static {
      // ID 0 carries the name "_all", the data binding name that stands for every variable at
      // once; no other IDs are registered in this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * 记录每个数据绑定对于的layoutId
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Tag-to-resource table read by getLayoutId. Keys are the exact root tag strings that
     * getDataBinder compares against, so a key here and the string in the matching switch case
     * must stay identical, character for character, or the two lookups disagree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);
    static {
      // For example, this entry lets getLayoutId("layout/activity_about_0") return
      // R.layout.activity_about, and layoutIds then turns that ID into local number 1.
      sKeys.put("layout/activity_about_0", com.cscc.obtainmoney.R.layout.activity_about);
      sKeys.put("layout/activity_choose_login_0", com.cscc.obtainmoney.R.layout.activity_choose_login);
      sKeys.put("layout/activity_data_count_0", com.cscc.obtainmoney.R.layout.activity_data_count);
      sKeys.put("layout/activity_device_makemoney_details_0", com.cscc.obtainmoney.R.layout.activity_device_makemoney_details);
      sKeys.put("layout/activity_device_video_details_0", com.cscc.obtainmoney.R.layout.activity_device_video_details);
      sKeys.put("layout/activity_draw_0", com.cscc.obtainmoney.R.layout.activity_draw);
      sKeys.put("layout/activity_draw_record_0", com.cscc.obtainmoney.R.layout.activity_draw_record);
      sKeys.put("layout/activity_feedback_0", com.cscc.obtainmoney.R.layout.activity_feedback);
      sKeys.put("layout/activity_front_splash_0", com.cscc.obtainmoney.R.layout.activity_front_splash);
      sKeys.put("layout/activity_gold_record_0", com.cscc.obtainmoney.R.layout.activity_gold_record);
      sKeys.put("layout/activity_gua_gua_detail_0", com.cscc.obtainmoney.R.layout.activity_gua_gua_detail);
      sKeys.put("layout/activity_lib_ip_0", com.cscc.obtainmoney.R.layout.activity_lib_ip);
      sKeys.put("layout/activity_love_bmi_0", com.cscc.obtainmoney.R.layout.activity_love_bmi);
      sKeys.put("layout/activity_love_unit_convert_0", com.cscc.obtainmoney.R.layout.activity_love_unit_convert);
      sKeys.put("layout/activity_lucky_0", com.cscc.obtainmoney.R.layout.activity_lucky);
      sKeys.put("layout/activity_main_0", com.cscc.obtainmoney.R.layout.activity_main);
      sKeys.put("layout/activity_medal_0", com.cscc.obtainmoney.R.layout.activity_medal);
      sKeys.put("layout/activity_news_0", com.cscc.obtainmoney.R.layout.activity_news);
      sKeys.put("layout/activity_red_rain_0", com.cscc.obtainmoney.R.layout.activity_red_rain);
      sKeys.put("layout/activity_remove_red_0", com.cscc.obtainmoney.R.layout.activity_remove_red);
      sKeys.put("layout/activity_reward_center_0", com.cscc.obtainmoney.R.layout.activity_reward_center);
      sKeys.put("layout/activity_reward_sign_0", com.cscc.obtainmoney.R.layout.activity_reward_sign);
      sKeys.put("layout/activity_setting_0", com.cscc.obtainmoney.R.layout.activity_setting);
      sKeys.put("layout/activity_setting_reward_0", com.cscc.obtainmoney.R.layout.activity_setting_reward);
      sKeys.put("layout/activity_sign_0", com.cscc.obtainmoney.R.layout.activity_sign);
      sKeys.put("layout/activity_sign_record_0", com.cscc.obtainmoney.R.layout.activity_sign_record);
      sKeys.put("layout/activity_sign_rule_0", com.cscc.obtainmoney.R.layout.activity_sign_rule);
      sKeys.put("layout/activity_splash_0", com.cscc.obtainmoney.R.layout.activity_splash);
      sKeys.put("layout/activity_step_0", com.cscc.obtainmoney.R.layout.activity_step);
      sKeys.put("layout/activity_teenage_0", com.cscc.obtainmoney.R.layout.activity_teenage);
      sKeys.put("layout/activity_teenage_film_0", com.cscc.obtainmoney.R.layout.activity_teenage_film);
      sKeys.put("layout/activity_teenage_lock_screen_0", com.cscc.obtainmoney.R.layout.activity_teenage_lock_screen);
      sKeys.put("layout/activity_teenage_password_0", com.cscc.obtainmoney.R.layout.activity_teenage_password);
      sKeys.put("layout/activity_today_gas_price_0", com.cscc.obtainmoney.R.layout.activity_today_gas_price);
      sKeys.put("layout/activity_translate_0", com.cscc.obtainmoney.R.layout.activity_translate);
      sKeys.put("layout/activity_unit_convert_0", com.cscc.obtainmoney.R.layout.activity_unit_convert);
      sKeys.put("layout/activity_user_info_0", com.cscc.obtainmoney.R.layout.activity_user_info);
      sKeys.put("layout/activity_video_bmi_0", com.cscc.obtainmoney.R.layout.activity_video_bmi);
      sKeys.put("layout/activity_web_view_0", com.cscc.obtainmoney.R.layout.activity_web_view);
      sKeys.put("layout/activity_withdraw_0", com.cscc.obtainmoney.R.layout.activity_withdraw);
      sKeys.put("layout/activity_wx_0", com.cscc.obtainmoney.R.layout.activity_wx);
      sKeys.put("layout/dialog_reward_video_tip_0", com.cscc.obtainmoney.R.layout.dialog_reward_video_tip);
      sKeys.put("layout/fragment_cpu_ad_0", com.cscc.obtainmoney.R.layout.fragment_cpu_ad);
      sKeys.put("layout/fragment_cpu_ad_detail_0", com.cscc.obtainmoney.R.layout.fragment_cpu_ad_detail);
      sKeys.put("layout/fragment_cpu_video_0", com.cscc.obtainmoney.R.layout.fragment_cpu_video);
      sKeys.put("layout/fragment_earn_0", com.cscc.obtainmoney.R.layout.fragment_earn);
      sKeys.put("layout/fragment_earn_hot_video_0", com.cscc.obtainmoney.R.layout.fragment_earn_hot_video);
      sKeys.put("layout/fragment_earn_hot_video2_0", com.cscc.obtainmoney.R.layout.fragment_earn_hot_video2);
      sKeys.put("layout/fragment_gua_gua_0", com.cscc.obtainmoney.R.layout.fragment_gua_gua);
      sKeys.put("layout/fragment_lib_video_encouragement_0", com.cscc.obtainmoney.R.layout.fragment_lib_video_encouragement);
      sKeys.put("layout/fragment_mine_0", com.cscc.obtainmoney.R.layout.fragment_mine);
      sKeys.put("layout/fragment_recommend_video_0", com.cscc.obtainmoney.R.layout.fragment_recommend_video);
      sKeys.put("layout/fragment_short_video_0", com.cscc.obtainmoney.R.layout.fragment_short_video);
      sKeys.put("layout/fragment_tab_calendar_0", com.cscc.obtainmoney.R.layout.fragment_tab_calendar);
      sKeys.put("layout/fragment_temp_0", com.cscc.obtainmoney.R.layout.fragment_temp);
      sKeys.put("layout/fragment_tiktok_0", com.cscc.obtainmoney.R.layout.fragment_tiktok);
      sKeys.put("layout/fragment_util_0", com.cscc.obtainmoney.R.layout.fragment_util);
      sKeys.put("layout/fragment_video_joke_0", com.cscc.obtainmoney.R.layout.fragment_video_joke);
      sKeys.put("layout/fragment_video_layout_0", com.cscc.obtainmoney.R.layout.fragment_video_layout);
      sKeys.put("layout/fragment_wallet_0", com.cscc.obtainmoney.R.layout.fragment_wallet);
      sKeys.put("layout/fragment_wallet2_0", com.cscc.obtainmoney.R.layout.fragment_wallet2);
      sKeys.put("layout/fragment_wallet3_0", com.cscc.obtainmoney.R.layout.fragment_wallet3);
      // Last of 63 entries, one per registered layout, matching the puts into layoutIds one for
      // one.
      sKeys.put("layout/fragment_wallet_current_gold_0", com.cscc.obtainmoney.R.layout.fragment_wallet_current_gold);
    }
  }
}
