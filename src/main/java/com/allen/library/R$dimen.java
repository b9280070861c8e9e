/*
 * Maps dimension resource names to fixed int identifiers in the Android resource form, the kind of
 * handle Android's Resources methods such as getDimension and getDimensionPixelSize take. The
 * class holds only public static final int constants and a private constructor, so nothing is
 * created or shared at run time and no call order matters. The values rise from the top of the
 * listing to the bottom, but not in steps of one: some neighbours are a few apart, and some are
 * hundreds apart.
 */
package com.allen.library;

/**
 * Callers read these values only through the class name, as in R$dimen.mtrl_btn_z. Each field is a
 * constant variable: static, final and set from a literal. The Java compiler therefore copies the
 * number into every class compiled against it. A changed value here reaches those callers only
 * once they are compiled again, and any of these values may also serve as a case label in a
 * switch.
 */
public final class R$dimen {
    /**
     * The entries whose names begin with abc_ run without a break from 2131099883 here to
     * 2131099941 at abc_select_dialog_padding_start_material. That is 59 names on 59 consecutive
     * values. Inside this run, adding one to a value gives the next name's value, but that holds
     * only within the run.
     */
    public static final int abc_action_bar_content_inset_material =
        2131099883;

    public static final int abc_action_bar_content_inset_with_nav =
        2131099884;

    public static final int abc_action_bar_default_height_material =
        2131099885;

    public static final int abc_action_bar_default_padding_end_material =
        2131099886;

    public static final int abc_action_bar_default_padding_start_material =
        2131099887;

    public static final int abc_action_bar_elevation_material =
        2131099888;

    public static final int abc_action_bar_icon_vertical_padding_material =
        2131099889;

    public static final int abc_action_bar_overflow_padding_end_material =
        2131099890;

    public static final int abc_action_bar_overflow_padding_start_material =
        2131099891;

    public static final int abc_action_bar_stacked_max_height =
        2131099892;

    public static final int abc_action_bar_stacked_tab_max_width =
        2131099893;

    public static final int abc_action_bar_subtitle_bottom_margin_material =
        2131099894;

    public static final int abc_action_bar_subtitle_top_margin_material =
        2131099895;

    public static final int abc_action_button_min_height_material =
        2131099896;

    public static final int abc_action_button_min_width_material =
        2131099897;

    public static final int abc_action_button_min_width_overflow_material =
        2131099898;

    public static final int abc_alert_dialog_button_bar_height =
        2131099899;

    public static final int abc_alert_dialog_button_dimen =
        2131099900;

    public static final int abc_button_inset_horizontal_material =
        2131099901;

    public static final int abc_button_inset_vertical_material =
        2131099902;

    public static final int abc_button_padding_horizontal_material =
        2131099903;

    public static final int abc_button_padding_vertical_material =
        2131099904;

    public static final int abc_cascading_menus_min_smallest_width =
        2131099905;

    public static final int abc_config_prefDialogWidth =
        2131099906;

    public static final int abc_control_corner_material =
        2131099907;

    public static final int abc_control_inset_material =
        2131099908;

    public static final int abc_control_padding_material =
        2131099909;

    public static final int abc_dialog_corner_radius_material =
        2131099910;

    public static final int abc_dialog_fixed_height_major =
        2131099911;

    public static final int abc_dialog_fixed_height_minor =
        2131099912;

    public static final int abc_dialog_fixed_width_major =
        2131099913;

    public static final int abc_dialog_fixed_width_minor =
        2131099914;

    public static final int abc_dialog_list_padding_bottom_no_buttons =
        2131099915;

    public static final int abc_dialog_list_padding_top_no_title =
        2131099916;

    public static final int abc_dialog_min_width_major =
        2131099917;

    public static final int abc_dialog_min_width_minor =
        2131099918;

    public static final int abc_dialog_padding_material =
        2131099919;

    public static final int abc_dialog_padding_top_material =
        2131099920;

    public static final int abc_dialog_title_divider_material =
        2131099921;

    public static final int abc_disabled_alpha_material_dark =
        2131099922;

    public static final int abc_disabled_alpha_material_light =
        2131099923;

    public static final int abc_dropdownitem_icon_width =
        2131099924;

    public static final int abc_dropdownitem_text_padding_left =
        2131099925;

