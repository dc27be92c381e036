/*
 * Maps a result code published by the envcheck tasks to its warning text. Codes 6 and 7 share one
 * message, and 0, negative or unknown codes fall to the default text.
 */
package com.quariria.key.security;

public final class SecurityMessages {

    /**
     * 安全检测不通过，错误码对应描述
     */
    public static String getMessageByCode(final int resultCode) {
        String warnMessage;
        // Codes 1 to 8 match the second value each task publishes; for example,
        // EmulatorCheckTask's (5, 4) looks up case 4.
        switch (resultCode) {
            case 1:
                warnMessage = "\u5b89\u5168\u73af\u5883\u76d1\u6d4b\u4e0d\u901a\u8fc7\uff0c\u5f53\u524dApp\u8c03\u8bd5\u5f00\u5173\u672a\u5173\u95ed";
                break;
            case 2:
                warnMessage = "\u5b89\u5168\u73af\u5883\u76d1\u6d4b\u4e0d\u901a\u8fc7\uff0c\u5f53\u524dApp\u6b63\u5728\u88ab\u8c03\u8bd5";
                break;
            case 3:
                warnMessage = "\u5b89\u5168\u73af\u5883\u76d1\u6d4b\u4e0d\u901a\u8fc7\uff0c\u5f53\u524dApp\u4f7f\u7528\u4e86\u8c03\u8bd5\u8bc1\u4e66\u7b7e\u540d";
                break;
            case 4:
                warnMessage = "\u5b89\u5168\u73af\u5883\u76d1\u6d4b\u4e0d\u901a\u8fc7\uff0c\u5f53\u524dApp\u8fd0\u884c\u5728\u6a21\u62df\u5668\u4e2d";
                break;
            case 5:
                warnMessage = "\u5b89\u5168\u73af\u5883\u76d1\u6d4b\u4e0d\u901a\u8fc7\uff0c\u8bbe\u5907\u88abroot";
                break;
            case 6:
            // Shared with case 6, so the two HookedCheckTask checks that publish 6 and 7 produce
            // the same text.
            case 7:
                warnMessage = "\u5b89\u5168\u73af\u5883\u76d1\u6d4b\u4e0d\u901a\u8fc7\uff0c\u5f53\u524dApp\u88abHOOK";
                break;
            case 8:
                warnMessage = "\u5b89\u5168\u73af\u5883\u76d1\u6d4b\u4e0d\u901a\u8fc7\uff0c\u5f53\u524dApp\u8fd0\u884c\u5728\u865a\u62df\u73af\u5883\u4e2d";
                break;
            // Reached for 0 and for any code above 8 or below 1. The tasks only look up nonzero
            // codes, so in practice they reach it only with an unlisted code.
            default:
                warnMessage = "\u8bbe\u5907\u5b58\u5728\u4e0d\u5b89\u5168\u56e0\u7d20";
                break;
        }
        return warnMessage;
    }
}
