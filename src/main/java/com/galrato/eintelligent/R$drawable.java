/*
 * Maps each drawable resource name to an int ID, so code passes a checked name instead of a bare
 * number wherever Android expects a drawable resource ID. There are no methods and no mutable
 * state. Each field is a public static final int initialised with a hexadecimal literal, so javac
 * treats it as a compile-time constant and copies the number into every class that reads it. Each
 * value shares the high 16 bits 0x7f08, and the low 16 bits rise by exactly one from each field to
 * the next, in the order the fields are declared.
 */
package com.galrato.eintelligent;

/**
 * The class is final, so no subclass can add or hide an ID, and every member is static, so callers
 * never need an instance. The values follow the standard Android resource ID layout 0xPPTTEEEE:
 * 0x7f in the package byte, 0x08 in the type byte, and the entry index in the low 16 bits. The
 * entry index of any field can therefore be read back as value & 0xFFFF.
 */
public final class R$drawable {
  /**
   * First field and lowest value in the class: 0x7f080076 & 0xFFFF = 0x76 = 118. Each later field
   * holds this value plus its position counted from zero. So the field at position n equals
   * 0x7f080076 + n, and the next field is 0x7f080077. In decimal this value is 2131230838, the
   * form it takes in logs and in any integer printout.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080076;
  
  /**
   * These fields are constant expressions, so they can serve directly as case labels in a switch
   * over an ID. No two fields here share a value, so such a switch never gets a duplicate-label
   * error from this class alone.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080077;
  
  public static final int abc_btn_borderless_material = 0x7f080078;
  
  public static final int abc_btn_check_material = 0x7f080079;
  
  public static final int abc_btn_check_material_anim = 0x7f08007a;
  
  /**
   * Digits at the end of a name such as _000 or _015 belong to the name only. The ID still comes
   * from list position: 0x7b - 0x76 = 5, so this is the sixth field, and _015 just below gets
   * 0x7c.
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
   * Here too the 00001 and 00012 suffixes have no effect on the value. 0x83 - 0x76 = 13, so this
   * field sits at position 13, and the 00012 field that follows is position 14 with 0x84.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080083;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080084;
  
  public static final int abc_cab_background_internal_bg = 0x7f080085;
  
  public static final int abc_cab_background_top_material = 0x7f080086;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080087;
  
  public static final int abc_control_background_material = 0x7f080088;
  
  public static final int abc_dialog_material_background = 0x7f080089;
  
  public static final int abc_edit_text_material = 0x7f08008a;
  
  public static final int abc_ic_ab_back_material = 0x7f08008b;
  
  /**
   * The 24dp in the name is not encoded in the ID. This field carries only 0x7f08008c, and any
   * size is decided by the resource it refers to when that resource is loaded.
   */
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
   * The 16dp, 36dp and 48dp variants below are three separate IDs, 0x97, 0x98 and 0x99 in the low
   * bits. Code that picks one by size must name the field it wants, because this class offers no
   * lookup from a size to an ID.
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
  
  /**
   * Names are case sensitive Java identifiers, and a misspelt field name fails at compile time. A
   * wrong raw number would only fail at run time, with Resources.NotFoundException when a lookup
   * finds no resource under that ID.
   */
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
  
  /**
   * A field's presence here says nothing about where or whether it is used. The class only pairs
   * names with numbers and holds no references between entries.
   */
  public static final int abc_vector_test = 0x7f0800cb;
  
  public static final int avd_hide_password = 0x7f0800cc;
  
  public static final int avd_show_password = 0x7f0800cd;
  
  /**
   * Worked position check: 0x7f0800ce & 0xFFFF = 0xce = 206, and 206 - 118 = 88. So background is
   * at position 88, the 89th field, and its decimal value is 2131230720 + 206 = 2131230926.
   */
  public static final int background = 0x7f0800ce;
  
  public static final int background_allow_solid_logo = 0x7f0800cf;
  
  public static final int bg_ble_control = 0x7f0800d0;
  
  public static final int bg_control_pwd = 0x7f0800d1;
  
  public static final int bg_home_refresh = 0x7f0800d2;
  
  public static final int bg_line = 0x7f0800d3;
  
  public static final int bottom_dialog_bg = 0x7f0800d4;
  
  public static final int brvah_sample_footer_loading = 0x7f0800d5;
  