    public static final int abc_dropdownitem_text_padding_right =
        2131099926;

    public static final int abc_edit_text_inset_bottom_material =
        2131099927;

    public static final int abc_edit_text_inset_horizontal_material =
        2131099928;

    public static final int abc_edit_text_inset_top_material =
        2131099929;

    public static final int abc_floating_window_z =
        2131099930;

    public static final int abc_list_item_height_large_material =
        2131099931;

    public static final int abc_list_item_height_material =
        2131099932;

    public static final int abc_list_item_height_small_material =
        2131099933;

    public static final int abc_list_item_padding_horizontal_material =
        2131099934;

    public static final int abc_panel_menu_list_width =
        2131099935;

    public static final int abc_progress_bar_height_material =
        2131099936;

    public static final int abc_search_view_preferred_height =
        2131099937;

    public static final int abc_search_view_preferred_width =
        2131099938;

    public static final int abc_seekbar_track_background_height_material =
        2131099939;

    public static final int abc_seekbar_track_progress_height_material =
        2131099940;

    public static final int abc_select_dialog_padding_start_material =
        2131099941;

    /**
     * Here the values jump from 2131099941 to 2131099945, a step of 4. Code must never derive one
     * identifier by adding an offset to another; each name has to be read on its own.
     */
    public static final int abc_switch_padding =
        2131099945;

    /**
     * The text size names from here through abc_text_size_title_material_toolbar again run on
     * consecutive values, 2131099946 through 2131099963, one apart.
     */
    public static final int abc_text_size_body_1_material =
        2131099946;

    public static final int abc_text_size_body_2_material =
        2131099947;

    public static final int abc_text_size_button_material =
        2131099948;

    public static final int abc_text_size_caption_material =
        2131099949;

    public static final int abc_text_size_display_1_material =
        2131099950;

    public static final int abc_text_size_display_2_material =
        2131099951;

    public static final int abc_text_size_display_3_material =
        2131099952;

    public static final int abc_text_size_display_4_material =
        2131099953;

    public static final int abc_text_size_headline_material =
        2131099954;

    public static final int abc_text_size_large_material =
        2131099955;

    public static final int abc_text_size_medium_material =
        2131099956;

    public static final int abc_text_size_menu_header_material =
        2131099957;

    public static final int abc_text_size_menu_material =
        2131099958;

    public static final int abc_text_size_small_material =
        2131099959;

    public static final int abc_text_size_subhead_material =
        2131099960;

    public static final int abc_text_size_subtitle_material_toolbar =
        2131099961;

    public static final int abc_text_size_title_material =
        2131099962;

    public static final int abc_text_size_title_material_toolbar =
        2131099963;

    /**
     * The next step is larger: from 2131099963 on the previous line to 2131099989 here, a
     * difference of 26. Sorted names and rising values keep their order but are not spaced evenly.
     */
    public static final int appcompat_dialog_background_inset =
        2131099989;

    /**
     * These three cardview_ names sit on consecutive values, 2131099990 through 2131099992.
     */
    public static final int cardview_compat_inset_shadow =
        2131099990;

    public static final int cardview_default_elevation =
        2131099991;

    public static final int cardview_default_radius =
        2131099992;

    /**
     * The value 2131099993 does not appear in this listing, so
     * compat_button_inset_horizontal_material starts the compat_ group at 2131099994, two above
     * the last cardview_ value.
     */
    public static final int compat_button_inset_horizontal_material =
        2131099994;

    public static final int compat_button_inset_vertical_material =
        2131099995;

    public static final int compat_button_padding_horizontal_material =
        2131099996;

    public static final int compat_button_padding_vertical_material =
        2131099997;

    public static final int compat_control_corner_material =
        2131099998;

    /**
     * The two notification icon limits, 2131099999 and 2131100000, are adjacent values although
     * their names differ only in the last word. Swapping them in a caller reads the other resource
     * without any compile error, because both are plain ints.
     */
    public static final int compat_notification_large_icon_max_height =
        2131099999;

    public static final int compat_notification_large_icon_max_width =
        2131100000;

    /**
     * From 2131100000 to 2131100006 is a step of 6, and the design_ names start here.
     */
    public static final int design_appbar_elevation =
        2131100006;

    public static final int design_bottom_navigation_active_item_max_width =
        2131100007;

