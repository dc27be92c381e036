/*
 * Holds one constant int ID per named XML resource, so other code can refer to each resource by
 * name.
 */
package com.galrato.eintelligent;

public final class R$xml {

    /**
     * Each ID packs three parts as 0xPPTTEEEE: package 0x7f, type 0x13 shared by every constant
     * here, and an entry index counting up from 0.
     */
    public static final int digits_keyboard = 0x7f130000;
    public static final int file_paths = 0x7f130001;
    public static final int letters_digit_keyboard = 0x7f130002;
    public static final int network_security_config = 0x7f130003;
    public static final int province_short_keyboard = 0x7f130004;
    public static final int standalone_badge = 0x7f130005;
    public static final int standalone_badge_gravity_bottom_end = 0x7f130006;
    public static final int standalone_badge_gravity_bottom_start = 0x7f130007;
    public static final int standalone_badge_gravity_top_start = 0x7f130008;
    public static final int util_code_provider_paths = 0x7f130009;
    /**
     * Entries follow name order, so this last one gets index 0x000a, the eleventh.
     */
    public static final int widget_config_one_one = 0x7f13000a;
}
