/*
 * Creates, stores and uses P-256 key pairs and certificates, and offers the hash, MAC, AES and
 * ECDH helpers that its callers need. The one shared object picks its store once, in the
 * constructor, and all later calls act on that store, directly or through KeyStoreKeyReader. A key
 * must be generated, or a certificate imported, under an alias before sign, verify, getKeyPair or
 * getPublicKeyData can find anything there. parseAttestation reads back what an attestation
 * certificate states about its key.
 */
package com.quariria.security.loader;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import com.quariria.security.attestation.AttestationVerificationResult;
import com.quariria.security.attestation.KeyAttestationResult;
import com.quariria.security.attestation.OptionalValue;

import org.bouncycastle.asn1.ASN1Enumerated;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.jce.X509Principal;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.x509.X509V3CertificateGenerator;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keys and certificates of the security engine, kept in the platform key store (AndroidKeyStore)
 * where the system has one, otherwise in a Bouncy Castle key store held by this process. EC keys
 * are P-256; signatures are SHA256withECDSA.
 */
public final class KeyPairFactory {
    public static final String TAG = "KeyPairFactory";
    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    /** Attestation extension of Android key attestation certificates. */
    public static final String ATTESTATION_OID = "1.3.6.1.4.1.11129.2.1.17";

    /**
     * Created lazily by getInstance. volatile so a thread that sees it non-null also sees the
     * keyStore and reader it built.
     */
    public static volatile KeyPairFactory instance;

    /**
     * The store chosen once by the constructor; every generate, lookup, delete and import acts on
     * it.
     */
    public KeyStore keyStore;
    /**
     * Wraps keyStore and does the lookup and signature work behind several methods here.
     */
    public KeyStoreKeyReader reader;

    public KeyPairFactory() {
        try {
            // AndroidKeyStore must be loaded with null before use. If the type is missing or
            // loading fails, the catch falls back.
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
        } catch (Exception e) {
            try {
                // The fallback BKS store is loaded empty, with no stream or password. Nothing here
                // writes it to storage, so its entries live only as long as this object.
                keyStore = KeyStore.getInstance("BKS", new BouncyCastleProvider());
                keyStore.load(null, null);
            } catch (Exception ex) {
                // With neither store available nothing here can work, so construction fails and
                // getInstance passes the exception on.
                throw new IllegalStateException(ex);
            }
        }
        // Built after keyStore is settled, so the reader wraps whichever store was chosen.
        reader = new KeyStoreKeyReader(keyStore);
    }

    /**
     * Double-checked locking: the unlocked test skips synchronization once the object exists, and
     * the inner test stops racing threads from building two.
     */
    public static KeyPairFactory getInstance() {
        if (instance == null) {
            synchronized (KeyPairFactory.class) {
                if (instance == null) {
                    instance = new KeyPairFactory();
                }
            }
        }
        return instance;
    }

    /**
     * generateKey uses this to choose between platform generation and a software key with a
     * self-signed certificate.
     */
    public boolean isPlatformStore() {
        return ANDROID_KEY_STORE.equals(keyStore.getType());
    }

    public boolean containsAlias(String alias) {
        return reader.containsAlias(alias);
    }

    /**
     * Unlike most methods here, store errors are thrown to the caller rather than logged.
     */
    public void deleteEntry(String alias) throws KeyStoreException {
        keyStore.deleteEntry(alias);
    }

    public Certificate getCertificate(String alias) {
        return reader.getCertificate(alias);
    }

