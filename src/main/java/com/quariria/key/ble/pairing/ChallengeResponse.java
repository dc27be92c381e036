/*
 * Computes the six-digit pairing PIN for devices that use the HMAC challenge. A 4-byte random
 * value is read from the advertisement payload: BleDataParser.extractBtPin handles legacy devices,
 * and other devices are scanned for the marker bytes 0x06 0xFF. The byte order of that value is
 * reversed. PairingUtils.derivePin then XORs it with the leading bytes of an HMAC-SHA256 computed
 * over HMAC_INPUT with a fixed key. A null payload yields -1 instead of a PIN.
 */
package com.quariria.key.ble.pairing;

import com.quariria.key.ble.scan.BleDataParser;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 配对密码计算
 */
public class ChallengeResponse {

    /**
     * 计算挑战响应的pin码
     */
    public static int computeResponse(final BleSecurityContext bleParam) {
        if (bleParam.getPayload() == null) {
            return -1;
        }
        byte[] scanDeviceData = bleParam.getPayload();
        byte[] bleRandomBytes;
        if (BleDataParser.isLegacyVersion(bleParam)) {
            bleRandomBytes = BleDataParser.extractBtPin(scanDeviceData);
        } else {
            //开始获取广播返回的随机数
            byte[] random = new byte[4];
            byte[] randomBit = new byte[1];
            // The first 0x06 byte that is followed by 0xFF and at least four more bytes supplies
            // the random value. If no such bytes are found, the random stays all zeros.
            for (int i = 0; i < scanDeviceData.length; i++) {
                if (scanDeviceData[i] == (byte) 0x06 && i + 1 < scanDeviceData.length) {
                    randomBit[0] = scanDeviceData[i + 1];
                    int randomIndex = randomBit[0] & 0xFF;
                    if (randomIndex == 0xFF && i + 1 + 1 + random.length <= scanDeviceData.length) {
                        System.arraycopy(scanDeviceData, i + 1 + 1, random, 0, 4);
                        StringBuilder sb = new StringBuilder();
                        sb.append("get random ==[");
                        sb.append(ByteTools.hexBytes2String(random));
                        sb.append("]==");
                        sb.append(randomIndex);
                        LogUtils.d(ChallengeResponse.class, sb.toString());
                        break;
                    }

                }
            }
            bleRandomBytes = random;
        }
        int result;
        byte[] random = bleRandomBytes;
        // Bytes are read little-endian; a 1- or 2-byte value fills only the low bytes of result.
        if (random.length == 1) {
            result = (random[0] & 0xff);
        } else if (random.length == 2) {
            result = (random[0] & 0xFF) | ((random[1] << 8) & 0xFF00);
        } else {
            result = (random[0] & 0xFF) | ((random[1] << 8) & 0xFF00) | ((random[2] << 16) & 0xFF0000)
                    | ((random[3] << 24) & 0xFF000000);
        }
        // The value is re-serialised big-endian, reversing the order read from the payload. For
        // example, {0x11,0x22,0x33,0x44} becomes result 0x44332211 and then {0x44,0x33,0x22,0x11}.
        random = new byte[]{(byte) (result >>> 24),
                (byte) (result >> 16),
                (byte) (result >> 8),
                (byte) (result)
        };
        final String keyStr = "YOUR_PAIRING_HMAC_KEY_HEX";
        byte[] key = PairingUtils.hexToBytes(keyStr);
        // The HMAC key and input are fixed, so this digest is identical on every call; only the
        // random value changes the PIN.
        byte[] hmac = hmacSha256(key, HMAC_INPUT);
        return PairingUtils.derivePin(hmac, random);
    }

    /**
     * Returns the 32-byte HMAC-SHA256 of data under key, or null if the algorithm is unavailable
     * or the key is rejected.
     */
    public static byte[] hmacSha256(final byte[] key, final byte[] data) {
        try {
            final Mac mac = Mac.getInstance("HMACSHA256");
            mac.init(new SecretKeySpec(key, "HMACSHA256"));
            final byte[] macData = mac.doFinal(data);
            return macData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Six ASCII letters followed by eleven zero bytes, 17 bytes in all.
     */
    public static final byte[] HMAC_INPUT = new byte[]{'I', 'N', 'G', 'E', 'E', 'K', 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00};
}
