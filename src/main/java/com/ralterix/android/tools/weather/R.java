package com.ralterix.android.tools.weather;

/** Application-level resources. */
public final class R {
  private R() {}

  /** Drawable resources. */
  public static final class drawable {
    public static final int bg_blue_conner28 = 0x7f07025b;
    public static final int bg_green_conner1 = 0x7f070272;
    public static final int bg_green_conner3 = 0x7f070273;
    public static final int bg_green_conner8 = 0x7f070274;
    public static final int bg_loading = 0x7f070280;
    public static final int bg_mini_quality_level1 = 0x7f070289;
    public static final int bg_mini_quality_level2 = 0x7f07028a;
    public static final int bg_mini_quality_level3 = 0x7f07028b;
    public static final int bg_mini_quality_level4 = 0x7f07028c;
    public static final int bg_mini_quality_level5 = 0x7f07028d;
    public static final int bg_mini_quality_level6 = 0x7f07028e;
    public static final int bg_orange_conner28 = 0x7f070295;
    public static final int bg_quality_level1 = 0x7f07029a;
    public static final int bg_quality_level2 = 0x7f07029b;
    public static final int bg_quality_level3 = 0x7f07029c;
    public static final int bg_quality_level4 = 0x7f07029d;
    public static final int bg_quality_level5 = 0x7f07029e;
    public static final int bg_quality_level6 = 0x7f07029f;
    public static final int bg_red_conner28 = 0x7f0702a3;
    public static final int bg_temperature_cloud = 0x7f0702bf;
    public static final int bg_temperature_sun = 0x7f0702c0;
    public static final int bg_weather_top_neight = 0x7f0702ce;
    public static final int bg_weather_top_sun = 0x7f0702cf;
    public static final int bg_yellow_conner28 = 0x7f0702d4;
    public static final int bg_yellow_conner8 = 0x7f0702d5;
    public static final int cloud = 0x7f0702e2;
    public static final int fog = 0x7f070329;
    public static final int fragment_weather_line_bg_shape = 0x7f07032b;
    public static final int home_weather_line_bg_shape = 0x7f070336;
    public static final int home_weather_white_bg_shape = 0x7f070337;
    public static final int icon_audio = 0x7f070401;
    public static final int icon_du = 0x7f070413;
    public static final int icon_free_setting_close = 0x7f070417;
    public static final int icon_weather_level1 = 0x7f070443;
    public static final int icon_weather_level10 = 0x7f070444;
    public static final int icon_weather_level11 = 0x7f070445;
    public static final int icon_weather_level12 = 0x7f070446;
    public static final int icon_weather_level13 = 0x7f070447;
    public static final int icon_weather_level14 = 0x7f070448;
    public static final int icon_weather_level15 = 0x7f070449;
    public static final int icon_weather_level16 = 0x7f07044a;
    public static final int icon_weather_level17 = 0x7f07044b;
    public static final int icon_weather_level18 = 0x7f07044c;
    public static final int icon_weather_level19 = 0x7f07044d;
    public static final int icon_weather_level2 = 0x7f07044e;
    public static final int icon_weather_level3 = 0x7f07044f;
    public static final int icon_weather_level4 = 0x7f070450;
    public static final int icon_weather_level5 = 0x7f070451;
    public static final int icon_weather_level6 = 0x7f070452;
    public static final int icon_weather_level7 = 0x7f070453;
    public static final int icon_weather_level8 = 0x7f070454;
    public static final int icon_weather_level9 = 0x7f070455;
    public static final int icon_weather_level9999 = 0x7f070456;
    public static final int icon_weather_warning_01 = 0x7f070457;
    public static final int icon_weather_warning_02 = 0x7f070458;
    public static final int icon_weather_warning_03 = 0x7f070459;
    public static final int icon_weather_warning_04 = 0x7f07045a;
    public static final int icon_weather_warning_05 = 0x7f07045b;
    public static final int icon_weather_warning_06 = 0x7f07045c;
    public static final int icon_weather_warning_07 = 0x7f07045d;
    public static final int icon_weather_warning_08 = 0x7f07045e;
    public static final int icon_weather_warning_09 = 0x7f07045f;
    public static final int icon_weather_warning_10 = 0x7f070460;
    public static final int icon_weather_warning_11 = 0x7f070461;
    public static final int icon_weather_warning_12 = 0x7f070462;
    public static final int icon_weather_warning_13 = 0x7f070463;
    public static final int icon_weather_warning_14 = 0x7f070464;
    public static final int icon_weather_warning_16 = 0x7f070465;
    public static final int img_audio_weather_tip = 0x7f070471;
    public static final int item_tab_date_today_bg = 0x7f070489;
    public static final int item_tab_date_today_default_bg = 0x7f07048a;
    public static final int level_weather = 0x7f070584;
    public static final int overcast = 0x7f07062c;
    public static final int overcast_night = 0x7f07062d;
    public static final int rain_heavy = 0x7f070639;
    public static final int rain_heavy_night = 0x7f07063a;
    public static final int rain_light = 0x7f07063b;
    public static final int rain_light_night = 0x7f07063c;
    public static final int recent15_item_date_bg = 0x7f07063d;
    public static final int shape_loading3 = 0x7f070678;
    public static final int snow_heavy = 0x7f0706a4;
    public static final int snow_light = 0x7f0706a5;
    public static final int sun = 0x7f0706b0;
    public static final int sun_night = 0x7f0706b1;
    public static final int weather_cloud_icon = 0x7f0706e3;
    public static final int weather_cloud_night_icon = 0x7f0706e4;
    public static final int weather_fog_icon = 0x7f0706e5;
    public static final int weather_overcast_icon = 0x7f0706e6;
    public static final int weather_overcast_night_icon = 0x7f0706e7;
    public static final int weather_rain_heavy_icon = 0x7f0706e8;
    public static final int weather_rain_heavy_night_icon = 0x7f0706e9;
    public static final int weather_rain_light_icon = 0x7f0706ea;
    public static final int weather_rain_light_night_icon = 0x7f0706eb;
    public static final int weather_snow_heavy_icon = 0x7f0706ec;
    public static final int weather_snow_heavy_night_icon = 0x7f0706ed;
    public static final int weather_snow_light_icon = 0x7f0706ee;
    public static final int weather_snow_light_night_icon = 0x7f0706ef;
    public static final int weather_sun_icon = 0x7f0706f0;
    public static final int weather_sun_night_icon = 0x7f0706f1;
    public static final int weather_top_bg_icon = 0x7f0706f2;
    public static final int weather_top_bg_night_icon = 0x7f0706f3;

