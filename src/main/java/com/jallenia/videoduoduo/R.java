package com.jallenia.videoduoduo;

public final class R {
  private R() {
  }

  public static final class anim {
    public static final int anim_top_enter = 2130772028;

    public static final int anim_top_out = 2130772029;

    public static final int dialog_fragment_in = 2130772066;

    public static final int dialog_fragment_out = 2130772067;

    private anim() {
    }
  }

  public static final class array {
    public static final int main_video_progress = 2131623940;

    private array() {
    }
  }

  public static final class attr {
    public static final int animTime = 2130903627;

    public static final int antiAlias = 2130903635;

    public static final int arcColor1 = 2130903638;

    public static final int arcColor2 = 2130903639;

    public static final int arcColor3 = 2130903640;

    public static final int arcColors = 2130903641;

    public static final int arcWidth = 2130903643;

    public static final int backColor = 2130903657;

    public static final int backWidth = 2130903659;

    public static final int bgArcColor = 2130903727;

    public static final int bgArcWidth = 2130903728;

    public static final int bgCircleColor = 2130903729;

    public static final int bigColor = 2130903730;

    public static final int centerTextSize = 2130903887;

    public static final int circleColor = 2130903924;

    public static final int circleWidth = 2130903926;

    public static final int color_checked = 2130904026;

    public static final int color_tick = 2130904027;

    public static final int color_unchecked = 2130904028;

    public static final int color_unchecked_stroke = 2130904029;

    public static final int darkWaveAnimTime = 2130904111;

    public static final int darkWaveColor = 2130904112;

    public static final int dialColor = 2130904151;

    public static final int dialIntervalDegree = 2130904152;

    public static final int dialWidth = 2130904153;

    public static final int duration = 2130904193;

    public static final int hint = 2130904336;

    public static final int hintColor = 2130904338;

    public static final int hintSize = 2130904340;

    public static final int imgMask = 2130904371;

    public static final int lightWaveAnimTime = 2130904631;

    public static final int lightWaveColor = 2130904632;

    public static final int lightWaveDirect = 2130904633;

    public static final int lockWave = 2130904656;

    public static final int maxValue = 2130904753;

    public static final int percent = 2130904897;

    public static final int precision = 2130904918;

    public static final int progColor = 2130904924;

    public static final int progFirstColor = 2130904925;

    public static final int progStartColor = 2130904926;

    public static final int progWidth = 2130904927;

    public static final int progress = 2130904928;

    public static final int radius = 2130904941;

    public static final int showLightWave = 2130905225;

    public static final int smallColor = 2130905245;

    public static final int startAngle = 2130905336;

    public static final int stripeWidth = 2130905364;

    public static final int stroke_width = 2130905367;

    public static final int sweepAngle = 2130905385;

    public static final int switch_ball_color = 2130905391;

    public static final int switch_bg_color = 2130905392;

    public static final int textOffsetPercentInRadius = 2130905489;

    public static final int unit = 2130905603;

    public static final int unitColor = 2130905604;

    public static final int unitSize = 2130905605;

    public static final int value = 2130905611;

    public static final int valueColor = 2130905612;

    public static final int valueSize = 2130905613;

    public static final int waveHeight = 2130905626;

    public static final int waveNum = 2130905627;

    private attr() {
    }
  }

  public static final class color {
    public static final int agreement_bg = 2131034308;

    public static final int black = 2131034402;

    public static final int c_primary_themes = 2131034415;

    public static final int colorTheme = 2131034432;

    public static final int color_2F2C2C = 2131034436;

    public static final int color_333333 = 2131034437;

    public static final int color_666666 = 2131034439;

    public static final int color_999999 = 2131034440;

    public static final int color_9b9b9b = 2131034441;

    public static final int color_CCCCCC = 2131034442;

    public static final int color_F8F8F8 = 2131034443;

    public static final int color_FF4F2F = 2131034444;