  public static final int brvah_sample_footer_loading_progress = 0x7f0800d6;
  
  /**
   * The normal, pressed and selector entries just below each get their own ID: 0xd7, 0xd8 and
   * 0xd9. This class records no link between them, so loading one ID through Resources does not
   * load the others.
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
  
  /**
   * Because javac copies each of these constants into the classes that read them, changing a value
   * here has no effect on classes compiled earlier. Those classes keep the old number until they
   * are recompiled too.
   */
  public static final int cb_blue_selector = 0x7f0800ec;
  
  public static final int cb_btn_selector = 0x7f0800ed;
  
  public static final int cb_pwd_selector = 0x7f0800ee;
  
  public static final int common_translucent_bg = 0x7f0800ef;
  
  public static final int control_ble_state_bg = 0x7f0800f0;
  
  public static final int control_icon_air_close = 0x7f0800f1;
  
  public static final int control_icon_air_open = 0x7f0800f2;
  
  public static final int control_icon_air_reserve = 0x7f0800f3;
  
  public static final int control_icon_ble_connected = 0x7f0800f4;
  
  public static final int control_icon_ble_loading = 0x7f0800f5;
  
  public static final int control_icon_ble_phone = 0x7f0800f6;
  
  public static final int control_icon_ble_phone_area = 0x7f0800f7;
  
  public static final int control_icon_ble_vehicle = 0x7f0800f8;
  
  public static final int control_icon_ble_warn = 0x7f0800f9;
  
  /**
   * The run executing1 to executing5 holds consecutive values 0x7f0800fa to 0x7f0800fe, position
   * 132 to 136. Code that computes executing1 + k instead of naming each field depends on this
   * declaration order staying unbroken between those five fields.
   */
  public static final int control_icon_executing1 = 0x7f0800fa;
  
  public static final int control_icon_executing2 = 0x7f0800fb;
  
  public static final int control_icon_executing3 = 0x7f0800fc;
  
  public static final int control_icon_executing4 = 0x7f0800fd;
  
  public static final int control_icon_executing5 = 0x7f0800fe;
  
  public static final int control_icon_light_close = 0x7f0800ff;
  
  public static final int control_icon_light_open = 0x7f080100;
  
  /**
   * Pairs such as lock and lock_gray are separate constants one apart, 0x101 and 0x102 in the low
   * bits. Switching between them means passing a different ID; neither value can be derived from
   * the other through this class.
   */
  public static final int control_icon_lock = 0x7f080101;
  
  public static final int control_icon_lock_gray = 0x7f080102;
  
  public static final int control_icon_reserve_delete = 0x7f080103;
  
  public static final int control_icon_temp_add = 0x7f080104;
  
  public static final int control_icon_temp_minus = 0x7f080105;
  
  public static final int control_icon_unlock = 0x7f080106;
  
  public static final int control_icon_unlock_gray = 0x7f080107;
  
  public static final int control_icon_vehicle_whistle = 0x7f080108;
  
  public static final int control_icon_vehicle_whistle_gray = 0x7f080109;
  
  public static final int control_item_bg = 0x7f08010a;
  
  /**
   * Names in this class need not be unique prefixes of one another: both design_ic_visibility and
   * design_ic_visibility_off exist. Code must not match fields by name prefix when it means one
   * exact entry.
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
  
  /**
   * None of these values is zero, the number Android treats as no resource. Any field here can
   * therefore be passed where a real drawable ID is required, and a check for 0 still marks unset
   * IDs apart from all of them.
   */
  public static final int ic_arrow_down_24dp = 0x7f080115;
  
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
  
  /**
   * Worked position check: 0x121 = 289, and 289 - 118 = 171, so this is position 171. The next
   * field, ic_launcher_foreground, is 0x7f080122, one higher as in every step of the list.
   */
  public static final int ic_launcher_background = 0x7f080121;
  
  public static final int ic_launcher_foreground = 0x7f080122;
  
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
  
  public static final int icon_back = 0x7f080130;
  
  public static final int icon_blue_cb_checked = 0x7f080131;
  
  public static final int icon_blue_cb_normal = 0x7f080132;
  
  public static final int icon_cancel = 0x7f080133;
  
  public static final int icon_cb_checked = 0x7f080134;
  
  public static final int icon_cb_normal = 0x7f080135;
  
  public static final int icon_dropdown = 0x7f080136;
  
