/*
 * Holds the string parameters of a key request as public mutable fields and turns them into flat
 * string maps for the different request types. Callers fill the fields through the setters and
 * then call one builder. Each builder creates a new HashMap on every call and copies selected
 * fields under fixed key names, so a field that was never set goes in with a null value. Five
 * builders also add a literal type code, and eleven add cipherValue under a key that decodeString
 * rebuilds at call time from the static table. The static counters and table are shared by every
 * instance, and decodeString holds DecoderState.lock while it uses the shared DecoderState fields.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.bean;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.DecoderState;

import java.util.HashMap;
import java.util.Map;

public final class OppoKeyParams {
    /**
     * Base added to every table index in decodeString. With an indexSeed of -522564284 the sum is
     * 0, so the read starts at the first table entry.
     */
    public static int tableOffset = 522564284;
    /**
     * Added to lengthSeed in decodeString. A sum of -1, for example -70 + 69, makes the length
     * come from a table entry instead, and that entry is shifted by this same value.
     */
    public static int lengthOffset = 69;
    /**
     * Static counters shared by all instances and threads. The setters and builders only assign
     * them a sum modulo 128, and both start non-negative, so after any update each stays within 0
     * to 127.
     */
    public static int branchCounter = 1;
    /**
     * Second table, read by decodeString only when encodedBytes is null; nothing in this class
     * assigns it.
     */
    public static short[] encodedShorts;
    public static int branchIndex;
    /**
     * Added to charSeed to form the first character of a decoded string. The sum is cast to char,
     * so only its low 16 bits matter.
     */
    public static int charOffset = 777255011;
    /**
     * Entries that decodeString reads backwards from a computed position. Each entry is a
     * difference from the previous character. When the length comes from the table, the entry at
     * tableOffset + indexSeed holds that length.
     */
    public static byte[] encodedBytes = {-58, -41, -21, -14, -56, -35, -27, -43, -25, -31, -48};
    /**
     * Sent by eleven builders under a decoded key rather than a literal one; buildSpRequest and
     * buildCarInfoRequest leave it out.
     */
    public String cipherValue;
    public String carCode;
    public String carMode;
    public String endDate;
    public String signData;
    public String timestamp;
    public String transactionId;
    public String appName;
    public String aid;
    public String carExtraInfo;
    public String channelId;
    public String command;
    public String cplc;
    public String keyId;
    public String keyToken;
    public String keyType;
    public String operationAuthority;
    public String spId;

    public final void setEndDate(String str) {
        int step = branchIndex + 63;
        branchCounter = step % 128;
        int parity = step % 2;
        // Stored as given, null included. Only buildCarInfoRequest reads it, under the key
        // endDate.
        this.endDate = str;
        int nextStep = branchCounter + 69;
        branchIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public final void setKeyId(String str) {
        int step = branchCounter + 113;
        branchIndex = step % 128;
        boolean odd = step % 2 != 0;
        // Only buildCarInfoRequest reads it, and sends it under the lower-case key keyid.
        this.keyId = str;
        if (odd) {
            int trap = 61 / 0;
        }
    }

    public final void setKeyType(String str) {
        int step = branchIndex + 103;
        branchCounter = step % 128;
        int parity = step % 2;
        // Read only by buildCarInfoRequest, under keyType.
        this.keyType = str;
        int nextStep = branchIndex + 121;
        branchCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
    }

    public final void setSpId(String str) {
        int step = branchIndex + 101;
        branchCounter = step % 128;
        boolean even = step % 2 == 0;
        // Read only by buildSpRequest, which sends it under spID with capital letters.
        this.spId = str;
        if (even) {
            throw null;
        }
    }

    public final void setCplc(String str) {
        int step = branchIndex + 47;
        branchCounter = step % 128;
        boolean even = step % 2 == 0;
        // Read only by buildSpRequest, under cplc, next to aid, spID and timestamp.
        this.cplc = str;
        if (even) {
            throw null;
        }
        int nextStep = branchCounter + 15;
        branchIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
    }

    public final void setCarExtraInfo(String str) {
        int step = branchCounter + 45;
        branchIndex = step % 128;
        int parity = step % 2;
        // Read only by buildCarExtraRequest, under carExtraInfo.
        this.carExtraInfo = str;
        int nextStep = branchCounter + 75;
        branchIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 2 / 0;
        }
    }

    public final void setOperationAuthority(String str) {
        int step = branchCounter + 11;
        branchIndex = step % 128;
        boolean odd = step % 2 != 0;
        // Read only by buildCarInfoRequest, under the key of the same name.
        this.operationAuthority = str;
        if (odd) {
            throw null;
        }
    }

    public final void setAppName(String str) {
        int step = branchCounter + 109;
        branchIndex = step % 128;
        boolean odd = step % 2 != 0;
        // Sent under appName by buildRequest1009, buildRequest1006, buildRequest1008,
        // buildCarExtraRequest, buildRequest1004 and buildRequest1007.
        this.appName = str;
        if (odd) {
            int trap = 40 / 0;
        }
    }

    public final void setCipherValue(String str) {
        int step = branchCounter + 17;
        branchIndex = step % 128;
        int parity = step % 2;
        // Its map key is not a literal but the output of decodeString, so a change to the table or
        // to a builder's seeds changes the key this value is sent under.
        this.cipherValue = str;
        int nextStep = branchIndex + 27;
        branchCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public final void setChannelId(String str) {
        int step = branchCounter + 85;
        branchIndex = step % 128;
        int parity = step % 2;
        // Sent as channelID by the same eleven builders that send cipherValue.
        this.channelId = str;
        int nextStep = branchIndex + 85;
        branchCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
    }

    public final void setKeyToken(String str) {
        int step = branchCounter + 101;
        branchIndex = step % 128;
        int parity = step % 2;
        // Sent as KEY_TOKEN by buildRequest1009, buildRequest1006, buildRequest1008,
        // buildRequest1004 and buildRequest1007.
        this.keyToken = str;
        int nextStep = branchIndex + 11;
        branchCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public final void setAid(String str) {
        int step = branchCounter + 97;
        branchIndex = step % 128;
        int parity = step % 2;
        // Every builder except buildCarInfoRequest sends it under aid.
        this.aid = str;
        int nextStep = branchIndex + 97;
        branchCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            int trap = 75 / 0;
        }
    }

    public final void setCarMode(String str) {
        int step = branchCounter + 35;
        branchIndex = step % 128;
        int parity = step % 2;
        // Read only by buildCarInfoRequest, together with carCode.
        this.carMode = str;
        int nextStep = branchCounter + 31;
        branchIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 92 / 0;
        }
    }

    public final void setCarCode(String str) {
        int step = branchIndex + 85;
        branchCounter = step % 128;
        int parity = step % 2;
        // Read only by buildCarInfoRequest, under carCode.
        this.carCode = str;
        int nextStep = branchCounter + 13;
        branchIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public final void setTimestamp(String str) {
        int step = branchIndex + 69;
        branchCounter = step % 128;
        int parity = step % 2;
        // Every builder sends it. buildCarInfoRequest sends it under createTm, all others under
        // timestamp.
        this.timestamp = str;
        int nextStep = branchIndex + 53;
        branchCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public final void setTransactionId(String str) {
        int step = branchCounter + 123;
        branchIndex = step % 128;
        int parity = step % 2;
        // Sent as transactionID by buildRequest1009, buildRequest1006, buildRequest1008,
        // buildCarExtraRequest, buildRequest1004 and buildRequest1007.
        this.transactionId = str;
        int nextStep = branchIndex + 39;
        branchCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public final void setSignData(String str) {
        int step = branchCounter + 87;
        branchIndex = step % 128;
        int parity = step % 2;
        // Sent under signData by nine builders. buildChannelTimeRequest, buildShortRequest,
        // buildSpRequest and buildCarInfoRequest leave it out.
        this.signData = str;
        int nextStep = branchCounter + 103;
        branchIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public final void setCommand(String str) {
        int step = branchIndex + 91;
        branchCounter = step % 128;
        boolean even = step % 2 == 0;
        // Only buildRequest1009 reads it, so the command key appears in no other request.
        this.command = str;
        if (even) {
            throw null;
        }
        int nextStep = branchIndex + 87;
        branchCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
    }

    public final Map<String, String> buildRequest1009() {
        // A fresh map each call, so the caller can change the result without touching this object.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "1009");
        hashMap.put("aid", this.aid);
        hashMap.put("appName", this.appName);
        hashMap.put("channelID", this.channelId);
        // Each seed below is a fixed base constant plus a term from a platform call or a sign
        // test. A sign test gives -1, 0 or 1, so it moves its seed by at most one from the base.
        double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // The key starts at 33 and moves by the sign of the returned degrees.
        short key = (short) ((quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1) + 33);
        int lengthSeed = -70 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        double quartSecAgain = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int charSeed = (quartSecAgain > 0.0 ? 1 : quartSecAgain == 0.0 ? 0 : -1) - 777254899;
        int indexSeed = ExpandableListView.getPackedPositionType(0L) - 522564284;
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // intern() returns the canonical String instance for the decoded text, and that string is
        // the map key for cipherValue.
        hashMap.put(decodeString(key, lengthSeed, charSeed, indexSeed,
                (byte) (1 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1))).intern(),
                this.cipherValue);
        hashMap.put("transactionID", this.transactionId);
        hashMap.put("timestamp", this.timestamp);
        hashMap.put("signData", this.signData);
        hashMap.put("KEY_TOKEN", this.keyToken);
        hashMap.put("command", this.command);
        int step = branchIndex + 17;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 86 / 0;
        }
        return hashMap;
    }

    public final Map<String, String> buildRequest1006() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "1006");
        hashMap.put("aid", this.aid);
        hashMap.put("appName", this.appName);
        hashMap.put("channelID", this.channelId);
        // The right shift by 16 keeps only the high bits of the delay, so small delays add nothing
        // to the base 33.
        short key = (short) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 33);
        int lengthSeed = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 70;
        int charSeed = -777254899 - TextUtils.getOffsetAfter("", 0);
        long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // The index seed is -522564285 minus the sign of the packed position. A sign of -1 gives
        // -522564284, which indexes the first table entry once tableOffset is added.
        hashMap.put(decodeString(key, lengthSeed, charSeed,
                -522564285 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1),
                (byte) View.MeasureSpec.getMode(0)).intern(), this.cipherValue);
        hashMap.put("transactionID", this.transactionId);
        hashMap.put("timestamp", this.timestamp);
        hashMap.put("signData", this.signData);
        hashMap.put("KEY_TOKEN", this.keyToken);
        int step = branchCounter + 71;
        branchIndex = step % 128;
        int parity = step % 2;
        return hashMap;
    }

    public final Map<String, String> buildChannelRequest() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("channelID", this.channelId);
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so the char seed is
        // -16777216 - 760477683 = -777254899. That is the same base the other builders use.
        hashMap.put(decodeString((short) (33 - View.resolveSizeAndState(0, 0, 0)), KeyEvent.keyCodeFromString("") - 70,
                Color.rgb(0, 0, 0) - 760477683, -522564285 - android.os.Process.getGidForName(""),
                (byte) (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), this.cipherValue);
        hashMap.put("aid", this.aid);
        hashMap.put("timestamp", this.timestamp);
        hashMap.put("signData", this.signData);
        int step = branchIndex + 85;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 7 / 0;
        }
        return hashMap;
    }

    public final Map<String, String> buildAidRequest() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("aid", this.aid);
        hashMap.put("channelID", this.channelId);
        // The key, length and mask seeds are 33, -70 and 0 shifted by the platform terms. A length
        // seed of -70 sums with lengthOffset to -1, which makes the length come from the table.
        hashMap.put(decodeString((short) (33 - View.MeasureSpec.getSize(0)), -70 - View.resolveSizeAndState(0, 0, 0),
                (ViewConfiguration.getDoubleTapTimeout() >> 16) - 777254899,
                -522564284 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                (byte) (ViewConfiguration.getEdgeSlop() >> 16)).intern(), this.cipherValue);
        hashMap.put("timestamp", this.timestamp);
        hashMap.put("signData", this.signData);
        int step = branchIndex + 57;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 60 / 0;
        }
        return hashMap;
    }

    public final Map<String, String> buildChannelTimeRequest() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("channelID", this.channelId);
        // Color.alpha(0) is 0, so the key is 33. TextUtils.getTrimmedLength("") is 0, so the index
        // seed is -522564284. TextUtils.lastIndexOf("", '0') is -1, so the mask is -1 - (-1) = 0.
        hashMap.put(decodeString((short) (Color.alpha(0) + 33), View.combineMeasuredStates(0, 0) - 70,
                (ViewConfiguration.getScrollDefaultDelay() >> 16) - 777254899,
                -522564284 - TextUtils.getTrimmedLength(""), (byte) (-1 - TextUtils.lastIndexOf("", '0'))).intern(),
                this.cipherValue);
        hashMap.put("aid", this.aid);
        hashMap.put("timestamp", this.timestamp);
        int step = branchIndex + 81;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return hashMap;
    }

    public final Map<String, String> buildRequest1008() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "1008");
        hashMap.put("aid", this.aid);
        hashMap.put("channelID", this.channelId);
        // The key is built from a base of 34 plus the bits-per-pixel result, not 33 plus a term
        // like the other builders.
        short key = (short) (ImageFormat.getBitsPerPixel(0) + 34);
        int lengthSeed = -70 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The char seed is -777254898 minus the sign of the scroll friction. A positive friction
        // gives -777254899, the base the other builders use.
        hashMap.put(decodeString(key, lengthSeed, -777254898 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                TextUtils.indexOf("", "", 0) - 522564284, (byte) (ViewConfiguration.getPressedStateDuration() >> 16))
                .intern(), this.cipherValue);
        hashMap.put("timestamp", this.timestamp);
        hashMap.put("signData", this.signData);
        hashMap.put("transactionID", this.transactionId);
        hashMap.put("appName", this.appName);
        hashMap.put("KEY_TOKEN", this.keyToken);
        int step = branchCounter + 11;
        branchIndex = step % 128;
        int parity = step % 2;
        return hashMap;
    }

    public final Map<String, String> buildCarExtraRequest() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("aid", this.aid);
        hashMap.put("appName", this.appName);
        hashMap.put("channelID", this.channelId);
        long elapsedNanos = SystemClock.elapsedRealtimeNanos();
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // The key is 32 plus the sign of the elapsed time, so a positive clock reading gives 33.
        short key = (short) ((elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1) + 32);
        int lengthSeed = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) - 70;
        int charSeed = TextUtils.getOffsetAfter("", 0) - 777254899;
        int indexSeed = -522564284 - View.MeasureSpec.makeMeasureSpec(0, 0);
        double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        hashMap.put(decodeString(key, lengthSeed, charSeed, indexSeed,
                (byte) (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1)).intern(), this.cipherValue);
        hashMap.put("timestamp", this.timestamp);
        hashMap.put("signData", this.signData);
        hashMap.put("carExtraInfo", this.carExtraInfo);
        hashMap.put("transactionID", this.transactionId);
        int step = branchIndex + 85;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return hashMap;
    }

    public final Map<String, String> buildPlainRequest() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("aid", this.aid);
        hashMap.put("channelID", this.channelId);
        // Color.argb(0, 0, 0, 0) is 0, so the char seed is -777254899. The length seed is the
        // bits-per-pixel result minus 69.
        hashMap.put(decodeString((short) (MotionEvent.axisFromString("") + 34), ImageFormat.getBitsPerPixel(0) - 69,
                Color.argb(0, 0, 0, 0) - 777254899, (ViewConfiguration.getPressedStateDuration() >> 16) - 522564284,
                (byte) (MotionEvent.axisFromString("") + 1)).intern(), this.cipherValue);
        hashMap.put("timestamp", this.timestamp);
        hashMap.put("signData", this.signData);
        int step = branchIndex + 99;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 7 / 0;
        }
        return hashMap;
    }

    public final Map<String, String> buildRequest1004() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "1004");
        hashMap.put("aid", this.aid);
        hashMap.put("channelID", this.channelId);
        short key = (short) (33 - ExpandableListView.getPackedPositionType(0L));
        int lengthSeed = -70 - ExpandableListView.getPackedPositionGroup(0L);
        int charSeed = (KeyEvent.getMaxKeyCode() >> 16) - 777254899;
        int indexSeed = (ViewConfiguration.getJumpTapTimeout() >> 16) - 522564284;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The mask is the sign of the elapsed time minus one, so a positive clock reading gives a
        // mask of 0.
        hashMap.put(decodeString(key, lengthSeed, charSeed, indexSeed,
                (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1)).intern(), this.cipherValue);
        hashMap.put("timestamp", this.timestamp);
        hashMap.put("signData", this.signData);
        hashMap.put("transactionID", this.transactionId);
        hashMap.put("appName", this.appName);
        hashMap.put("KEY_TOKEN", this.keyToken);
        int step = branchIndex + 57;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return hashMap;
    }

    public final Map<String, String> buildRequest1007() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "1007");
        hashMap.put("aid", this.aid);
        hashMap.put("channelID", this.channelId);
        short key = (short) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 33);
        long cpuTime = android.os.Process.getElapsedCpuTime();
        // Color.red(0) is 0, so the index seed is -522564284. TextUtils.lastIndexOf("", '0') is
        // -1, so the char seed is -1 - 777254898 = -777254899.
        hashMap.put(decodeString(key, -69 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1),
                TextUtils.lastIndexOf("", '0') - 777254898, -522564284 - Color.red(0),
                (byte) (-1 - android.os.Process.getGidForName(""))).intern(), this.cipherValue);
        hashMap.put("timestamp", this.timestamp);
        hashMap.put("signData", this.signData);
        hashMap.put("transactionID", this.transactionId);
        hashMap.put("appName", this.appName);
        hashMap.put("KEY_TOKEN", this.keyToken);
        int step = branchCounter + 111;
        branchIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 68 / 0;
        }
        return hashMap;
    }

    public final Map<String, String> buildShortRequest() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("aid", this.aid);
        hashMap.put("channelID", this.channelId);
        short key = (short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 33);
        int lengthSeed = (ViewConfiguration.getTouchSlop() >> 8) - 70;
        long threadTime = SystemClock.currentThreadTimeMillis();
        // This sign test compares the thread time with -1 rather than 0. A time of -1 gives 0, and
        // anything larger gives 1, which added to -777254900 yields -777254899.
        hashMap.put(decodeString(key, lengthSeed,
                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 777254900,
                (ViewConfiguration.getPressedStateDuration() >> 16) - 522564284, (byte) Color.green(0)).intern(),
                this.cipherValue);
        hashMap.put("timestamp", this.timestamp);
        int step = branchIndex + 97;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 68 / 0;
        }
        return hashMap;
    }

    public final Map<String, String> buildSpRequest() {
        Map<String, String> hashMap = new HashMap<>();
        // No decoded key here: the map has exactly the four literal keys aid, spID, cplc and
        // timestamp.
        hashMap.put("aid", this.aid);
        hashMap.put("spID", this.spId);
        hashMap.put("cplc", this.cplc);
        hashMap.put("timestamp", this.timestamp);
        int step = branchIndex + 95;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return hashMap;
    }

    public final Map<String, String> buildCarInfoRequest() {
        Map<String, String> hashMap = new HashMap<>();
        // Also built only from literal keys. The timestamp goes under createTm and keyId under
        // keyid, so these names must match what the receiver expects, not the field names.
        hashMap.put("carMode", this.carMode);
        hashMap.put("carCode", this.carCode);
        hashMap.put("createTm", this.timestamp);
        hashMap.put("keyid", this.keyId);
        hashMap.put("operationAuthority", this.operationAuthority);
        hashMap.put("endDate", this.endDate);
        hashMap.put("keyType", this.keyType);
        int step = branchIndex + 99;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 63 / 0;
        }
        return hashMap;
    }

    // Decodes an obfuscated string from the encoded table, walking it backwards from the computed position.
    public static String decodeString(short key, int lengthSeed, int charSeed, int indexSeed, byte mask) {
        String result;
        // The walk keeps its cursor, index and last character in static DecoderState fields, so
        // this lock stops concurrent calls from interleaving them.
        synchronized (DecoderState.lock) {
            StringBuilder builder = new StringBuilder();
            // Length -1 is the marker for reading the real length from the table. Any other value
            // is used directly, and zero or less gives an empty string.
            int length = lengthSeed + lengthOffset;
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                if (encodedBytes != null) {
                    // The byte cast wraps the shifted entry into -128 to 127. If the result is not
                    // positive, the check below skips decoding and the string is empty.
                    length = (byte) (encodedBytes[tableOffset + indexSeed] + lengthOffset);
                } else {
                    length = (short) (encodedShorts[tableOffset + indexSeed] + lengthOffset);
                }
            }
            if (length > 0) {
                // Let e = tableOffset + indexSeed. If the length came from entry e, the position
                // starts at e + length - 1, and the loop reads e + length - 1 down to e + 1, which
                // is length - 1 entries after the length entry. Otherwise it starts at e + length
                // - 2 and reads down to e.
                DecoderState.position = indexSeed + length - 2 + tableOffset + (fromTable != 0 ? 1 : 0);
                // The first character comes from the seeds alone, so a string of length 1 reads no
                // table entry.
                DecoderState.current = (char) (charSeed + charOffset);
                builder.append(DecoderState.current);
                DecoderState.previous = DecoderState.current;
                DecoderState.index = 1;
                // The index counts characters already built, so the loop adds length - 1 more and
                // the result has exactly length characters.
                while (DecoderState.index < length) {
                    if (encodedBytes != null) {
                        byte encoded = encodedBytes[DecoderState.position--];
                        // Each character is the previous one plus the entry shifted by key and
                        // XORed with mask. The byte cast wraps the shifted entry before the XOR,
                        // and the char cast wraps the total to 16 bits.
                        DecoderState.current = (char) (DecoderState.previous + ((byte) (encoded + key) ^ mask));
                    } else {
                        // Same step on the short table. Here the cast to short wraps the shifted
                        // entry to 16 bits instead of 8.
                        short encoded = encodedShorts[DecoderState.position--];
                        DecoderState.current = (char) (DecoderState.previous + ((short) (encoded + key) ^ mask));
                    }
                    builder.append(DecoderState.current);
                    DecoderState.previous = DecoderState.current;
                    DecoderState.index++;
                }
            }
            // The string is built inside the lock, so it never contains characters from another
            // call.
            result = builder.toString();
        }
        return result;
    }
}
