/*
 * Declares the integer identifiers that layouts and Java code in this module use to find views,
 * tell them apart and key view tags, with each name bound to one fixed int. Nothing is computed or
 * stored at run time: callers read a constant and pass it to calls such as findViewById or
 * View.setTag(int, Object), or compare it with View.getId(). Every value has the form 0x7f09xxxx,
 * following the Android resource id layout in which the top byte is the package, the next byte the
 * resource type and the low 16 bits the entry. So all entries share one package byte and one type
 * byte and differ only in the entry part. There are no methods, so there is no call order to keep.
 */
package com.galrato.module.mine;

/**
 * Holds only public static final int fields with constant initializers, so each field is a
 * compile-time constant. Java inlines such a value into every class that reads it, so a class
 * built against a different number keeps that number until it is rebuilt as well. The same
 * property lets these names appear as case labels in a switch over View.getId(). The class is
 * final and declares no constructor, so it has the implicit public one, but an instance carries no
 * state.
 */
public final class R$id {
    /**
     * Worked example of the layout: 0x7f090101 splits into package byte 0x7f, type byte 0x09 and
     * entry 0x0101 (257), and in decimal it is 2131296513, which is the form View.getId() and log
     * output show. Because the top byte 0x7f is below 0x80, the sign bit is clear, so this and
     * every other value here is positive and can never equal View.NO_ID, which is -1.
     */
    public static final int BOTTOM_END = 0x7f090101;
    public static final int BOTTOM_START = 0x7f090102;
    /**
     * The four BaseQuickAdapter_ entries take the consecutive values 0x7f090103 through
     * 0x7f090106; code should still name each one rather than add offsets to the first, since only
     * the numbers written here make the arithmetic hold.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f090103;
    public static final int BaseQuickAdapter_dragging_support = 0x7f090104;
    public static final int BaseQuickAdapter_swiping_support = 0x7f090105;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f090106;
    /**
     * Names are listed in character order, where uppercase letters sort before lowercase ones;
     * that is why FixedBehind and FixedFront, starting with capital F, appear ahead of every
     * lowercase name such as accessibility_action_clickable_span, and the values rise in that same
     * order.
     */
    public static final int FixedBehind = 0x7f090109;
    public static final int FixedFront = 0x7f09010a;
    public static final int MatchLayout = 0x7f09010c;
    /**
     * Scale (0x7f09010f) and the later scale (0x7f0903cf) differ only in case and are separate
     * ids; Java names are case-sensitive, so a view declared with one is not found by findViewById
     * with the other.
     */
    public static final int Scale = 0x7f09010f;
    public static final int TOP_END = 0x7f090110;
    public static final int TOP_START = 0x7f090111;
    public static final int Translate = 0x7f090112;
    public static final int accessibility_action_clickable_span = 0x7f090113;
    /**
     * The 32 accessibility_custom_action_ entries, numbered 0 to 31, are ordered as strings, not
     * as numbers: _0, _1, _10 up to _19, then _2, _20 and so on. So the id for action n cannot be
     * had by adding n to the value of _0: for n = 2, 0x7f090114 + 2 gives 0x7f090116, which is
     * _10, while _2 is 0x7f090120. Code that maps an action number to an id needs an explicit
     * table of these names.
     */
    public static final int accessibility_custom_action_0 = 0x7f090114;
    public static final int accessibility_custom_action_1 = 0x7f090115;
    public static final int accessibility_custom_action_10 = 0x7f090116;
    public static final int accessibility_custom_action_11 = 0x7f090117;
    public static final int accessibility_custom_action_12 = 0x7f090118;
    public static final int accessibility_custom_action_13 = 0x7f090119;
    public static final int accessibility_custom_action_14 = 0x7f09011a;
    public static final int accessibility_custom_action_15 = 0x7f09011b;
    public static final int accessibility_custom_action_16 = 0x7f09011c;
    public static final int accessibility_custom_action_17 = 0x7f09011d;
    public static final int accessibility_custom_action_18 = 0x7f09011e;
    public static final int accessibility_custom_action_19 = 0x7f09011f;
    public static final int accessibility_custom_action_2 = 0x7f090120;
    public static final int accessibility_custom_action_20 = 0x7f090121;
    public static final int accessibility_custom_action_21 = 0x7f090122;
    public static final int accessibility_custom_action_22 = 0x7f090123;
    public static final int accessibility_custom_action_23 = 0x7f090124;
    public static final int accessibility_custom_action_24 = 0x7f090125;
    public static final int accessibility_custom_action_25 = 0x7f090126;
    public static final int accessibility_custom_action_26 = 0x7f090127;
    public static final int accessibility_custom_action_27 = 0x7f090128;
    public static final int accessibility_custom_action_28 = 0x7f090129;
    public static final int accessibility_custom_action_29 = 0x7f09012a;
    public static final int accessibility_custom_action_3 = 0x7f09012b;
    public static final int accessibility_custom_action_30 = 0x7f09012c;
    public static final int accessibility_custom_action_31 = 0x7f09012d;
    public static final int accessibility_custom_action_4 = 0x7f09012e;
    public static final int accessibility_custom_action_5 = 0x7f09012f;
    public static final int accessibility_custom_action_6 = 0x7f090130;
    public static final int accessibility_custom_action_7 = 0x7f090131;
    public static final int accessibility_custom_action_8 = 0x7f090132;
    public static final int accessibility_custom_action_9 = 0x7f090133;
    /**
     * findViewById returns null when the current view hierarchy has no view with the given id, so
     * any lookup with action0 or the action_bar and action_mode ids that follow must allow for
     * null on layouts that do not declare them.
     */
    public static final int action0 = 0x7f090134;
    public static final int action_bar = 0x7f090135;
    public static final int action_bar_activity_content = 0x7f090136;
    public static final int action_bar_container = 0x7f090137;
    public static final int action_bar_root = 0x7f090138;
    public static final int action_bar_spinner = 0x7f090139;
    public static final int action_bar_subtitle = 0x7f09013a;
    public static final int action_bar_title = 0x7f09013b;
    public static final int action_container = 0x7f09013c;
    public static final int action_context_bar = 0x7f09013d;
    public static final int action_divider = 0x7f09013e;
    public static final int action_image = 0x7f09013f;
    public static final int action_menu_divider = 0x7f090140;
    public static final int action_menu_presenter = 0x7f090141;
    public static final int action_mode_bar = 0x7f090142;
    public static final int action_mode_bar_stub = 0x7f090143;
    public static final int action_mode_close_button = 0x7f090144;
    public static final int action_text = 0x7f090145;
    public static final int actions = 0x7f090146;
    public static final int activity_chooser_view_content = 0x7f090147;
    /**
     * Each id is a bare number with no link to the layout that uses it; nothing in this class says
     * which layout declares add or album_cover, so a lookup with one of these only works in a
     * hierarchy that really contains a view with that id.
     */
    public static final int add = 0x7f090148;
    public static final int album_cover = 0x7f090149;
    public static final int album_media_count = 0x7f09014a;
    public static final int album_name = 0x7f09014b;
    public static final int alertTitle = 0x7f09014c;
    /**
     * Short lowercase names such as always, async, auto and blocking are ordinary entries here,
     * with their own distinct values; in Java code they carry no meaning beyond being ids.
     */
    public static final int always = 0x7f09014e;
    public static final int async = 0x7f09014f;
    public static final int auto = 0x7f090150;
    public static final int beginning = 0x7f090152;
    public static final int blocking = 0x7f090153;
    public static final int bottom = 0x7f090154;
    public static final int bottom_toolbar = 0x7f090155;
    /**
     * The btn_ ids are constant expressions, so a click handler can switch on view.getId() and use
     * them as case labels; two case labels with the same value would not compile, and the distinct
     * values here avoid that.
     */
    public static final int btn_album = 0x7f090156;
    public static final int btn_bind = 0x7f090157;
    public static final int btn_cancel = 0x7f090159;
    public static final int btn_commit = 0x7f09015d;
    public static final int btn_confirm = 0x7f09015e;
    public static final int btn_delete = 0x7f09015f;
    public static final int btn_end_date = 0x7f090160;
    public static final int btn_end_time = 0x7f090161;
    public static final int btn_known = 0x7f090162;
    public static final int btn_photo = 0x7f090166;
    public static final int btn_revoke = 0x7f09016a;
    public static final int btn_share = 0x7f09016b;
    public static final int btn_update = 0x7f09016e;
    public static final int buttonPanel = 0x7f090171;
    public static final int button_apply = 0x7f090172;
    public static final int button_back = 0x7f090173;
    public static final int button_preview = 0x7f090174;
    public static final int cancel_action = 0x7f090175;
    public static final int cancel_button = 0x7f090176;
    /**
     * cb_del sits between cancel_button and center because entries follow name order; its value
     * 0x7f09017a fits between theirs, 0x7f090176 and 0x7f090195.
     */
    public static final int cb_del = 0x7f09017a;
    public static final int center = 0x7f090195;
    public static final int check_view = 0x7f09019b;
    public static final int checkbox = 0x7f09019c;
    public static final int checked = 0x7f09019d;
    public static final int chip = 0x7f09019e;
    public static final int chip_group = 0x7f09019f;
    public static final int chronometer = 0x7f0901a0;
    /**
     * The cl_ entries from cl_about to cl_userPolilcy are used as they are spelled; Java code must
     * write each name exactly as declared here, including its spelling and case, or the reference
     * fails to compile.
     */
    public static final int cl_about = 0x7f0901a1;
    public static final int cl_add = 0x7f0901a2;
    public static final int cl_auth = 0x7f0901a5;
    public static final int cl_auto_unlock = 0x7f0901a7;
    public static final int cl_avatar = 0x7f0901a8;
    public static final int cl_ble = 0x7f0901aa;
    public static final int cl_ble_set = 0x7f0901ab;
    public static final int cl_ble_stat = 0x7f0901ac;
    public static final int cl_calibrate = 0x7f0901af;
    public static final int cl_content = 0x7f0901b6;
    public static final int cl_description = 0x7f0901bb;
    public static final int cl_garage = 0x7f0901c8;
    public static final int cl_help = 0x7f0901c9;
    public static final int cl_hint = 0x7f0901ca;
    public static final int cl_input = 0x7f0901cd;
    public static final int cl_leave_warn = 0x7f0901d0;
    public static final int cl_license = 0x7f0901d2;
    public static final int cl_message = 0x7f0901d7;
    public static final int cl_progress = 0x7f0901da;
    public static final int cl_repair = 0x7f0901e3;
    public static final int cl_setting = 0x7f0901ea;
    public static final int cl_title = 0x7f0901ec;
    public static final int cl_update = 0x7f0901f0;
    public static final int cl_userAgremment = 0x7f0901f1;
    public static final int cl_userPolilcy = 0x7f0901f2;
    public static final int clear_text = 0x7f0901ff;
    /**
     * As with every id in this class, comparisons against collapseActionView or container should
     * use ==, since these are primitive ints, not objects.
     */
    public static final int collapseActionView = 0x7f090202;
    public static final int confirm_button = 0x7f090203;
    public static final int container = 0x7f090204;
    public static final int content = 0x7f090205;
    public static final int contentPanel = 0x7f090206;
    public static final int controls_shadow = 0x7f090207;
    public static final int controls_wrapper = 0x7f090208;
    public static final int coordinator = 0x7f090209;
    public static final int custom = 0x7f09020a;
    public static final int customPanel = 0x7f09020b;
    public static final int cut = 0x7f09020c;
    public static final int date_picker_actions = 0x7f09020d;
    public static final int decor_content_parent = 0x7f09020e;
    public static final int default_activity_button = 0x7f09020f;
    public static final int design_bottom_sheet = 0x7f090210;
    public static final int design_menu_item_action_area = 0x7f090211;
    public static final int design_menu_item_action_area_stub = 0x7f090212;
    public static final int design_menu_item_text = 0x7f090213;
    public static final int design_navigation_view = 0x7f090214;
    public static final int dialog_button = 0x7f090215;
    public static final int disableHome = 0x7f090218;
    public static final int dropdown_menu = 0x7f090219;
    /**
     * The eight edit_license entries run consecutively from 0x7f09021a (edit_license1) to
     * 0x7f090221 (edit_license8). With these numbers edit_license1 + 2 equals 0x7f09021c, which is
     * edit_license3, but that sum holds only while every value stays as written; an array of the
     * named constants keeps the order right if any value changes.
     */
    public static final int edit_license1 = 0x7f09021a;
    public static final int edit_license2 = 0x7f09021b;
    public static final int edit_license3 = 0x7f09021c;
    public static final int edit_license4 = 0x7f09021d;
    public static final int edit_license5 = 0x7f09021e;
    public static final int edit_license6 = 0x7f09021f;
    public static final int edit_license7 = 0x7f090220;
    public static final int edit_license8 = 0x7f090221;
    public static final int edit_query = 0x7f090222;
    public static final int empty_view = 0x7f090223;
    public static final int empty_view_content = 0x7f090224;
    public static final int end = 0x7f090225;
    public static final int end_padder = 0x7f090226;
    public static final int et_cardno = 0x7f09022a;
    public static final int et_certificate = 0x7f09022b;
    public static final int et_contact = 0x7f09022e;
    public static final int et_description = 0x7f090230;
    public static final int et_emergency = 0x7f090231;
    public static final int et_license = 0x7f090232;
    public static final int et_nick_name = 0x7f090235;
    public static final int et_phone = 0x7f090236;
    /**
     * et_pwd1 to et_pwd6 are six consecutive values, 0x7f090238 to 0x7f09023d, so et_pwd1 + 5
     * gives et_pwd6 here; code walking the six fields is safer with a table of the names than with
     * this arithmetic.
     */
    public static final int et_pwd1 = 0x7f090238;
    public static final int et_pwd2 = 0x7f090239;
    public static final int et_pwd3 = 0x7f09023a;
    public static final int et_pwd4 = 0x7f09023b;
    public static final int et_pwd5 = 0x7f09023c;
    public static final int et_pwd6 = 0x7f09023d;
    public static final int et_remark = 0x7f09023e;
    /**
     * et_vin closes the et_ run at 0x7f090243; entries in between keep rising, so name order and
     * value order agree across this group.
     */
    public static final int et_vin = 0x7f090243;
    public static final int expand_activities_button = 0x7f090245;
    public static final int expanded_menu = 0x7f090246;
    public static final int fade = 0x7f090247;
    public static final int fill = 0x7f090248;
    public static final int filled = 0x7f09024b;
    public static final int filter_chip = 0x7f09024c;
    /**
     * The fingerprint_ ids are four consecutive values, 0x7f09024d to 0x7f090250; as with any id
     * here, lookups return null if the shown layout lacks them.
     */
    public static final int fingerprint_description = 0x7f09024d;
    public static final int fingerprint_error = 0x7f09024e;
    public static final int fingerprint_icon = 0x7f09024f;
    public static final int fingerprint_subtitle = 0x7f090250;
    public static final int fixed = 0x7f090252;
    /**
     * The fl_, img_ and later tv_ entries share suffixes such as home, map and mine, but the
     * shared suffix is only part of the name; the values are unrelated, for example fl_home is
     * 0x7f090262 and img_home is 0x7f09028e.
     */
    public static final int fl_ble = 0x7f090257;
    public static final int fl_control = 0x7f090259;
    public static final int fl_home = 0x7f090262;
    public static final int fl_map = 0x7f090266;
    public static final int fl_mine = 0x7f090267;
    public static final int fl_remote = 0x7f09026e;
    public static final int fl_service = 0x7f090270;
    public static final int fl_vehicle = 0x7f090273;
    public static final int forever = 0x7f090275;
    public static final int ghost_view = 0x7f090277;
    public static final int ghost_view_holder = 0x7f090278;
    public static final int gif = 0x7f090279;
    /**
     * Names ending in tag, like this one, srl_tag and the tag_ entries, fit the key argument of
     * View.setTag(int, Object), which accepts only resource ids as keys; values of the 0x7f09xxxx
     * form meet that rule.
     */
    public static final int glide_custom_view_target_tag = 0x7f09027a;
    public static final int gone = 0x7f09027b;
    public static final int group_divider = 0x7f09027c;
    public static final int hint = 0x7f09027f;
    public static final int home = 0x7f090280;
    public static final int homeAsUp = 0x7f090281;
    public static final int icon = 0x7f090282;
    public static final int icon_group = 0x7f090284;
    public static final int ifRoom = 0x7f090285;
    public static final int image = 0x7f090286;
    public static final int image_view = 0x7f090287;
    public static final int image_view_crop = 0x7f090288;
    public static final int image_view_logo = 0x7f090289;
    public static final int image_view_state_aspect_ratio = 0x7f09028a;
    public static final int image_view_state_rotate = 0x7f09028b;
    public static final int image_view_state_scale = 0x7f09028c;
    public static final int img_control = 0x7f09028d;
    public static final int img_home = 0x7f09028e;
    public static final int img_map = 0x7f09028f;
    public static final int img_mine = 0x7f090290;
    public static final int img_service = 0x7f090292;
    public static final int img_vehicle = 0x7f090293;
    public static final int info = 0x7f090294;
    public static final int invisible = 0x7f090295;
    public static final int italic = 0x7f090296;
    public static final int item_touch_helper_previous_elevation = 0x7f090297;
    /**
     * The iv_forward_ entries, from iv_forward to iv_forward_setting, run consecutively from
     * 0x7f0902b9 to 0x7f0902c0, eight values in name order.
     */
    public static final int iv_about = 0x7f090298;
    public static final int iv_arrow = 0x7f09029d;
    public static final int iv_arrow_left = 0x7f09029e;
    public static final int iv_arrow_right = 0x7f09029f;
    public static final int iv_auth = 0x7f0902a0;
    public static final int iv_avatar = 0x7f0902a1;
    public static final int iv_ble = 0x7f0902a2;
    public static final int iv_cancel = 0x7f0902a4;
    public static final int iv_cur = 0x7f0902b2;
    public static final int iv_delete = 0x7f0902b3;
    public static final int iv_feedback = 0x7f0902b5;
    public static final int iv_finger = 0x7f0902b6;
    public static final int iv_finger_verify = 0x7f0902b8;
    public static final int iv_forward = 0x7f0902b9;
    public static final int iv_forward_about = 0x7f0902ba;
    public static final int iv_forward_calibrate = 0x7f0902bb;
    public static final int iv_forward_garage = 0x7f0902bc;
    public static final int iv_forward_help = 0x7f0902bd;
    public static final int iv_forward_message = 0x7f0902be;
    public static final int iv_forward_repair = 0x7f0902bf;
    public static final int iv_forward_setting = 0x7f0902c0;
    public static final int iv_garage = 0x7f0902c1;
    public static final int iv_help = 0x7f0902c4;
    public static final int iv_image_delete = 0x7f0902cc;
    public static final int iv_left = 0x7f0902cd;
    public static final int iv_message = 0x7f0902d7;
    public static final int iv_message_read = 0x7f0902d8;
    public static final int iv_password = 0x7f0902de;
    public static final int iv_person = 0x7f0902df;
    public static final int iv_que_certificate = 0x7f0902e6;
    public static final int iv_que_vin = 0x7f0902e7;
    public static final int iv_refresh = 0x7f0902e9;
    public static final int iv_right = 0x7f0902ed;
    public static final int iv_setting = 0x7f0902f5;
    public static final int iv_temp_add = 0x7f0902f9;
    public static final int iv_temp_minus = 0x7f0902fa;
    public static final int iv_unbind = 0x7f0902ff;
    public static final int iv_unread = 0x7f090300;
    public static final int iv_update_forward = 0x7f090301;
    public static final int iv_update_title = 0x7f090302;
    public static final int iv_userAgremment_forward = 0x7f090303;
    public static final int iv_userAgremment_title = 0x7f090304;
    public static final int iv_userPolilcy_forward = 0x7f090305;
    public static final int iv_userPolilcy_title = 0x7f090306;
    public static final int iv_vehicle = 0x7f090307;
    public static final int iv_vin_hint = 0x7f09030f;
    public static final int keyboard_view = 0x7f090311;
    public static final int labeled = 0x7f090312;
    public static final int largeLabel = 0x7f090313;
    public static final int layout_aspect_ratio = 0x7f090314;
    public static final int layout_rotate_wheel = 0x7f090315;
    public static final int layout_scale_wheel = 0x7f090316;
    /**
     * Direction names such as left, right, top and bottom are plain ids in this class; Java code
     * that reads them gets only the int, not any layout direction.
     */
    public static final int left = 0x7f090318;
    public static final int line1 = 0x7f090319;
    public static final int line3 = 0x7f09031a;
    /**
     * The line_ entries are sorted by full name, so line_about_end comes before line_about_start
     * because e sorts before s, and its value 0x7f09031b is the smaller.
     */
    public static final int line_about_end = 0x7f09031b;
    public static final int line_about_start = 0x7f09031c;
    public static final int line_auth = 0x7f09031d;
    public static final int line_avatar = 0x7f09031e;
    public static final int line_ble = 0x7f09031f;
    public static final int line_ble_set = 0x7f090320;
    public static final int line_ble_stat = 0x7f090321;
    public static final int line_bot = 0x7f090322;
    public static final int line_calibrate_end = 0x7f090323;
    public static final int line_calibrate_start = 0x7f090324;
    public static final int line_cardno = 0x7f090325;
    public static final int line_certificate = 0x7f090326;
    public static final int line_contact = 0x7f090328;
    public static final int line_description = 0x7f090329;
    public static final int line_emergency = 0x7f09032a;
    public static final int line_info = 0x7f090330;
    public static final int line_license = 0x7f090331;
    public static final int line_mine_end = 0x7f090332;
    public static final int line_mine_start = 0x7f090333;
    public static final int line_nick_name = 0x7f090334;
    public static final int line_person = 0x7f090335;
    public static final int line_phone = 0x7f090336;
    public static final int line_repair_end = 0x7f090337;
    public static final int line_repair_start = 0x7f090338;
    public static final int line_scene = 0x7f09033a;
    public static final int line_set = 0x7f09033c;
    public static final int line_set_end = 0x7f09033d;
    public static final int line_set_start = 0x7f09033e;
    public static final int line_time = 0x7f09033f;
    public static final int line_title = 0x7f090340;
    public static final int line_type = 0x7f090341;
    public static final int line_update = 0x7f090342;
    public static final int line_userAgremment = 0x7f090343;
    public static final int line_vehicle = 0x7f090344;
    public static final int line_vin = 0x7f090345;
    public static final int listMode = 0x7f090346;
    public static final int list_item = 0x7f090347;
    /**
     * ll_avatar (0x7f090348) and cl_avatar (0x7f0901a8) are distinct ids; only the exact name
     * declared on a view finds it.
     */
    public static final int ll_avatar = 0x7f090348;
    public static final int ll_bot = 0x7f090349;
    public static final int ll_calibrate = 0x7f09034a;
    public static final int ll_confirm = 0x7f09034d;
    public static final int ll_cur = 0x7f09034f;
    public static final int ll_date = 0x7f090350;
    public static final int ll_del = 0x7f090351;
    public static final int ll_license = 0x7f090358;
    public static final int ll_mine = 0x7f09035b;
    public static final int ll_new_version = 0x7f09035d;
    public static final int ll_pwd = 0x7f090360;
    public static final int ll_repair = 0x7f090361;
    public static final int ll_set = 0x7f090362;
    public static final int ll_temp_quick = 0x7f090364;
    public static final int ll_time = 0x7f090365;
    public static final int ll_title = 0x7f090366;
    public static final int ll_unbind = 0x7f090368;
    /**
     * The three load_more_ ids are consecutive, 0x7f09036a to 0x7f09036c, and like all entries
     * they are positive, so none collides with View.NO_ID.
     */
    public static final int load_more_load_end_view = 0x7f09036a;
    public static final int load_more_load_fail_view = 0x7f09036b;
    public static final int load_more_loading_view = 0x7f09036c;
    public static final int loading_progress = 0x7f09036d;
    public static final int loading_text = 0x7f09036e;
    public static final int masked = 0x7f090371;
    public static final int media_actions = 0x7f090372;
    public static final int media_thumbnail = 0x7f090373;
    public static final int menu_crop = 0x7f090374;
    public static final int menu_loader = 0x7f090375;
    public static final int message = 0x7f090376;
    public static final int middle = 0x7f090377;
    public static final int mini = 0x7f090378;
    public static final int month_grid = 0x7f090379;
    public static final int month_navigation_bar = 0x7f09037a;
    public static final int month_navigation_fragment_toggle = 0x7f09037b;
    public static final int month_navigation_next = 0x7f09037c;
    public static final int month_navigation_previous = 0x7f09037d;
    public static final int month_title = 0x7f09037e;
    /**
     * The mtrl_ entries run from 0x7f09037f to 0x7f090392 without a break in name order; each is
     * still a separate id to be named directly.
     */
    public static final int mtrl_calendar_day_selector_frame = 0x7f09037f;
    public static final int mtrl_calendar_days_of_week = 0x7f090380;
    public static final int mtrl_calendar_frame = 0x7f090381;
    public static final int mtrl_calendar_main_pane = 0x7f090382;
    public static final int mtrl_calendar_months = 0x7f090383;
    public static final int mtrl_calendar_selection_frame = 0x7f090384;
    public static final int mtrl_calendar_text_input_frame = 0x7f090385;
    public static final int mtrl_calendar_year_selector_frame = 0x7f090386;
    public static final int mtrl_card_checked_layer_id = 0x7f090387;
    public static final int mtrl_child_content_container = 0x7f090388;
    public static final int mtrl_internal_children_alpha_tag = 0x7f090389;
    public static final int mtrl_picker_fullscreen = 0x7f09038a;
    public static final int mtrl_picker_header = 0x7f09038b;
    public static final int mtrl_picker_header_selection_text = 0x7f09038c;
    public static final int mtrl_picker_header_title_and_selection = 0x7f09038d;
    public static final int mtrl_picker_header_toggle = 0x7f09038e;
    public static final int mtrl_picker_text_input_date = 0x7f09038f;
    public static final int mtrl_picker_text_input_range_end = 0x7f090390;
    public static final int mtrl_picker_text_input_range_start = 0x7f090391;
    public static final int mtrl_picker_title_text = 0x7f090392;
    public static final int multiply = 0x7f090393;
    public static final int navigation_header_container = 0x7f090394;
    public static final int never = 0x7f090395;
    /**
     * none, normal, off and on are ordinary ids here with the values 0x7f090397 to 0x7f09039d;
     * their names say nothing about state in Java code.
     */
    public static final int none = 0x7f090397;
    public static final int normal = 0x7f090398;
    public static final int notification_background = 0x7f090399;
    public static final int notification_main_column = 0x7f09039a;
    public static final int notification_main_column_container = 0x7f09039b;
    public static final int off = 0x7f09039c;
    public static final int on = 0x7f09039d;
    public static final int original = 0x7f09039e;
    public static final int originalLayout = 0x7f09039f;
    public static final int outline = 0x7f0903a0;
    public static final int packed = 0x7f0903a1;
    public static final int pager = 0x7f0903a2;
    public static final int parallax = 0x7f0903a3;
    public static final int parent = 0x7f0903a4;
    public static final int parentPanel = 0x7f0903a5;
    public static final int parent_matrix = 0x7f0903a6;
    public static final int password_toggle = 0x7f0903a7;
    public static final int percent = 0x7f0903a9;
    public static final int pin = 0x7f0903aa;
    public static final int progress_bar = 0x7f0903ab;
    public static final int progress_circular = 0x7f0903ac;
    public static final int progress_horizontal = 0x7f0903ae;
    public static final int pwd_container = 0x7f0903af;
    public static final int radio = 0x7f0903b0;
    /**
     * recycler_view (0x7f0903bb) and recyclerview (0x7f0903c2) are two different ids; findViewById
     * with one returns null for a view declared with the other, so callers must use the name the
     * layout actually declares.
     */
    public static final int recycler_view = 0x7f0903bb;
    public static final int recyclerview = 0x7f0903c2;
    public static final int refresh_layout = 0x7f0903c3;
    public static final int right = 0x7f0903c6;
    public static final int right_icon = 0x7f0903c7;
    public static final int right_side = 0x7f0903c8;
    public static final int root = 0x7f0903ca;
    public static final int rotate_scroll_wheel = 0x7f0903cb;
    public static final int rounded = 0x7f0903cc;
    public static final int save_non_transition_alpha = 0x7f0903cd;
    public static final int save_overlay_view = 0x7f0903ce;
    public static final int scale = 0x7f0903cf;
    public static final int scale_scroll_wheel = 0x7f0903d0;
    public static final int screen = 0x7f0903d1;
    public static final int scrollIndicatorDown = 0x7f0903d3;
    public static final int scrollIndicatorUp = 0x7f0903d4;
    public static final int scrollView = 0x7f0903d5;
    public static final int scrollable = 0x7f0903d8;
    public static final int search_badge = 0x7f0903d9;
    public static final int search_bar = 0x7f0903da;
    public static final int search_button = 0x7f0903db;
    public static final int search_close_btn = 0x7f0903dc;
    public static final int search_edit_frame = 0x7f0903dd;
    public static final int search_go_btn = 0x7f0903de;
    public static final int search_mag_icon = 0x7f0903df;
    public static final int search_plate = 0x7f0903e0;
    public static final int search_src_text = 0x7f0903e1;
    public static final int search_voice_btn = 0x7f0903e2;
    public static final int select_dialog_listview = 0x7f0903e8;
    public static final int selected = 0x7f0903e9;
    public static final int selected_album = 0x7f0903ea;
    public static final int shortcut = 0x7f0903eb;
    public static final int showCustom = 0x7f0903ec;
    public static final int showHome = 0x7f0903ed;
    public static final int showTitle = 0x7f0903ee;
    public static final int size = 0x7f0903f0;
    public static final int slide = 0x7f0903f2;
    public static final int smallLabel = 0x7f0903f3;
    public static final int snackbar_action = 0x7f0903f4;
    public static final int snackbar_text = 0x7f0903f5;
    public static final int spacer = 0x7f0903f8;
    public static final int split_action_bar = 0x7f0903fa;
    public static final int spread = 0x7f0903fb;
    public static final int spread_inside = 0x7f0903fc;
    public static final int src_atop = 0x7f0903fd;
    public static final int src_in = 0x7f0903fe;
    public static final int src_over = 0x7f0903ff;
    /**
     * The srl_classics_ entries and srl_tag take consecutive values 0x7f090400 to 0x7f090405, with
     * srl_tag last because t sorts after c.
     */
    public static final int srl_classics_arrow = 0x7f090400;
    public static final int srl_classics_center = 0x7f090401;
    public static final int srl_classics_progress = 0x7f090402;
    public static final int srl_classics_title = 0x7f090403;
    public static final int srl_classics_update = 0x7f090404;
    public static final int srl_tag = 0x7f090405;
    public static final int start = 0x7f090407;
    public static final int state_aspect_ratio = 0x7f090408;
    public static final int state_rotate = 0x7f090409;
    public static final int state_scale = 0x7f09040a;
    public static final int status_bar_latest_event_content = 0x7f09040b;
    public static final int stretch = 0x7f09040c;
    public static final int submenuarrow = 0x7f09040d;
    public static final int submit_area = 0x7f09040e;
    /**
     * swipe_garage and swipe_message, and switch_auto and switch_warn, are separate ids with no
     * arithmetic link between them.
     */
    public static final int swipe_garage = 0x7f090410;
    public static final int swipe_message = 0x7f090412;
    public static final int switch_auto = 0x7f090418;
    public static final int switch_warn = 0x7f090429;
    public static final int tabMode = 0x7f09042b;
    public static final int tab_layout = 0x7f09042c;
    /**
     * The eight tag_ entries, 0x7f09042d to 0x7f090434, are consecutive; as resource ids they are
     * valid keys for View.setTag(int, Object) and View.getTag(int).
     */
    public static final int tag_accessibility_actions = 0x7f09042d;
    public static final int tag_accessibility_clickable_spans = 0x7f09042e;
    public static final int tag_accessibility_heading = 0x7f09042f;
    public static final int tag_accessibility_pane_title = 0x7f090430;
    public static final int tag_screen_reader_focusable = 0x7f090431;
    public static final int tag_transition_group = 0x7f090432;
    public static final int tag_unhandled_key_event_manager = 0x7f090433;
    public static final int tag_unhandled_key_listeners = 0x7f090434;
    public static final int test_checkbox_android_button_tint = 0x7f090435;
    public static final int test_checkbox_app_button_tint = 0x7f090436;
    public static final int text = 0x7f090437;
    public static final int text2 = 0x7f090438;
    public static final int textSpacerNoButtons = 0x7f09043a;
    public static final int textSpacerNoTitle = 0x7f09043b;
    public static final int text_input_end_icon = 0x7f09043d;
    public static final int text_input_start_icon = 0x7f09043e;
    public static final int text_view_crop = 0x7f09043f;
    public static final int text_view_rotate = 0x7f090440;
    public static final int text_view_scale = 0x7f090441;
    public static final int textinput_counter = 0x7f090442;
    public static final int textinput_error = 0x7f090443;
    public static final int textinput_helper_text = 0x7f090444;
    public static final int time = 0x7f090445;
    public static final int title = 0x7f090446;
    public static final int titleDividerNoCustom = 0x7f090447;
    /**
     * The title_ entries are ordered by name, so title_about (0x7f090448) is the smallest and
     * title_update (0x7f090469) the largest of the group.
     */
    public static final int title_about = 0x7f090448;
    public static final int title_agreement = 0x7f09044a;
    public static final int title_bind = 0x7f09044b;
    public static final int title_ble_set = 0x7f09044c;
    public static final int title_detail = 0x7f090450;
    public static final int title_feedback = 0x7f090452;
    public static final int title_first_bind = 0x7f090454;
    public static final int title_garage = 0x7f090457;
    public static final int title_message = 0x7f09045a;
    public static final int title_profile = 0x7f09045c;
    public static final int title_repair = 0x7f090460;
    public static final int title_scene = 0x7f090461;
    public static final int title_share = 0x7f090465;
    public static final int title_template = 0x7f090466;
    public static final int title_update = 0x7f090469;
    public static final int toolbar = 0x7f09046a;
    public static final int toolbar_title = 0x7f09046b;
    public static final int top = 0x7f09046c;
    public static final int topPanel = 0x7f09046d;
    public static final int top_toolbar = 0x7f09046e;
    public static final int touch_outside = 0x7f09046f;
    public static final int transition_current_scene = 0x7f090470;
    public static final int transition_layout_save = 0x7f090471;
    public static final int transition_position = 0x7f090472;
    public static final int transition_scene_layoutid_cache = 0x7f090473;
    public static final int transition_transform = 0x7f090474;
    /**
     * The tv_ run is the largest group here, from tv_about at 0x7f090476 to tv_warn_title at
     * 0x7f090565; within it names and values rise together, so tv_about_hint (0x7f090477) follows
     * tv_about directly.
     */
    public static final int tv_about = 0x7f090476;
    public static final int tv_about_hint = 0x7f090477;
    public static final int tv_ac_cool = 0x7f090478;
    public static final int tv_ac_heat = 0x7f090479;
    public static final int tv_ac_title = 0x7f09047a;
    public static final int tv_alert_msg = 0x7f090480;
    public static final int tv_auth = 0x7f090482;
    public static final int tv_auth_title = 0x7f090483;
    public static final int tv_auto_hint = 0x7f090485;
    public static final int tv_auto_title = 0x7f090486;
    public static final int tv_bind_cardno = 0x7f09048a;
    public static final int tv_ble_set = 0x7f09048c;
    public static final int tv_ble_stat = 0x7f09048d;
    public static final int tv_ble_stat_title = 0x7f09048e;
    public static final int tv_calibrate_hint = 0x7f090490;
    public static final int tv_calibrate_title = 0x7f090492;
    public static final int tv_cancel = 0x7f090493;
    public static final int tv_cardno_title = 0x7f090494;
    public static final int tv_certificate_title = 0x7f090498;
    public static final int tv_choose_ble = 0x7f09049e;
    public static final int tv_choose_remote = 0x7f09049f;
    public static final int tv_choose_title = 0x7f0904a0;
    public static final int tv_confirm = 0x7f0904a5;
    public static final int tv_confirm_msg = 0x7f0904a6;
    public static final int tv_contact = 0x7f0904a7;
    public static final int tv_contact_title = 0x7f0904a8;
    public static final int tv_content = 0x7f0904a9;
    public static final int tv_content_title = 0x7f0904aa;
    public static final int tv_control = 0x7f0904ab;
    public static final int tv_cur = 0x7f0904ae;
    public static final int tv_description = 0x7f0904b5;
    public static final int tv_description_num = 0x7f0904b6;
    public static final int tv_description_title = 0x7f0904b7;
    public static final int tv_emergency_title = 0x7f0904bc;
    public static final int tv_empty = 0x7f0904bd;
    public static final int tv_end_time = 0x7f0904be;
    public static final int tv_end_time_hint = 0x7f0904bf;
    public static final int tv_exit = 0x7f0904c0;
    public static final int tv_finger = 0x7f0904c2;
    public static final int tv_finger_verify = 0x7f0904c3;
    public static final int tv_garage = 0x7f0904cc;
    public static final int tv_guide_ble = 0x7f0904cd;
    public static final int tv_guide_delete = 0x7f0904ce;
    public static final int tv_guide_password = 0x7f0904cf;
    public static final int tv_guide_refresh = 0x7f0904d0;
    public static final int tv_guide_swipe = 0x7f0904d1;
    public static final int tv_help = 0x7f0904d2;
    public static final int tv_hint = 0x7f0904d3;
    public static final int tv_history = 0x7f0904d6;
    public static final int tv_home = 0x7f0904d9;
    public static final int tv_image_hint = 0x7f0904dd;
    public static final int tv_image_title = 0x7f0904de;
    public static final int tv_license = 0x7f0904e5;
    public static final int tv_license_title = 0x7f0904e6;
    public static final int tv_loading_msg = 0x7f0904e8;
    public static final int tv_map = 0x7f0904ee;
    public static final int tv_message = 0x7f0904f1;
    /**
     * tv_message, tv_message_count and tv_message_empty are consecutive, 0x7f0904f1 to 0x7f0904f3;
     * the suffixes do not link them in code, and each lookup needs its own name.
     */
    public static final int tv_message_count = 0x7f0904f2;
    public static final int tv_message_empty = 0x7f0904f3;
    public static final int tv_mine = 0x7f0904f6;
    public static final int tv_name = 0x7f0904fb;
    public static final int tv_new = 0x7f0904fe;
    public static final int tv_new_title = 0x7f0904ff;
    public static final int tv_newest = 0x7f090500;
    public static final int tv_nick_name = 0x7f090501;
    public static final int tv_nickname_title = 0x7f090502;
    public static final int tv_person = 0x7f090505;
    public static final int tv_phone = 0x7f090506;
    public static final int tv_phone_title = 0x7f090508;
    public static final int tv_phone_title_hint = 0x7f090509;
    public static final int tv_problem = 0x7f09050a;
    public static final int tv_progress = 0x7f09050b;
    public static final int tv_prompt = 0x7f09050c;
    public static final int tv_pwd = 0x7f09050d;
    public static final int tv_remark_title = 0x7f090522;
    public static final int tv_repair_hint = 0x7f090525;
    public static final int tv_repair_title = 0x7f090526;
    public static final int tv_scene = 0x7f090530;
    public static final int tv_scene_name = 0x7f090531;
    public static final int tv_scene_title = 0x7f090532;
    public static final int tv_service = 0x7f090537;
    public static final int tv_setting = 0x7f090539;
    public static final int tv_size = 0x7f09053b;
    public static final int tv_size_title = 0x7f09053c;
    public static final int tv_solution = 0x7f09053d;
    public static final int tv_start_time = 0x7f09053f;
    public static final int tv_status = 0x7f090540;
    public static final int tv_tab = 0x7f090543;
    public static final int tv_tel = 0x7f090544;
    /**
     * tv_temp_unit and tv_temp_value are ids only; any temperature text shown in those views comes
     * from the code that finds them, not from this class.
     */
    public static final int tv_temp_unit = 0x7f090547;
    public static final int tv_temp_value = 0x7f090548;
    public static final int tv_time = 0x7f090549;
    public static final int tv_time_title = 0x7f09054a;
    public static final int tv_title = 0x7f09054d;
    public static final int tv_toast_msg = 0x7f09054e;
    public static final int tv_type = 0x7f090552;
    public static final int tv_type_title = 0x7f090553;
    public static final int tv_unbind_msg = 0x7f090554;
    public static final int tv_update_version = 0x7f090555;
    public static final int tv_vehicle = 0x7f090558;
    public static final int tv_vehicle_type = 0x7f09055e;
    public static final int tv_version = 0x7f090561;
    public static final int tv_vin = 0x7f090562;
    public static final int tv_vin_title = 0x7f090563;
    public static final int tv_warn_hint = 0x7f090564;
    public static final int tv_warn_title = 0x7f090565;
    /**
     * The three ucrop entries run from 0x7f09056e to 0x7f090570, ordered by name with ucrop first
     * because a shorter name sorts before longer ones that begin with it.
     */
    public static final int ucrop = 0x7f09056e;
    public static final int ucrop_frame = 0x7f09056f;
    public static final int ucrop_photobox = 0x7f090570;
    public static final int unchecked = 0x7f090571;
    public static final int uniform = 0x7f090572;
    public static final int unlabeled = 0x7f090573;
    public static final int up = 0x7f090574;
    public static final int useLogo = 0x7f090575;
    public static final int video_duration = 0x7f090576;
    public static final int video_play_button = 0x7f090577;
    public static final int view_offset_helper = 0x7f09057a;
    public static final int view_overlay = 0x7f09057b;
    public static final int view_pager = 0x7f09057c;
    public static final int view_top = 0x7f09057e;
    public static final int visible = 0x7f09057f;
    public static final int web_view = 0x7f090581;
    /**
     * wheel_date, wheel_hour and wheel_min are consecutive, 0x7f090584 to 0x7f090586, in name
     * order.
     */
    public static final int wheel_date = 0x7f090584;
    public static final int wheel_hour = 0x7f090585;
    public static final int wheel_min = 0x7f090586;
    public static final int widget_connect_btn = 0x7f090587;
    public static final int withText = 0x7f090588;
    public static final int wrap = 0x7f090589;
    public static final int wrap_content = 0x7f09058a;
    public static final int wrapper_controls = 0x7f09058b;
    public static final int wrapper_reset_rotate = 0x7f09058c;
    public static final int wrapper_rotate_by_angle = 0x7f09058d;
    /**
     * wrapper_states holds the largest value in the class, 0x7f09058e, whose entry part 0x058e is
     * 1422; in decimal the whole id is 2131297678.
     */
    public static final int wrapper_states = 0x7f09058e;
}
