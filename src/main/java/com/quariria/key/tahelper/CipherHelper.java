/*
 * Encrypts and decrypts strings with one AES key shared by the whole process. getInstance builds
 * that key once from KEY_SEED. encrypt puts a fresh random IV in front of each ciphertext, and
 * decrypt reads it back from there, so a string only decrypts with this class's key. Both methods
 * turn every failure into "" rather than throwing, so callers cannot tell an empty plaintext from
 * a failed call.
 */
package com.quariria.key.tahelper;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SDK 数据加解密：请求参数、响应 resData、本地存储（SharedPreferences、数据库）共用。
 * 算法为 AES/CBC/PKCS5Padding，密钥为 KEY_SEED 的 SHA-256 前 16 字节；密文格式为
 * Base64(16 字节随机 IV + 密文)。
 */
public class CipherHelper {
    /**
     * CBC needs a 16-byte IV per message; PKCS5 padding lets plaintexts of any length fill whole
     * 16-byte blocks.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY_SEED = "com.quariria.key";
    /**
     * The AES block size, and also the length of the IV prefix in every ciphertext.
     */
    private static final int IV_LENGTH = 16;

    /**
     * volatile so a thread that sees a non-null instance also sees its finished keySpec.
     */
    private static volatile CipherHelper instance;

    private final SecretKeySpec keySpec;
    /**
     * One generator reused for every IV.
     */
    private final SecureRandom random = new SecureRandom();

    private CipherHelper() {
        try {
            // SHA-256 yields 32 bytes; copyOf keeps the first 16, which makes this an AES-128 key.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(KEY_SEED.getBytes(StandardCharsets.UTF_8));
            keySpec = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (GeneralSecurityException e) {
            // SHA-256 is always present on the platform, so this is treated as a fatal setup error
            // rather than a recoverable one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Double-checked locking. The outer test avoids the lock once the object exists, and the inner
     * test stops two racing threads from both building it.
     */
    public static CipherHelper getInstance() {
        if (instance == null) {
            synchronized (CipherHelper.class) {
                if (instance == null) {
                    instance = new CipherHelper();
                }
            }
        }
        return instance;
    }

    /**
     * @return 密文，明文为 null 或加密失败时为 ""
     */
    public String encrypt(String plainText) {
        if (plainText == null) {
            return "";
        }
        try {
            // A new random IV each call, so the same plaintext encrypts to different output every
            // time.
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            // Example: "abc" is 3 UTF-8 bytes and pads to one 16-byte block.
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // Output is IV followed by ciphertext. For "abc" that is 16 + 16 = 32 bytes, which
            // Base64 turns into 44 characters.
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /**
     * @return 明文，密文为空或无法解密时为 ""
     */
    public String decrypt(String cipherText) {
        // Null and "" both give "", which mirrors what encrypt returns for null input.
        if (cipherText == null || cipherText.isEmpty()) {
            return "";
        }
        try {
            byte[] data = Base64.getDecoder().decode(cipherText);
            // 16 bytes or fewer holds only an IV, or less, and no cipher block, so there is
            // nothing to decrypt.
            if (data.length <= IV_LENGTH) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The first 16 decoded bytes are the IV that encrypt stored.
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(data, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }
}