    private drawable() {}
  }

  /** View ID resources. */
  public static final class id {
    public static final int center_v = 0x7f0801e3;
    public static final int cl1 = 0x7f0801ef;
    public static final int cl1111 = 0x7f0801f0;
    public static final int cut_line_1 = 0x7f080245;
    public static final int cut_line_2 = 0x7f080246;
    public static final int fl_ad = 0x7f08030b;
    public static final int ivClose = 0x7f0803b9;
    public static final int iv_turn = 0x7f08044c;
    public static final int ll = 0x7f080740;
    public static final int must_ad_view_fl = 0x7f080873;
    public static final int must_air_status_tv = 0x7f08087a;
    public static final int must_air_tv = 0x7f08087b;
    public static final int must_audio_lottie = 0x7f080882;
    public static final int must_date_str_tv = 0x7f0808ce;
    public static final int must_date_tv = 0x7f0808cf;
    public static final int must_desc_tv = 0x7f0808ec;
    public static final int must_item_tab_date_any = 0x7f080958;
    public static final int must_light_tv = 0x7f080987;
    public static final int must_ll_future_any = 0x7f08098a;
    public static final int must_notice_tv = 0x7f0809b4;
    public static final int must_position_tv = 0x7f0809d8;
    public static final int must_pressure_tv = 0x7f0809da;
    public static final int must_quality_next_tv = 0x7f0809e2;
    public static final int must_quality_today_tv = 0x7f0809e3;
    public static final int must_quality_tv = 0x7f0809e4;
    public static final int must_rain_notice_any = 0x7f0809e8;
    public static final int must_rain_status_tv = 0x7f0809e9;
    public static final int must_recycle_date_rv = 0x7f0809f4;
    public static final int must_recycle_line_weather_rv = 0x7f0809f5;
    public static final int must_status_day_iv = 0x7f080a36;
    public static final int must_status_tv = 0x7f080a37;
    public static final int must_sun_tv = 0x7f080a3f;
    public static final int must_temperature_max_tv = 0x7f080a49;
    public static final int must_temperature_next_tv = 0x7f080a4a;
    public static final int must_temperature_section_tv = 0x7f080a4b;
    public static final int must_temperature_tv = 0x7f080a4c;
    public static final int must_today_icon_iv = 0x7f080a6b;
    public static final int must_tor_icon_iv = 0x7f080a75;
    public static final int must_visibility_tv = 0x7f080a96;
    public static final int must_weather_icon_iv = 0x7f080a9a;
    public static final int must_weather_iv = 0x7f080a9b;
    public static final int must_weather_next_tv = 0x7f080a9c;
    public static final int must_weather_today_tv = 0x7f080a9d;
    public static final int must_wet_level_tv = 0x7f080aa2;
    public static final int must_wet_tv = 0x7f080aa3;
    public static final int must_wind_level_tv = 0x7f080aa7;
    public static final int must_wind_tv = 0x7f080aa8;
    public static final int quality = 0x7f080b33;
    public static final int relativeLayout2 = 0x7f080b4b;
    public static final int sun = 0x7f080c1c;
    public static final int tipTextView = 0x7f080c53;
    public static final int today_tv = 0x7f080c63;
    public static final int tor_tv = 0x7f080c77;
    public static final int tv_allow = 0x7f080cba;
    public static final int tv_not_allow = 0x7f080d53;
    public static final int uv = 0x7f080df7;
    public static final int wet = 0x7f080e28;
    public static final int wind_name = 0x7f080e43;

    private id() {}
  }

  /** Layout resources. */
  public static final class layout {
    public static final int dialog_loading1 = 0x7f0b014d;
    public static final int dialog_loading2 = 0x7f0b014e;
    public static final int dialog_loading3 = 0x7f0b014f;
    public static final int dialog_permission_location = 0x7f0b015e;
    public static final int fragment_new_weather = 0x7f0b01a8;
    public static final int fragment_weather_line = 0x7f0b01bf;
    public static final int item_line_future_weather = 0x7f0b01de;
    public static final int item_tab_date = 0x7f0b01f7;

    private layout() {}
  }

  /** Raw resources. */
  public static final class raw {
    public static final int weatherbeijingmusic = 0x7f120001;

    private raw() {}
  }

  /** String resources. */
  public static final class string {
    public static final int app_name = 0x7f0c0156;

    private string() {}
  }

  /** Style resources. */
  public static final class style {
    public static final int MyLoadingDialogStyle = 0x7f0d0360;

    private style() {}
  }
}