    public static final int design_bottom_navigation_active_item_min_width =
        2131100008;

    public static final int design_bottom_navigation_active_text_size =
        2131100009;

    public static final int design_bottom_navigation_elevation =
        2131100010;

    public static final int design_bottom_navigation_height =
        2131100011;

    public static final int design_bottom_navigation_icon_size =
        2131100012;

    public static final int design_bottom_navigation_item_max_width =
        2131100013;

    public static final int design_bottom_navigation_item_min_width =
        2131100014;

    /**
     * Between design_bottom_navigation_item_min_width at 2131100014 and this name lies 2131100015,
     * which no name in this listing uses.
     */
    public static final int design_bottom_navigation_margin =
        2131100016;

    public static final int design_bottom_navigation_shadow_height =
        2131100017;

    public static final int design_bottom_navigation_text_size =
        2131100018;

    public static final int design_bottom_sheet_elevation =
        2131100019;

    public static final int design_bottom_sheet_modal_elevation =
        2131100020;

    public static final int design_bottom_sheet_peek_height_min =
        2131100021;

    /**
     * The design_fab_ names hold consecutive values, 2131100022 through 2131100028, in the same
     * order as their names sort.
     */
    public static final int design_fab_border_width =
        2131100022;

    public static final int design_fab_elevation =
        2131100023;

    public static final int design_fab_image_size =
        2131100024;

    public static final int design_fab_size_mini =
        2131100025;

    public static final int design_fab_size_normal =
        2131100026;

    public static final int design_fab_translation_z_hovered_focused =
        2131100027;

    public static final int design_fab_translation_z_pressed =
        2131100028;

    public static final int design_navigation_elevation =
        2131100029;

    public static final int design_navigation_icon_padding =
        2131100030;

    public static final int design_navigation_icon_size =
        2131100031;

    public static final int design_navigation_item_horizontal_padding =
        2131100032;

    public static final int design_navigation_item_icon_padding =
        2131100033;

    /**
     * The value 2131100034 is skipped here: design_navigation_item_icon_padding holds 2131100033
     * and design_navigation_max_width holds 2131100035.
     */
    public static final int design_navigation_max_width =
        2131100035;

    public static final int design_navigation_padding_bottom =
        2131100036;

    public static final int design_navigation_separator_vertical_padding =
        2131100037;

    /**
     * The design_snackbar_ names run one apart, from 2131100038 through 2131100048. A name ending
     * in _2lines directly follows its shorter form, because sorting puts a name right after its
     * own prefix.
     */
    public static final int design_snackbar_action_inline_max_width =
        2131100038;

    public static final int design_snackbar_action_text_color_alpha =
        2131100039;

    public static final int design_snackbar_background_corner_radius =
        2131100040;

    public static final int design_snackbar_elevation =
        2131100041;

    public static final int design_snackbar_extra_spacing_horizontal =
        2131100042;

    public static final int design_snackbar_max_width =
        2131100043;

    public static final int design_snackbar_min_width =
        2131100044;

    public static final int design_snackbar_padding_horizontal =
        2131100045;

    public static final int design_snackbar_padding_vertical =
        2131100046;

    public static final int design_snackbar_padding_vertical_2lines =
        2131100047;

    public static final int design_snackbar_text_size =
        2131100048;

    /**
     * The design_tab_ names follow at 2131100049 through 2131100052. design_tab_text_size and
     * design_tab_text_size_2line are separate identifiers, one apart.
     */
    public static final int design_tab_max_width =
        2131100049;

    public static final int design_tab_scrollable_min_width =
        2131100050;

    public static final int design_tab_text_size =
        2131100051;

    public static final int design_tab_text_size_2line =
        2131100052;

    public static final int design_textinput_caption_translate_y =
        2131100053;

    /**
     * This name and abc_disabled_alpha_material_dark differ only by the abc_ prefix, yet they hold
     * different values, 2131100054 and 2131099922. Each therefore picks a separate resource, and
     * the two are not interchangeable.
     */
    public static final int disabled_alpha_material_dark =
        2131100054;

    public static final int disabled_alpha_material_light =
        2131100055;

    /**
     * The values jump by 48, from 2131100055 at disabled_alpha_material_light to 2131100103 here.
     */
    public static final int fastscroll_default_thickness =
        2131100103;

    public static final int fastscroll_margin =
        2131100104;

