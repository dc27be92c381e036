/*
 * Derives the pairing PIN from the device MAC address. The MAC, with colons removed, is hashed
 * with SHA-256 twice. PairingUtils.derivePin then XORs the first four digest bytes with a 4-byte
 * random taken from the advertisement payload after the bytes 0x06 0xFF. A MAC passed in as text
 * takes precedence over the one held in the BleSecurityContext.
 */
package com.quariria.key.ble.pairing;

import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.util.TextUtils;

/**
 * 配对密码计算
 */
public class PinCalculator {

    /**
     * 生成两次SHA256哈希值
     */
    public static String doubleSha256Hex(String mac) {
        // Colons are removed so the remaining hex digits decode to the raw MAC bytes.
        if (mac.contains(":"))
            mac = mac.replaceAll(":", "");

        byte[] macBytes = ByteTools.hexStringToBytes(mac);
        System.out.println("macBytes = " + ByteTools.hexBytes2String(macBytes));
        String sha256_1 = ByteTools.getSHA256(macBytes);
        System.out.println("sha256 1 = " + sha256_1);
        // The second hash is taken over the raw bytes of the first digest, not over its hex text.
        byte[] sha256_1_B = ByteTools.hexStringToBytes(sha256_1);
        System.out.println("sha256 1 bytes = " + ByteTools.hexBytes2String(sha256_1_B));
        String sha256_2 = ByteTools.getSHA256(sha256_1_B);
        return sha256_2;
    }

    public static int computePairKey(final BleSecurityContext bleParam, String ble) {
        if (bleParam.getPayload() == null) {
            return -1;
        }
        byte[] broadcastMac;
        // An empty ble string falls back to the MAC stored in bleParam.
        if (TextUtils.isNotEmpty(ble)) {
            broadcastMac = macToBytes(ble);//广播MAC地址的哈希转换成byte数组
        } else {
            broadcastMac = macToBytes(bleParam.getMac());//广播MAC地址的哈希转换成byte数组

        }
        byte[] scanDeviceData = bleParam.getPayload();
        byte[] random = new byte[4];
        int index = -1;
        for (int i = 0; i < scanDeviceData.length; i++) {
            // The loop never breaks, so the last 0x06 0xFF pair in the payload decides the index.
            if ((scanDeviceData[i] & 0xFF) == (0xFF) && i > 0) {
                if ((scanDeviceData[i - 1] & 0xFF) == 6) {
                    index = i + 1;
                }
            }
        }

        // If no marker is found, or fewer than four bytes follow it, random stays all zeros and
        // the PIN is still computed from it.
        if (index > 0 && index + random.length <= scanDeviceData.length) {
            System.arraycopy(scanDeviceData, index, random, 0, 4);
            final StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("random =====");
            logBuilder.append(ByteTools.hexBytes2String(random));
            LogUtils.d(PinCalculator.class, logBuilder.toString());
        }
        final int pairIntKey = PairingUtils.derivePin(broadcastMac, random);
        final StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("pairKey=====");
        // The computed key is masked in the log.
        logBuilder.append("******");
        LogUtils.d(PinCalculator.class, logBuilder.toString());
        return pairIntKey;
    }

    /**
     * mac地址经两次SHA256后转byte数组
     */
    public static byte[] macToBytes(String mac) {
        // Logs the MAC, then returns its double hash as bytes for use as the PIN key.
        final StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("device mac address").append("  =====").append(mac.replaceAll(":", ""));
        LogUtils.d(PinCalculator.class, logBuilder.toString());
        final String macStr = PinCalculator.doubleSha256Hex(mac.replaceAll(":", ""));
        byte[] broadCastMac = ByteTools.hexStringToBytes(macStr);
        return broadCastMac;
    }
}