    public static final int color_ff1c1c = 2131034446;

    public static final int color_ff4444 = 2131034447;

    public static final int color_primary = 2131034452;

    public static final int contentColor = 2131034463;

    public static final int hintColor = 2131034524;

    public static final int line_color = 2131034578;

    public static final int luck_button_text_state_color = 2131034579;

    public static final int main_tab_bg = 2131035012;

    public static final int main_video_color_progress = 2131035013;

    public static final int purple_200 = 2131035260;

    public static final int purple_500 = 2131035261;

    public static final int purple_700 = 2131035262;

    public static final int teal_200 = 2131035287;

    public static final int teal_700 = 2131035288;

    public static final int titleColor = 2131035292;

    public static final int transparent_background = 2131035297;

    public static final int white = 2131035312;

    private color() {
    }
  }

  public static final class drawable {
    public static final int activity_feedback_edshap = 2131165419;

    public static final int ad_bg_shape = 2131165420;

    public static final int bg_calendar_holiday = 2131165789;

    public static final int bg_calendar_selected = 2131165791;

    public static final int bg_calendar_today = 2131165792;

    public static final int bg_countdown = 2131165794;

    public static final int bg_dialog_item_sign = 2131165801;

    public static final int bg_dialog_item_sign_wide = 2131165802;

    public static final int bg_dialog_sign_success_button_daily = 2131165803;

    public static final int bg_feedback = 2131165804;

    public static final int bg_fragment_user = 2131165805;

    public static final int bg_gift_bottom = 2131165807;

    public static final int bg_item_divider = 2131165816;

    public static final int bg_item_luck_sign = 2131165817;

    public static final int bg_line_selector = 2131165823;

    public static final int bg_loading = 2131165824;

    public static final int bg_lottery_selector = 2131165826;

    public static final int bg_luck_exchange = 2131165827;

    public static final int bg_luck_num = 2131165828;

    public static final int bg_point_selector = 2131165849;

    public static final int bg_round_gray_20 = 2131165864;

    public static final int bg_sign_day = 2131165871;

    public static final int bg_sign_day_selected = 2131165872;

    public static final int bg_sign_day_selector = 2131165873;

    public static final int bg_sign_dialog = 2131165874;

    public static final int bg_sign_reward = 2131165875;

    public static final int bg_sign_storm = 2131165876;

    public static final int bg_sign_title = 2131165877;

    public static final int bg_splash = 2131165883;

    public static final int bg_splash_default = 2131165884;

    public static final int bg_step_progress = 2131165886;

    public static final int bg_textview = 2131165889;

    public static final int bg_textview_white = 2131165890;

    public static final int bg_treasure_gradient = 2131165900;

    public static final int bg_white_conner8 = 2131165904;

    public static final int bg_withdraw_item = 2131165907;

    public static final int btn_bg_new_shape = 2131165912;

    public static final int common_black_corner_8dp_bg_shape2 = 2131165924;

    public static final int common_btn_bg_selector = 2131165925;

    public static final int common_btn_enable_bg_shape = 2131165926;

    public static final int common_btn_reward_hot = 2131165927;

    public static final int common_btn_unable_bg_shape = 2131165928;

    public static final int common_main_corner_8dp_bg_shape = 2131165929;

    public static final int common_white_corner_11dp_bg_shape = 2131165930;

    public static final int common_white_corner_11dp_bg_shape_hot = 2131165931;

    public static final int common_white_corner_8dp_bg_shape = 2131165932;

    public static final int common_white_corner_8dp_bg_shape2 = 2131165933;

    public static final int common_white_corner_8dp_bg_shape_hoy = 2131165934;

    public static final int dialog_sing_selector = 2131165951;

    public static final int get_gold_btn_bg_shape = 2131165998;

    public static final int gua_card_free_bg_shape = 2131165999;

    public static final int gua_gua_card_bg_shape = 2131166000;

    public static final int gua_gua_card_bottom_bg_shape = 2131166001;

