/*
 * Holds named int constants used as Android resource ids of the id kind, and nothing here changes
 * at run time. The fields share no state and need no call order: code only reads them and hands
 * them to platform calls that take an id. Each is a compile-time constant, so the Java compiler
 * copies its value into every class that reads it, and a value edited here reaches those classes
 * only when they are recompiled too. Declaration order carries no meaning, and the class is not
 * sorted throughout.
 */
package com.galrato.module.login;

/**
 * Final with only static fields, so it is never subclassed and nothing needs an instance. Every
 * value lies between 2131296257 and 2131297422, well inside the positive int range, so each
 * literal fits an int.
 */
public final class R$id {
    /**
     * Names beginning with a capital come first because the sort goes by character code, where
     * every capital letter precedes every lowercase one. Values rise with that order, from
     * BOTTOM_END at 2131296257 to Translate at 2131296274, then on to the lowercase names.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * The four BaseQuickAdapter_ ids run without a break from 2131296259 to 2131296262, but other
     * groups in this class do not keep such unbroken runs.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296259;
    public static final int BaseQuickAdapter_dragging_support = 2131296260;
    public static final int BaseQuickAdapter_swiping_support = 2131296261;
    public static final int BaseQuickAdapter_viewholder_support = 2131296262;
    /**
     * No field here holds 2131296263 or 2131296264, so the spread between the first and last value
     * does not give the number of fields, and a value missing from this class cannot be taken as
     * free to reuse.
     */
    public static final int FixedBehind = 2131296265;
    public static final int FixedFront = 2131296266;
    public static final int MatchLayout = 2131296268;
    /**
     * Scale and scale, further down at 2131296975, are separate fields because Java names are
     * case-sensitive; picking the wrong one still compiles but refers to a different id.
     */
    public static final int Scale = 2131296271;
    public static final int TOP_END = 2131296272;
    public static final int TOP_START = 2131296273;
    public static final int Translate = 2131296274;
    public static final int accessibility_action_clickable_span = 2131296275;
    /**
     * The accessibility_custom_action_ ids follow the text order of their names, not the numeric
     * suffix: _0 is 2131296276, _1 is 2131296277 and _10 is 2131296278. Adding n to _0 therefore
     * gives the wrong field; for n = 2 it yields 2131296278, which is _10, not _2.
     */
    public static final int accessibility_custom_action_0 = 2131296276;
    public static final int accessibility_custom_action_1 = 2131296277;
    public static final int accessibility_custom_action_10 = 2131296278;
    public static final int accessibility_custom_action_11 = 2131296279;
    public static final int accessibility_custom_action_12 = 2131296280;
    public static final int accessibility_custom_action_13 = 2131296281;
    public static final int accessibility_custom_action_14 = 2131296282;
    public static final int accessibility_custom_action_15 = 2131296283;
    public static final int accessibility_custom_action_16 = 2131296284;
    public static final int accessibility_custom_action_17 = 2131296285;
    public static final int accessibility_custom_action_18 = 2131296286;
    public static final int accessibility_custom_action_19 = 2131296287;
    /**
     * _2 lands at 2131296288, right after _19 at 2131296287, because suffix 2 sorts after every
     * suffix that starts with 1. The 32 suffixes 0 to 31 map to 2131296276 through 2131296307 with
     * no gaps.
     */
    public static final int accessibility_custom_action_2 = 2131296288;
    public static final int accessibility_custom_action_20 = 2131296289;
    public static final int accessibility_custom_action_21 = 2131296290;
    public static final int accessibility_custom_action_22 = 2131296291;
    public static final int accessibility_custom_action_23 = 2131296292;
    public static final int accessibility_custom_action_24 = 2131296293;
    public static final int accessibility_custom_action_25 = 2131296294;
    public static final int accessibility_custom_action_26 = 2131296295;
    public static final int accessibility_custom_action_27 = 2131296296;
    public static final int accessibility_custom_action_28 = 2131296297;
    public static final int accessibility_custom_action_29 = 2131296298;
    public static final int accessibility_custom_action_3 = 2131296299;
    public static final int accessibility_custom_action_30 = 2131296300;
    public static final int accessibility_custom_action_31 = 2131296301;
    public static final int accessibility_custom_action_4 = 2131296302;
    public static final int accessibility_custom_action_5 = 2131296303;
    public static final int accessibility_custom_action_6 = 2131296304;
    public static final int accessibility_custom_action_7 = 2131296305;
    public static final int accessibility_custom_action_8 = 2131296306;
    public static final int accessibility_custom_action_9 = 2131296307;
    /**
     * action0 sorts ahead of action_bar because the digit 0 precedes the underscore in character
     * code, so its value, 2131296308, is the lowest of the action ids.
     */
    public static final int action0 = 2131296308;
    public static final int action_bar = 2131296309;
    public static final int action_bar_activity_content = 2131296310;
    public static final int action_bar_container = 2131296311;
    public static final int action_bar_root = 2131296312;
    public static final int action_bar_spinner = 2131296313;
    public static final int action_bar_subtitle = 2131296314;
    public static final int action_bar_title = 2131296315;
    public static final int action_container = 2131296316;
    public static final int action_context_bar = 2131296317;
    public static final int action_divider = 2131296318;
    public static final int action_image = 2131296319;
    public static final int action_menu_divider = 2131296320;
    public static final int action_menu_presenter = 2131296321;
    public static final int action_mode_bar = 2131296322;
    public static final int action_mode_bar_stub = 2131296323;
    public static final int action_mode_close_button = 2131296324;
    public static final int action_text = 2131296325;
    public static final int actions = 2131296326;
    public static final int activity_chooser_view_content = 2131296327;
    public static final int add = 2131296328;
    public static final int album_cover = 2131296329;
    public static final int album_media_count = 2131296330;
    public static final int album_name = 2131296331;
    public static final int alertTitle = 2131296332;
    /**
     * alertTitle is 2131296332 and always is 2131296334; no field here holds 2131296333, one of
     * many single gaps in the sequence.
     */
    public static final int always = 2131296334;
    public static final int async = 2131296335;
    public static final int auto = 2131296336;
    public static final int beginning = 2131296338;
    public static final int blocking = 2131296339;
    public static final int bottom = 2131296340;
    public static final int bottom_toolbar = 2131296341;
    /**
     * The btn_ ids are split: btn_confirm and btn_known sit here, while btn_login,
     * btn_pwd_confirm, btn_register, btn_start, btn_verify and btn_verify_login are declared near
     * the end. Their values still interleave by name, for instance btn_known at 2131296354 and
     * btn_login at 2131296355, so search the whole file before adding an id near this range.
     */
    public static final int btn_confirm = 2131296350;
    public static final int btn_known = 2131296354;
    public static final int buttonPanel = 2131296369;
    public static final int button_apply = 2131296370;
    public static final int button_back = 2131296371;
    public static final int button_preview = 2131296372;
    public static final int cancel_action = 2131296373;
    public static final int cancel_button = 2131296374;
    public static final int center = 2131296405;
    public static final int check_view = 2131296411;
    public static final int checkbox = 2131296412;
    public static final int checked = 2131296413;
    public static final int chip = 2131296414;
    public static final int chip_group = 2131296415;
    public static final int chronometer = 2131296416;
    /**
     * cl_hint is 2131296458 and cl_progress is 2131296474. cl_login_pwd at 2131296468 and
     * cl_login_verify at 2131296469 are declared later but fall between them, which matches their
     * place in name order.
     */
    public static final int cl_hint = 2131296458;
    public static final int cl_progress = 2131296474;
    public static final int clear_text = 2131296511;
    public static final int collapseActionView = 2131296514;
    public static final int confirm_button = 2131296515;
    public static final int container = 2131296516;
    public static final int content = 2131296517;
    public static final int contentPanel = 2131296518;
    public static final int controls_shadow = 2131296519;
    public static final int controls_wrapper = 2131296520;
    public static final int coordinator = 2131296521;
    public static final int custom = 2131296522;
    public static final int customPanel = 2131296523;
    public static final int cut = 2131296524;
    public static final int date_picker_actions = 2131296525;
    public static final int decor_content_parent = 2131296526;
    public static final int default_activity_button = 2131296527;
    public static final int design_bottom_sheet = 2131296528;
    public static final int design_menu_item_action_area = 2131296529;
    public static final int design_menu_item_action_area_stub = 2131296530;
    public static final int design_menu_item_text = 2131296531;
    public static final int design_navigation_view = 2131296532;
    public static final int dialog_button = 2131296533;
    public static final int disableHome = 2131296536;
    public static final int dropdown_menu = 2131296537;
    public static final int edit_query = 2131296546;
    public static final int empty_view = 2131296547;
    public static final int empty_view_content = 2131296548;
    public static final int end = 2131296549;
    public static final int end_padder = 2131296550;
    /**
     * et_pwd1 to et_pwd6 are consecutive, 2131296568 to 2131296573. et_pwd at 2131296567, declared
     * near the end, sits just before them because a name that is a prefix of another sorts first.
     * Single-digit suffixes keep text order and numeric order equal here, unlike the accessibility
     * ids, but nothing in this class guarantees that pattern.
     */
    public static final int et_pwd1 = 2131296568;
    public static final int et_pwd2 = 2131296569;
    public static final int et_pwd3 = 2131296570;
    public static final int et_pwd4 = 2131296571;
    public static final int et_pwd5 = 2131296572;
    public static final int et_pwd6 = 2131296573;
    public static final int expand_activities_button = 2131296581;
    public static final int expanded_menu = 2131296582;
    public static final int fade = 2131296583;
    public static final int fill = 2131296584;
    public static final int filled = 2131296587;
    public static final int filter_chip = 2131296588;
    public static final int fingerprint_description = 2131296589;
    public static final int fingerprint_error = 2131296590;
    public static final int fingerprint_icon = 2131296591;
    public static final int fingerprint_subtitle = 2131296592;
    public static final int fixed = 2131296594;
    public static final int forever = 2131296629;
    public static final int ghost_view = 2131296631;
    public static final int ghost_view_holder = 2131296632;
    public static final int gif = 2131296633;
    public static final int glide_custom_view_target_tag = 2131296634;
    public static final int gone = 2131296635;
    public static final int group_divider = 2131296636;
    public static final int hint = 2131296639;
    public static final int home = 2131296640;
    public static final int homeAsUp = 2131296641;
    public static final int icon = 2131296642;
    public static final int icon_group = 2131296644;
    public static final int ifRoom = 2131296645;
    public static final int image = 2131296646;
    public static final int image_view = 2131296647;
    public static final int image_view_crop = 2131296648;
    public static final int image_view_logo = 2131296649;
    public static final int image_view_state_aspect_ratio = 2131296650;
    public static final int image_view_state_rotate = 2131296651;
    public static final int image_view_state_scale = 2131296652;
    public static final int info = 2131296660;
    public static final int invisible = 2131296661;
    public static final int italic = 2131296662;
    public static final int item_touch_helper_previous_elevation = 2131296663;
    /**
     * iv_account_line is 2131296666, and iv_account_drop, declared later, is 2131296665, one below
     * it, since drop sorts before line. The iv_ ids otherwise skip many values, for example from
     * iv_logo at 2131296723 to iv_password at 2131296734.
     */
    public static final int iv_account_line = 2131296666;
    public static final int iv_arrow = 2131296669;
    public static final int iv_arrow_left = 2131296670;
    public static final int iv_arrow_right = 2131296671;
    public static final int iv_ble = 2131296674;
    public static final int iv_cancel = 2131296676;
    public static final int iv_confirmpwd_line = 2131296687;
    public static final int iv_delete = 2131296691;
    public static final int iv_finger = 2131296694;
    public static final int iv_finger_verify = 2131296696;
    public static final int iv_logo = 2131296723;
    public static final int iv_password = 2131296734;
    public static final int iv_phone_line = 2131296738;
    public static final int iv_pwd_line = 2131296741;
    public static final int iv_refresh = 2131296745;
    public static final int iv_right = 2131296749;
    public static final int iv_setpwd_line = 2131296756;
    public static final int iv_splash = 2131296760;
    public static final int iv_temp_add = 2131296761;
    public static final int iv_temp_minus = 2131296762;
    public static final int iv_verify_line = 2131296782;
    public static final int keyboard_view = 2131296785;
    public static final int labeled = 2131296786;
    public static final int largeLabel = 2131296787;
    public static final int layout_aspect_ratio = 2131296788;
    public static final int layout_rotate_wheel = 2131296789;
    public static final int layout_scale_wheel = 2131296790;
    public static final int left = 2131296792;
    public static final int line1 = 2131296793;
    public static final int line3 = 2131296794;
    /**
     * line_history at 2131296815 follows line3 at 2131296794 after a gap of 21, and line_title
     * jumps again to 2131296832; no field in this class fills either gap.
     */
    public static final int line_history = 2131296815;
    public static final int line_title = 2131296832;
    public static final int listMode = 2131296838;
    public static final int list_item = 2131296839;
    public static final int ll_bot = 2131296841;
    public static final int ll_new_version = 2131296861;
    public static final int ll_pwd = 2131296864;
    public static final int ll_temp_quick = 2131296868;
    public static final int load_more_load_end_view = 2131296874;
    public static final int load_more_load_fail_view = 2131296875;
    public static final int load_more_loading_view = 2131296876;
    public static final int loading_progress = 2131296877;
    public static final int loading_text = 2131296878;
    public static final int masked = 2131296881;
    public static final int media_actions = 2131296882;
    public static final int media_thumbnail = 2131296883;
    public static final int menu_crop = 2131296884;
    public static final int menu_loader = 2131296885;
    public static final int message = 2131296886;
    public static final int middle = 2131296887;
    public static final int mini = 2131296888;
    public static final int month_grid = 2131296889;
    public static final int month_navigation_bar = 2131296890;
    public static final int month_navigation_fragment_toggle = 2131296891;
    public static final int month_navigation_next = 2131296892;
    public static final int month_navigation_previous = 2131296893;
    public static final int month_title = 2131296894;
    /**
     * The mtrl_ ids form an unbroken run from 2131296895 to 2131296914, twenty values for twenty
     * fields.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131296895;
    public static final int mtrl_calendar_days_of_week = 2131296896;
    public static final int mtrl_calendar_frame = 2131296897;
    public static final int mtrl_calendar_main_pane = 2131296898;
    public static final int mtrl_calendar_months = 2131296899;
    public static final int mtrl_calendar_selection_frame = 2131296900;
    public static final int mtrl_calendar_text_input_frame = 2131296901;
    public static final int mtrl_calendar_year_selector_frame = 2131296902;
    public static final int mtrl_card_checked_layer_id = 2131296903;
    public static final int mtrl_child_content_container = 2131296904;
    public static final int mtrl_internal_children_alpha_tag = 2131296905;
    public static final int mtrl_picker_fullscreen = 2131296906;
    public static final int mtrl_picker_header = 2131296907;
    public static final int mtrl_picker_header_selection_text = 2131296908;
    public static final int mtrl_picker_header_title_and_selection = 2131296909;
    public static final int mtrl_picker_header_toggle = 2131296910;
    public static final int mtrl_picker_text_input_date = 2131296911;
    public static final int mtrl_picker_text_input_range_end = 2131296912;
    public static final int mtrl_picker_text_input_range_start = 2131296913;
    public static final int mtrl_picker_title_text = 2131296914;
    public static final int multiply = 2131296915;
    public static final int navigation_header_container = 2131296916;
    public static final int never = 2131296917;
    public static final int none = 2131296919;
    public static final int normal = 2131296920;
    public static final int notification_background = 2131296921;
    public static final int notification_main_column = 2131296922;
    public static final int notification_main_column_container = 2131296923;
    public static final int off = 2131296924;
    public static final int on = 2131296925;
    public static final int original = 2131296926;
    public static final int originalLayout = 2131296927;
    public static final int outline = 2131296928;
    public static final int packed = 2131296929;
    public static final int pager = 2131296930;
    public static final int parallax = 2131296931;
    public static final int parent = 2131296932;
    public static final int parentPanel = 2131296933;
    public static final int parent_matrix = 2131296934;
    public static final int password_toggle = 2131296935;
    public static final int percent = 2131296937;
    public static final int pin = 2131296938;
    public static final int progress_bar = 2131296939;
    public static final int progress_circular = 2131296940;
    public static final int progress_horizontal = 2131296942;
    public static final int pwd_container = 2131296943;
    public static final int radio = 2131296944;
    /**
     * radio is 2131296944 and recyclerview is 2131296962; rb_pwd_login at 2131296949 and
     * rb_verify_login at 2131296951, declared near the end, fall inside that gap.
     */
    public static final int recyclerview = 2131296962;
    public static final int rg_login = 2131296964;
    public static final int right = 2131296966;
    public static final int right_icon = 2131296967;
    public static final int right_side = 2131296968;
    public static final int rl_agreement = 2131296969;
    public static final int root = 2131296970;
    public static final int rotate_scroll_wheel = 2131296971;
    public static final int rounded = 2131296972;
    public static final int save_non_transition_alpha = 2131296973;
    public static final int save_overlay_view = 2131296974;
    public static final int scale = 2131296975;
    public static final int scale_scroll_wheel = 2131296976;
    public static final int screen = 2131296977;
    public static final int scrollIndicatorDown = 2131296979;
    public static final int scrollIndicatorUp = 2131296980;
    public static final int scrollView = 2131296981;
    public static final int scrollable = 2131296984;
    public static final int search_badge = 2131296985;
    public static final int search_bar = 2131296986;
    public static final int search_button = 2131296987;
    public static final int search_close_btn = 2131296988;
    public static final int search_edit_frame = 2131296989;
    public static final int search_go_btn = 2131296990;
    public static final int search_mag_icon = 2131296991;
    public static final int search_plate = 2131296992;
    public static final int search_src_text = 2131296993;
    public static final int search_voice_btn = 2131296994;
    /**
     * select_dialog_listview at 2131297000 follows search_voice_btn at 2131296994, so five values
     * in between belong to no field here.
     */
    public static final int select_dialog_listview = 2131297000;
    public static final int selected = 2131297001;
    public static final int selected_album = 2131297002;
    public static final int shortcut = 2131297003;
    public static final int showCustom = 2131297004;
    public static final int showHome = 2131297005;
    public static final int showTitle = 2131297006;
    public static final int size = 2131297008;
    public static final int slide = 2131297010;
    public static final int smallLabel = 2131297011;
    public static final int snackbar_action = 2131297012;
    public static final int snackbar_text = 2131297013;
    public static final int spacer = 2131297016;
    public static final int split_action_bar = 2131297018;
    public static final int spread = 2131297019;
    public static final int spread_inside = 2131297020;
    public static final int src_atop = 2131297021;
    public static final int src_in = 2131297022;
    public static final int src_over = 2131297023;
    public static final int srl_classics_arrow = 2131297024;
    public static final int srl_classics_center = 2131297025;
    public static final int srl_classics_progress = 2131297026;
    public static final int srl_classics_title = 2131297027;
    public static final int srl_classics_update = 2131297028;
    public static final int srl_tag = 2131297029;
    public static final int start = 2131297031;
    public static final int state_aspect_ratio = 2131297032;
    public static final int state_rotate = 2131297033;
    public static final int state_scale = 2131297034;
    public static final int status_bar_latest_event_content = 2131297035;
    public static final int stretch = 2131297036;
    public static final int submenuarrow = 2131297037;
    public static final int submit_area = 2131297038;
    /**
     * tabMode at 2131297067 follows submit_area at 2131297038, and none of the 28 values between
     * them is used by this class.
     */
    public static final int tabMode = 2131297067;
    public static final int tag_accessibility_actions = 2131297069;
    public static final int tag_accessibility_clickable_spans = 2131297070;
    public static final int tag_accessibility_heading = 2131297071;
    public static final int tag_accessibility_pane_title = 2131297072;
    public static final int tag_screen_reader_focusable = 2131297073;
    public static final int tag_transition_group = 2131297074;
    public static final int tag_unhandled_key_event_manager = 2131297075;
    public static final int tag_unhandled_key_listeners = 2131297076;
    public static final int test_checkbox_android_button_tint = 2131297077;
    public static final int test_checkbox_app_button_tint = 2131297078;
    public static final int text = 2131297079;
    public static final int text2 = 2131297080;
    public static final int textSpacerNoButtons = 2131297082;
    public static final int textSpacerNoTitle = 2131297083;
    public static final int text_input_end_icon = 2131297085;
    public static final int text_input_start_icon = 2131297086;
    public static final int text_view_crop = 2131297087;
    public static final int text_view_rotate = 2131297088;
    public static final int text_view_scale = 2131297089;
    public static final int textinput_counter = 2131297090;
    public static final int textinput_error = 2131297091;
    public static final int textinput_helper_text = 2131297092;
    public static final int time = 2131297093;
    public static final int title = 2131297094;
    public static final int titleDividerNoCustom = 2131297095;
    public static final int title_agreement = 2131297098;
    public static final int title_forget_pwd = 2131297110;
    public static final int title_template = 2131297126;
    public static final int toolbar = 2131297130;
    public static final int toolbar_title = 2131297131;
    /**
     * tv_forget_pwd, tv_history and tv_loading_msg break the name order: they hold 2131297225,
     * 2131297238 and 2131297256, higher than top at 2131297132 below them and past tv_1 at
     * 2131297141. A field's position in the file therefore says nothing about its value.
     */
    public static final int tv_forget_pwd = 2131297225;
    public static final int tv_history = 2131297238;
    public static final int tv_loading_msg = 2131297256;
    /**
     * top at 2131297132 continues straight on from toolbar_title at 2131297131; the three tv_
     * fields above interrupt that run.
     */
    public static final int top = 2131297132;
    public static final int topPanel = 2131297133;
    public static final int top_toolbar = 2131297134;
    public static final int touch_outside = 2131297135;
    public static final int transition_current_scene = 2131297136;
    public static final int transition_layout_save = 2131297137;
    public static final int transition_position = 2131297138;
    public static final int transition_scene_layoutid_cache = 2131297139;
    public static final int transition_transform = 2131297140;
    /**
     * tv_1 opens the main tv_ run at 2131297141. As in other groups, values are skipped, and
     * several tv_ fields with values inside this run, such as tv_agree at 2131297150, are declared
     * at the end of the class instead.
     */
    public static final int tv_1 = 2131297141;
    public static final int tv_ac_cool = 2131297144;
    public static final int tv_ac_heat = 2131297145;
    public static final int tv_ac_title = 2131297146;
    public static final int tv_alert_msg = 2131297152;
    public static final int tv_cancel = 2131297171;
    public static final int tv_confirm = 2131297189;
    public static final int tv_confirm_msg = 2131297190;
    public static final int tv_content = 2131297193;
    public static final int tv_content_title = 2131297194;
    public static final int tv_exit = 2131297216;
    public static final int tv_finger = 2131297218;
    public static final int tv_finger_verify = 2131297219;
    public static final int tv_guide_ble = 2131297229;
    public static final int tv_guide_delete = 2131297230;
    public static final int tv_guide_password = 2131297231;
    public static final int tv_guide_refresh = 2131297232;
    public static final int tv_guide_swipe = 2131297233;
    public static final int tv_new = 2131297278;
    public static final int tv_new_title = 2131297279;
    public static final int tv_phone_area = 2131297287;
    public static final int tv_progress = 2131297291;
    public static final int tv_prompt = 2131297292;
    public static final int tv_pwd = 2131297293;
    public static final int tv_size = 2131297339;
    public static final int tv_size_title = 2131297340;
    public static final int tv_temp_unit = 2131297351;
    public static final int tv_temp_value = 2131297352;
    public static final int tv_title = 2131297357;
    public static final int tv_toast_msg = 2131297358;
    public static final int ucrop = 2131297390;
    public static final int ucrop_frame = 2131297391;
    public static final int ucrop_photobox = 2131297392;
    public static final int unchecked = 2131297393;
    public static final int uniform = 2131297394;
    public static final int unlabeled = 2131297395;
    public static final int up = 2131297396;
    public static final int useLogo = 2131297397;
    public static final int video_duration = 2131297398;
    public static final int video_play_button = 2131297399;
    public static final int view_1 = 2131297400;
    public static final int view_2 = 2131297401;
    public static final int view_offset_helper = 2131297402;
    public static final int view_overlay = 2131297403;
    public static final int view_top = 2131297406;
    public static final int visible = 2131297407;
    public static final int web_view = 2131297409;
    public static final int widget_connect_btn = 2131297415;
    public static final int wrap = 2131297417;
    public static final int wrap_content = 2131297418;
    public static final int wrapper_controls = 2131297419;
    public static final int wrapper_reset_rotate = 2131297420;
    public static final int wrapper_rotate_by_angle = 2131297421;
    public static final int wrapper_states = 2131297422;
    /**
     * withText, at 2131297416, lies between widget_connect_btn at 2131297415 and wrap at
     * 2131297417 by value, although it is declared after the wrapper_ fields.
     */
    public static final int withText = 2131297416;
    /**
     * From here to the end the fields are out of name order, and their values land inside ranges
     * already used above, for example cb_agreement at 2131296375, between cancel_button at
     * 2131296374 and center at 2131296405. When adding or changing an id, compare it with every
     * field, not only its neighbours in the file, because two equal values would make two names
     * refer to the same id.
     */
    public static final int cb_agreement = 2131296375;
    public static final int cb_confirm_pwd = 2131296376;
    public static final int cb_pwd_visible = 2131296388;
    public static final int cb_rem_pwd = 2131296395;
    public static final int btn_start = 2131296365;
    public static final int btn_login = 2131296355;
    public static final int btn_pwd_confirm = 2131296359;
    public static final int btn_register = 2131296361;
    public static final int btn_verify = 2131296367;
    public static final int btn_verify_login = 2131296368;
    public static final int cl_login_pwd = 2131296468;
    public static final int cl_login_verify = 2131296469;
    public static final int iv_account_drop = 2131296665;
    public static final int rb_pwd_login = 2131296949;
    public static final int rb_verify_login = 2131296951;
    public static final int view_pager = 2131297404;
    /**
     * These et_ ids, 2131296553 to 2131296578, interleave with et_pwd1 to et_pwd6 above:
     * et_set_pwd at 2131296576 and et_verify_code at 2131296578 come after et_pwd6 at 2131296573.
     */
    public static final int et_account = 2131296553;
    public static final int et_confirm_pwd = 2131296557;
    public static final int et_phone = 2131296566;
    public static final int et_pwd = 2131296567;
    public static final int et_set_pwd = 2131296576;
    public static final int et_verify_code = 2131296578;
    /**
     * iv_guide at 2131296706 and iv_left at 2131296717 fall in the iv_ gap above, between
     * iv_finger_verify at 2131296696 and iv_logo at 2131296723.
     */
    public static final int iv_guide = 2131296706;
    public static final int iv_left = 2131296717;
    public static final int tv_agree = 2131297150;
    public static final int tv_agreement = 2131297151;
    public static final int tv_forgetpwd_error = 2131297226;
    public static final int tv_input_error = 2131297247;
    public static final int tv_register_error = 2131297311;
    public static final int tv_verify_error = 2131297376;
    /**
     * welcome_skip at 2131297410 sits between web_view at 2131297409 and widget_connect_btn at
     * 2131297415 by value, although it is declared last.
     */
    public static final int welcome_skip = 2131297410;
}