  public static final int icon_edit = 0x7f080137;
  
  /**
   * The off and on entries are two constants, 0x7f080138 and 0x7f080139. Code that toggles a view
   * between them must swap the ID it passes, because this class holds no per-view state.
   */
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
  
  public static final int license_edit_bg = 0x7f080151;
  
  public static final int login_brand_bg = 0x7f080152;
  
  public static final int login_et_line = 0x7f080153;
  
  /**
   * login_guide_1 to login_guide_4 take 0x154 through 0x157 in the low bits. An index i from 1 to
   * 4 maps to 0x7f080154 + (i - 1) only while these four remain adjacent in the declaration order.
   */
  public static final int login_guide_1 = 0x7f080154;
  
  public static final int login_guide_2 = 0x7f080155;
  
  public static final int login_guide_3 = 0x7f080156;
  
  public static final int login_guide_4 = 0x7f080157;
  
  public static final int login_icon_drop = 0x7f080158;
  
  public static final int login_icon_logo = 0x7f080159;
  
  public static final int login_rb_bg_checked = 0x7f08015a;
  
  public static final int login_rb_bg_normal = 0x7f08015b;
  
  public static final int login_rb_selector = 0x7f08015c;
  
  public static final int login_rg_bg = 0x7f08015d;
  
  public static final int login_welcome_bg = 0x7f08015e;
  
  public static final int logo_splash = 0x7f08015f;
  
  /**
   * All values are positive ints: the top byte 0x7f keeps bit 31 clear. Sorting or comparing these
   * IDs as signed ints therefore gives the same order as comparing their low 16 bits.
   */
  public static final int main_battery_progress = 0x7f080160;
  
  public static final int main_battery_progress_low = 0x7f080161;
  
  public static final int main_control_ac = 0x7f080162;
  
  public static final int main_control_ac_close = 0x7f080163;
  
  public static final int main_control_ac_reserve = 0x7f080164;
  
  public static final int main_control_add = 0x7f080165;
  
  public static final int main_control_light = 0x7f080166;
  
  public static final int main_control_light_close = 0x7f080167;
  
  public static final int main_control_lock = 0x7f080168;
  
  public static final int main_control_map = 0x7f080169;
  
  public static final int main_control_unlock = 0x7f08016a;
  
  public static final int main_control_whistle = 0x7f08016b;
  
  public static final int main_edit_ac = 0x7f08016c;
  
  public static final int main_edit_ac_close = 0x7f08016d;
  
  public static final int main_edit_ac_reserve = 0x7f08016e;
  
  public static final int main_edit_light = 0x7f08016f;
  
  public static final int main_edit_light_close = 0x7f080170;
  
  public static final int main_edit_lock = 0x7f080171;
  
  public static final int main_edit_map = 0x7f080172;
  
  public static final int main_edit_unlock = 0x7f080173;
  
  public static final int main_edit_whistle = 0x7f080174;
  
  public static final int main_icon_charge_hint = 0x7f080175;
  
  public static final int main_icon_control = 0x7f080176;
  
  public static final int main_icon_control_ac = 0x7f080177;
  
  public static final int main_icon_control_ac_close = 0x7f080178;
  
  public static final int main_icon_control_ac_reserve = 0x7f080179;
  
  public static final int main_icon_control_add = 0x7f08017a;
  
  public static final int main_icon_control_add_bg = 0x7f08017b;
  
  public static final int main_icon_control_bg = 0x7f08017c;
  
  public static final int main_icon_control_hl = 0x7f08017d;
  
  public static final int main_icon_control_light = 0x7f08017e;
  
  public static final int main_icon_control_light_close = 0x7f08017f;
  
  public static final int main_icon_control_lock = 0x7f080180;
  
  public static final int main_icon_control_map = 0x7f080181;
  
  public static final int main_icon_control_unlock = 0x7f080182;
  
  public static final int main_icon_control_whistle = 0x7f080183;
  
  public static final int main_icon_edit_ac = 0x7f080184;
  
  public static final int main_icon_edit_ac_close = 0x7f080185;
  
  public static final int main_icon_edit_ac_reserve = 0x7f080186;
  
  public static final int main_icon_edit_add = 0x7f080187;
  
  public static final int main_icon_edit_bg = 0x7f080188;
  
  public static final int main_icon_edit_light = 0x7f080189;
  