    public static final int guagua_detail_gold_bg_shape = 2131166002;

    public static final int guagua_detail_money_bg_shape = 2131166003;

    public static final int hot_1 = 2131166008;

    public static final int hot_2 = 2131166009;

    public static final int ic_close_new_hot = 2131166028;

    public static final int ic_dialog_close = 2131166035;

    public static final int ic_dialog_teenage = 2131166039;

    public static final int ic_dialog_teenage_arrow = 2131166040;

    public static final int ic_joke_title = 2131166064;

    public static final int ic_joke_update = 2131166065;

    public static final int ic_left_in_white = 2131166067;

    public static final int ic_red_package = 2131166100;

    public static final int ic_reward_video_tip = 2131166123;

    public static final int ic_sign_yes_bg = 2131166152;

    public static final int ic_teenage = 2131166157;

    public static final int ic_teenage_1 = 2131166158;

    public static final int ic_teenage_2 = 2131166159;

    public static final int ic_teenage_3 = 2131166160;

    public static final int ic_teenage_lock_screen = 2131166161;

    public static final int ic_userinfo_head = 2131166183;

    public static final int ic_userinfo_name = 2131166184;

    public static final int icon_app_logo = 2131166206;

    public static final int icon_arrow_right_gray = 2131166208;

    public static final int icon_big_gold_daily_sign = 2131166213;

    public static final int icon_contact_us = 2131166224;

    public static final int icon_current_version = 2131166225;

    public static final int icon_empty = 2131166229;

    public static final int icon_feed_back = 2131166230;

    public static final int icon_mine_daily = 2131166237;

    public static final int icon_mine_record = 2131166238;

    public static final int icon_mine_sign = 2131166239;

    public static final int icon_mine_step = 2131166240;

    public static final int icon_privacy_protocol = 2131166245;

    public static final int icon_setting = 2131166249;

    public static final int icon_sign_close = 2131166250;

    public static final int icon_sign_coin = 2131166251;

    public static final int icon_sign_reward_video_solid = 2131166252;

    public static final int icon_sign_top = 2131166253;

    public static final int icon_small_gold_app = 2131166254;

    public static final int icon_small_gold_daily = 2131166256;

    public static final int icon_support = 2131166262;

    public static final int icon_translate = 2131166266;

    public static final int icon_treasure = 2131166267;

    public static final int icon_user_protocol = 2131166268;

    public static final int icon_video_pause = 2131166271;

    public static final int img_day7_gift = 2131166326;

    public static final int img_sign_active = 2131166339;

    public static final int img_sign_default = 2131166340;

    public static final int img_sign_tip = 2131166341;

    public static final int img_sing_success_tips = 2131166342;

    public static final int login_dialog_btn_bg_shape = 2131166599;

    public static final int medal_btn_bg_selector = 2131166678;

    public static final int medal_btn_enable_bg_shape = 2131166679;

    public static final int medal_btn_unable_bg_shape = 2131166680;

    public static final int medal_progress_layer_list = 2131166681;

    public static final int medal_title_decoration_shape = 2131166682;

    public static final int selector_choose_login = 2131166786;

    public static final int selector_hot = 2131166787;

    public static final int shape_about_dialog_bg = 2131166794;

    public static final int shape_about_dialog_but_bg = 2131166795;

    public static final int shape_bim_bg1 = 2131166797;

    public static final int shape_bmi_video_but = 2131166799;

    public static final int shape_bmi_yellow = 2131166800;

    public static final int shape_btn_border_red_20 = 2131166801;

    public static final int shape_but_certification_bg = 2131166802;

    public static final int shape_button1 = 2131166803;

    public static final int shape_button_grey = 2131166804;

    public static final int shape_certification_bg = 2131166810;

    public static final int shape_dialog_receive_gray = 2131166815;

    public static final int shape_dialog_sign_dec = 2131166816;

