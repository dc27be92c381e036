/*
 * Shared PIN helpers: hex decoding, turning a key and a 4-byte random into a six-digit PIN, and
 * choosing by BLE name type between the MAC-hash path in PinCalculator and the HMAC path in
 * ChallengeResponse.
 */
package com.quariria.key.ble.pairing;

import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.config.SDKConfigManager;

/**
 * 配对计算
 */
public final class PairingUtils {

    /**
     * 16进制数字字符集
     */
    private static String hexString = "0123456789ABCDEF";

    /**
     * Hex字符串转byte数组
     */
    public static byte[] hexToBytes(String hexstr) {
        // Empty input yields null rather than an empty array.
        if (hexstr.equals(""))
            return null;
        hexstr = hexstr.toUpperCase();
        // Input is upper-cased first, and an odd trailing character is ignored. For example,
        // "0aFF" gives {0x0A, 0xFF}.
        int len = (hexstr.length() / 2);
        char[] hexs = hexstr.toCharArray();
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            byte value1 = (byte) hexString.indexOf(hexs[(i * 2)]);
            byte value2 = (byte) hexString.indexOf(hexs[(i * 2 + 1)]);
            bytes[i] = (byte) (value1 << 4 | value2);
        }
        return bytes;
    }

    /**
     * 根据密钥和随机因子计算pin密码
     *
     * @param key    密钥
     * @param random 随机因子
     * @return pin密码
     */
    public static int derivePin(byte[] key, byte[] random) {

        // Only the first four bytes of the key take part in the PIN.
        int keyLength = 4;

        if (key != null && key.length != 0) {

            keyLength = keyLength > key.length ? key.length : keyLength;

            if (keyLength < 0) {
                keyLength = 0;
            }

            byte[] code = new byte[keyLength];

            System.arraycopy(key, 0, code, 0, keyLength);
            key = code;

        } else {

            key = new byte[0];
        }

        byte[] result = new byte[key.length];

        for (int i = 0; i < key.length; i++) {
            // random must be at least as long as the truncated key.
            result[i] = (byte) (key[i] ^ random[i]);
        }

        // Only bytes 1 to 3 of the XOR result form the number, read big-endian, so it lies in 0 to
        // 16777215 before the modulo.
        int firstValue = result[3] & 0xFF | ((result[2]
                & 0xFF) << 8);

        int secondValue = firstValue | ((result[1]
                & 0xFF) << 16);

        // 取模得到密码
        int pin = secondValue % 1000000;
        // Values below 100000 are lifted so the PIN always has six digits. For example, bytes
        // {x,0x01,0x00,0x00} give 65536, which becomes 165536.
        if (pin < 100000) {
            pin = pin + 100000;
        }

        return pin;
    }

    /**
     * 计算配对pin码
     *
     * @return pin密码
     */
    public static int dispatchPin(BleSecurityContext bleParam, String bleDevice) {
        // Name types 2 and 3 use the MAC-hash key; every other type uses the HMAC challenge.
        if (SDKConfigManager.getBleNameType() == 2 || SDKConfigManager.getBleNameType() == 3) {
            return PinCalculator.computePairKey(bleParam, bleDevice);
        } else {
            return ChallengeResponse.computeResponse(bleParam);
        }
    }
}