  public static final int main_icon_edit_light_close = 0x7f08018a;
  
  public static final int main_icon_edit_lock = 0x7f08018b;
  
  public static final int main_icon_edit_map = 0x7f08018c;
  
  public static final int main_icon_edit_remove = 0x7f08018d;
  
  public static final int main_icon_edit_unlock = 0x7f08018e;
  
  public static final int main_icon_edit_whistle = 0x7f08018f;
  
  /**
   * The three error fields and error_anim are four independent IDs, 0x190 to 0x193 in the low
   * bits. This class gives no means to list them as a group; a caller needing all of them must
   * name each field.
   */
  public static final int main_icon_error1 = 0x7f080190;
  
  public static final int main_icon_error2 = 0x7f080191;
  
  public static final int main_icon_error3 = 0x7f080192;
  
  public static final int main_icon_error_anim = 0x7f080193;
  
  public static final int main_icon_light_left = 0x7f080194;
  
  public static final int main_icon_light_right = 0x7f080195;
  
  public static final int main_icon_location = 0x7f080196;
  
  public static final int main_icon_location_null = 0x7f080197;
  
  /**
   * Worked position check: 0x198 = 408, and 408 - 118 = 290, so this is position 290. Its decimal
   * value is 2131230720 + 408 = 2131231128.
   */
  public static final int main_icon_main = 0x7f080198;
  
  public static final int main_icon_main_hl = 0x7f080199;
  
  public static final int main_icon_map = 0x7f08019a;
  
  public static final int main_icon_map_hl = 0x7f08019b;
  
  public static final int main_icon_message = 0x7f08019c;
  
  public static final int main_icon_message_read = 0x7f08019d;
  
  public static final int main_icon_mine = 0x7f08019e;
  
  public static final int main_icon_mine_hl = 0x7f08019f;
  
  public static final int main_icon_page_indicator2 = 0x7f0801a0;
  
  public static final int main_icon_refresh_complete = 0x7f0801a1;
  
  public static final int main_icon_refresh_fail = 0x7f0801a2;
  
  public static final int main_icon_refresh_loading = 0x7f0801a3;
  
  public static final int main_icon_refresh_start = 0x7f0801a4;
  
  public static final int main_icon_service = 0x7f0801a5;
  
  public static final int main_icon_service_hl = 0x7f0801a6;
  
  public static final int main_icon_status_error = 0x7f0801a7;
  
  public static final int main_icon_status_ok = 0x7f0801a8;
  
  public static final int main_icon_vehicle = 0x7f0801a9;
  
  public static final int main_icon_vehicle_ac = 0x7f0801aa;
  
  public static final int main_icon_vehicle_ac_open = 0x7f0801ab;
  
  public static final int main_icon_vehicle_bg = 0x7f0801ac;
  
  public static final int main_icon_vehicle_charging = 0x7f0801ad;
  
  public static final int main_icon_vehicle_default = 0x7f0801ae;
  
  public static final int main_icon_vehicle_driving = 0x7f0801af;
  
  public static final int main_icon_vehicle_error = 0x7f0801b0;
  
  public static final int main_icon_vehicle_locked = 0x7f0801b1;
  
  public static final int main_icon_vehicle_normal = 0x7f0801b2;
  
  public static final int main_icon_vehicle_parking = 0x7f0801b3;
  
  public static final int main_icon_vehicle_recharge = 0x7f0801b4;
  
  public static final int main_icon_vehicle_unlocked = 0x7f0801b5;
  
  public static final int main_icon_vehicle_window = 0x7f0801b6;
  
  public static final int main_icon_vehicle_window_open = 0x7f0801b7;
  
  /**
   * main_indicator1 and main_indicator2 are 0x7f0801b8 and 0x7f0801b9. main_icon_page_indicator2
   * above, at 0x7f0801a0, is an unrelated constant despite the similar name.
   */
  public static final int main_indicator1 = 0x7f0801b8;
  
  public static final int main_indicator2 = 0x7f0801b9;
  
  public static final int main_location_bg = 0x7f0801ba;
  
  public static final int main_rb_control_selector = 0x7f0801bb;
  
  public static final int main_rb_home_selector = 0x7f0801bc;
  
  public static final int main_rb_map_selector = 0x7f0801bd;
  
  public static final int main_rb_mine_selector = 0x7f0801be;
  