    public static final int shape_feedback_input = 2131166822;

    public static final int shape_feedback_small_et = 2131166823;

    public static final int shape_feedback_submit = 2131166824;

    public static final int shape_feedback_submit_grey = 2131166825;

    public static final int shape_fff_26 = 2131166828;

    public static final int shape_ffffff_12 = 2131166831;

    public static final int shape_ffffff_8 = 2131166832;

    public static final int shape_gold_remaining = 2131166833;

    public static final int shape_license = 2131166838;

    public static final int shape_license_red = 2131166839;

    public static final int shape_main = 2131166843;

    public static final int shape_permission_tips = 2131166846;

    public static final int shape_recharge_festival_bg = 2131166850;

    public static final int shape_remove_red_dialog_button = 2131166851;

    public static final int shape_remove_red_gold_bg = 2131166852;

    public static final int shape_user_package_bg_bottom = 2131166860;

    public static final int shape_wechat_withdraw = 2131166861;

    public static final int shape_withdraw_gray = 2131166866;

    public static final int shape_withdraw_green = 2131166867;

    public static final int shape_withdraw_hot = 2131166868;

    public static final int shape_withdraw_now = 2131166869;

    public static final int shape_withdraw_wechat = 2131166870;

    public static final int short_video_progress_bg_shape = 2131166871;

    public static final int short_video_progress_num_bg_shape = 2131166872;

    public static final int short_video_progress_tip_bg_shape = 2131166873;

    public static final int short_video_title_line_bg_shape = 2131166874;

    public static final int sign_btn_empty_bg_shape = 2131166875;

    public static final int sign_in_empty_btn_bg_shape_step = 2131166876;

    public static final int sign_main_current_bg_shape = 2131166877;

    public static final int sign_main_enable_bg_shape = 2131166878;

    public static final int sign_main_enable_bg_shape2 = 2131166879;

    public static final int sign_main_unable_bg_selector = 2131166880;

    public static final int sign_main_unable_bg_shape = 2131166881;

    public static final int sign_main_unable_bg_shape2 = 2131166882;

    public static final int splash_loading_progress_layer_list = 2131166886;

    public static final int splash_loading_progress_layer_list_withdraw = 2131166887;

    public static final int style_notify_download_seekbar = 2131166895;

    public static final int tab_earn_money_icon_selector = 2131166898;

    public static final int tab_guagua_icon_selector = 2131166899;

    public static final int tab_title_color_selector = 2131166902;

    public static final int tab_video_icon_selector = 2131166903;

    public static final int tab_video_util_icon_selector = 2131166904;

    public static final int tab_video_wall_icon_selector = 2131166905;

    public static final int tab_wallet_icon_selector = 2131166906;

    public static final int task_gold_bg_shape = 2131166907;

    public static final int wallet_btn_bg_complete_shape = 2131166940;

    public static final int wallet_btn_bg_complete_shape2 = 2131166941;

    public static final int wallet_btn_bg_receive_shape = 2131166942;

    public static final int wallet_btn_bg_receive_shape2 = 2131166943;

    public static final int wallet_btn_bg_shape = 2131166944;

    public static final int wallet_money_bg_shape = 2131166945;

    public static final int wallet_title_bg_shape = 2131166946;

    public static final int wechat_login_btn_bg_shape = 2131166964;

    public static final int welfare_intro_bg_shape = 2131166965;

    public static final int withdraw_tip_bg_shape = 2131166968;

    private drawable() {
    }
  }

  public static final class layout {
    public static final int activity_about = 2131427429;

    public static final int activity_area_conversion = 2131427430;

    public static final int activity_bmi = 2131427431;

    public static final int activity_choose_login = 2131427433;

    public static final int activity_currency = 2131427435;

    public static final int activity_data_count = 2131427436;

    public static final int activity_device_lib_details = 2131427438;

    public static final int activity_device_makemoney_details = 2131427439;

