/*
 * Declares drawable resource identifiers as public static final int constants in one final class,
 * with no methods, shared mutable state or call order to follow. Each field is a compile-time
 * constant, so any class that reads one gets the number copied in when it is compiled instead of
 * reading it from this class at run time. Going down the list, each value is larger than the one
 * above it, but some steps are bigger than one. Refer to each ID by its name and never work it out
 * from a neighbour.
 */
package com.galrato.library.common;

/**
 * Being final blocks subclassing, and the class declares only fields. Because the constants are
 * inlined where they are used, changing a value here affects only classes compiled afterwards.
 * Classes compiled earlier keep the old number until they are rebuilt.
 */
public final class R$drawable {
    /**
     * This opens the first run at 0x7f080076. Within a run each line adds one, so the next line,
     * abc_action_bar_item_background_material, is 0x7f080077.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080076;
    public static final int abc_action_bar_item_background_material = 0x7f080077;
    public static final int abc_btn_borderless_material = 0x7f080078;
    public static final int abc_btn_check_material = 0x7f080079;
    public static final int abc_btn_check_material_anim = 0x7f08007a;
    /**
     * These values are plain int, so the type system cannot tell one of them from any other int.
     * If the wrong constant is passed somewhere, nothing at compile time will catch it.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08007b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08007c;
    public static final int abc_btn_colored_material = 0x7f08007d;
    public static final int abc_btn_default_mtrl_shape = 0x7f08007e;
    public static final int abc_btn_radio_material = 0x7f08007f;
    public static final int abc_btn_radio_material_anim = 0x7f080080;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080081;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080082;
    /**
     * The suffixes 00001 and 00012 sort as text, and here that order agrees with their numeric
     * order. Their values, 0x7f080083 and 0x7f080084, are adjacent.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080083;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080084;
    public static final int abc_cab_background_internal_bg = 0x7f080085;
    public static final int abc_cab_background_top_material = 0x7f080086;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080087;
    public static final int abc_control_background_material = 0x7f080088;
    public static final int abc_dialog_material_background = 0x7f080089;
    public static final int abc_edit_text_material = 0x7f08008a;
    /**
     * The abc_ic_ lines run one step per line from 0x7f08008b up to
     * abc_ic_voice_search_api_material at 0x7f08009d. That is 18 steps across 19 lines.
     */
    public static final int abc_ic_ab_back_material = 0x7f08008b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08008c;
    public static final int abc_ic_clear_material = 0x7f08008d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08008e;
    public static final int abc_ic_go_search_api_material = 0x7f08008f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080090;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080091;
    public static final int abc_ic_menu_overflow_material = 0x7f080092;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080093;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080094;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080095;
    public static final int abc_ic_search_api_material = 0x7f080096;
    /**
     * The 16dp, 36dp and 48dp variants are separate constants with consecutive values, 0x7f080097
     * to 0x7f080099. Choosing a size means choosing a different field.
     */
    public static final int abc_ic_star_black_16dp = 0x7f080097;
    public static final int abc_ic_star_black_36dp = 0x7f080098;
    public static final int abc_ic_star_black_48dp = 0x7f080099;
    public static final int abc_ic_star_half_black_16dp = 0x7f08009a;
    public static final int abc_ic_star_half_black_36dp = 0x7f08009b;
    public static final int abc_ic_star_half_black_48dp = 0x7f08009c;
    public static final int abc_ic_voice_search_api_material = 0x7f08009d;
    public static final int abc_item_background_holo_dark = 0x7f08009e;
    public static final int abc_item_background_holo_light = 0x7f08009f;
    public static final int abc_list_divider_material = 0x7f0800a0;
    public static final int abc_list_divider_mtrl_alpha = 0x7f0800a1;
    public static final int abc_list_focused_holo = 0x7f0800a2;
    public static final int abc_list_longpressed_holo = 0x7f0800a3;
    public static final int abc_list_pressed_holo_dark = 0x7f0800a4;
    public static final int abc_list_pressed_holo_light = 0x7f0800a5;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800a6;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f0800a7;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f0800a8;
    public static final int abc_list_selector_disabled_holo_light = 0x7f0800a9;
    public static final int abc_list_selector_holo_dark = 0x7f0800aa;
    public static final int abc_list_selector_holo_light = 0x7f0800ab;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800ac;
    public static final int abc_popup_background_mtrl_mult = 0x7f0800ad;
    public static final int abc_ratingbar_indicator_material = 0x7f0800ae;
    public static final int abc_ratingbar_material = 0x7f0800af;
    public static final int abc_ratingbar_small_material = 0x7f0800b0;
    /**
     * Each field is a compile-time constant, so it can serve as a case label in a switch on a
     * resource ID. The values strictly increase down the class, so all of them are distinct, and
     * no two labels taken from here can collide.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800b1;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800b2;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800b3;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800b4;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800b5;
    public static final int abc_seekbar_thumb_material = 0x7f0800b6;
    public static final int abc_seekbar_tick_mark_material = 0x7f0800b7;
    public static final int abc_seekbar_track_material = 0x7f0800b8;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f0800b9;
    public static final int abc_spinner_textfield_background_material = 0x7f0800ba;
    public static final int abc_switch_thumb_material = 0x7f0800bb;
    public static final int abc_switch_track_mtrl_alpha = 0x7f0800bc;
    public static final int abc_tab_indicator_material = 0x7f0800bd;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800be;
    public static final int abc_text_cursor_material = 0x7f0800bf;
    /**
     * The left, middle and right handles, each in a dark and a light variant, take six consecutive
     * values from 0x7f0800c0 to 0x7f0800c5.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f0800c0;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f0800c1;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f0800c2;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f0800c3;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f0800c4;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f0800c5;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800c6;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f0800c7;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800c8;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800c9;
    public static final int abc_textfield_search_material = 0x7f0800ca;
    public static final int abc_vector_test = 0x7f0800cb;
    public static final int avd_hide_password = 0x7f0800cc;
    public static final int avd_show_password = 0x7f0800cd;
    /**
     * The run of single steps ends at avd_show_password, 0x7f0800cd. This value then jumps to
     * 0x7f0800d5, a step of eight, so a field's position in the list does not give its value.
     */
    public static final int brvah_sample_footer_loading = 0x7f0800d5;
    public static final int brvah_sample_footer_loading_progress = 0x7f0800d6;
    /**
     * After 0x7f0800d6 on the line above, this value is 0x7f0800da, a step of four.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800da;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800db;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800dc;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800dd;
    /**
     * From 0x7f0800dd to 0x7f0800e7 is a step of ten. The four btn_radio_ values then go up by one
     * each.
     */
    public static final int btn_radio_off_mtrl = 0x7f0800e7;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800e8;
    public static final int btn_radio_on_mtrl = 0x7f0800e9;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800ea;
    /**
     * From 0x7f0800ea to 0x7f08010b is a step of 33 (0x21), the largest in the class up to this
     * point.
     */
    public static final int design_bottom_navigation_item_background = 0x7f08010b;
    public static final int design_fab_background = 0x7f08010c;
    public static final int design_ic_visibility = 0x7f08010d;
    public static final int design_ic_visibility_off = 0x7f08010e;
    public static final int design_password_eye = 0x7f08010f;
    public static final int design_snackbar_background = 0x7f080110;
    /**
     * From 0x7f080110 to 0x7f080113 is a step of three.
     */
    public static final int fingerprint_dialog_error_to_fp = 0x7f080113;
    public static final int fingerprint_dialog_fp_to_error = 0x7f080114;
    public static final int ic_arrow_drop_down_white_24dp = 0x7f080116;
    public static final int ic_calendar_black_24dp = 0x7f080117;
    public static final int ic_check_white_18dp = 0x7f080118;
    public static final int ic_clear_black_24dp = 0x7f080119;
    /**
     * ic_edit_black_24dp at 0x7f08011b skips 0x7f08011a, a single step of two inside an otherwise
     * consecutive ic_ group.
     */
    public static final int ic_edit_black_24dp = 0x7f08011b;
    public static final int ic_empty_dracula = 0x7f08011c;
    public static final int ic_empty_zhihu = 0x7f08011d;
    public static final int ic_gif = 0x7f08011e;
    public static final int ic_keyboard_arrow_left_black_24dp = 0x7f08011f;
    public static final int ic_keyboard_arrow_right_black_24dp = 0x7f080120;
    /**
     * From 0x7f080120 to 0x7f080123 is a step of three. The rest of the ic_ group then counts up
     * by one to 0x7f08012c.
     */
    public static final int ic_menu_arrow_down_black_24dp = 0x7f080123;
    public static final int ic_menu_arrow_up_black_24dp = 0x7f080124;
    public static final int ic_mtrl_checked_circle = 0x7f080125;
    public static final int ic_mtrl_chip_checked_black = 0x7f080126;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080127;
    public static final int ic_mtrl_chip_close_circle = 0x7f080128;
    public static final int ic_photo_camera_white_24dp = 0x7f080129;
    public static final int ic_play_circle_outline_white_48dp = 0x7f08012a;
    public static final int ic_preview_radio_off = 0x7f08012b;
    public static final int ic_preview_radio_on = 0x7f08012c;
    /**
     * From 0x7f08012c to 0x7f080207 is a step of 219. This value sits far above
     * ic_preview_radio_on even though it is on the very next line.
     */
    public static final int mtrl_dialog_background = 0x7f080207;
    public static final int mtrl_dropdown_arrow = 0x7f080208;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080209;
    public static final int mtrl_ic_arrow_drop_up = 0x7f08020a;
    public static final int mtrl_ic_cancel = 0x7f08020b;
    public static final int mtrl_ic_error = 0x7f08020c;
    public static final int mtrl_popupmenu_background = 0x7f08020d;
    public static final int mtrl_popupmenu_background_dark = 0x7f08020e;
    public static final int mtrl_tabs_default_indicator = 0x7f08020f;
    public static final int navigation_empty_icon = 0x7f080210;
    /**
     * The notification_ values follow on by one from navigation_empty_icon at 0x7f080210. They run
     * through 0x7f08021b, and notify_panel_notification_icon_bg takes 0x7f08021c.
     */
    public static final int notification_action_background = 0x7f080211;
    public static final int notification_bg = 0x7f080212;
    public static final int notification_bg_low = 0x7f080213;
    public static final int notification_bg_low_normal = 0x7f080214;
    public static final int notification_bg_low_pressed = 0x7f080215;
    public static final int notification_bg_normal = 0x7f080216;
    public static final int notification_bg_normal_pressed = 0x7f080217;
    public static final int notification_icon_background = 0x7f080218;
    public static final int notification_template_icon_bg = 0x7f080219;
    public static final int notification_template_icon_low_bg = 0x7f08021a;
    public static final int notification_tile_bg = 0x7f08021b;
    public static final int notify_panel_notification_icon_bg = 0x7f08021c;
    /**
     * From 0x7f08021c to 0x7f08026d is a step of 81. test_custom_background and the two tooltip
     * frames then take three consecutive values ending at 0x7f08026f.
     */
    public static final int test_custom_background = 0x7f08026d;
    public static final int tooltip_frame_dark = 0x7f08026e;
    public static final int tooltip_frame_light = 0x7f08026f;
    /**
     * The ucrop_ run starts at 0x7f080270, one above tooltip_frame_light. It goes up by one per
     * line with no gaps to the end of the class.
     */
    public static final int ucrop_crop = 0x7f080270;
    public static final int ucrop_ic_angle = 0x7f080271;
    public static final int ucrop_ic_crop = 0x7f080272;
    public static final int ucrop_ic_crop_unselected = 0x7f080273;
    public static final int ucrop_ic_cross = 0x7f080274;
    public static final int ucrop_ic_done = 0x7f080275;
    public static final int ucrop_ic_next = 0x7f080276;
    public static final int ucrop_ic_reset = 0x7f080277;
    public static final int ucrop_ic_rotate = 0x7f080278;
    public static final int ucrop_ic_rotate_unselected = 0x7f080279;
    public static final int ucrop_ic_scale = 0x7f08027a;
    public static final int ucrop_ic_scale_unselected = 0x7f08027b;
    public static final int ucrop_rotate = 0x7f08027c;
    public static final int ucrop_scale = 0x7f08027d;
    /**
     * 0x7f08027e lies between ucrop_scale at 0x7f08027d and ucrop_vector_ic_crop at 0x7f08027f.
     * The ucrop_ run keeps its single steps here.
     */
    public static final int ucrop_shadow_upside = 0x7f08027e;
    public static final int ucrop_vector_ic_crop = 0x7f08027f;
    public static final int ucrop_vector_loader = 0x7f080280;
    public static final int ucrop_vector_loader_animated = 0x7f080281;
    /**
     * This is the last and largest value, 0x7f080282. It is 18 above the first ucrop_ value,
     * 0x7f080270, which fits the 19 ucrop_ lines at one step each.
     */
    public static final int ucrop_wrapper_controls_shape = 0x7f080282;

}
