/*
 * Collects device, display, account and app details into diagnostic strings, reading Android build
 * fields directly and resolving package data by reflection whose class, method and field names are
 * produced at run time by decodeString or decodeTableString. getDetail joins the pieces into one
 * line. Most methods advance the two shared static counters, flowCounter and flowOffset, by a
 * constant modulo 128, and the parity of those counters picks between branches in several methods,
 * so which branch runs depends on earlier calls. The static initializer must run first to set the
 * XOR key and the byte table the decoders read.
 */
package com.quariria.key.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.support.text.CharCipher;
import com.quariria.key.cache.AccountCache;

public class SDKInfo {

    // 控制流混淆使用的计数器
    public static int flowCounter;
    /**
     * Set once by initXorKey from the static initializer; decodeString mixes it into both the
     * expansion and every unmasked character.
     */
    public static long xorKey;
    // 解码字符串所用的字节表
    public static byte[] stringTable;
    /**
     * Only its lowest bit is used, in getPackageName: 231 & 1 gives 1.
     */
    public static final int TABLE_SEED;
    /**
     * Paired with flowCounter: methods write one from the other plus a constant, modulo 128, so
     * both stay within 0 to 127 while they are non-negative.
     */
    public static int flowOffset;

    static {
        // With flowCounter still at its default 0, the step below is 89, so flowOffset leaves the
        // initializer as 89; the key is set before anything can decode.
        flowOffset = 1;
        initXorKey();
        stringTable = new byte[]{};
        TABLE_SEED = 231;
        int step = flowCounter + 89;
        flowOffset = step % 128;
        if ((step % 2 == 0 ? 15 : 16) != 16) {
            try {
                int unused = 66 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * 使用异或密钥解码混淆字符串
     */
    public static String decodeString(String str, int seed) {
        // A null input becomes a null array that is handed to CharCipher.expand unchanged.
        char[] chars = str != null ? str.toCharArray() : null;
        String result;
        // CharCipher.position and CharCipher.step are static fields shared by every caller, so the
        // whole expand-and-unmask pass holds CharCipher.lock; without it two threads would advance
        // the same position.
        synchronized (CharCipher.lock) {
            char[] decoded = CharCipher.expand(xorKey, chars, seed);
            CharCipher.position = 4;
            while (CharCipher.position < decoded.length) {
                CharCipher.step = CharCipher.position - 4;
                // From index 4 on, each char is XORed with one of the first four chars, chosen by
                // index modulo 4, and with (index - 4) times xorKey cut to 16 bits; at index 6 the
                // masks are decoded[2] and 2 * xorKey.
                decoded[CharCipher.position] = (char) (int) (decoded[CharCipher.position] ^ decoded[CharCipher.position % 4] ^ CharCipher.step * xorKey);
                CharCipher.position++;
            }
            // The first four chars only serve as the repeating mask, so the returned string starts
            // after them.
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

    public static String getAllowMemorySize() {
        // maxMemory is the heap ceiling in bytes, and dividing by 1024 gives KiB; for example
        // 268435456 bytes becomes "262144".
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024L);
        String result = new StringBuilder().append(maxMemory).append("").toString();
        int step = flowOffset + 33;
        flowCounter = step % 128;
        int parity = step % 2;
        return result;
    }

    public static String getDetail(Context context) {
        // Parts are appended in a fixed order and the whole ends with a newline; the display part
        // ends with its own newline, so an Activity context puts a line break in the middle.
        // getSDKVersion runs three times, building a separate object for each field read.
        String result = new StringBuilder("")
                .append(getPhoneModel()).append("")
                .append(getAllowMemorySize()).append("")
                .append(getDisplayMetrics(context)).append("").append(getSystemVersion())
                .append("").append(AccountCache.getInstance().getUserId()).append("")
                .append(AccountCache.getInstance().getPhoneNumber()).append("")
                .append(getFullAppVersion(context)).append("")
                .append(getSDKVersion(context).getVersion()).append("")
                .append(getSDKVersion(context).getReleaseDate()).append("")
                .append(getSDKVersion(context).getCommitId()).append("\n").toString();
        int step = flowOffset + 115;
        flowCounter = step % 128;
        int parity = step % 2;
        return result;
    }

    public static String getDisplayMetrics(Context context) {
        int step = flowCounter + 57;
        flowOffset = step % 128;
        int parity = step % 2;
        int zero = 0;
        if ((parity == 0 ? 0 : 1) != 0) {
            // A context that is not an Activity has no window manager to query, so the method
            // stops here with an empty string.
            if ((!(context instanceof Activity) ? 1 : zero) == 1) {
                return "";
            }
        } else {
            boolean isActivity = context instanceof Activity;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            if (!isActivity) {
                return "";
            }
        }
        // getRealMetrics reports the full display size, including the areas taken by system bars,
        // rather than the area left to the app.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        // For example, a 1080 by 2400 screen at 420 dpi gives 1080, 2400, 420 and 2.625, followed
        // by a newline.
        String result = new StringBuilder().append(widthPixels).append("").append(heightPixels).append("")
                .append(metrics.densityDpi).append("").append(metrics.density).append("\n").toString();
        int nextStep = flowOffset + 95;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    public static String getFullAppVersion(Context context) {
        // Only wraps getVersionName, so a null context gives an empty string here too.
        String result = new StringBuilder("").append(getVersionName(context)).append("").toString();
        int step = flowOffset + 3;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 31 : 41) != 41) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * 通过反射获取包信息
     */
    public static PackageInfo getPackageInfo(Context context) {
        // An Exception while getting the manager or the package name is printed and gives null; a
        // failed reflective call is first unwrapped to its cause, and if that is an Exception it
        // is printed and null is returned; any other Throwable leaves through the outer catch
        // unchanged.
        try {
            int step = flowOffset + 41;
            flowCounter = step % 128;
            int parity = step % 2;
            PackageManager packageManager;
            String packageName;
            Throwable error;
            try {
                packageManager = context.getPackageManager();
                packageName = getPackageName(context);
            } catch (Exception e) {
                error = e;
                error.printStackTrace();
                return null;
            }
            int nextStep = flowCounter + 59;
            flowOffset = nextStep % 128;
            int nextParity = nextStep % 2;
            try {
                Object[] args = new Object[2];
                // The looked-up method is invoked with a String then an int: the package name and
                // the integer 0.
                args[1] = 0;
                args[0] = packageName;
                float maxVolume = AudioTrack.getMaxVolume();
                // The class-name seed is the sign of AudioTrack.getMaxVolume() minus one, and
                // Color.red(0) supplies 0 as the method-name seed.
                return (PackageInfo) Class.forName(decodeString("",
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1).intern())
                        .getMethod(decodeString("",
                        Color.red(0)).intern(), String.class, int.class).invoke(packageManager, args);
            } catch (Throwable e) {
                try {
                    // Reflection wraps the target's own failure, so the cause is rethrown in order
                    // to judge it by its real type.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Exception inner) {
                    error = inner;
                }
            }
            error.printStackTrace();
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static String getPackageName(Context context) {
        try {
            // A null context returns an empty string without touching reflection.
            if ((context == null ? 24 : 25) != 24) {
                int step = flowCounter + 43;
                flowOffset = step % 128;
                int parity = step % 2;
                String result;
                try {
                    // TABLE_SEED is 231, so seed is 1, negated is -1 and the third argument is 1
                    // again.
                    byte seed = (byte) (TABLE_SEED & 1);
                    byte negated = (byte) -seed;
                    // Looks up a class and a no-argument method by decoded names, invokes it on
                    // the context and casts the result to String; a reflective failure is
                    // unwrapped to its cause and rethrown unchecked.
                    result = (String) Class.forName(decodeTableString(seed, negated, (byte) -negated))
                            .getMethod(decodeTableString((byte) stringTable[38], (byte) -stringTable[4], (byte) stringTable[38]), (Class<?>[]) null)
                            .invoke(context, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int nextStep = flowCounter + 67;
                flowOffset = nextStep % 128;
                int nextParity = nextStep % 2;
                return result;
            }
            int step = flowCounter + 75;
            flowOffset = step % 128;
            int parity = step % 2;
            return "";
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static String getPhoneBrand() {
        int step = flowOffset + 95;
        flowCounter = step % 128;
        int parity = step % 2;
        // Build.BRAND is fixed for the device, so only the counters change from call to call.
        String result = Build.BRAND;
        int nextStep = flowCounter + 115;
        flowOffset = nextStep % 128;
        if ((nextStep % 2 == 0 ? 53 : 3) != 3) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public static String getPhoneModel() {
        int step = flowOffset + 69;
        flowCounter = step % 128;
        String result;
        // Both branches read Build.MODEL, so the parity of the counters does not change the value.
        if ((step % 2 != 0 ? 34 : 6) != 34) {
            result = Build.MODEL;
        } else {
            result = Build.MODEL;
            try {
                ((SDKInfo) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public static QuaririaSDKVersion getSDKVersion(Context context) {
        // Each call builds a fresh object with all three fields set to empty strings, and this is
        // what getDetail's three version reads receive.
        QuaririaSDKVersion version = new QuaririaSDKVersion();
        version.setVersion("");
        version.setCommitId("");
        version.setReleaseDate("");
        int step = flowCounter + 31;
        flowOffset = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return version;
            } catch (Throwable e) {
                throw e;
            }
        }
        return version;
    }

    public static String getSystemVersion() {
        int step = flowCounter + 77;
        flowOffset = step % 128;
        int parity = step % 2;
        // Build.VERSION.RELEASE is the user-visible release string, such as "13".
        String result = Build.VERSION.RELEASE;
        int nextStep = flowOffset + 91;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    public static String getVersionName(Context context) {
        try {
            int step = flowOffset + 93;
            flowCounter = step % 128;
            int parity = step % 2;
            // A null context skips the lookup and falls through to the empty-string return below.
            if ((context != null ? 6 : 60) == 6) {
                int branchStep = flowCounter + 33;
                flowOffset = branchStep % 128;
                PackageInfo packageInfo;
                if ((branchStep % 2 == 0 ? 20 : 77) != 77) {
                    PackageInfo firstInfo = getPackageInfo(context);
                    try {
                        ((SDKInfo) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (firstInfo != null) {
                        packageInfo = getPackageInfo(context);
                        return (String) Class.forName(decodeString("",
                                ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern())
                                .getField(decodeString("",
                                KeyEvent.keyCodeFromString("")).intern()).get(packageInfo);
                    }
                } else if (getPackageInfo(context) != null) {
                    // Reached only after a first getPackageInfo call returned non-null; the lookup
                    // runs again here, so a successful path queries package data twice.
                    packageInfo = getPackageInfo(context);
                    // Reads a field, named by decodeString, from the returned package object by
                    // reflection and casts it to String; the class-name seed is
                    // getMaximumDrawingCacheSize() shifted right by 24 bits.
                    return (String) Class.forName(decodeString("",
                            ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern())
                            .getField(decodeString("",
                            KeyEvent.keyCodeFromString("")).intern()).get(packageInfo);
                }
            }
            int nextStep = flowCounter + 101;
            flowOffset = nextStep % 128;
            int nextParity = nextStep % 2;
            return "";
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * 从字节表解码字符串
     */
    public static String decodeTableString(int lengthSeed, byte offsetSeed, int valueSeed) {
        // The parity of flowCounter + 23 picks the branch; the odd case goes to the else branch
        // traced below.
        int step = flowCounter + 23;
        flowOffset = step % 128;
        byte[] result;
        decode: {
            byte[] table;
            int delta;
            int value;
            int lastIndex;
            int index;
            int tablePos;
            start: {
                if (step % 2 == 0) {
                    table = stringTable;
                    delta = offsetSeed + 86;
                    int size = (lengthSeed << 121) + 84;
                    value = (valueSeed >>> 57) + 108;
                    result = new byte[size];
                    lastIndex = size + 81;
                    if ((table == null ? 91 : 16) == 91) {
                        index = 0;
                        tablePos = delta;
                        break start;
                    }
                } else {
                    table = stringTable;
                    delta = offsetSeed + 4;
                    // With lengthSeed 1 the result has 23 bytes, and valueSeed 1 makes the first
                    // byte 97; delta starts at offsetSeed + 4, so table reading begins at
                    // offsetSeed + 5.
                    int size = lengthSeed * 9 + 14;
                    value = 103 - valueSeed * 6;
                    result = new byte[size];
                    lastIndex = size - 1;
                    if ((table == null ? 1 : 0) == 1) {
                        index = 0;
                        tablePos = delta;
                        break start;
                    }
                }
                index = 0;
                tablePos = delta + 1;
                // The first output byte is the seed value itself and uses up no table byte.
                result[index] = (byte) value;
                if (index == lastIndex) {
                    break decode;
                }
                index++;
                delta = table[tablePos];
            }
            while (true) {
                // Each later byte is the previous one minus the current table byte minus 8, a
                // running difference over consecutive table bytes; the byte cast keeps only the
                // low 8 bits.
                value = value - delta - 8;
                int loopStep = flowOffset + 57;
                flowCounter = loopStep % 128;
                if (loopStep % 2 != 0) {}
                tablePos++;
                result[index] = (byte) value;
                if (index == lastIndex) {
                    break;
                }
                index++;
                delta = table[tablePos];
            }
        }
        // String(byte[], int) with hibyte 0 maps each byte to the char whose code is byte & 0xFF,
        // so no charset is involved.
        return new String(result, 0);
    }

    public static void initXorKey() {
        // The static initializer calls this before any decodeString call can read the key; calling
        // it again only resets the same value.
        xorKey = 8204021898870468050L;
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked or not, is rethrown as it is without
        // a throws clause; the RuntimeException return type only lets callers write throw
        // sneakyThrow(x), and the method never returns.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