  public static final int main_rb_service_selector = 0x7f0801bf;
  
  public static final int main_status_bg = 0x7f0801c0;
  
  public static final int main_vehicle_status_bg = 0x7f0801c1;
  
  public static final int map_btn_charging_pile = 0x7f0801c2;
  
  public static final int map_btn_my_location = 0x7f0801c3;
  
  public static final int map_btn_vehicle = 0x7f0801c4;
  
  public static final int map_icon_enlarge = 0x7f0801c5;
  
  public static final int map_icon_favorite = 0x7f0801c6;
  
  public static final int map_icon_find_list_pull = 0x7f0801c7;
  
  public static final int map_icon_find_pos_left = 0x7f0801c8;
  
  public static final int map_icon_find_pos_normal = 0x7f0801c9;
  
  public static final int map_icon_find_pos_selected = 0x7f0801ca;
  
  public static final int map_icon_less = 0x7f0801cb;
  
  public static final int map_icon_marker_collect = 0x7f0801cc;
  
  public static final int map_icon_marker_collected = 0x7f0801cd;
  
  public static final int map_icon_marker_location = 0x7f0801ce;
  
  public static final int map_icon_marker_navi = 0x7f0801cf;
  
  public static final int map_icon_marker_phone = 0x7f0801d0;
  
  public static final int map_icon_my_location = 0x7f0801d1;
  
  public static final int map_icon_road_condition = 0x7f0801d2;
  
  public static final int map_icon_road_condition_none = 0x7f0801d3;
  
  public static final int map_icon_search_bg = 0x7f0801d4;
  
  public static final int map_icon_search_company = 0x7f0801d5;
  
  public static final int map_icon_search_divider = 0x7f0801d6;
  
  public static final int map_icon_search_favorite = 0x7f0801d7;
  
  public static final int map_icon_search_home = 0x7f0801d8;
  
  public static final int map_icon_search_home_divider = 0x7f0801d9;
  
  public static final int map_icon_search_icon = 0x7f0801da;
  
  public static final int map_icon_search_maintain = 0x7f0801db;
  
  public static final int map_icon_search_parking = 0x7f0801dc;
  
  public static final int map_icon_search_position = 0x7f0801dd;
  
  public static final int map_icon_search_washing = 0x7f0801de;
  
  public static final int map_icon_vehicle_location = 0x7f0801df;
  
  /**
   * Worked position check: 0x1e0 = 480, and 480 - 118 = 362, so this field is at position 362. The
   * mine_ entries run from here to mine_share_choose_selector at 0x206.
   */
  public static final int mine_fragment_message_read = 0x7f0801e0;
  
  public static final int mine_garage_share_btn_bg = 0x7f0801e1;
  
  public static final int mine_garage_share_btn_bg_hl = 0x7f0801e2;
  
  public static final int mine_garage_share_input_bg = 0x7f0801e3;
  
  public static final int mine_icon_about = 0x7f0801e4;
  
  public static final int mine_icon_avatar_bg = 0x7f0801e5;
  
  public static final int mine_icon_avatar_default = 0x7f0801e6;
  
  public static final int mine_icon_bind_certificate_hint = 0x7f0801e7;
  
  public static final int mine_icon_bind_que = 0x7f0801e8;
  
  public static final int mine_icon_bind_star = 0x7f0801e9;
  
  public static final int mine_icon_bind_vin_hint = 0x7f0801ea;
  
  public static final int mine_icon_ble_repair_hint = 0x7f0801eb;
  
  public static final int mine_icon_garage = 0x7f0801ec;
  
  public static final int mine_icon_garage_auth = 0x7f0801ed;
  
  public static final int mine_icon_garage_auth_no = 0x7f0801ee;
  
  public static final int mine_icon_garage_cur = 0x7f0801ef;
  
  public static final int mine_icon_garage_cur_no = 0x7f0801f0;
  
  public static final int mine_icon_garage_line = 0x7f0801f1;
  
  public static final int mine_icon_garage_master_bg = 0x7f0801f2;
  
  public static final int mine_icon_garage_shared_bg = 0x7f0801f3;
  
  public static final int mine_icon_garage_unbind = 0x7f0801f4;
  
  public static final int mine_icon_garage_vehicle = 0x7f0801f5;
  
  public static final int mine_icon_help = 0x7f0801f6;
  