    public static final int activity_device_video_details = 2131427440;

    public static final int activity_draw = 2131427442;

    public static final int activity_draw_record = 2131427443;

    public static final int activity_feedback = 2131427445;

    public static final int activity_front_splash = 2131427452;

    public static final int activity_gold_record = 2131427453;

    public static final int activity_gua_gua_detail = 2131427455;

    public static final int activity_lib_ip = 2131427461;

    public static final int activity_loan = 2131427463;

    public static final int activity_love_bmi = 2131427470;

    public static final int activity_love_unit_convert = 2131427471;

    public static final int activity_lucky = 2131427472;

    public static final int activity_main = 2131427474;

    public static final int activity_medal = 2131427475;

    public static final int activity_news = 2131427479;

    public static final int activity_red_rain = 2131427484;

    public static final int activity_remove_red = 2131427486;

    public static final int activity_reward_center = 2131427488;

    public static final int activity_reward_sign = 2131427489;

    public static final int activity_setting = 2131427493;

    public static final int activity_setting_reward = 2131427494;

    public static final int activity_sign = 2131427495;

    public static final int activity_sign_record = 2131427496;

    public static final int activity_sign_rule = 2131427497;

    public static final int activity_splash = 2131427502;

    public static final int activity_step = 2131427504;

    public static final int activity_teenage = 2131427505;

    public static final int activity_teenage_film = 2131427506;

    public static final int activity_teenage_lock_screen = 2131427507;

    public static final int activity_teenage_password = 2131427508;

    public static final int activity_today_gas_price = 2131427512;

    public static final int activity_translate = 2131427514;

    public static final int activity_unit_convert = 2131427515;

    public static final int activity_user_info = 2131427516;

    public static final int activity_video_bmi = 2131427517;

    public static final int activity_volume_conversion = 2131427518;

    public static final int activity_watch_bmi = 2131427519;

    public static final int activity_web_view = 2131427521;

    public static final int activity_webview_sg = 2131427522;

    public static final int activity_weight_conversion = 2131427523;

    public static final int activity_withdraw = 2131427527;

    public static final int activity_wx = 2131427529;

    public static final int activity_zip_code = 2131427530;

    public static final int agreement_bottom_one_layout = 2131427536;

    public static final int agreement_bottom_two_layout = 2131427537;

    public static final int common_list_loading_layout = 2131427609;

    public static final int dialog_agreement = 2131427629;

    public static final int dialog_agreement_confirm = 2131427630;

    public static final int dialog_certification_layout = 2131427635;

    public static final int dialog_certification_success_layout = 2131427636;

    public static final int dialog_common = 2131427639;

    public static final int dialog_common_sg = 2131427640;

    public static final int dialog_contact_service = 2131427642;

    public static final int dialog_customer_qq_safe = 2131427643;

    public static final int dialog_double_new_user_package = 2131427644;

    public static final int dialog_feedback = 2131427645;

    public static final int dialog_get_red_rain_gold = 2131427651;

    public static final int dialog_getgold = 2131427652;

    public static final int dialog_gua_intercept = 2131427653;

    public static final int dialog_gua_intro = 2131427654;

    public static final int dialog_gua_result = 2131427655;

    public static final int dialog_loading = 2131427660;

    public static final int dialog_loading2 = 2131427662;

    public static final int dialog_login_check_agreement = 2131427666;

    public static final int dialog_luck_rule_app = 2131427667;

    public static final int dialog_new_user = 2131427673;

    public static final int dialog_new_user_package = 2131427674;

    public static final int dialog_permission_location = 2131427678;

    public static final int dialog_permission_tips = 2131427679;

    public static final int dialog_permissioni_tip = 2131427680;

    public static final int dialog_remove_box = 2131427682;

    public static final int dialog_remove_red = 2131427683;

    public static final int dialog_reward_success_happy = 2131427685;

    public static final int dialog_reward_video_tip = 2131427686;