    public static final int fastscroll_minimum_range =
        2131100105;

    /**
     * The highlight_ and hint_ alpha names take consecutive values from 2131100106 through
     * 2131100112, light and dark variants alternating in name order.
     */
    public static final int highlight_alpha_material_colored =
        2131100106;

    public static final int highlight_alpha_material_dark =
        2131100107;

    public static final int highlight_alpha_material_light =
        2131100108;

    public static final int hint_alpha_material_dark =
        2131100109;

    public static final int hint_alpha_material_light =
        2131100110;

    public static final int hint_pressed_alpha_material_dark =
        2131100111;

    public static final int hint_pressed_alpha_material_light =
        2131100112;

    /**
     * The three item_touch_helper_ names hold 2131100113 through 2131100115. That is the last
     * value below the large jump that follows.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame =
        2131100113;

    public static final int item_touch_helper_swipe_escape_max_velocity =
        2131100114;

    public static final int item_touch_helper_swipe_escape_velocity =
        2131100115;

    /**
     * The gap here is the widest in the listing: 2131100752 minus 2131100115 is 637. A further
     * value, 2131100753, is skipped right after this line, before material_emphasis_high_type.
     */
    public static final int material_emphasis_disabled =
        2131100752;

    public static final int material_emphasis_high_type =
        2131100754;

    public static final int material_emphasis_medium =
        2131100755;

    /**
     * The mtrl_ names start here at 2131100773 and reach 2131100969 at
     * mtrl_transition_shared_axis_slide_distance. Several holes break the run, so the count of
     * names is smaller than that span of values.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom =
        2131100773;

    public static final int mtrl_alert_dialog_background_inset_end =
        2131100774;

    public static final int mtrl_alert_dialog_background_inset_start =
        2131100775;

    public static final int mtrl_alert_dialog_background_inset_top =
        2131100776;

    public static final int mtrl_alert_dialog_picker_background_inset =
        2131100777;

    public static final int mtrl_badge_horizontal_edge_offset =
        2131100778;

    public static final int mtrl_badge_long_text_horizontal_padding =
        2131100779;

    /**
     * The value 2131100780 is skipped: mtrl_badge_long_text_horizontal_padding holds 2131100779
     * and this name holds 2131100781.
     */
    public static final int mtrl_badge_text_horizontal_edge_offset =
        2131100781;

    public static final int mtrl_badge_text_size =
        2131100782;

    /**
     * In the sort order, a capital letter comes before an underscore, so fabOffsetEndMode precedes
     * fab_bottom_margin. The values follow that order too, 2131100786 then 2131100787, after a
     * step of 4 from 2131100782.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode =
        2131100786;

    public static final int mtrl_bottomappbar_fab_bottom_margin =
        2131100787;

    public static final int mtrl_bottomappbar_fab_cradle_margin =
        2131100788;

    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius =
        2131100789;

    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset =
        2131100790;

    public static final int mtrl_bottomappbar_height =
        2131100791;

    public static final int mtrl_btn_corner_radius =
        2131100792;

    public static final int mtrl_btn_dialog_btn_min_width =
        2131100793;

    public static final int mtrl_btn_disabled_elevation =
        2131100794;

    public static final int mtrl_btn_disabled_z =
        2131100795;

    public static final int mtrl_btn_elevation =
        2131100796;

    public static final int mtrl_btn_focused_z =
        2131100797;

    public static final int mtrl_btn_hovered_z =
        2131100798;

    public static final int mtrl_btn_icon_btn_padding_left =
        2131100799;

    public static final int mtrl_btn_icon_padding =
        2131100800;

    public static final int mtrl_btn_inset =
        2131100801;

    public static final int mtrl_btn_letter_spacing =
        2131100802;

    /**
     * 2131100803 is skipped between mtrl_btn_letter_spacing and this name. 2131100809 is skipped
     * again before mtrl_btn_stroke_size.
     */
    public static final int mtrl_btn_padding_bottom =
        2131100804;

    public static final int mtrl_btn_padding_left =
        2131100805;

    public static final int mtrl_btn_padding_right =
        2131100806;

    public static final int mtrl_btn_padding_top =
        2131100807;

    public static final int mtrl_btn_pressed_z =
        2131100808;

    public static final int mtrl_btn_stroke_size =
        2131100810;

