/*
 * Holds a flat table of named int constants, one per drawable, each a distinct positive id, listed
 * so that ascending values match the alphabetical order of the names. The class has no methods and
 * no mutable state, and callers read the fields directly. Every field is a static final int with a
 * constant initializer, so the Java compiler copies each value into the classes that use it
 * instead of loading it from here at run time.
 */
package com.galrato.library.netty;

/**
 * Declared final so no subclass can add or shadow ids. It declares no constructor, so Java
 * supplies a public no-argument one, but an instance would hold nothing because every field is
 * static.
 */
public final class R$drawable {
  /**
   * Every value shares the same high 16 bits, 0x7f08, and differs only in the low 16 bits. The top
   * byte 0x7f leaves the sign bit clear, so every id is positive and nonzero, and zero can never
   * equal any of them. For example, 0x7f080076 prints as 2131230838 through Integer.toString,
   * which is the form it takes in logs.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080076;
  /**
   * These are constant variables, so they can serve as case labels in a switch on an int. Changing
   * a value here does not affect callers that are already compiled until they are recompiled,
   * because each caller holds its own copy.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080077;
  public static final int abc_btn_borderless_material = 0x7f080078;
  public static final int abc_btn_check_material = 0x7f080079;
  public static final int abc_btn_check_material_anim = 0x7f08007a;
  /**
   * The _000 and _015 endings are part of the names only. These two ids are 0x7f08007b and
   * 0x7f08007c and differ by exactly one, so no numeric link between a name's suffix and its id
   * can be relied on.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08007b;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08007c;
  public static final int abc_btn_colored_material = 0x7f08007d;
  public static final int abc_btn_default_mtrl_shape = 0x7f08007e;
  public static final int abc_btn_radio_material = 0x7f08007f;
  public static final int abc_btn_radio_material_anim = 0x7f080080;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080081;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080082;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080083;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080084;
  public static final int abc_cab_background_internal_bg = 0x7f080085;
  public static final int abc_cab_background_top_material = 0x7f080086;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080087;
  public static final int abc_control_background_material = 0x7f080088;
  public static final int abc_dialog_material_background = 0x7f080089;
  public static final int abc_edit_text_material = 0x7f08008a;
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
   * Neighbouring ids need not differ by one. This field is 0x7f0800ce and the next one is
   * 0x7f0800d0, a step of two, so code must not derive one id from another by adding or
   * subtracting.
   */
  public static final int background = 0x7f0800ce;
  public static final int bg_ble_control = 0x7f0800d0;
  public static final int bg_control_pwd = 0x7f0800d1;
  public static final int bg_home_refresh = 0x7f0800d2;
  public static final int bg_line = 0x7f0800d3;
  public static final int bottom_dialog_bg = 0x7f0800d4;
  public static final int brvah_sample_footer_loading = 0x7f0800d5;
  public static final int brvah_sample_footer_loading_progress = 0x7f0800d6;
  /**
   * The btn_blue_, btn_gray_ and btn_green_ groups each declare three fields ending in _normal,
   * _pressed and _selector, and each field has its own id. For blue these are 0x7f0800d7,
   * 0x7f0800d8 and 0x7f0800d9. A caller names the one it wants, since no field here refers to
   * another.
   */
  public static final int btn_blue_normal = 0x7f0800d7;
  public static final int btn_blue_pressed = 0x7f0800d8;
  public static final int btn_blue_selector = 0x7f0800d9;
  public static final int btn_checkbox_checked_mtrl = 0x7f0800da;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800db;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800dc;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800dd;
  public static final int btn_dialog_selector = 0x7f0800de;
  public static final int btn_disabled = 0x7f0800df;
  public static final int btn_gray_normal = 0x7f0800e0;
  public static final int btn_gray_pressed = 0x7f0800e1;
  public static final int btn_gray_selector = 0x7f0800e2;
  public static final int btn_green_normal = 0x7f0800e3;
  public static final int btn_green_pressed = 0x7f0800e4;
  public static final int btn_green_selector = 0x7f0800e5;
  public static final int btn_guide_known = 0x7f0800e6;
  public static final int btn_radio_off_mtrl = 0x7f0800e7;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800e8;
  public static final int btn_radio_on_mtrl = 0x7f0800e9;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800ea;
  public static final int btn_translucent_bg = 0x7f0800eb;
  public static final int cb_blue_selector = 0x7f0800ec;
  public static final int cb_btn_selector = 0x7f0800ed;
  public static final int cb_pwd_selector = 0x7f0800ee;
  public static final int common_translucent_bg = 0x7f0800ef;
  /**
   * The step from common_translucent_bg, 0x7f0800ef, to this field, 0x7f08010b, is 0x1c, or 28.
   * Treating a field's position in this list as an offset from the first id would therefore give
   * wrong values from here on.
   */
  public static final int design_bottom_navigation_item_background = 0x7f08010b;
  public static final int design_fab_background = 0x7f08010c;
  public static final int design_ic_visibility = 0x7f08010d;
  public static final int design_ic_visibility_off = 0x7f08010e;
  public static final int design_password_eye = 0x7f08010f;
  public static final int design_snackbar_background = 0x7f080110;
  public static final int dialog_bg = 0x7f080111;
  public static final int dialog_loading_ani = 0x7f080112;
  public static final int fingerprint_dialog_error_to_fp = 0x7f080113;
  public static final int fingerprint_dialog_fp_to_error = 0x7f080114;
  public static final int ic_arrow_drop_down_white_24dp = 0x7f080116;
  public static final int ic_calendar_black_24dp = 0x7f080117;
  public static final int ic_check_white_18dp = 0x7f080118;
  public static final int ic_clear_black_24dp = 0x7f080119;
  public static final int ic_dk_notification = 0x7f08011a;
  public static final int ic_edit_black_24dp = 0x7f08011b;
  public static final int ic_empty_dracula = 0x7f08011c;
  public static final int ic_empty_zhihu = 0x7f08011d;
  public static final int ic_gif = 0x7f08011e;
  public static final int ic_keyboard_arrow_left_black_24dp = 0x7f08011f;
  public static final int ic_keyboard_arrow_right_black_24dp = 0x7f080120;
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
  public static final int ic_widget_connect_btn = 0x7f08012d;
  public static final int ic_widget_connect_ing_btn = 0x7f08012e;
  public static final int ic_widget_disconnect_btn = 0x7f08012f;
  /**
   * The icon_ fields come right after the ic_ fields because the underscore sorts before the
   * letter o. That is why ic_widget_disconnect_btn, 0x7f08012f, is followed directly by icon_back,
   * 0x7f080130.
   */
  public static final int icon_back = 0x7f080130;
  public static final int icon_blue_cb_checked = 0x7f080131;
  public static final int icon_blue_cb_normal = 0x7f080132;
  public static final int icon_cancel = 0x7f080133;
  public static final int icon_cb_checked = 0x7f080134;
  public static final int icon_cb_normal = 0x7f080135;
  public static final int icon_dropdown = 0x7f080136;
  public static final int icon_edit = 0x7f080137;
  public static final int icon_eye_off = 0x7f080138;
  public static final int icon_eye_on = 0x7f080139;
  public static final int icon_finger_print = 0x7f08013a;
  public static final int icon_forward = 0x7f08013b;
  public static final int icon_guide_arrow_down = 0x7f08013c;
  public static final int icon_guide_arrow_left = 0x7f08013d;
  public static final int icon_guide_arrow_right = 0x7f08013e;
  public static final int icon_guide_fence_delete = 0x7f08013f;
  public static final int icon_guide_finger = 0x7f080140;
  public static final int icon_guide_garage_delete = 0x7f080141;
  public static final int icon_guide_password = 0x7f080142;
  public static final int icon_guide_reserve_delete = 0x7f080143;
  public static final int icon_input_delete = 0x7f080144;
  public static final int icon_list_add = 0x7f080145;
  public static final int icon_list_empty = 0x7f080146;
  public static final int icon_loading = 0x7f080147;
  public static final int icon_seekbar_thumb = 0x7f080148;
  public static final int icon_seekbar_thumb_disabled = 0x7f080149;
  public static final int icon_top_confirm = 0x7f08014a;
  public static final int icon_verify_line = 0x7f08014b;
  public static final int item_translucent_bg = 0x7f08014c;
  public static final int key_bg_normal = 0x7f08014d;
  public static final int key_bg_pressed = 0x7f08014e;
  public static final int key_bg_selector = 0x7f08014f;
  public static final int key_divider_line = 0x7f080150;
  public static final int login_brand_bg = 0x7f080152;
  public static final int logo_splash = 0x7f08015f;
  /**
   * The step from logo_splash, 0x7f08015f, to this field, 0x7f080207, is 0xa8, or 168, the widest
   * step between any two neighbouring fields here.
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
   * The notification_ and notify_ fields run without a break from 0x7f080211 to 0x7f08021c, twelve
   * ids for twelve fields. Within this run, the alphabetical order of the names still matches the
   * numeric order.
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
  public static final int openac_dialog_bg = 0x7f08021d;
  public static final int openac_icon_temp_add = 0x7f08021e;
  public static final int openac_icon_temp_minus = 0x7f08021f;
  public static final int progress_bar_bg = 0x7f080221;
  public static final int seekbar_progress_bg = 0x7f080222;
  public static final int seekbar_thumb_selector = 0x7f080223;
  /**
   * Like the btn_ colour groups, this _normal, _pressed and _selector trio uses three consecutive
   * ids, 0x7f080224 to 0x7f080226.
   */
  public static final int service_ac_btn_normal = 0x7f080224;
  public static final int service_ac_btn_pressed = 0x7f080225;
  public static final int service_ac_btn_selector = 0x7f080226;
  /**
   * The four switch_ fields run from 0x7f080269 to 0x7f08026c. They sit directly above the
   * 0x7f080226 of service_ac_btn_selector only in list order, not in value.
   */
  public static final int switch_thumb_off = 0x7f080269;
  public static final int switch_thumb_on = 0x7f08026a;
  public static final int switch_thumb_selector = 0x7f08026b;
  public static final int switch_track_bg = 0x7f08026c;
  public static final int test_custom_background = 0x7f08026d;
  public static final int tooltip_frame_dark = 0x7f08026e;
  public static final int tooltip_frame_light = 0x7f08026f;
  /**
   * The ucrop_ fields fill 0x7f080270 through 0x7f080282 without a break. That is nineteen fields
   * for the nineteen values in that span: 0x282 minus 0x270 is 18, plus one.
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
  public static final int ucrop_shadow_upside = 0x7f08027e;
  public static final int ucrop_vector_ic_crop = 0x7f08027f;
  public static final int ucrop_vector_loader = 0x7f080280;
  public static final int ucrop_vector_loader_animated = 0x7f080281;
  public static final int ucrop_wrapper_controls_shape = 0x7f080282;
  /**
   * This is the largest id in the class, so every field lies between 0x7f080076 and 0x7f080284.
   * That span holds 527 possible values, but only 248 fields use them, so the ids are sparse. A
   * table indexed by the low bits would need 527 slots, not 248.
   */
  public static final int widget_bg = 0x7f080284;
}
