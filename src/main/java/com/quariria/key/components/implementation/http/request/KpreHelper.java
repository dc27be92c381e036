/*
 * Turns the kpre of a shared secure key into the hex text sent in share requests, with a helper
 * that converts such text back into a long.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.business.bean.QuaririaSharedSecureKey;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;

public class KpreHelper {

    /**
     * 获取秘钥生成索引hex字符串
     *
     * @param quaririaSharedSecureKey 远程智能钥匙对象
     * @return 秘钥生成索引hex字符串
     */
    public static String getKpreHexString(QuaririaSharedSecureKey quaririaSharedSecureKey) {

        // A null key yields the all-F sentinel instead of throwing.
        if (quaririaSharedSecureKey == null) {
            return "FFFFFFFFFFFF";
        }

        // If the numeric kpre is anything other than the 48-bit all-ones value, it is formatted
        // with width 12 and returned. For example, a kpre of 0x1A2B returns here and the byte
        // array is not consulted.
        if (quaririaSharedSecureKey.getKpre() != DKString.toLong("FFFFFFFFFFFF", 16)) {
            return DKString.longToHexString(quaririaSharedSecureKey.getKpre(), 12);
        }

        // kpre为最大值时，改用秘钥中的kpre字节
        if (!ByteTools.hexBytes2String(quaririaSharedSecureKey.getKpreArray()).equalsIgnoreCase("FFFFFFFFFFFF")) {

            // The byte array is converted a second time here; the first conversion was used only
            // for the comparison.
            String kpreHexString = ByteTools.hexBytes2String(quaririaSharedSecureKey.getKpreArray());
            // 防止特殊情况，kpre hex为非正常12长度，即秘钥里包含长度错误的kpre
            if (kpreHexString.length() > 12) {
                // A 16-character hex string from longer bytes is cut to its first 12 characters; a
                // shorter string is returned unchanged, and it is never padded.
                kpreHexString = kpreHexString.substring(0, 12);
            }

            return kpreHexString;
        }

        // Reached when both the number and the bytes are at the sentinel.
        return "FFFFFFFFFFFF";
    }

    /**
     * 根据kpre hex字符串，返回long值.
     *
     * @param kpreHexString kpre hex字符串
     * @return long值
     */
    @SuppressWarnings("unused")
    public static long transStringKpreToLong(String kpreHexString) {
        // Parses base-16 text; the result for input that is not hex depends on DKString.toLong.
        return DKString.toLong(kpreHexString, 16);
    }

}