  public static final int mine_icon_image_delete = 0x7f0801f7;
  
  public static final int mine_icon_logo = 0x7f0801f8;
  
  public static final int mine_icon_message = 0x7f0801f9;
  
  public static final int mine_icon_message_count_bg = 0x7f0801fa;
  
  public static final int mine_icon_message_delete = 0x7f0801fb;
  
  public static final int mine_icon_message_unread = 0x7f0801fc;
  
  public static final int mine_icon_new_version = 0x7f0801fd;
  
  public static final int mine_icon_setting = 0x7f0801fe;
  
  public static final int mine_icon_share_ble = 0x7f0801ff;
  
  public static final int mine_icon_share_ble_hl = 0x7f080200;
  
  public static final int mine_icon_share_remote = 0x7f080201;
  
  public static final int mine_icon_share_remote_hl = 0x7f080202;
  
  public static final int mine_icon_shared_ble = 0x7f080203;
  
  public static final int mine_icon_shared_person = 0x7f080204;
  
  public static final int mine_icon_shared_revoke_bg = 0x7f080205;
  
  public static final int mine_share_choose_selector = 0x7f080206;
  
  /**
   * mtrl_dialog_background at 0x207 follows directly after the last mine_ entry at 0x206. The
   * numbering does not restart or leave a gap between name groups.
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
  
  /**
   * Worked position check: 0x210 = 528, and 528 - 118 = 410, so this is position 410, the 411th
   * field.
   */
  public static final int navigation_empty_icon = 0x7f080210;
  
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
   * An ID is only a key. Reading the drawable still needs a Context or Resources instance, and
   * that lookup can fail at run time if the installed resources hold nothing under this number.
   */
  public static final int openac_dialog_bg = 0x7f08021d;
  
  public static final int openac_icon_temp_add = 0x7f08021e;
  
  public static final int openac_icon_temp_minus = 0x7f08021f;
  
  public static final int preference_list_divider_material = 0x7f080220;
  
  public static final int progress_bar_bg = 0x7f080221;
  
  public static final int seekbar_progress_bg = 0x7f080222;
  
  public static final int seekbar_thumb_selector = 0x7f080223;
  
  public static final int service_ac_btn_normal = 0x7f080224;
  
  public static final int service_ac_btn_pressed = 0x7f080225;
  
  public static final int service_ac_btn_selector = 0x7f080226;
  
  public static final int service_btn_check1_normal = 0x7f080227;
  
  public static final int service_btn_check1_pressed = 0x7f080228;
  
  public static final int service_btn_check1_selector = 0x7f080229;
  
  public static final int service_btn_check2_normal = 0x7f08022a;
  
  public static final int service_btn_check2_pressed = 0x7f08022b;
  
  public static final int service_btn_check2_selector = 0x7f08022c;
  
  /**
   * service_checking_anim, service_checking_bg and the checking1 to checking3 fields below are
   * separate constants, 0x22d, 0x22e and 0x238 to 0x23a in the low bits. The three numbered fields
   * are consecutive, but they are not next to the other two.
   */
  public static final int service_checking_anim = 0x7f08022d;
  
  public static final int service_checking_bg = 0x7f08022e;
  
  public static final int service_fence_edit_bg = 0x7f08022f;
  
  public static final int service_fence_search_bg = 0x7f080230;
  
  public static final int service_flow_chart_fill = 0x7f080231;
  
  public static final int service_icon_check_bg_error = 0x7f080232;
  
  public static final int service_icon_check_bg_ok = 0x7f080233;
  
  public static final int service_icon_check_item_error = 0x7f080234;
  
  public static final int service_icon_check_item_ok = 0x7f080235;
  
  public static final int service_icon_check_result_error = 0x7f080236;
  
  public static final int service_icon_check_result_ok = 0x7f080237;
  
  public static final int service_icon_checking1 = 0x7f080238;
  
  public static final int service_icon_checking2 = 0x7f080239;
  
  public static final int service_icon_checking3 = 0x7f08023a;
  
  public static final int service_icon_control_anim = 0x7f08023b;
  
  public static final int service_icon_electric_fence = 0x7f08023c;
  
  public static final int service_icon_fence_center_pos = 0x7f08023d;
  
  public static final int service_icon_fence_map_enlarge = 0x7f08023e;
  
  public static final int service_icon_fence_map_lessen = 0x7f08023f;
  
