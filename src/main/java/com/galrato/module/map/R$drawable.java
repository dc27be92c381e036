/*
 * Holds named int constants that identify Android drawable resources, so that calling code can
 * pass a name such as map_btn_my_location to Android APIs that take a drawable resource ID, for
 * example ImageView.setImageResource or Resources.getDrawable, instead of a raw number. Every
 * field is public static final int with a literal initializer. That makes each one a compile-time
 * constant, which Java copies into any class that reads it, so those reads never load or
 * initialize this class. No two fields share a value. Most fields appear in ascending value and
 * alphabetical order by name. The last eight are an exception: they are map_ entries whose values
 * fill holes left earlier in the list. The class has no state and no methods, so there is no call
 * order to keep.
 */
package com.galrato.module.map;

/**
 * Declared final with no explicit constructor, so it cannot be subclassed but still gets Java's
 * default public no-argument constructor; an instance would carry nothing, since every member is
 * static. Each value must equal the ID of the same drawable in the app's packaged resource table,
 * because Android resolves a drawable by this number alone. A mistyped or stale value loads
 * whatever drawable owns that number, or throws Resources.NotFoundException if none does. Because
 * the constants are inlined, a caller compiled against an old value keeps using it until that
 * caller is recompiled.
 */
public final class R$drawable {
    /**
     * The lowest value in the class; from here the abc_ names rise by exactly one per entry, so
     * each following constant equals the previous one plus one, e.g.
     * abc_action_bar_item_background_material is 2131230838 + 1 = 2131230839.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230838;
    public static final int abc_action_bar_item_background_material = 2131230839;
    public static final int abc_btn_borderless_material = 2131230840;
    public static final int abc_btn_check_material = 2131230841;
    public static final int abc_btn_check_material_anim = 2131230842;
    /**
     * This entry and the next are separate resources with consecutive values 2131230843 and
     * 2131230844; neither value is computed from the other, so code that needs the second must
     * name it rather than add one to the first.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230843;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230844;
    public static final int abc_btn_colored_material = 2131230845;
    public static final int abc_btn_default_mtrl_shape = 2131230846;
    public static final int abc_btn_radio_material = 2131230847;
    public static final int abc_btn_radio_material_anim = 2131230848;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230849;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230850;
    /**
     * The two switch entries take 2131230851 and 2131230852 even though their name suffixes differ
     * by eleven; the suffixes have no bearing on the numbers.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230851;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230852;
    public static final int abc_cab_background_internal_bg = 2131230853;
    public static final int abc_cab_background_top_material = 2131230854;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230855;
    public static final int abc_control_background_material = 2131230856;
    public static final int abc_dialog_material_background = 2131230857;
    public static final int abc_edit_text_material = 2131230858;
    public static final int abc_ic_ab_back_material = 2131230859;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230860;
    public static final int abc_ic_clear_material = 2131230861;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230862;
    public static final int abc_ic_go_search_api_material = 2131230863;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230864;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230865;
    public static final int abc_ic_menu_overflow_material = 2131230866;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230867;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230868;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230869;
    public static final int abc_ic_search_api_material = 2131230870;
    public static final int abc_ic_star_black_16dp = 2131230871;
    public static final int abc_ic_star_black_36dp = 2131230872;
    public static final int abc_ic_star_black_48dp = 2131230873;
    public static final int abc_ic_star_half_black_16dp = 2131230874;
    public static final int abc_ic_star_half_black_36dp = 2131230875;
    public static final int abc_ic_star_half_black_48dp = 2131230876;
    public static final int abc_ic_voice_search_api_material = 2131230877;
    public static final int abc_item_background_holo_dark = 2131230878;
    public static final int abc_item_background_holo_light = 2131230879;
    public static final int abc_list_divider_material = 2131230880;
    public static final int abc_list_divider_mtrl_alpha = 2131230881;
    public static final int abc_list_focused_holo = 2131230882;
    public static final int abc_list_longpressed_holo = 2131230883;
    public static final int abc_list_pressed_holo_dark = 2131230884;
    public static final int abc_list_pressed_holo_light = 2131230885;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230886;
    public static final int abc_list_selector_background_transition_holo_light = 2131230887;
    public static final int abc_list_selector_disabled_holo_dark = 2131230888;
    public static final int abc_list_selector_disabled_holo_light = 2131230889;
    public static final int abc_list_selector_holo_dark = 2131230890;
    public static final int abc_list_selector_holo_light = 2131230891;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230892;
    public static final int abc_popup_background_mtrl_mult = 2131230893;
    public static final int abc_ratingbar_indicator_material = 2131230894;
    public static final int abc_ratingbar_material = 2131230895;
    public static final int abc_ratingbar_small_material = 2131230896;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230897;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230898;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230899;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230900;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230901;
    public static final int abc_seekbar_thumb_material = 2131230902;
    public static final int abc_seekbar_tick_mark_material = 2131230903;
    public static final int abc_seekbar_track_material = 2131230904;
    public static final int abc_spinner_mtrl_am_alpha = 2131230905;
    public static final int abc_spinner_textfield_background_material = 2131230906;
    public static final int abc_switch_thumb_material = 2131230907;
    public static final int abc_switch_track_mtrl_alpha = 2131230908;
    public static final int abc_tab_indicator_material = 2131230909;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230910;
    public static final int abc_text_cursor_material = 2131230911;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230912;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230913;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230914;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230915;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230916;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230917;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230918;
    public static final int abc_textfield_default_mtrl_alpha = 2131230919;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230920;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230921;
    public static final int abc_textfield_search_material = 2131230922;
    /**
     * Ends the run of abc_ names at 2131230923, which is 2131230838 + 85, so the block is 86
     * unbroken values.
     */
    public static final int abc_vector_test = 2131230923;
    public static final int avd_hide_password = 2131230924;
    public static final int avd_show_password = 2131230925;
    /**
     * The next constant jumps from 2131230926 to 2131230928. No field here holds 2131230927, so a
     * drawable with that ID, if the resource table has one, cannot be reached by name through this
     * class.
     */
    public static final int background = 2131230926;
    public static final int bg_ble_control = 2131230928;
    public static final int bg_control_pwd = 2131230929;
    public static final int bg_home_refresh = 2131230930;
    public static final int bg_line = 2131230931;
    public static final int bottom_dialog_bg = 2131230932;
    public static final int brvah_sample_footer_loading = 2131230933;
    public static final int brvah_sample_footer_loading_progress = 2131230934;
    /**
     * The normal, pressed and selector entries for each colour take three consecutive values, here
     * 2131230935, 2131230936 and 2131230937. Each is its own resource, so code must pass the one
     * it means; the selector's ID is not derived from the other two. The gray and green triples
     * below follow the same pattern.
     */
    public static final int btn_blue_normal = 2131230935;
    public static final int btn_blue_pressed = 2131230936;
    public static final int btn_blue_selector = 2131230937;
    public static final int btn_checkbox_checked_mtrl = 2131230938;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230939;
    public static final int btn_checkbox_unchecked_mtrl = 2131230940;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230941;
    public static final int btn_dialog_selector = 2131230942;
    public static final int btn_disabled = 2131230943;
    public static final int btn_gray_normal = 2131230944;
    public static final int btn_gray_pressed = 2131230945;
    public static final int btn_gray_selector = 2131230946;
    public static final int btn_green_normal = 2131230947;
    public static final int btn_green_pressed = 2131230948;
    public static final int btn_green_selector = 2131230949;
    public static final int btn_guide_known = 2131230950;
    public static final int btn_radio_off_mtrl = 2131230951;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230952;
    public static final int btn_radio_on_mtrl = 2131230953;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230954;
    public static final int btn_translucent_bg = 2131230955;
    public static final int cb_blue_selector = 2131230956;
    public static final int cb_btn_selector = 2131230957;
    public static final int cb_pwd_selector = 2131230958;
    /**
     * After this value, 2131230959, the next constant is 2131230987, so the 27 values 2131230960
     * through 2131230986 have no name in this class.
     */
    public static final int common_translucent_bg = 2131230959;
    public static final int design_bottom_navigation_item_background = 2131230987;
    public static final int design_fab_background = 2131230988;
    public static final int design_ic_visibility = 2131230989;
    public static final int design_ic_visibility_off = 2131230990;
    public static final int design_password_eye = 2131230991;
    public static final int design_snackbar_background = 2131230992;
    public static final int dialog_bg = 2131230993;
    public static final int dialog_loading_ani = 2131230994;
    public static final int fingerprint_dialog_error_to_fp = 2131230995;
    public static final int fingerprint_dialog_fp_to_error = 2131230996;
    /**
     * Skips 2131230997; the values before and after are 2131230996 and 2131230998.
     */
    public static final int ic_arrow_drop_down_white_24dp = 2131230998;
    public static final int ic_calendar_black_24dp = 2131230999;
    public static final int ic_check_white_18dp = 2131231000;
    public static final int ic_clear_black_24dp = 2131231001;
    public static final int ic_dk_notification = 2131231002;
    public static final int ic_edit_black_24dp = 2131231003;
    public static final int ic_empty_dracula = 2131231004;
    public static final int ic_empty_zhihu = 2131231005;
    public static final int ic_gif = 2131231006;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131231007;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131231008;
    public static final int ic_launcher_background = 2131231009;
    public static final int ic_launcher_foreground = 2131231010;
    public static final int ic_menu_arrow_down_black_24dp = 2131231011;
    public static final int ic_menu_arrow_up_black_24dp = 2131231012;
    public static final int ic_mtrl_checked_circle = 2131231013;
    public static final int ic_mtrl_chip_checked_black = 2131231014;
    public static final int ic_mtrl_chip_checked_circle = 2131231015;
    public static final int ic_mtrl_chip_close_circle = 2131231016;
    public static final int ic_photo_camera_white_24dp = 2131231017;
    public static final int ic_play_circle_outline_white_48dp = 2131231018;
    public static final int ic_preview_radio_off = 2131231019;
    public static final int ic_preview_radio_on = 2131231020;
    public static final int ic_widget_connect_btn = 2131231021;
    public static final int ic_widget_connect_ing_btn = 2131231022;
    public static final int ic_widget_disconnect_btn = 2131231023;
    /**
     * The icon_ entries run without a gap from 2131231024 to 2131231051, so inserting a new icon_
     * name between them would need a value outside that span.
     */
    public static final int icon_back = 2131231024;
    public static final int icon_blue_cb_checked = 2131231025;
    public static final int icon_blue_cb_normal = 2131231026;
    public static final int icon_cancel = 2131231027;
    public static final int icon_cb_checked = 2131231028;
    public static final int icon_cb_normal = 2131231029;
    public static final int icon_dropdown = 2131231030;
    public static final int icon_edit = 2131231031;
    public static final int icon_eye_off = 2131231032;
    public static final int icon_eye_on = 2131231033;
    public static final int icon_finger_print = 2131231034;
    public static final int icon_forward = 2131231035;
    public static final int icon_guide_arrow_down = 2131231036;
    public static final int icon_guide_arrow_left = 2131231037;
    public static final int icon_guide_arrow_right = 2131231038;
    public static final int icon_guide_fence_delete = 2131231039;
    public static final int icon_guide_finger = 2131231040;
    public static final int icon_guide_garage_delete = 2131231041;
    public static final int icon_guide_password = 2131231042;
    public static final int icon_guide_reserve_delete = 2131231043;
    public static final int icon_input_delete = 2131231044;
    public static final int icon_list_add = 2131231045;
    public static final int icon_list_empty = 2131231046;
    public static final int icon_loading = 2131231047;
    public static final int icon_seekbar_thumb = 2131231048;
    public static final int icon_seekbar_thumb_disabled = 2131231049;
    public static final int icon_top_confirm = 2131231050;
    public static final int icon_verify_line = 2131231051;
    public static final int item_translucent_bg = 2131231052;
    public static final int key_bg_normal = 2131231053;
    public static final int key_bg_pressed = 2131231054;
    public static final int key_bg_selector = 2131231055;
    /**
     * Values jump from 2131231056 to 2131231058 and then to 2131231071; 2131231057 and the twelve
     * values 2131231059 through 2131231070 carry no name here.
     */
    public static final int key_divider_line = 2131231056;
    public static final int login_brand_bg = 2131231058;
    /**
     * The next constant is 2131231170, so the 98 values 2131231072 through 2131231169 are not
     * named by this class.
     */
    public static final int logo_splash = 2131231071;
    /**
     * The map_ constants, together with the last eight fields of the class, cover every value from
     * 2131231170 through 2131231199 with no gap and no repeat; a new map_ constant cannot reuse
     * any value in that span.
     */
    public static final int map_btn_charging_pile = 2131231170;
    public static final int map_btn_my_location = 2131231171;
    public static final int map_btn_vehicle = 2131231172;
    public static final int map_icon_enlarge = 2131231173;
    public static final int map_icon_favorite = 2131231174;
    public static final int map_icon_find_list_pull = 2131231175;
    public static final int map_icon_find_pos_left = 2131231176;
    /**
     * Jumps from 2131231176 to 2131231179 because 2131231177 and 2131231178 belong to the find_pos
     * normal and selected entries near the end of the class.
     */
    public static final int map_icon_less = 2131231179;
    /**
     * The values 2131231180 and 2131231181 that sit between map_icon_less and this entry are held
     * by the two marker_collect entries at the end of the class.
     */
    public static final int map_icon_marker_location = 2131231182;
    public static final int map_icon_marker_navi = 2131231183;
    public static final int map_icon_marker_phone = 2131231184;
    /**
     * The three values between 2131231184 and 2131231188 belong to map_icon_my_location and the
     * two road_condition entries listed last.
     */
    public static final int map_icon_search_bg = 2131231188;
    public static final int map_icon_search_company = 2131231189;
    public static final int map_icon_search_divider = 2131231190;
    public static final int map_icon_search_favorite = 2131231191;
    public static final int map_icon_search_home = 2131231192;
    public static final int map_icon_search_home_divider = 2131231193;
    public static final int map_icon_search_icon = 2131231194;
    public static final int map_icon_search_maintain = 2131231195;
    public static final int map_icon_search_parking = 2131231196;
    public static final int map_icon_search_position = 2131231197;
    public static final int map_icon_search_washing = 2131231198;
    /**
     * Resumes at 2131231239 after map_icon_search_washing at 2131231198; 2131231199 belongs to
     * map_icon_vehicle_location, and the 39 values 2131231200 through 2131231238 have no name
     * here.
     */
    public static final int mtrl_dialog_background = 2131231239;
    public static final int mtrl_dropdown_arrow = 2131231240;
    public static final int mtrl_ic_arrow_drop_down = 2131231241;
    public static final int mtrl_ic_arrow_drop_up = 2131231242;
    public static final int mtrl_ic_cancel = 2131231243;
    public static final int mtrl_ic_error = 2131231244;
    public static final int mtrl_popupmenu_background = 2131231245;
    public static final int mtrl_popupmenu_background_dark = 2131231246;
    public static final int mtrl_tabs_default_indicator = 2131231247;
    public static final int navigation_empty_icon = 2131231248;
    public static final int notification_action_background = 2131231249;
    public static final int notification_bg = 2131231250;
    public static final int notification_bg_low = 2131231251;
    public static final int notification_bg_low_normal = 2131231252;
    public static final int notification_bg_low_pressed = 2131231253;
    public static final int notification_bg_normal = 2131231254;
    public static final int notification_bg_normal_pressed = 2131231255;
    public static final int notification_icon_background = 2131231256;
    public static final int notification_template_icon_bg = 2131231257;
    public static final int notification_template_icon_low_bg = 2131231258;
    public static final int notification_tile_bg = 2131231259;
    public static final int notify_panel_notification_icon_bg = 2131231260;
    public static final int openac_dialog_bg = 2131231261;
    public static final int openac_icon_temp_add = 2131231262;
    public static final int openac_icon_temp_minus = 2131231263;
    /**
     * Jumps from openac_icon_temp_minus at 2131231263 to 2131231265, leaving 2131231264 unnamed.
     */
    public static final int progress_bar_bg = 2131231265;
    public static final int seekbar_progress_bg = 2131231266;
    public static final int seekbar_thumb_selector = 2131231267;
    public static final int service_ac_btn_normal = 2131231268;
    public static final int service_ac_btn_pressed = 2131231269;
    public static final int service_ac_btn_selector = 2131231270;
    /**
     * The next value after service_ac_btn_selector at 2131231270 is 2131231337, so the 66 values
     * 2131231271 through 2131231336 are not named in this class.
     */
    public static final int switch_thumb_off = 2131231337;
    public static final int switch_thumb_on = 2131231338;
    public static final int switch_thumb_selector = 2131231339;
    public static final int switch_track_bg = 2131231340;
    public static final int test_custom_background = 2131231341;
    public static final int tooltip_frame_dark = 2131231342;
    public static final int tooltip_frame_light = 2131231343;
    /**
     * The ucrop_ entries run in one unbroken block from 2131231344 to 2131231362, alphabetical by
     * name, so their order here matches their numeric order.
     */
    public static final int ucrop_crop = 2131231344;
    public static final int ucrop_ic_angle = 2131231345;
    public static final int ucrop_ic_crop = 2131231346;
    public static final int ucrop_ic_crop_unselected = 2131231347;
    public static final int ucrop_ic_cross = 2131231348;
    public static final int ucrop_ic_done = 2131231349;
    public static final int ucrop_ic_next = 2131231350;
    public static final int ucrop_ic_reset = 2131231351;
    public static final int ucrop_ic_rotate = 2131231352;
    public static final int ucrop_ic_rotate_unselected = 2131231353;
    public static final int ucrop_ic_scale = 2131231354;
    public static final int ucrop_ic_scale_unselected = 2131231355;
    public static final int ucrop_rotate = 2131231356;
    public static final int ucrop_scale = 2131231357;
    public static final int ucrop_shadow_upside = 2131231358;
    public static final int ucrop_vector_ic_crop = 2131231359;
    public static final int ucrop_vector_loader = 2131231360;
    public static final int ucrop_vector_loader_animated = 2131231361;
    public static final int ucrop_wrapper_controls_shape = 2131231362;
    /**
     * The highest value in the class, 2131231364; 2131231363, just below it, carries no name here.
     */
    public static final int widget_bg = 2131231364;
    /**
     * This constant and the seven after it break the ascending order: each one's value lies inside
     * the earlier map_ range rather than above widget_bg. Code that searches these fields by value
     * must not assume they are sorted. Because the eight values fit exactly into the holes between
     * the earlier map_ entries, changing any of them risks a clash with a neighbour's value.
     */
    public static final int map_icon_find_pos_normal = 2131231177;
    /**
     * Paired with the previous field at consecutive values 2131231177 and 2131231178, exactly the
     * two values skipped between map_icon_find_pos_left and map_icon_less.
     */
    public static final int map_icon_find_pos_selected = 2131231178;
    /**
     * The marker_collect pair takes 2131231180 and 2131231181, the values between map_icon_less at
     * 2131231179 and map_icon_marker_location at 2131231182.
     */
    public static final int map_icon_marker_collect = 2131231180;
    public static final int map_icon_marker_collected = 2131231181;
    /**
     * This field and the two road_condition fields after it take 2131231185, 2131231186 and
     * 2131231187, filling the hole between map_icon_marker_phone and map_icon_search_bg.
     */
    public static final int map_icon_my_location = 2131231185;
    public static final int map_icon_road_condition = 2131231186;
    public static final int map_icon_road_condition_none = 2131231187;
    /**
     * At 2131231199, this is the highest map_ value. It fills the slot just above
     * map_icon_search_washing at 2131231198, and the next higher value in the class is
     * mtrl_dialog_background at 2131231239.
     */
    public static final int map_icon_vehicle_location = 2131231199;
}