    public static final int mtrl_btn_text_btn_icon_padding =
        2131100811;

    public static final int mtrl_btn_text_btn_padding_left =
        2131100812;

    public static final int mtrl_btn_text_btn_padding_right =
        2131100813;

    public static final int mtrl_btn_text_size =
        2131100814;

    public static final int mtrl_btn_z =
        2131100815;

    /**
     * The mtrl_calendar_ names start at 2131100817, one past a skipped 2131100816. They then run
     * without a break to 2131100857 at mtrl_calendar_year_width.
     */
    public static final int mtrl_calendar_action_height =
        2131100817;

    public static final int mtrl_calendar_action_padding =
        2131100818;

    public static final int mtrl_calendar_bottom_padding =
        2131100819;

    public static final int mtrl_calendar_content_padding =
        2131100820;

    /**
     * day_ sorts before days_ because an underscore comes before the letter s. That is why
     * mtrl_calendar_days_of_week_height, at 2131100827, comes after mtrl_calendar_day_width, at
     * 2131100826.
     */
    public static final int mtrl_calendar_day_corner =
        2131100821;

    public static final int mtrl_calendar_day_height =
        2131100822;

    public static final int mtrl_calendar_day_horizontal_padding =
        2131100823;

    public static final int mtrl_calendar_day_today_stroke =
        2131100824;

    public static final int mtrl_calendar_day_vertical_padding =
        2131100825;

    public static final int mtrl_calendar_day_width =
        2131100826;

    public static final int mtrl_calendar_days_of_week_height =
        2131100827;

    public static final int mtrl_calendar_dialog_background_inset =
        2131100828;

    public static final int mtrl_calendar_header_content_padding =
        2131100829;

    public static final int mtrl_calendar_header_content_padding_fullscreen =
        2131100830;

    public static final int mtrl_calendar_header_divider_thickness =
        2131100831;

    public static final int mtrl_calendar_header_height =
        2131100832;

    public static final int mtrl_calendar_header_height_fullscreen =
        2131100833;

    public static final int mtrl_calendar_header_selection_line_height =
        2131100834;

    public static final int mtrl_calendar_header_text_padding =
        2131100835;

    public static final int mtrl_calendar_header_toggle_margin_bottom =
        2131100836;

    public static final int mtrl_calendar_header_toggle_margin_top =
        2131100837;

    public static final int mtrl_calendar_landscape_header_width =
        2131100838;

    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis =
        2131100839;

    public static final int mtrl_calendar_month_horizontal_padding =
        2131100840;

    public static final int mtrl_calendar_month_vertical_padding =
        2131100841;

    public static final int mtrl_calendar_navigation_bottom_padding =
        2131100842;

    public static final int mtrl_calendar_navigation_height =
        2131100843;

    public static final int mtrl_calendar_navigation_top_padding =
        2131100844;

    public static final int mtrl_calendar_pre_l_text_clip_padding =
        2131100845;

    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen =
        2131100846;

    public static final int mtrl_calendar_selection_text_baseline_to_bottom =
        2131100847;

    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen =
        2131100848;

    public static final int mtrl_calendar_selection_text_baseline_to_top =
        2131100849;

    public static final int mtrl_calendar_text_input_padding_top =
        2131100850;

    public static final int mtrl_calendar_title_baseline_to_top =
        2131100851;

    public static final int mtrl_calendar_title_baseline_to_top_fullscreen =
        2131100852;

    public static final int mtrl_calendar_year_corner =
        2131100853;

    public static final int mtrl_calendar_year_height =
        2131100854;

    public static final int mtrl_calendar_year_horizontal_padding =
        2131100855;

    public static final int mtrl_calendar_year_vertical_padding =
        2131100856;

    public static final int mtrl_calendar_year_width =
        2131100857;

    /**
     * The mtrl_card_, chip, exposed dropdown and extended fab names continue one apart, from
     * 2131100858 to 2131100884.
     */
    public static final int mtrl_card_checked_icon_margin =
        2131100858;

    public static final int mtrl_card_checked_icon_size =
        2131100859;

    public static final int mtrl_card_corner_radius =
        2131100860;

    public static final int mtrl_card_dragged_z =
        2131100861;

    public static final int mtrl_card_elevation =
        2131100862;

