/*
 * Holds a flat table of named int constants that other code uses to refer to views by number, with
 * no logic beyond a private constructor. Each constant is a static final int set from a literal,
 * so Java treats it as a compile-time constant: a class that reads one copies the number into its
 * own code, and a changed value reaches it only when that class is rebuilt. Names are kept in
 * character order, with digits before uppercase letters, uppercase before the underscore and the
 * underscore before lowercase letters. The values rise strictly in the same order, so no two names
 * share a number.
 */
package com.jallenia.videoduoduo;

/**
 * Final, with only static members. Each constant is a constant expression, so it can be a case
 * label in a switch. Because the values are distinct, two labels taken from this table never
 * clash.
 */
public final class R$id {
    /**
     * Private, so no instance can be made from outside. Every member is static and is read through
     * the class name.
     */
    private R$id() {}

    /**
     * L2R and R2L come first because uppercase letters sort before lowercase ones. Their values,
     * 2131230963 and 2131230969, differ by 6, so neighbouring names need not hold neighbouring
     * numbers.
     */
    public static final int L2R = 2131230963;
    public static final int R2L = 2131230969;
    /**
     * ad_container is 2131231037 and ad_view is 2131231040. The gap of 3 means code must compare
     * against the named constant and not derive one value from another.
     */
    public static final int ad_container = 2131231037;
    public static final int ad_view = 2131231040;
    /**
     * bt_commit sorts before the btn_ names because '_' comes before 'n'. Its value 2131231125
     * jumps to 2131231129 at btn_daily.
     */
    public static final int bt_commit = 2131231125;
    /**
     * Within the btn_ run, btn_draw_record is 2131231131 and btn_get_gold is 2131231133. Adding
     * one to a constant can therefore land on a number no name here holds.
     */
    public static final int btn_daily = 2131231129;
    public static final int btn_draw = 2131231130;
    public static final int btn_draw_record = 2131231131;
    public static final int btn_get_gold = 2131231133;
    public static final int btn_invite = 2131231134;
    public static final int btn_like = 2131231135;
    public static final int btn_logout = 2131231136;
    public static final int btn_lottery = 2131231137;
    public static final int btn_record = 2131231139;
    public static final int btn_reward = 2131231140;
    public static final int btn_reward_record = 2131231141;
    public static final int btn_rule = 2131231142;
    public static final int btn_sign = 2131231143;
    public static final int btn_start_reward = 2131231145;
    public static final int btn_step = 2131231146;
    public static final int btn_sure = 2131231147;
    public static final int btn_unregister = 2131231148;
    public static final int btn_withdraw = 2131231149;
    /**
     * buAgree (2131231150) follows btn_withdraw (2131231149) because 'u' sorts after 't'. It
     * precedes but_agreement because uppercase 'A' sorts before 't'.
     */
    public static final int buAgree = 2131231150;
    public static final int buAgree_ico = 2131231151;
    public static final int but_agreement = 2131231152;
    public static final int but_certification_close = 2131231153;
    public static final int but_new_user_tip = 2131231154;
    public static final int but_refresh_body = 2131231155;
    public static final int but_refresh_encouragement = 2131231156;
    public static final int but_start_bmi = 2131231157;
    public static final int but_submit_certification = 2131231158;
    /**
     * but_util_1 to but_util_4 take the consecutive values 2131231160 to 2131231163. The name
     * before them, but_submit_certification, is 2131231158, one short of a clean run.
     */
    public static final int but_util_1 = 2131231160;
    public static final int but_util_2 = 2131231161;
    public static final int but_util_3 = 2131231162;
    public static final int but_util_4 = 2131231163;
    /**
     * The eight but_wallet_ names take 2131231164 through 2131231171 with no gap, in the
     * alphabetical order of their suffixes.
     */
    public static final int but_wallet_air = 2131231164;
    public static final int but_wallet_date = 2131231165;
    public static final int but_wallet_device = 2131231166;
    public static final int but_wallet_oil = 2131231167;
    public static final int but_wallet_temperature = 2131231168;
    public static final int but_wallet_transformation = 2131231169;
    public static final int but_wallet_typhoon = 2131231170;
    public static final int but_wallet_weather = 2131231171;
    public static final int but_watch_area = 2131231172;
    public static final int but_watch_bmi = 2131231173;
    public static final int but_watch_weight = 2131231174;
    /**
     * center_v is 2131231203, a jump of 29 from but_watch_weight at 2131231174.
     */
    public static final int center_v = 2131231203;
    public static final int civ_avatar = 2131231213;
    /**
     * clTitleBar (2131231218) sorts before cl_a (2131231220) because uppercase 'T' comes before
     * '_'. They are separate constants with separate values.
     */
    public static final int clTitleBar = 2131231218;
    public static final int cl_a = 2131231220;
    public static final int cl_all = 2131231221;
    public static final int cl_center = 2131231222;
    public static final int cl_container = 2131231224;
    public static final int cl_content2 = 2131231225;
    public static final int cl_money = 2131231227;
    public static final int cl_normal_button = 2131231228;
    public static final int cl_reward = 2131231229;
    public static final int cl_root = 2131231230;
    public static final int cl_rule = 2131231231;
    public static final int cl_step = 2131231233;
    public static final int cl_task = 2131231234;
    public static final int cl_top = 2131231235;
    public static final int cl_treasure = 2131231238;
    /**
     * container, content and content_layout are three distinct names, at 2131231270, 2131231272
     * and 2131231277. Picking the wrong one targets a different view.
     */
    public static final int container = 2131231270;
    public static final int content = 2131231272;
    public static final int content_layout = 2131231277;
    public static final int cr_iv2 = 2131231287;
    public static final int cr_iv3 = 2131231288;
    public static final int cr_right_tv = 2131231289;
    public static final int cr_tv1 = 2131231290;
    public static final int cr_tv_one = 2131231291;
    public static final int cr_tv_two = 2131231292;
    /**
     * ResolutionH, ResolutionW and Resolutionx run 2131231308 to 2131231310, with uppercase W
     * placed before lowercase x. The whole dd_ block from here to dd_top has 66 names on 66
     * consecutive values.
     */
    public static final int dd_baseInfo_ResolutionH = 2131231308;
    public static final int dd_baseInfo_ResolutionW = 2131231309;
    public static final int dd_baseInfo_Resolutionx = 2131231310;
    public static final int dd_baseInfo_Rom = 2131231311;
    public static final int dd_baseInfo_android = 2131231312;
    public static final int dd_baseInfo_cpu = 2131231313;
    public static final int dd_baseInfo_down = 2131231314;
    public static final int dd_baseInfo_firm = 2131231315;
    /**
     * The img1 to img3 names (2131231316 to 2131231318) and txt1 to txt7 names (2131231321 to
     * 2131231327) are unbroken runs. Within each group, the nth item's value equals the first
     * item's value plus n minus one.
     */
    public static final int dd_baseInfo_img1 = 2131231316;
    public static final int dd_baseInfo_img2 = 2131231317;
    public static final int dd_baseInfo_img3 = 2131231318;
    public static final int dd_baseInfo_ip = 2131231319;
    public static final int dd_baseInfo_time = 2131231320;
    public static final int dd_baseInfo_txt1 = 2131231321;
    public static final int dd_baseInfo_txt2 = 2131231322;
    public static final int dd_baseInfo_txt3 = 2131231323;
    public static final int dd_baseInfo_txt4 = 2131231324;
    public static final int dd_baseInfo_txt5 = 2131231325;
    public static final int dd_baseInfo_txt6 = 2131231326;
    public static final int dd_baseInfo_txt7 = 2131231327;
    public static final int dd_baseInfo_type = 2131231328;
    /**
     * dd_battery1 to dd_battery4 hold 2131231329 to 2131231332. dd_battery_img1 follows at
     * 2131231333 because the digit '4' sorts before '_'.
     */
    public static final int dd_battery1 = 2131231329;
    public static final int dd_battery2 = 2131231330;
    public static final int dd_battery3 = 2131231331;
    public static final int dd_battery4 = 2131231332;
    public static final int dd_battery_img1 = 2131231333;
    public static final int dd_battery_img2 = 2131231334;
    public static final int dd_battery_img3 = 2131231335;
    public static final int dd_battery_lave = 2131231336;
    public static final int dd_battery_txt1 = 2131231337;
    public static final int dd_battery_txt2 = 2131231338;
    public static final int dd_battery_txt3 = 2131231339;
    public static final int dd_battery_txt4 = 2131231340;
    public static final int dd_battery_txt5 = 2131231341;
    public static final int dd_network_img1 = 2131231342;
    public static final int dd_network_img2 = 2131231343;
    public static final int dd_network_img3 = 2131231344;
    public static final int dd_network_txt1 = 2131231345;
    public static final int dd_network_txt2 = 2131231346;
    public static final int dd_network_txt3 = 2131231347;
    public static final int dd_network_txt4 = 2131231348;
    /**
     * dd_network_type (2131231349) comes after dd_network_txt4 (2131231348) because "txt" sorts
     * before "typ" ('x' before 'y').
     */
    public static final int dd_network_type = 2131231349;
    public static final int dd_network_up = 2131231350;
    public static final int dd_ram1 = 2131231351;
    public static final int dd_ram2 = 2131231352;
    public static final int dd_ram3 = 2131231353;
    public static final int dd_ram_img1 = 2131231354;
    public static final int dd_ram_img2 = 2131231355;
    public static final int dd_ram_img3 = 2131231356;
    public static final int dd_ram_lave = 2131231357;
    public static final int dd_ram_txt1 = 2131231358;
    public static final int dd_ram_txt2 = 2131231359;
    public static final int dd_ram_txt3 = 2131231360;
    public static final int dd_ram_txt4 = 2131231361;
    public static final int dd_sd1 = 2131231362;
    public static final int dd_sd2 = 2131231363;
    public static final int dd_sd3 = 2131231364;
    public static final int dd_sd_img1 = 2131231365;
    public static final int dd_sd_img2 = 2131231366;
    public static final int dd_sd_img3 = 2131231367;
    public static final int dd_sd_lave = 2131231368;
    public static final int dd_sd_txt1 = 2131231369;
    public static final int dd_sd_txt2 = 2131231370;
    public static final int dd_sd_txt3 = 2131231371;
    public static final int dd_sd_txt4 = 2131231372;
    /**
     * dd_top is 2131231373, closing the gap-free dd_ block that began at 2131231308. It is 1373 −
     * 1308 + 1 = 66 values for 66 names.
     */
    public static final int dd_top = 2131231373;
    public static final int dialog_container = 2131231393;
    /**
     * divider through divider6 take seven consecutive values, 2131231412 to 2131231418. The bare
     * name sorts first because it is a prefix of the others.
     */
    public static final int divider = 2131231412;
    public static final int divider1 = 2131231413;
    public static final int divider2 = 2131231414;
    public static final int divider3 = 2131231415;
    public static final int divider4 = 2131231416;
    public static final int divider5 = 2131231417;
    public static final int divider6 = 2131231418;
    /**
     * The three edit_certification_ names take 2131231444 to 2131231446, in the order card,
     * mobile, name.
     */
    public static final int edit_certification_card = 2131231444;
    public static final int edit_certification_mobile = 2131231445;
    public static final int edit_certification_name = 2131231446;
    public static final int empty_title = 2131231452;
    public static final int empty_view = 2131231453;
    public static final int et_content = 2131231463;
    public static final int et_height = 2131231464;
    public static final int et_phone = 2131231465;
    public static final int et_weight = 2131231466;
    public static final int extraInfoLayout = 2131231471;
    /**
     * fl_a is 2131231498, fl_ad 2131231499, fl_ad_container 2131231500, fl_ad_content 2131231501
     * and fl_b 2131231503. Short names sort before the longer names they prefix.
     */
    public static final int fl_a = 2131231498;
    public static final int fl_ad = 2131231499;
    public static final int fl_ad_container = 2131231500;
    public static final int fl_ad_content = 2131231501;
    public static final int fl_b = 2131231503;
    public static final int fl_bottom = 2131231504;
    public static final int fl_bottom_button = 2131231505;
    public static final int fl_bottom_sign = 2131231506;
    public static final int fl_button = 2131231507;
    public static final int fl_center = 2131231509;
    public static final int fl_charge = 2131231510;
    public static final int fl_container = 2131231511;
    public static final int fl_content = 2131231512;
    public static final int fl_countdown = 2131231513;
    public static final int fl_date_compute = 2131231514;
    public static final int fl_float_countdown = 2131231516;
    public static final int fl_float_countdown_free = 2131231517;
    public static final int fl_get_reward = 2131231518;
    public static final int fl_main = 2131231521;
    public static final int fl_news = 2131231523;
    public static final int fl_progress = 2131231524;
    public static final int fl_small = 2131231525;
    public static final int fl_start = 2131231526;
    public static final int fl_start_double = 2131231527;
    public static final int fl_title_bar = 2131231528;
    public static final int fl_top = 2131231529;
    public static final int fl_top_button = 2131231530;
    public static final int fl_top_sign = 2131231531;
    public static final int fl_users = 2131231532;
    public static final int fl_video = 2131231533;
    public static final int fl_withdraw = 2131231535;
    /**
     * group_gold is 2131231576, 41 above fl_withdraw at 2131231535.
     */
    public static final int group_gold = 2131231576;
    public static final int guagua_big = 2131231579;
    public static final int guagua_small = 2131231580;
    public static final int il_luck_view = 2131231612;
    public static final int image_empty = 2131231620;
    public static final int image_withdraw = 2131231625;
    /**
     * item1_lin (2131231643) sits between item1 (2131231642) and item2 (2131231644) because '1'
     * sorts before '2'. So item2 minus item1 is 2, not 1, while item2 to item6 run without gaps.
     */
    public static final int item1 = 2131231642;
    public static final int item1_lin = 2131231643;
    public static final int item2 = 2131231644;
    public static final int item3 = 2131231645;
    public static final int item4 = 2131231646;
    public static final int item5 = 2131231647;
    public static final int item6 = 2131231648;
    public static final int item_contact_us = 2131231649;
    public static final int item_current_version = 2131231653;
    public static final int item_feed_back = 2131231655;
    public static final int item_privacy_protocol = 2131231658;
    public static final int item_setting = 2131231659;
    public static final int item_support = 2131231660;
    public static final int item_user_protocol = 2131231662;
    public static final int items_flow = 2131231665;
    /**
     * ivBack (2131231671), ivClose (2131231673) and ivRight (2131231677) are separate constants
     * from iv_back (2131231694), iv_close (2131231707) and iv_right (2131231780). Their names
     * differ only in camel case versus underscore.
     */
    public static final int ivBack = 2131231671;
    public static final int ivClose = 2131231673;
    public static final int ivRight = 2131231677;
    public static final int iv_ad_a = 2131231685;
    public static final int iv_ad_b = 2131231686;
    public static final int iv_ad_c = 2131231687;
    public static final int iv_ad_logo = 2131231688;
    public static final int iv_ad_pic = 2131231690;
    public static final int iv_agreement = 2131231691;
    public static final int iv_area = 2131231693;
    public static final int iv_back = 2131231694;
    public static final int iv_bg = 2131231698;
    public static final int iv_card_red = 2131231703;
    public static final int iv_card_red_ad = 2131231704;
    public static final int iv_center = 2131231705;
    public static final int iv_circle_package = 2131231706;
    public static final int iv_close = 2131231707;
    public static final int iv_code = 2131231709;
    public static final int iv_current_ad = 2131231710;
    public static final int iv_get_gold = 2131231719;
    public static final int iv_gift = 2131231720;
    public static final int iv_guagua_card = 2131231723;
    public static final int iv_head = 2131231724;
    public static final int iv_head2 = 2131231725;
    public static final int iv_icon = 2131231726;
    /**
     * iv_icon_item0 is 2131231729 and iv_icon_item8 is 2131231730. These two numbered names are
     * adjacent, with no other iv_icon_item name between them.
     */
    public static final int iv_icon_item0 = 2131231729;
    public static final int iv_icon_item8 = 2131231730;
    public static final int iv_img = 2131231731;
    public static final int iv_intro = 2131231732;
    public static final int iv_light = 2131231735;
    public static final int iv_lock = 2131231737;
    public static final int iv_luck = 2131231738;
    public static final int iv_medal = 2131231740;
    public static final int iv_mine_bmi = 2131231741;
    public static final int iv_mine_currency = 2131231742;
    public static final int iv_mine_lenght = 2131231743;
    public static final int iv_mine_loan = 2131231744;
    public static final int iv_mine_mortgage = 2131231745;
    public static final int iv_mine_phone = 2131231746;
    public static final int iv_mine_temperature = 2131231747;
    public static final int iv_mine_time = 2131231748;
    public static final int iv_music_load = 2131231751;
    public static final int iv_open = 2131231760;
    public static final int iv_package = 2131231761;
    public static final int iv_pic = 2131231763;
    public static final int iv_play = 2131231764;
    public static final int iv_play_free = 2131231765;
    /**
     * iv_props1 to iv_props6 take 2131231767 to 2131231772 in one unbroken run.
     */
    public static final int iv_props1 = 2131231767;
    public static final int iv_props2 = 2131231768;
    public static final int iv_props3 = 2131231769;
    public static final int iv_props4 = 2131231770;
    public static final int iv_props5 = 2131231771;
    public static final int iv_props6 = 2131231772;
    public static final int iv_receive_video = 2131231774;
    public static final int iv_right = 2131231780;
    public static final int iv_rule = 2131231783;
    public static final int iv_seize_gold_icon = 2131231788;
    public static final int iv_selector = 2131231790;
    public static final int iv_set = 2131231791;
    public static final int iv_settings = 2131231792;
    public static final int iv_sgad_back = 2131231794;
    public static final int iv_sign = 2131231795;
    public static final int iv_sign_ad = 2131231796;
    public static final int iv_sign_status = 2131231797;
    public static final int iv_sign_status_day7 = 2131231798;
    public static final int iv_slogan = 2131231799;
    public static final int iv_step_gold_icon = 2131231807;
    public static final int iv_thumbnail = 2131231809;
    /**
     * iv_tool1 to iv_tool4 take 2131231810 to 2131231813 in one unbroken run.
     */
    public static final int iv_tool1 = 2131231810;
    public static final int iv_tool2 = 2131231811;
    public static final int iv_tool3 = 2131231812;
    public static final int iv_tool4 = 2131231813;
    public static final int iv_top = 2131231814;
    public static final int iv_top_bg = 2131231815;
    public static final int iv_translate_bg = 2131231819;
    public static final int iv_turn = 2131231820;
    public static final int iv_user_avatar = 2131231823;
    public static final int iv_view1 = 2131231825;
    public static final int iv_volume = 2131231826;
    public static final int iv_web_close = 2131231828;
    public static final int iv_withdraw = 2131231829;
    public static final int iv_withdraw_bg = 2131231830;
    public static final int iv_withdraw_btn = 2131231831;
    public static final int iv_withdraw_new_user = 2131231832;
    /**
     * iv_x2 (2131231834) and iv_zip (2131231835) end the iv_ names, and iv_zip is the last value
     * below 2131232503.
     */
    public static final int iv_x2 = 2131231834;
    public static final int iv_zip = 2131231835;
    /**
     * la_tv5 is 2131232503, 668 above iv_zip (2131231835), the widest jump between neighbouring
     * names in this table.
     */
    public static final int la_tv5 = 2131232503;
    public static final int la_tv6 = 2131232504;
    public static final int la_view = 2131232505;
    public static final int lav_guagua_auto = 2131232509;
    public static final int lav_guide1 = 2131232510;
    public static final int lav_guide2 = 2131232511;
    public static final int lav_loading = 2131232512;
    public static final int lav_open_package = 2131232513;
    public static final int lav_reward = 2131232514;
    public static final int layout_content = 2131232517;
    /**
     * layout_day1 to layout_day6 take 2131232518 to 2131232523. layout_day_count_sign follows at
     * 2131232524, since digits sort before '_'.
     */
    public static final int layout_day1 = 2131232518;
    public static final int layout_day2 = 2131232519;
    public static final int layout_day3 = 2131232520;
    public static final int layout_day4 = 2131232521;
    public static final int layout_day5 = 2131232522;
    public static final int layout_day6 = 2131232523;
    public static final int layout_day_count_sign = 2131232524;
    public static final int layout_day_count_sign02 = 2131232525;
    public static final int layout_lick = 2131232528;
    public static final int layout_load = 2131232529;
    public static final int layout_sign_notice = 2131232535;
    public static final int layout_sing_day = 2131232536;
    public static final int layout_tab_style = 2131232538;
    public static final int license_ad = 2131232559;
    public static final int line = 2131232562;
    /**
     * line0 to line7 run from 2131232563 to 2131232570, between the bare line (2131232562) and
     * line_center (2131232571). Ten names sit on ten consecutive numbers.
     */
    public static final int line0 = 2131232563;
    public static final int line1 = 2131232564;
    public static final int line2 = 2131232565;
    public static final int line3 = 2131232566;
    public static final int line4 = 2131232567;
    public static final int line5 = 2131232568;
    public static final int line6 = 2131232569;
    public static final int line7 = 2131232570;
    public static final int line_center = 2131232571;
    /**
     * ll alone is 2131232576, and the ll_ names that follow run up to ll_zwx at 2131232701.
     */
    public static final int ll = 2131232576;
    public static final int ll_about = 2131232578;
    public static final int ll_ad = 2131232579;
    public static final int ll_ad_content = 2131232580;
    public static final int ll_ad_content2 = 2131232581;
    public static final int ll_adpage = 2131232582;
    public static final int ll_app_info = 2131232583;
    public static final int ll_big = 2131232585;
    public static final int ll_bmi_result = 2131232586;
    public static final int ll_bottom = 2131232587;
    public static final int ll_button_next = 2131232591;
    public static final int ll_check = 2131232592;
    public static final int ll_choujiang = 2131232593;
    public static final int ll_content = 2131232597;
    public static final int ll_content1 = 2131232598;
    public static final int ll_current_gold = 2131232600;
    public static final int ll_date = 2131232602;
    public static final int ll_day = 2131232605;
    public static final int ll_des = 2131232606;
    public static final int ll_draw = 2131232609;
    public static final int ll_draw_way = 2131232610;
    public static final int ll_feedback = 2131232615;
    public static final int ll_gold = 2131232616;
    public static final int ll_goldta = 2131232617;
    public static final int ll_good = 2131232618;
    public static final int ll_gua_result_ad = 2131232619;
    public static final int ll_guide = 2131232620;
    public static final int ll_income = 2131232621;
    public static final int ll_info = 2131232622;
    public static final int ll_input = 2131232623;
    public static final int ll_invite = 2131232624;
    public static final int ll_ip = 2131232625;
    public static final int ll_item1 = 2131232626;
    public static final int ll_item2 = 2131232627;
    public static final int ll_joke_title = 2131232628;
    /**
     * ll_kefu (2131232629) and ll_keifu (2131232630) are two separate constants one apart. A
     * one-letter slip in a name reaches a different view.
     */
    public static final int ll_kefu = 2131232629;
    public static final int ll_keifu = 2131232630;
    public static final int ll_list = 2131232634;
    public static final int ll_login = 2131232635;
    public static final int ll_logout = 2131232636;
    public static final int ll_main = 2131232638;
    public static final int ll_mask = 2131232639;
    public static final int ll_mine_ad = 2131232640;
    public static final int ll_novel = 2131232646;
    public static final int ll_open = 2131232648;
    public static final int ll_opened = 2131232649;
    public static final int ll_policy = 2131232650;
    public static final int ll_pressure = 2131232651;
    public static final int ll_protocol = 2131232652;
    public static final int ll_search = 2131232660;
    public static final int ll_set_must = 2131232663;
    public static final int ll_sign = 2131232665;
    public static final int ll_sign_in = 2131232666;
    public static final int ll_sign_state = 2131232667;
    public static final int ll_sign_tip = 2131232668;
    public static final int ll_step1 = 2131232674;
    public static final int ll_step2 = 2131232675;
    public static final int ll_support_must = 2131232676;
    public static final int ll_tab = 2131232678;
    public static final int ll_time = 2131232680;
    public static final int ll_title = 2131232682;
    public static final int ll_top = 2131232683;
    public static final int ll_twoButton = 2131232684;
    public static final int ll_unregister = 2131232686;
    public static final int ll_util_ad = 2131232688;
    public static final int ll_util_jest = 2131232689;
    public static final int ll_util_wisdom = 2131232690;
    public static final int ll_video_package = 2131232693;
    public static final int ll_watch_video = 2131232694;
    public static final int ll_web_title = 2131232695;
    public static final int ll_welfare = 2131232697;
    public static final int ll_wet = 2131232698;
    public static final int ll_withdraw = 2131232699;
    public static final int ll_young = 2131232700;
    public static final int ll_zwx = 2131232701;
    public static final int login = 2131232713;
    public static final int lottie_view = 2131232715;
    public static final int lv_reward_center = 2131232716;
    public static final int main_activity_container = 2131232719;
    public static final int main_tab_bottom = 2131232720;
    public static final int miui10Calendar = 2131232810;
    public static final int mtv_users = 2131232856;
    /**
     * must__main_iv, with a double underscore, sorts before must_after_tv because '_' comes before
     * 'a'. Its value is 2131232876 against 2131232889.
     */
    public static final int must__main_iv = 2131232876;
    public static final int must_after_tv = 2131232889;
    public static final int must_air_status_tv = 2131232890;
    public static final int must_air_tv = 2131232891;
    public static final int must_back_any = 2131232899;
    public static final int must_before_tv = 2131232904;
    public static final int must_bmi_data_tv = 2131232907;
    public static final int must_cancel_any = 2131232920;
    public static final int must_city_tv = 2131232926;
    public static final int must_cl_et = 2131232927;
    public static final int must_click_any = 2131232928;
    public static final int must_cm3_et = 2131232931;
    public static final int must_confirm_any = 2131232938;
    public static final int must_content_tv = 2131232946;
    public static final int must_cr_cl_one_any = 2131232956;
    public static final int must_cr_cl_two_any = 2131232957;
    public static final int must_cr_iv_two_iv = 2131232958;
    public static final int must_cr_left_tv = 2131232959;
    public static final int must_cr_one_et = 2131232960;
    public static final int must_cr_one_iv = 2131232961;
    public static final int must_cr_rate_tv = 2131232962;
    public static final int must_cr_two_et = 2131232963;
    public static final int must_cuft_et = 2131232966;
    public static final int must_current_time_tv = 2131232967;
    public static final int must_data_tv = 2131232973;
    public static final int must_day_of_month_tv = 2131232978;
    /**
     * The 24 must_dd_ names map one-to-one onto 2131232980 through 2131233003. They differ from
     * the dd_ values above: must_dd_ram1_tv is 2131232997, while dd_ram1 is 2131231351.
     */
    public static final int must_dd_baseInfo_ResolutionH_tv = 2131232980;
    public static final int must_dd_baseInfo_ResolutionW_tv = 2131232981;
    public static final int must_dd_baseInfo_Rom_tv = 2131232982;
    public static final int must_dd_baseInfo_android_tv = 2131232983;
    public static final int must_dd_baseInfo_cpu_tv = 2131232984;
    public static final int must_dd_baseInfo_down_tv = 2131232985;
    public static final int must_dd_baseInfo_firm_tv = 2131232986;
    public static final int must_dd_baseInfo_ip_tv = 2131232987;
    public static final int must_dd_baseInfo_time_tv = 2131232988;
    public static final int must_dd_baseInfo_type_tv = 2131232989;
    public static final int must_dd_battery1_tv = 2131232990;
    public static final int must_dd_battery2_tv = 2131232991;
    public static final int must_dd_battery3_tv = 2131232992;
    /**
     * must_dd_battery4_any (2131232993) precedes must_dd_battery_lave_tv (2131232994) because the
     * digit sorts before '_'.
     */
    public static final int must_dd_battery4_any = 2131232993;
    public static final int must_dd_battery_lave_tv = 2131232994;
    public static final int must_dd_network_type_tv = 2131232995;
    public static final int must_dd_network_up_tv = 2131232996;
    public static final int must_dd_ram1_tv = 2131232997;
    public static final int must_dd_ram3_tv = 2131232998;
    public static final int must_dd_ram_lave_tv = 2131232999;
    public static final int must_dd_sd1_tv = 2131233000;
    public static final int must_dd_sd2_tv = 2131233001;
    public static final int must_dd_sd3_tv = 2131233002;
    public static final int must_dd_sd_lave_tv = 2131233003;
    public static final int must_desc_tv = 2131233004;
    public static final int must_differ_day_tv = 2131233013;
    public static final int must_dl_et = 2131233014;
    public static final int must_dm3_et = 2131233016;
    /**
     * must_et1 to must_et8 take 2131233032 to 2131233039 in one unbroken run.
     */
    public static final int must_et1 = 2131233032;
    public static final int must_et2 = 2131233033;
    public static final int must_et3 = 2131233034;
    public static final int must_et4 = 2131233035;
    public static final int must_et5 = 2131233036;
    public static final int must_et6 = 2131233037;
    public static final int must_et7 = 2131233038;
    public static final int must_et8 = 2131233039;
    public static final int must_festival_tv = 2131233047;
    public static final int must_height_et = 2131233057;
    /**
     * The must_input_ names alternate _any and _tv for slots 1 to 4 across 2131233081 to
     * 2131233088. must_input_et follows at 2131233089.
     */
    public static final int must_input_1_any = 2131233081;
    public static final int must_input_1_tv = 2131233082;
    public static final int must_input_2_any = 2131233083;
    public static final int must_input_2_tv = 2131233084;
    public static final int must_input_3_any = 2131233085;
    public static final int must_input_3_tv = 2131233086;
    public static final int must_input_4_any = 2131233087;
    public static final int must_input_4_tv = 2131233088;
    public static final int must_input_et = 2131233089;
    public static final int must_ip_tv = 2131233091;
    public static final int must_joke_content_tv = 2131233114;
    public static final int must_joke_update_tv = 2131233116;
    /**
     * must_l_et (2131233120) precedes must_la1_any (2131233121) because '_' sorts before 'a'. The
     * numbered la names then precede must_la_bus_num_et (2131233125).
     */
    public static final int must_l_et = 2131233120;
    public static final int must_la1_any = 2131233121;
    public static final int must_la2_any = 2131233122;
    public static final int must_la3_any = 2131233123;
    public static final int must_la4_any = 2131233124;
    public static final int must_la_bus_num_et = 2131233125;
    public static final int must_la_bus_rate_et = 2131233126;
    public static final int must_la_fund_num_et = 2131233127;
    public static final int must_la_fund_rate_et = 2131233128;
    public static final int must_la_loan_year_et = 2131233129;
    public static final int must_la_rate_any = 2131233130;
    public static final int must_la_start_any = 2131233131;
    public static final int must_la_tab = 2131233132;
    public static final int must_leetspeak_any = 2131233156;
    public static final int must_light_tv = 2131233159;
    public static final int must_ll_future_any = 2131233162;
    public static final int must_m3_et = 2131233174;
    public static final int must_ml_et = 2131233185;
    public static final int must_mm3_et = 2131233186;
    public static final int must_month_tv = 2131233191;
    public static final int must_other_et = 2131233212;
    public static final int must_other_tv = 2131233213;
    public static final int must_position_tv = 2131233240;
    public static final int must_pressure_tv = 2131233242;
    /**
     * must_recycle_date_rv (2131233268) and must_recycle_line_weather_rv (2131233269) come before
     * must_recycler_view (2131233271) because '_' sorts before 'r'. The plain recycler_view is
     * another constant at 2131233607.
     */
    public static final int must_recycle_date_rv = 2131233268;
    public static final int must_recycle_line_weather_rv = 2131233269;
    public static final int must_recycler_view = 2131233271;
    public static final int must_result_tv = 2131233281;
    public static final int must_select_time_after_et = 2131233294;
    public static final int must_select_time_before_et = 2131233295;
    public static final int must_select_time_tv = 2131233296;
    public static final int must_simplified_any = 2131233308;
    public static final int must_start_bmi_any = 2131233327;
    public static final int must_state_tv = 2131233333;
    public static final int must_status_tv = 2131233335;
    public static final int must_sun_tv = 2131233343;
    public static final int must_teenage_any = 2131233350;
    public static final int must_teenage_tv = 2131233351;
    public static final int must_temperature_tv = 2131233356;
    public static final int must_time_et = 2131233360;
    public static final int must_tip_tv = 2131233378;
    public static final int must_title_tv = 2131233384;
    public static final int must_top_any = 2131233394;
    public static final int must_traditional_any = 2131233400;
    public static final int must_type_tv = 2131233417;
    public static final int must_visibility_tv = 2131233430;
    public static final int must_weather_icon_iv = 2131233434;
    public static final int must_weight_et = 2131233441;
    public static final int must_wet_tv = 2131233443;
    /**
     * must_wind_level_tv (2131233447) precedes must_wind_tv (2131233448) because 'l' sorts before
     * 't' after the shared prefix.
     */
    public static final int must_wind_level_tv = 2131233447;
    public static final int must_wind_tv = 2131233448;
    /**
     * The six must_zip_ names take 2131233456 to 2131233461 with no gap.
     */
    public static final int must_zip_address_tv = 2131233456;
    public static final int must_zip_code_tv = 2131233457;
    public static final int must_zip_content_et = 2131233458;
    public static final int must_zip_copy_any = 2131233459;
    public static final int must_zip_query_any = 2131233460;
    public static final int must_zip_result_any = 2131233461;
    /**
     * The five pb_ names take 2131233542 to 2131233546 with no gap.
     */
    public static final int pb_loading = 2131233542;
    public static final int pb_medal = 2131233543;
    public static final int pb_motion_process = 2131233544;
    public static final int pb_sgad_progress = 2131233545;
    public static final int pb_withdraw = 2131233546;
    public static final int pressure = 2131233565;
    public static final int progressView = 2131233581;
    public static final int recycler_view = 2131233607;
    public static final int red_rain_view = 2131233608;
    public static final int rl = 2131233628;
    public static final int rl_bottom = 2131233629;
    public static final int rl_button = 2131233630;
    public static final int rl_center = 2131233631;
    public static final int rl_content = 2131233632;
    /**
     * rl_float_a to rl_float_c take 2131233633 to 2131233635. rl_item0 to rl_item8 follow at
     * 2131233636 to 2131233644, so rl_item0 plus 4 is 2131233640, the value of rl_item4.
     */
    public static final int rl_float_a = 2131233633;
    public static final int rl_float_b = 2131233634;
    public static final int rl_float_c = 2131233635;
    public static final int rl_item0 = 2131233636;
    public static final int rl_item1 = 2131233637;
    public static final int rl_item2 = 2131233638;
    public static final int rl_item3 = 2131233639;
    public static final int rl_item4 = 2131233640;
    public static final int rl_item5 = 2131233641;
    public static final int rl_item6 = 2131233642;
    public static final int rl_item7 = 2131233643;
    public static final int rl_item8 = 2131233644;
    public static final int rl_notice = 2131233646;
    public static final int rl_top = 2131233649;
    public static final int rl_wechat_login = 2131233650;
    public static final int rl_xieyi = 2131233651;
    public static final int rv_accumulate = 2131233664;
    public static final int rv_cards = 2131233665;
    public static final int rv_new_user = 2131233666;
    public static final int rv_task = 2131233667;
    public static final int rv_today_challenge = 2131233668;
    /**
     * scrollView (2131233688) and scroll_view (2131233690) are distinct constants, so the spelling
     * chosen decides which view is meant.
     */
    public static final int scrollView = 2131233688;
    public static final int scroll_view = 2131233690;
    public static final int sfl_fragment_must = 2131233710;
    public static final int shapeLinearLayout = 2131233711;
    /**
     * sign_item1 to sign_item7 take 2131233722 to 2131233728. sign_luck_view is next at
     * 2131233729.
     */
    public static final int sign_item1 = 2131233722;
    public static final int sign_item2 = 2131233723;
    public static final int sign_item3 = 2131233724;
    public static final int sign_item4 = 2131233725;
    public static final int sign_item5 = 2131233726;
    public static final int sign_item6 = 2131233727;
    public static final int sign_item7 = 2131233728;
    public static final int sign_luck_view = 2131233729;
    public static final int sl_a = 2131233734;
    public static final int space = 2131233763;
    public static final int splashAdContainer = 2131233769;
    public static final int state_top = 2131233797;
    /**
     * step_item1 to step_item8 take 2131233805 to 2131233812. step_progress follows at 2131233813.
     */
    public static final int step_item1 = 2131233805;
    public static final int step_item2 = 2131233806;
    public static final int step_item3 = 2131233807;
    public static final int step_item4 = 2131233808;
    public static final int step_item5 = 2131233809;
    public static final int step_item6 = 2131233810;
    public static final int step_item7 = 2131233811;
    public static final int step_item8 = 2131233812;
    public static final int step_progress = 2131233813;
    public static final int sun = 2131233820;
    public static final int swipe_refresh = 2131233827;
    public static final int switch_push_button = 2131233829;
    public static final int tab_layout = 2131233832;
    public static final int textView17 = 2131233855;
    public static final int tiktok_View = 2131233872;
    public static final int time = 2131233873;
    public static final int tipTextView = 2131233875;
    public static final int title = 2131233876;
    /**
     * titleBarDivider (2131233878), title_bar (2131233880) and title_bar_divider (2131233882) are
     * three separate values, despite the similar spelling of the first and last.
     */
    public static final int titleBarDivider = 2131233878;
    public static final int title_bar = 2131233880;
    public static final int title_bar_divider = 2131233882;
    public static final int top = 2131233900;
    /**
     * tv1 is 2131233940 but tv2 is 2131233943, a gap of 3. tv3 to tv9 then run from 2131233944 to
     * 2131233950.
     */
    public static final int tv1 = 2131233940;
    public static final int tv2 = 2131233943;
    public static final int tv3 = 2131233944;
    public static final int tv4 = 2131233945;
    public static final int tv5 = 2131233946;
    public static final int tv6 = 2131233947;
    public static final int tv7 = 2131233948;
    public static final int tv8 = 2131233949;
    public static final int tv9 = 2131233950;
    /**
     * tvAgree (2131233951) directly follows tv9 (2131233950), since digits sort before uppercase
     * letters.
     */
    public static final int tvAgree = 2131233951;
    public static final int tvBack = 2131233952;
    public static final int tvContent = 2131233953;
    /**
     * tvDisAgree (2131233956) and tvDisagree (2131233957) differ only in the case of one letter.
     * They are two constants, ordered by uppercase 'A' sorting before lowercase 'a'.
     */
    public static final int tvDisAgree = 2131233956;
    public static final int tvDisagree = 2131233957;
    public static final int tvRight = 2131233960;
    public static final int tvTips = 2131233961;
    public static final int tvTips2 = 2131233962;
    public static final int tvTitle = 2131233963;
    /**
     * tv_action (2131233972) follows tvTitle (2131233963) because '_' sorts after every uppercase
     * letter. tv_action0 to tv_action3 then take 2131233973 to 2131233976.
     */
    public static final int tv_action = 2131233972;
    public static final int tv_action0 = 2131233973;
    public static final int tv_action1 = 2131233974;
    public static final int tv_action2 = 2131233975;
    public static final int tv_action3 = 2131233976;
    public static final int tv_ad_state = 2131233977;
    public static final int tv_allow = 2131233978;
    public static final int tv_app_version = 2131233983;
    public static final int tv_back = 2131233984;
    public static final int tv_bmi_data = 2131233986;
    public static final int tv_button = 2131233988;
    public static final int tv_certification_error = 2131233991;
    public static final int tv_certification_title = 2131233992;
    public static final int tv_channel = 2131233993;
    public static final int tv_channel_must = 2131233994;
    public static final int tv_close = 2131233995;
    public static final int tv_code = 2131233997;
    public static final int tv_confirm = 2131233999;
    public static final int tv_content = 2131234000;
    public static final int tv_copy = 2131234002;
    /**
     * tv_count (2131234003), tv_count_text (2131234005), tv_countdown (2131234006) and
     * tv_countdownNum (2131234007) share a prefix. '_' sorts before 'd', which places
     * tv_count_text ahead of tv_countdown.
     */
    public static final int tv_count = 2131234003;
    public static final int tv_count_text = 2131234005;
    public static final int tv_countdown = 2131234006;
    public static final int tv_countdownNum = 2131234007;
    public static final int tv_current_gold = 2131234009;
    public static final int tv_current_gold_must = 2131234010;
    public static final int tv_current_gold_tips_must = 2131234011;
    public static final int tv_current_money_must = 2131234013;
    public static final int tv_current_money_tips_must = 2131234014;
    public static final int tv_date = 2131234019;
    public static final int tv_day = 2131234024;
    /**
     * tv_day1 to tv_day7 take 2131234025 to 2131234031, directly after tv_day at 2131234024.
     */
    public static final int tv_day1 = 2131234025;
    public static final int tv_day2 = 2131234026;
    public static final int tv_day3 = 2131234027;
    public static final int tv_day4 = 2131234028;
    public static final int tv_day5 = 2131234029;
    public static final int tv_day6 = 2131234030;
    public static final int tv_day7 = 2131234031;
    public static final int tv_des = 2131234036;
    public static final int tv_des_item0 = 2131234037;
    public static final int tv_des_item8 = 2131234038;
    public static final int tv_des_item_sign = 2131234039;
    public static final int tv_double_text = 2131234042;
    public static final int tv_double_title = 2131234043;
    public static final int tv_draw_num = 2131234045;
    public static final int tv_duihuan = 2131234046;
    public static final int tv_float_a = 2131234048;
    public static final int tv_float_b = 2131234049;
    public static final int tv_float_c = 2131234050;
    public static final int tv_float_countdown = 2131234051;
    public static final int tv_float_countdown_free = 2131234052;
    public static final int tv_get = 2131234053;
    public static final int tv_get_gold = 2131234054;
    public static final int tv_gift_des = 2131234056;
    public static final int tv_gold = 2131234059;
    public static final int tv_gold2 = 2131234060;
    public static final int tv_gold_balance = 2131234061;
    public static final int tv_gold_num = 2131234066;
    public static final int tv_gold_withdraw_txt = 2131234067;
    public static final int tv_golds = 2131234068;
    public static final int tv_haicha = 2131234070;
    public static final int tv_happy = 2131234071;
    /**
     * tv_index_1 to tv_index_7 take 2131234072 to 2131234078 in one unbroken run.
     */
    public static final int tv_index_1 = 2131234072;
    public static final int tv_index_2 = 2131234073;
    public static final int tv_index_3 = 2131234074;
    public static final int tv_index_4 = 2131234075;
    public static final int tv_index_5 = 2131234076;
    public static final int tv_index_6 = 2131234077;
    public static final int tv_index_7 = 2131234078;
    public static final int tv_intro = 2131234079;
    public static final int tv_invite_code = 2131234080;
    public static final int tv_item1 = 2131234083;
    public static final int tv_item2 = 2131234084;
    public static final int tv_joke_content = 2131234087;
    public static final int tv_joke_update = 2131234088;
    public static final int tv_know = 2131234089;
    public static final int tv_left = 2131234090;
    public static final int tv_like_num = 2131234092;
    public static final int tv_loade_txt = 2131234093;
    public static final int tv_login = 2131234094;
    public static final int tv_login_info = 2131234095;
    public static final int tv_luck_people = 2131234097;
    public static final int tv_max = 2131234100;
    public static final int tv_max_package = 2131234101;
    public static final int tv_message = 2131234102;
    public static final int tv_money = 2131234105;
    public static final int tv_money_hot = 2131234106;
    public static final int tv_my_gold = 2131234112;
    /**
     * tv_n1 to tv_n5 take 2131234114 to 2131234118, then tv_name (2131234119) and tv_name0 to
     * tv_name3 (2131234120 to 2131234123), because 'a' sorts after every digit.
     */
    public static final int tv_n1 = 2131234114;
    public static final int tv_n2 = 2131234115;
    public static final int tv_n3 = 2131234116;
    public static final int tv_n4 = 2131234117;
    public static final int tv_n5 = 2131234118;
    public static final int tv_name = 2131234119;
    public static final int tv_name0 = 2131234120;
    public static final int tv_name1 = 2131234121;
    public static final int tv_name2 = 2131234122;
    public static final int tv_name3 = 2131234123;
    public static final int tv_new_user_tip = 2131234127;
    public static final int tv_nickname = 2131234130;
    public static final int tv_not_allow = 2131234131;
    public static final int tv_not_now_login = 2131234133;
    public static final int tv_novel = 2131234134;
    public static final int tv_num = 2131234136;
    public static final int tv_opened_num = 2131234137;
    /**
     * tv_p1 to tv_p5 take 2131234138 to 2131234142 in one unbroken run.
     */
    public static final int tv_p1 = 2131234138;
    public static final int tv_p2 = 2131234139;
    public static final int tv_p3 = 2131234140;
    public static final int tv_p4 = 2131234141;
    public static final int tv_p5 = 2131234142;
    public static final int tv_package_app = 2131234143;
    public static final int tv_permission_description = 2131234145;
    public static final int tv_permission_name = 2131234146;
    public static final int tv_prize = 2131234149;
    public static final int tv_progress = 2131234150;
    public static final int tv_progress_gold = 2131234151;
    public static final int tv_progress_num = 2131234152;
    public static final int tv_progress_tip = 2131234153;
    public static final int tv_qq = 2131234157;
    public static final int tv_receive = 2131234158;
    public static final int tv_receive_gold = 2131234159;
    public static final int tv_receive_video = 2131234160;
    public static final int tv_received = 2131234161;
    public static final int tv_red_rain = 2131234162;
    public static final int tv_result = 2131234164;
    public static final int tv_result_text = 2131234165;
    public static final int tv_reward_center = 2131234167;
    public static final int tv_reward_point = 2131234168;
    public static final int tv_right = 2131234171;
    public static final int tv_rule = 2131234172;
    public static final int tv_save = 2131234174;
    public static final int tv_seize_gold_des = 2131234175;
    public static final int tv_seize_gold_num = 2131234176;
    public static final int tv_sgad_title = 2131234178;
    /**
     * tv_sign_day7_name (2131234180) falls between tv_sign_day (2131234179) and tv_sign_day_name
     * (2131234181), since '7' sorts before '_'.
     */
    public static final int tv_sign_day = 2131234179;
    public static final int tv_sign_day7_name = 2131234180;
    public static final int tv_sign_day_name = 2131234181;
    public static final int tv_sign_des = 2131234182;
    public static final int tv_sign_in_state = 2131234183;
    public static final int tv_sign_in_state2 = 2131234184;
    public static final int tv_sign_notice = 2131234185;
    public static final int tv_sign_success = 2131234186;
    public static final int tv_sign_success_top = 2131234187;
    public static final int tv_sign_tip = 2131234188;
    public static final int tv_small_prize = 2131234191;
    public static final int tv_sp_species = 2131234192;
    public static final int tv_start_time = 2131234195;
    public static final int tv_state = 2131234196;
    public static final int tv_status = 2131234197;
    public static final int tv_step_gold_des = 2131234202;
    public static final int tv_step_top = 2131234203;
    public static final int tv_steps = 2131234204;
    public static final int tv_submit = 2131234205;
    /**
     * tv_t1 to tv_t5 take 2131234208 to 2131234212 in one unbroken run.
     */
    public static final int tv_t1 = 2131234208;
    public static final int tv_t2 = 2131234209;
    public static final int tv_t3 = 2131234210;
    public static final int tv_t4 = 2131234211;
    public static final int tv_t5 = 2131234212;
    public static final int tv_task_title = 2131234215;
    public static final int tv_text = 2131234216;
    public static final int tv_text1 = 2131234217;
    public static final int tv_time = 2131234218;
    /**
     * tv_tip (2131234222) is followed by tv_tip1 to tv_tip8 (2131234223 to 2131234230). tv_tips
     * comes later at 2131234233, since 's' sorts after every digit.
     */
    public static final int tv_tip = 2131234222;
    public static final int tv_tip1 = 2131234223;
    public static final int tv_tip2 = 2131234224;
    public static final int tv_tip3 = 2131234225;
    public static final int tv_tip4 = 2131234226;
    public static final int tv_tip5 = 2131234227;
    public static final int tv_tip6 = 2131234228;
    public static final int tv_tip7 = 2131234229;
    public static final int tv_tip8 = 2131234230;
    public static final int tv_tips = 2131234233;
    public static final int tv_title = 2131234236;
    public static final int tv_total_income = 2131234240;
    public static final int tv_total_point = 2131234241;
    public static final int tv_treasure = 2131234246;
    public static final int tv_txt_gold = 2131234247;
    public static final int tv_unit = 2131234249;
    public static final int tv_unopen_num = 2131234250;
    public static final int tv_users = 2131234252;
    public static final int tv_version = 2131234253;
    public static final int tv_version_code = 2131234254;
    public static final int tv_version_must = 2131234255;
    public static final int tv_visit_login = 2131234256;
    public static final int tv_watch_video = 2131234257;
    public static final int tv_welfare_tip = 2131234258;
    public static final int tv_withdraw = 2131234263;
    public static final int tv_withdraw_count = 2131234264;
    public static final int tv_withdraw_des = 2131234265;
    public static final int tv_withdraw_hot = 2131234266;
    public static final int tv_withdraw_money = 2131234267;
    public static final int tv_withdraw_must = 2131234268;
    public static final int tv_withdrawal = 2131234269;
    public static final int tv_xieyi = 2131234271;
    /**
     * usersBanner is 2131234290, 19 above tv_xieyi (2131234271). Names outside the tv_ prefix
     * resume here in order.
     */
    public static final int usersBanner = 2131234290;
    public static final int uv = 2131234295;
    public static final int v_bottom_one = 2131234296;
    public static final int v_bottom_two = 2131234297;
    public static final int v_line = 2131234298;
    public static final int v_lock = 2131234299;
    public static final int view = 2131234313;
    public static final int view_divider = 2131234315;
    public static final int view_pager = 2131234317;
    public static final int vp2 = 2131234329;
    public static final int wallet_state = 2131234332;
    public static final int wechat_withdraw = 2131234335;
    public static final int wechat_withdraw_icon = 2131234336;
    /**
     * welfare_item1 to welfare_item5 take 2131234338 to 2131234342 in one unbroken run.
     */
    public static final int welfare_item1 = 2131234338;
    public static final int welfare_item2 = 2131234339;
    public static final int welfare_item3 = 2131234340;
    public static final int welfare_item4 = 2131234341;
    public static final int welfare_item5 = 2131234342;
    /**
     * wet, at 2131234344, is the largest value here. It is 16249303 below Integer.MAX_VALUE
     * (2147483647), so every constant is a positive int. The 848 names span 2131234344 −
     * 2131230963 + 1 = 3382 numbers, so most numbers in that range belong to no name here.
     */
    public static final int wet = 2131234344;
}
