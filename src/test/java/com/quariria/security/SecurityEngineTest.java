/*
 * Checks two layers of the security stack on the JVM. TaBackend.install must report risk 9800
 * through SecurityCallback while SecurityEngine.create gives null. TrustedAppManager must install,
 * expose a public key and verify a key header's signature. For the signature check, a payload is
 * signed with a pair that KeyPairFactory made under a key id and packed with frame. verify must
 * accept that frame and reject it once one bit of the payload is flipped.
 */
package com.quariria.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.quariria.key.callback.SecurityCallback;
import com.quariria.key.crypto.ta.TaBackend;
import com.quariria.security.loader.KeyPairFactory;
import com.quariria.security.ta.TrustedAppManager;
import com.quariria.security.ta.callback.InstallCallback;
import com.quariria.security.ta.exception.TaException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * What TaBackend meets when it installs the engine and stores a key: on the JVM the engine's native
 * library is missing, so create gives null and TaBackend reports risk 9800; the trusted-app part
 * the engine delegates to installs its key pair and checks a key header's signature for real.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SecurityEngineTest {

    @Test
    public void installThenVerifyStoredKeyHeader() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One-element arrays let the anonymous callbacks store a result that the test reads
        // afterwards: 0 means neither callback ran, and -1 means the check passed.
        final int[] risk = {0};
        new TaBackend().install(context, new SecurityCallback() {
            @Override
            public void onRiskDetected(int index) {
                risk[0] = index;
            }

            @Override
            public void onCheckPassed() {
                risk[0] = -1;
            }
        });
        // Read right after install with no looper idle in between, so the risk must be reported
        // before install returns.
        assertEquals(9800, risk[0]);
        assertNull(SecurityEngine.create(context));

        TrustedAppManager ta = TrustedAppManager.create();
        // 1 marks onSuccess, any other non-zero value is the TaException's error code, and 0 means
        // no answer yet.
        final int[] installed = {0};
        ta.install(context, new InstallCallback() {
            @Override
            public void onSuccess() {
                installed[0] = 1;
            }

            @Override
            public void onError(TaException e) {
                installed[0] = e.getErrorCode();
            }
        });
        // Runs anything install posted to the main looper before installed is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, installed[0]);
        assertTrue(ta.isInstalled(context));
        assertFalse(ta.getInfo().getPublicKey().isEmpty());

        // storeKey hands the bytes after the 15-byte key header to the TA, which checks the
        // signature with the certificate kept under the key id.
        String keyId = "0A0B0C0D";
        // generateKeyPair keeps the pair under keyId in the KeyPairFactory singleton, and sign
        // uses it by the same id.
        KeyPairFactory.getInstance().generateKeyPair(keyId);
        byte[] payload = "key header".getBytes(StandardCharsets.UTF_8);
        byte[] signature = KeyPairFactory.getInstance().sign(keyId, payload);
        assertTrue(ta.verify(keyId, frame(keyId, payload, signature)));
        // Flipping the lowest bit of the first payload byte leaves the signature as it was, so
        // verify must now reject the frame.
        payload[0] ^= 1;
        assertFalse(ta.verify(keyId, frame(keyId, payload, signature)));
    }

    /**
     * Lays out, little-endian: a 2-byte zero, then name, payload and signature, each after a
     * 2-byte length, then a 4-byte zero. For the 8-byte name "0A0B0C0D" and the 10-byte payload
     * the buffer holds 2 + 6 + 8 + 10 + the signature length + 4 bytes.
     */
    private static byte[] frame(String name, byte[] payload, byte[] signature) {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocate(2 + 6 + nameBytes.length + payload.length + signature.length + 4)
                .order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) 0);
        buffer.putShort((short) nameBytes.length).put(nameBytes);
        buffer.putShort((short) payload.length).put(payload);
        buffer.putShort((short) signature.length).put(signature);
        buffer.putInt(0);
        return buffer.array();
    }
}