    public static final int mtrl_card_spacing =
        2131100863;

    public static final int mtrl_chip_pressed_translation_z =
        2131100864;

    public static final int mtrl_chip_text_size =
        2131100865;

    public static final int mtrl_exposed_dropdown_menu_popup_elevation =
        2131100866;

    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset =
        2131100867;

    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding =
        2131100868;

    public static final int mtrl_extended_fab_bottom_padding =
        2131100869;

    public static final int mtrl_extended_fab_disabled_elevation =
        2131100870;

    public static final int mtrl_extended_fab_disabled_translation_z =
        2131100871;

    public static final int mtrl_extended_fab_elevation =
        2131100872;

    public static final int mtrl_extended_fab_end_padding =
        2131100873;

    public static final int mtrl_extended_fab_end_padding_icon =
        2131100874;

    public static final int mtrl_extended_fab_icon_size =
        2131100875;

    public static final int mtrl_extended_fab_icon_text_spacing =
        2131100876;

    public static final int mtrl_extended_fab_min_height =
        2131100877;

    public static final int mtrl_extended_fab_min_width =
        2131100878;

    public static final int mtrl_extended_fab_start_padding =
        2131100879;

    public static final int mtrl_extended_fab_start_padding_icon =
        2131100880;

    public static final int mtrl_extended_fab_top_padding =
        2131100881;

    public static final int mtrl_extended_fab_translation_z_base =
        2131100882;

    public static final int mtrl_extended_fab_translation_z_hovered_focused =
        2131100883;

    public static final int mtrl_extended_fab_translation_z_pressed =
        2131100884;

    public static final int mtrl_fab_elevation =
        2131100885;

    public static final int mtrl_fab_min_touch_target =
        2131100886;

    public static final int mtrl_fab_translation_z_hovered_focused =
        2131100887;

    public static final int mtrl_fab_translation_z_pressed =
        2131100888;

    /**
     * The ripple alpha names sit on eight consecutive values, 2131100889 through 2131100896. The
     * high_ names come before the low_ names, and within each group they run default, focused,
     * hovered, pressed.
     */
    public static final int mtrl_high_ripple_default_alpha =
        2131100889;

    public static final int mtrl_high_ripple_focused_alpha =
        2131100890;

    public static final int mtrl_high_ripple_hovered_alpha =
        2131100891;

    public static final int mtrl_high_ripple_pressed_alpha =
        2131100892;

    public static final int mtrl_low_ripple_default_alpha =
        2131100893;

    public static final int mtrl_low_ripple_focused_alpha =
        2131100894;

    public static final int mtrl_low_ripple_hovered_alpha =
        2131100895;

    public static final int mtrl_low_ripple_pressed_alpha =
        2131100896;

    public static final int mtrl_min_touch_target_size =
        2131100897;

    /**
     * From mtrl_min_touch_target_size at 2131100897 the values skip to 2131100900 here, so
     * 2131100898 and 2131100899 match no name in this listing.
     */
    public static final int mtrl_navigation_elevation =
        2131100900;

    public static final int mtrl_navigation_item_horizontal_padding =
        2131100901;

    public static final int mtrl_navigation_item_icon_padding =
        2131100902;

    public static final int mtrl_navigation_item_icon_size =
        2131100903;

    public static final int mtrl_navigation_item_shape_horizontal_margin =
        2131100904;

    public static final int mtrl_navigation_item_shape_vertical_margin =
        2131100905;

    /**
     * Another jump, from 2131100905 to 2131100929, a step of 24, before the three shape corner
     * sizes.
     */
    public static final int mtrl_shape_corner_size_large_component =
        2131100929;

    public static final int mtrl_shape_corner_size_medium_component =
        2131100930;

    public static final int mtrl_shape_corner_size_small_component =
        2131100931;

    public static final int mtrl_slider_halo_radius =
        2131100932;

    public static final int mtrl_slider_label_padding =
        2131100933;

    public static final int mtrl_slider_label_radius =
        2131100934;

    public static final int mtrl_slider_label_square_side =
        2131100935;

    public static final int mtrl_slider_thumb_elevation =
        2131100936;

    public static final int mtrl_slider_thumb_radius =
        2131100937;

    /**
     * The value 2131100938 is skipped between mtrl_slider_thumb_radius and
     * mtrl_slider_track_height.
     */
    public static final int mtrl_slider_track_height =
        2131100939;