    public static final int dialog_sign = 2131427691;

    public static final int dialog_sign_success = 2131427694;

    public static final int dialog_sign_success_daily = 2131427695;

    public static final int dialog_simple = 2131427696;

    public static final int dialog_splash_login_fail = 2131427698;

    public static final int dialog_start_play = 2131427699;

    public static final int dialog_start_play_hot = 2131427700;

    public static final int dialog_storm_success_app = 2131427702;

    public static final int dialog_storm_success_daily_sign = 2131427703;

    public static final int dialog_teenage = 2131427704;

    public static final int dialog_video_circle_package = 2131427708;

    public static final int dialog_wechat_login = 2131427709;

    public static final int dialog_withdraw_notice = 2131427710;

    public static final int festival_child_item_layout = 2131427719;

    public static final int fragment_calendar = 2131427723;

    public static final int fragment_cpu_ad = 2131427729;

    public static final int fragment_cpu_ad_detail = 2131427730;

    public static final int fragment_cpu_video = 2131427731;

    public static final int fragment_data_count = 2131427732;

    public static final int fragment_earn = 2131427734;

    public static final int fragment_earn_hot_video = 2131427735;

    public static final int fragment_earn_hot_video2 = 2131427736;

    public static final int fragment_festival = 2131427737;

    public static final int fragment_gua_gua = 2131427740;

    public static final int fragment_joke = 2131427743;

    public static final int fragment_lib_video_encouragement = 2131427746;

    public static final int fragment_mine = 2131427749;

    public static final int fragment_recommend_video = 2131427755;

    public static final int fragment_short_video = 2131427758;

    public static final int fragment_tab_calendar = 2131427760;

    public static final int fragment_temp = 2131427761;

    public static final int fragment_tiktok = 2131427762;

    public static final int fragment_util = 2131427766;

    public static final int fragment_video_joke = 2131427767;

    public static final int fragment_video_layout = 2131427768;

    public static final int fragment_wallet = 2131427769;

    public static final int fragment_wallet2 = 2131427770;

    public static final int fragment_wallet3 = 2131427771;

    public static final int fragment_wallet_current_gold = 2131427772;

    public static final int fragment_weather_line = 2131427775;

    public static final int gua_gua_card_item_layout = 2131427777;

    public static final int gua_gua_user_item_layout = 2131427778;

    public static final int guagua_card_layout_header = 2131427779;

    public static final int include_item_new_user_welfare = 2131427782;

    public static final int include_title_bar_black = 2131427784;

    public static final int include_title_bar_black_bg_white = 2131427785;

    public static final int include_title_bar_white = 2131427786;

    public static final int item_extra_info = 2131427794;

    public static final int item_luck = 2131427810;

    public static final int item_luck_sign = 2131427811;

    public static final int item_record = 2131427819;

    public static final int item_record_footer = 2131427820;

    public static final int item_remove_red = 2131427825;

    public static final int layout_dialog_sign_item = 2131428019;

    public static final int layout_empty = 2131428020;

    public static final int layout_lib_2_top = 2131428022;

    public static final int layout_lib_top = 2131428023;

    public static final int layout_luck_view = 2131428026;

    public static final int layout_luck_view_sign = 2131428027;

    public static final int layout_settings_tip = 2131428033;

    public static final int layout_tiktok_controller = 2131428046;

    public static final int main_layout_tab = 2131428066;

    public static final int main_layout_tab_video = 2131428067;

    public static final int main_layout_tab_wallet = 2131428068;

    public static final int medal_item_layout = 2131428084;

    public static final int task_item_layout = 2131428159;

    public static final int task_new_item_layout = 2131428160;

    public static final int toast_simple = 2131428161;

    public static final int video_item_tik_tok = 2131428171;

    public static final int view_sign_item = 2131428172;

    public static final int view_step_item = 2131428173;

    public static final int view_withdraw_item = 2131428174;

    private layout() {
    }
  }
}
