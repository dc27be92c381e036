/*
 * Checks whether the installed wallet package is recent enough. If it is, asks
 * HuaweiPassRepository whether a pass can be added for serviceAid and deviceId, and turns the
 * outcome into a Response. addPass calls isLowHwVersion first, and a low version returns a locally
 * built error response without any repository call. isLowHwVersion reaches the package APIs
 * through names built at run time by decodeString, which decrypts int tables with the shared
 * cipherKey under DecoderState.lock.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.quariria.key.app.SdkInitProvider;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.HuaweiPassRepository;
import com.strings.decoder.DecoderState;

public final class AddPassOperation {

  public final String serviceAid;
  public final String deviceId;

  public AddPassOperation(String serviceAid, String deviceId) {
    this.serviceAid = serviceAid;
    this.deviceId = deviceId;
  }

  /**
   * Returns true when the wallet's version code is below 900133040, and also when the package is
   * missing. On API levels below 28 the result's int field is read reflectively; from API 28
   * getLongVersionCode is used. Any other Throwable is rethrown unchanged through sneakyThrow.
   */
  private boolean isLowHwVersion() {
    try {
      long code;
      try {

        PackageManager packageManager =
            SdkInitProvider.getAppContext().getPackageManager();

        Object[] invokeArgs = new Object[]{"com.huawei.wallet", 16384};

        // complexToFloat(0) is 0.0, so the sign term is 0 and the decoded name keeps 33 of the 36
        // chars that 18 ints produce.
        float complexToFloat = TypedValue.complexToFloat(0);
        PackageInfo packageInfo;
        // Class and method are resolved reflectively from encoded names
        try {
          packageInfo = (PackageInfo) Class.forName(decodeString(new int[]{
            1289083612,
            -969994232,
            -2043124891,
            278414364,
            -1578342567,
            -836701269,
            96166281,
            1599072074,
            758212208,
            208069673,
            55429154,
            1922374380,
            -329813947,
            742257678,
            1425698812,
            960603270,
            -1689011010,
            -1576292920
          }, 33 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())
              .getMethod(
                  decodeString(new int[]{
                    1672784796,
                    -266491626,
                    55429154,
                    1922374380,
                    1685481685,
                    1288151493,
                    1121927752,
                    -311150642
                  }, (ViewConfiguration.getScrollBarSize() >> 8) + 14).intern(), String.class, int.class)
              .invoke(packageManager, invokeArgs);
        } catch (Throwable invokeError) {
          // A reflective invoke wraps the target's exception, so the real error is its cause.
          // Unwrapping it lets a NameNotFoundException reach the catch below instead of escaping
          // as a wrapper.
          Throwable cause = invokeError.getCause();
          if (cause != null) {
            throw cause;
          }
          throw invokeError;
        }
        if (Build.VERSION.SDK_INT < 28) {
          int next = counterOffset + 23;
          counterIndex = next % 128;
          // Color.rgb(0, 0, 0) is -16777216, so the field name below is cut to 11 chars.
          code = Class.forName(decodeString(new int[]{
            1289083612,
            -969994232,
            -2043124891,
            278414364,
            -1578342567,
            -836701269,
            96166281,
            1599072074,
            758212208,
            208069673,
            55429154,
            1922374380,
            1685481685,
            1288151493,
            1121927752,
            -311150642
          }, 30 - (ViewConfiguration.getTapTimeout() >> 16)).intern())
              .getField(decodeString(new int[]{
                -245283317,
                -1769902424,
                -1233950784,
                1554694009,
                -1831397045,
                1021936402
              }, Color.rgb(0, 0, 0) + 16777227).intern())
              .getInt(packageInfo);
        } else {
          code = packageInfo.getLongVersionCode();
          int next = counterIndex + 27;
          counterOffset = next % 128;
        }
        LogUtils.i(this, "hw version code is ".concat(String.valueOf(code)));
      } catch (PackageManager.NameNotFoundException e) {
        // A missing package counts as version 0, which is always below the threshold, so it
        // reports a low version.
        code = 0L;
        e.printStackTrace();
      }
      if (code < 900133040L) {
        int next = counterOffset + 19;
        counterIndex = next % 128;
        return true;
      }
      return false;
    } catch (Throwable undeclared) {
      // The rethrown cause is an undeclared Throwable; sneakyThrow passes it on as is instead of
      // wrapping it.
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * When the version is low, returns code 93006 with a "wallet version too low" message and makes
   * no repository call. Otherwise it maps canAddPass's result. Both paths go through toResponse,
   * so the built response's code string must stay numeric.
   */
  public final Response<Object> addPass() {
    int entry = counterOffset + 41;
    counterIndex = entry % 128;

    if (isLowHwVersion()) {
      LogUtils.i(this, "hw can add pass is low version");
      WalletPassApiResponse response = new WalletPassApiResponse();
      response.setReturnCode("93006");
      response.setReturnRes("钱包版本过低");
      return toResponse(response);
    }

    Response<Object> result = toResponse(
        HuaweiPassRepository.getInstance().canAddPass(this.serviceAid, this.deviceId));
    int exit = counterOffset + 107;
    counterIndex = exit % 128;
    if (exit % 2 == 0) {
      // Throws a NullPointerException when the counter is even
      int length = ((Object[]) null).length;
    }
    return result;
  }

  /**
   * A null result becomes code 997 with a wallet-interface-timeout message. Otherwise the code
   * string goes through Integer.parseInt, so a null or non-numeric code throws
   * NumberFormatException instead of producing a Response.
   */
  public static Response<Object> toResponse(
      WalletPassApiResponse result) {
    int entry = counterOffset + 59;
    counterIndex = entry % 128;
    if (result == null) {
      return new Response<>(997, "钱包接口超时");
    }
    Response<Object> response = new Response<>(Integer.parseInt(result.getReturnCode()), result.getReturnRes());
    int exit = counterOffset + 15;
    counterIndex = exit % 128;
    return response;
  }

  /**
   * Both counters are static, shared by every instance and thread, and each write stores a sum
   * reduced modulo 128.
   */
  public static int counterIndex = 1;
  public static int counterOffset;
  // Key schedule for decoding the embedded string tables
  public static int[] cipherKey = new int[]{-28554577, -1003205165, -27873148, -543295347, 312918914, -1214833689, -1388791591,
    1369297453, 1226149440, -864077592, -1997514959
    , -1102369959, -1891172730, 685494510, 1391000394, -494426162, -237446469, 104848420};

  /**
   * Treats each pair of ints as one 64-bit block, decrypts it, and returns the first length chars
   * of the output. A block goes through 16 Feistel rounds keyed by key[0] to key[15] and a final
   * half swap. It is then XORed with key[16] and key[17] and written out as four chars. encoded
   * must have even length, or encoded[index + 1] overruns, and length may not exceed twice
   * encoded.length. The lock matters because the halves and the index live in static DecoderState
   * fields. cipherKey is cloned so reverseKey gets a copy rather than the shared array.
   */
  public static String decodeString(int[] encoded, int length) {
    String str;
    synchronized (DecoderState.lock) {
      char[] block = new char[4];
      char[] output = new char[(encoded.length << 1)];
      int[] key = cipherKey.clone();
      DecoderState.index = 0;
      while (DecoderState.index < encoded.length) {
        // Each int is split into its high and low 16 bits, which are rejoined just below into the
        // 32-bit left and right words.
        block[0] = (char) (encoded[DecoderState.index] >> 16);
        block[1] = (char) encoded[DecoderState.index];
        block[2] = (char) (encoded[DecoderState.index + 1] >> 16);
        block[3] = (char) encoded[DecoderState.index + 1];
        DecoderState.left = (block[0] << 16) + block[1];
        DecoderState.right = (block[2] << 16) + block[3];
        DecoderState.reverseKey(key);
        for (int round = 0; round < 16; round++) {
          DecoderState.right = DecoderState.feistel(DecoderState.left ^= key[round]) ^ DecoderState.right;
          int temp = DecoderState.left;
          DecoderState.left = DecoderState.right;
          DecoderState.right = temp;
        }
        // Undoes the last round's swap before the output words are XORed with the last two key
        // entries.
        int swapped = DecoderState.left;
        DecoderState.left = DecoderState.right;
        DecoderState.right = swapped;
        DecoderState.right ^= key[16];
        DecoderState.left = (key[17] ^ DecoderState.left);
        int[] halves = new int[]{DecoderState.left, DecoderState.right};
        block[0] = (char) (DecoderState.left >>> 16);
        block[1] = (char) DecoderState.left;
        block[2] = (char) (DecoderState.right >>> 16);
        block[3] = (char) DecoderState.right;
        DecoderState.reverseKey(key);
        output[DecoderState.index << 1] = block[0];
        output[(DecoderState.index << 1) + 1] = block[1];
        output[(DecoderState.index << 1) + 2] = block[2];
        output[(DecoderState.index << 1) + 3] = block[3];
        DecoderState.index += 2;
      }
      str = new String(output, 0, length);
    }
    return str;
  }

  /**
   * The cast to T is erased, so a checked Throwable leaves without being declared or wrapped. The
   * RuntimeException return type only lets callers write throw sneakyThrow(...); the method never
   * returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