    public static final int mtrl_slider_track_side_padding =
        2131100940;

    public static final int mtrl_slider_widget_height =
        2131100941;

    public static final int mtrl_snackbar_action_text_color_alpha =
        2131100942;

    public static final int mtrl_snackbar_background_corner_radius =
        2131100943;

    public static final int mtrl_snackbar_background_overlay_color_alpha =
        2131100944;

    public static final int mtrl_snackbar_margin =
        2131100945;

    /**
     * From mtrl_snackbar_margin at 2131100945 the values step by 4 to this name. The next name
     * steps by 5, to 2131100954.
     */
    public static final int mtrl_switch_thumb_elevation =
        2131100949;

    public static final int mtrl_textinput_box_corner_radius_medium =
        2131100954;

    public static final int mtrl_textinput_box_corner_radius_small =
        2131100955;

    public static final int mtrl_textinput_box_label_cutout_padding =
        2131100956;

    public static final int mtrl_textinput_box_stroke_width_default =
        2131100957;

    public static final int mtrl_textinput_box_stroke_width_focused =
        2131100958;

    public static final int mtrl_textinput_counter_margin_start =
        2131100959;

    public static final int mtrl_textinput_end_icon_margin_start =
        2131100960;

    public static final int mtrl_textinput_outline_box_expanded_padding =
        2131100961;

    public static final int mtrl_textinput_start_icon_margin_end =
        2131100962;

    public static final int mtrl_toolbar_default_height =
        2131100963;

    /**
     * The mtrl_tooltip_ names use camel case inside the name. They still sort by character code,
     * so arrowSize, cornerSize, minHeight, minWidth and padding follow one another at 2131100964
     * through 2131100968.
     */
    public static final int mtrl_tooltip_arrowSize =
        2131100964;

    public static final int mtrl_tooltip_cornerSize =
        2131100965;

    public static final int mtrl_tooltip_minHeight =
        2131100966;

    public static final int mtrl_tooltip_minWidth =
        2131100967;

    public static final int mtrl_tooltip_padding =
        2131100968;

    public static final int mtrl_transition_shared_axis_slide_distance =
        2131100969;

    /**
     * The notification_ names fill 2131100970 through 2131100984 with no hole: 15 names on 15
     * consecutive values.
     */
    public static final int notification_action_icon_size =
        2131100970;

    public static final int notification_action_text_size =
        2131100971;

    public static final int notification_big_circle_margin =
        2131100972;

    public static final int notification_content_margin_start =
        2131100973;

    public static final int notification_large_icon_height =
        2131100974;

    public static final int notification_large_icon_width =
        2131100975;

    public static final int notification_main_column_padding_top =
        2131100976;

    public static final int notification_media_narrow_margin =
        2131100977;

    public static final int notification_right_icon_size =
        2131100978;

    public static final int notification_right_side_padding_top =
        2131100979;

    public static final int notification_small_icon_background_padding =
        2131100980;

    public static final int notification_small_icon_size_as_large =
        2131100981;

    public static final int notification_subtext_size =
        2131100982;

    public static final int notification_top_pad =
        2131100983;

    public static final int notification_top_pad_large_text =
        2131100984;

    /**
     * The tooltip_ names begin after a step of 21, from 2131100984 to 2131101005, and then run one
     * apart to the end of the listing.
     */
    public static final int tooltip_corner_radius =
        2131101005;

    public static final int tooltip_horizontal_padding =
        2131101006;

    public static final int tooltip_margin =
        2131101007;

    public static final int tooltip_precise_anchor_extra_offset =
        2131101008;

    public static final int tooltip_precise_anchor_threshold =
        2131101009;

    public static final int tooltip_vertical_padding =
        2131101010;

    public static final int tooltip_y_offset_non_touch =
        2131101011;

    /**
     * This is the last constant and holds the highest value in the listing, 2131101012. Everything
     * above it is lower, in step with the sorted names.
     */
    public static final int tooltip_y_offset_touch =
        2131101012;

    /**
     * The constructor is private and the class is final, so code outside this class can neither
     * create an instance nor subclass it. An instance would carry no state anyway, since every
     * field is static. The super call runs Object's constructor and nothing else.
     */
    private R$dimen() {
        super();
    }
}