    /**
     * Logs the error and returns null if the store fails. On the BKS store a generated key's chain
     * holds only the self-signed certificate from generateKey.
     */
    public Certificate[] getCertificateChain(String alias) {
        try {
            return keyStore.getCertificateChain(alias);
        } catch (KeyStoreException e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    /**
     * The key pair under alias, or null when there is none.
     */
    public KeyPair getKeyPair(String alias) {
        // The public key comes from the certificate stored under alias and the private key from
        // its key entry; both must be found for a pair to be returned.
        PublicKey publicKey = reader.getCertificatePublicKey(alias);
        PrivateKey privateKey = reader.getPrivateKey(alias);
        if (publicKey == null || privateKey == null) {
            return null;
        }
        return new KeyPair(publicKey, privateKey);
    }

    /**
     * The public key under alias in uncompressed point form, or null.
     */
    public byte[] getPublicKeyData(String alias) {
        PublicKey publicKey = reader.getCertificatePublicKey(alias);
        // One test covers both a missing certificate and a key that is not EC.
        if (!(publicKey instanceof ECPublicKey)) {
            return null;
        }
        return encodePublicKey((ECPublicKey) publicKey);
    }

    /**
     * Creates a P-256 signing key pair under alias, replacing one that is there.
     */
    public void generateKeyPair(String alias) {
        // No challenge is passed, so this key carries no attestation challenge even on the
        // platform store.
        generateKey(alias, null);
    }

    /**
     * Creates a key pair whose certificate chain attests the challenge, where the platform key
     * store can attest; elsewhere the chain holds the key's own certificate only.
     */
    public void generateAttestationKey(Context context, String alias, byte[] challenge) {
        // context is not used; the challenge takes effect only as generateKey allows.
        generateKey(alias, challenge);
    }

    /**
     * Exceptions are logged and swallowed, so callers can only detect a failure by checking
     * containsAlias afterwards.
     */
    private void generateKey(String alias, byte[] challenge) {
        try {
            if (isPlatformStore()) {
                // The key may only sign and verify, on the P-256 curve with SHA-256 digests, which
                // matches SHA256withECDSA.
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias,
                        KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                        .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                        .setDigests(KeyProperties.DIGEST_SHA256);
                // setAttestationChallenge needs API 24 (N). On older systems the key is still
                // created, just without a challenge.
                if (challenge != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setAttestationChallenge(challenge);
                }
                // The platform generator writes the key and its certificate into the store under
                // alias by itself, which is why this branch returns without calling setKeyEntry.
                KeyPairGenerator generator = KeyPairGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_EC, ANDROID_KEY_STORE);
                generator.initialize(builder.build());
                generator.generateKeyPair();
                return;
            }
            // BKS path: a software key stored with no password, whose chain is a single
            // self-signed certificate, since a key entry needs a chain. A null pair from
            // generateTempKeyPair throws here and is caught below.
            KeyPair keyPair = generateTempKeyPair();
            keyStore.setKeyEntry(alias, keyPair.getPrivate(), null,
                    new Certificate[]{selfSign(alias, keyPair)});
        } catch (Exception e) {
            Log.e(TAG, "generate key pair failed: " + e.toString());
        }
    }

    @SuppressWarnings("deprecation")
    private static X509Certificate selfSign(String alias, KeyPair keyPair) throws Exception {
        X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
        X509Principal name = new X509Principal("CN=" + alias);
        long now = System.currentTimeMillis();
        // The serial is the current time in milliseconds, so two certificates made in the same
        // millisecond share a serial.
        generator.setSerialNumber(BigInteger.valueOf(now));
        generator.setIssuerDN(name);
        generator.setSubjectDN(name);
        // Backdated one minute, so a check against a clock slightly behind this one does not find
        // it not yet valid.
        generator.setNotBefore(new Date(now - 60_000L));
        // 25L keeps the product in long: 25 × 365 × 24 × 3600 × 1000 = 788,400,000,000 ms, which
        // would overflow int. That is about 25 years, not counting leap days.
        generator.setNotAfter(new Date(now + 25L * 365 * 24 * 3600 * 1000));
        generator.setPublicKey(keyPair.getPublic());
        generator.setSignatureAlgorithm("SHA256withECDSA");
        return generator.generate(keyPair.getPrivate());
    }

    /**
     * A fresh P-256 key pair that is not stored, or null.
     */
    public KeyPair generateTempKeyPair() {
        try {
            // Uses the default EC provider, not keyStore, so the pair exists only in memory and
            // nothing is saved under an alias.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            return generator.generateKeyPair();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    /**
     * Stores a DER certificate under alias; 0 on success, -1 otherwise.
     */
    public int importCertificate(String alias, byte[] certData) {
        // Missing input returns -1 before the store is touched.
        if (alias == null || certData == null) {
            return -1;
        }
        try {
            // certData must parse as an X.509 certificate. Bytes that do not parse throw and give
            // -1, and the store is left unchanged.
            Certificate certificate = CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(certData));
            keyStore.setCertificateEntry(alias, certificate);
            return 0;
        } catch (Exception e) {
            Log.e(TAG, "import certificate failed: " + e.toString());
            return -1;
        }
    }

    public byte[] sign(String alias, byte[] data) {
        return reader.sign(alias, data);
    }

    public boolean verify(String alias, byte[] data, byte[] signature) {
        return reader.verify(alias, data, signature);
    }

    /**
     * Checks a signature against a caller-supplied key rather than one looked up by alias.
     */
    public boolean verifyWithKey(PublicKey publicKey, byte[] data, byte[] signature) {
        return reader.verifySignature(publicKey, data, signature);
    }

    public byte[] sha256(byte[] data) {
        try {
            // Returns null on failure instead of throwing.
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    public byte[] hmacSha256(byte[] data, byte[] key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // SecretKeySpec throws on a null or empty key; the catch turns that into null.
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    /**
     * AES/CBC/PKCS5Padding with the given key and IV; null on failure.
     */
    public byte[] aesCrypt(byte[] data, byte[] key, byte[] iv, boolean encrypt) {
        try {
            // key must be 16, 24 or 32 bytes and iv 16 bytes, or init throws and null is returned.
            // Decrypting with the wrong key usually fails padding and also returns null.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    /**
     * ECDH shared secret of the two keys.
     */
    public byte[] computeSharedSecret(PrivateKey privateKey, PublicKey publicKey) throws Exception {
        // Unlike the other helpers this throws. For ECDH both keys must be on the same curve.
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(privateKey);
        agreement.doPhase(publicKey, true);
        return agreement.generateSecret();
    }

    /**
     * 0x04 || X || Y, each coordinate 32 bytes.
     */
    public byte[] encodePublicKey(ECPublicKey publicKey) {
        // 65 bytes: the 0x04 prefix plus two 32-byte P-256 coordinates.
        byte[] out = new byte[65];
        out[0] = 4;
        copyCoordinate(publicKey.getW().getAffineX(), out, 1);
        copyCoordinate(publicKey.getW().getAffineY(), out, 33);
        return out;
    }

    /**
     * Right-aligns a big-endian coordinate in its 32-byte slot. toByteArray adds a leading zero
     * sign byte when the top bit is set, giving 33 bytes, and only the last 32 are copied. A value
     * that fits in 31 bytes lands at offset + 1, and the zero already in out pads it.
     */
    private static void copyCoordinate(BigInteger value, byte[] out, int offset) {
        byte[] bytes = value.toByteArray();
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, out, offset + 32 - length, length);
    }

    public ECPublicKey decodePublicKey(byte[] data, ECParameterSpec params) throws Exception {
        // Accepts only the 65-byte uncompressed form that encodePublicKey produces. params
        // supplies the curve, since the bytes hold only the point.
        if (data == null || data.length != 65 || data[0] != 4) {
            throw new IllegalArgumentException("not an uncompressed EC point");
        }
        // Signum 1 reads each coordinate as unsigned, so a first byte of 0x80 or above is not
        // taken as negative.
        ECPoint point = new ECPoint(new BigInteger(1, Arrays.copyOfRange(data, 1, 33)),
                new BigInteger(1, Arrays.copyOfRange(data, 33, 65)));
        return (ECPublicKey) KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, params));
    }

    /**
     * Reads the attestation extension: its attestation security level and challenge. A
     * certificate without one is a software key with no verification.
     */
    public KeyAttestationResult parseAttestation(Certificate certificate) {
        // Starts as SOFTWARE with a null challenge; those defaults remain when there is no
        // extension or parsing fails early.
        KeyAttestationResult result = new KeyAttestationResult();
        byte[] extension = certificate instanceof X509Certificate
                ? ((X509Certificate) certificate).getExtensionValue(ATTESTATION_OID) : null;
        if (extension == null) {
            // Status -1 with no data, so isPresent is false; this lets callers tell a missing
            // extension from a check that failed.
            result.details.verification = OptionalValue.empty(-1, "no attestation extension");
            return result;
        }
        AttestationVerificationResult verification = new AttestationVerificationResult();
        try {
            // getExtensionValue returns the extension wrapped in a DER OCTET STRING, so it is
            // unwrapped first and its contents parsed as a sequence.
            ASN1Sequence sequence = ASN1Sequence.getInstance(ASN1Primitive.fromByteArray(
                    ASN1OctetString.getInstance(extension).getOctets()));
            int level = ASN1Enumerated.getInstance(sequence.getObjectAt(1)).intValueExact();
            // Element 1 is the attestation security level. Its values 0, 1 and 2 map by position
            // to SOFTWARE, TRUSTED_ENVIRONMENT and STRONG_BOX; any other value throws and is
            // caught below.
            result.securityLevel = KeyAttestationResult.KeyMintSecurityLevel.values()[level];
            // Element 4 is the attestation challenge, which the caller can compare with the one
            // given to generateAttestationKey.
            result.details.challenge = ASN1OctetString.getInstance(sequence.getObjectAt(4)).getOctets();
            ((X509Certificate) certificate).checkValidity();
            // Set only after parsing and the certificate's date check both succeed.
            verification.valid = true;
        } catch (Exception e) {
            // valid stays false and reason keeps the exception text. Fields set before the failure
            // keep their values.
            verification.reason = e.toString();
        }
        // Present whenever the extension exists, even when the check failed, so callers must still
        // read valid.
        result.details.verification = OptionalValue.of(verification);
        return result;
    }
}