  public static final int service_icon_fence_map_vehicle = 0x7f080240;
  
  public static final int service_icon_fence_search = 0x7f080241;
  
  public static final int service_icon_fence_search_location = 0x7f080242;
  
  public static final int service_icon_fence_vehicle_pos = 0x7f080243;
  
  public static final int service_icon_flow_point_selected = 0x7f080244;
  
  public static final int service_icon_list_track_divider = 0x7f080245;
  
  public static final int service_icon_list_track_end = 0x7f080246;
  
  public static final int service_icon_list_track_mileage = 0x7f080247;
  
  public static final int service_icon_list_track_start = 0x7f080248;
  
  public static final int service_icon_list_track_time = 0x7f080249;
  
  public static final int service_icon_reserve_delete = 0x7f08024a;
  
  public static final int service_icon_search_divider = 0x7f08024b;
  
  public static final int service_icon_search_icon = 0x7f08024c;
  
  /**
   * Worked position check: 0x24d = 589, and 589 - 118 = 471, so service_icon_track is at position
   * 471. The service_icon_track_ fields after it continue upward from 0x24e.
   */
  public static final int service_icon_track = 0x7f08024d;
  
  public static final int service_icon_track_car = 0x7f08024e;
  
  public static final int service_icon_track_default = 0x7f08024f;
  
  public static final int service_icon_track_delete = 0x7f080250;
  
  public static final int service_icon_track_detail_divider = 0x7f080251;
  
  public static final int service_icon_track_detail_end = 0x7f080252;
  
  public static final int service_icon_track_detail_fullscreen = 0x7f080253;
  
  public static final int service_icon_track_detail_halfscreen = 0x7f080254;
  
  public static final int service_icon_track_detail_moving = 0x7f080255;
  
  public static final int service_icon_track_detail_start = 0x7f080256;
  
  public static final int service_icon_track_move_pause = 0x7f080257;
  
  public static final int service_icon_track_move_play = 0x7f080258;
  
  public static final int service_icon_track_texture = 0x7f080259;
  
  public static final int service_icon_traffic = 0x7f08025a;
  
  public static final int service_icon_vehicle_check = 0x7f08025b;
  
  public static final int service_list_bg = 0x7f08025c;
  
  public static final int service_map_icon_enlarge = 0x7f08025d;
  
  public static final int service_map_icon_less = 0x7f08025e;
  
  public static final int service_track_infowindow_bg = 0x7f08025f;
  
  public static final int setting_address_company = 0x7f080260;
  
  public static final int setting_address_home = 0x7f080261;
  
  public static final int setting_icon_address = 0x7f080262;
  
  public static final int setting_icon_clear = 0x7f080263;
  
  public static final int setting_icon_delete = 0x7f080264;
  
  public static final int setting_icon_edit = 0x7f080265;
  
  public static final int setting_icon_message = 0x7f080266;
  
  public static final int setting_icon_security = 0x7f080267;
  
  public static final int setting_icon_wifi = 0x7f080268;
  
  /**
   * switch_thumb_off, switch_thumb_on and switch_thumb_selector take 0x269, 0x26a and 0x26b in the
   * low bits. Each one is passed on its own wherever a drawable ID is expected.
   */
  public static final int switch_thumb_off = 0x7f080269;
  
  public static final int switch_thumb_on = 0x7f08026a;
  
  public static final int switch_thumb_selector = 0x7f08026b;
  
  public static final int switch_track_bg = 0x7f08026c;
  
  public static final int test_custom_background = 0x7f08026d;
  
  public static final int tooltip_frame_dark = 0x7f08026e;
  
  public static final int tooltip_frame_light = 0x7f08026f;
  
  /**
   * Worked position check: 0x270 = 624, and 624 - 118 = 506, so this is position 506. The ucrop_
   * fields run from here up to ucrop_wrapper_controls_shape at 0x282.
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
  
  public static final int unbind_dialog_bg = 0x7f080283;
  
  /**
   * Last field and highest value: 0x284 - 0x76 = 526. Counting from position 0, that gives 527
   * fields in all, which matches the number of declarations from abc_ab_share_pack_mtrl_alpha to
   * here. In decimal the value is 2131230720 + 644 = 2131231364, well below Integer.MAX_VALUE.
   */
  public static final int widget_bg = 0x7f080284;
}
