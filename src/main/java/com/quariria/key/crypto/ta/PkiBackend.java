/*
 * Maps the backend's command interface onto certificate engine operations. Each overridden method
 * turns the byte guid into a hex identity string, or the empty string when the guid is null or
 * empty. It then calls one engine operation and wraps the engine's OpResult in a CallResult.
 * Methods that take a certificate type code first resolve it to a HolderType through
 * findCertificateTypeByCode, and stop with an error when no type matches. Two methods translate
 * between the caller's RemoteConfig model and the engine's CsrParams: outward for a CSR request,
 * inward for certificate info.
 */
package com.quariria.key.crypto.ta;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.crypto.CallResult;
import com.quariria.key.crypto.model.IdentityInfo;
import com.quariria.key.crypto.model.RemoteConfig;
import com.quariria.key.core.crypto.model.ValidityPeriod;
import com.quariria.key.cert.model.CertData;
import com.quariria.key.tools.ByteTools;
import com.quariria.security.CertificateInfo;
import com.quariria.security.CertificateSubject;
import com.quariria.security.CsrParams;
import com.quariria.security.OpResult;
import com.quariria.security.SecurityTypes.HolderType;

/**
 * The class and every one of its overrides are final, so this mapping of backend calls to engine
 * operations cannot be changed by subclassing; engine is not declared here and is reached through
 * TaBackend.
 */
public final class PkiBackend extends TaBackend {
    /**
     * This method is to generate CSR.
     */
    @Override
    public final CallResult processCommand(byte[] guid, int type, RemoteConfig remoteEntity) {
        // An unknown type code ends the call before any engine work, with a plain error that
        // carries no engine status.
        HolderType holderType = findCertificateTypeByCode(type);
        if (holderType == null) {
            return CallResult.error();
        }
        // A null or zero-length guid becomes the empty string, so the engine is never handed a
        // null identity; otherwise the bytes are rendered by ByteTools.hexBytes2String. The other
        // guid-based methods repeat this same mapping inline.
        String guidHex = guid != null && guid.length != 0 ? ByteTools.hexBytes2String(guid) : "";
        // Copy the caller's configuration into the engine's CSR parameters
        CsrParams params = new CsrParams();
        // remoteEntity is read without a null check, so callers must supply one.
        params.version = remoteEntity.version;
        params.serialNumber = remoteEntity.serialNumber;
        // The nested subject and validity objects are built only when present in the source; when
        // absent, params.subject or params.validity is not assigned by this method.
        if (remoteEntity.subject != null) {
            CertificateSubject subject = new CertificateSubject();
            IdentityInfo identity = remoteEntity.subject;
            subject.commonName = identity.commonName;
            subject.organization = identity.organization;
            subject.organizationalUnit = identity.organizationalUnit;
            subject.country = identity.country;
            subject.locality = identity.locality;
            params.subject = subject;
        }
        if (remoteEntity.validity != null) {
            CertificateInfo info = new CertificateInfo();
            ValidityPeriod validity = remoteEntity.validity;
            info.notBefore = validity.notBefore;
            info.notAfter = validity.notAfter;
            params.validity = info;
        }
        // The remaining fields are flat field-for-field assignments, the mirror image of the
        // reverse copy in signWithMode.
        params.keyAlgorithm = remoteEntity.keyAlgorithm;
        params.signatureAlgorithm = remoteEntity.signatureAlgorithm;
        params.keyUsage = remoteEntity.keyUsage;
        params.issuer = remoteEntity.issuer;
        params.extensions = remoteEntity.extensions;
        params.publicKey = remoteEntity.publicKey;
        params.keyId = remoteEntity.keyId;
        OpResult result =
                engine.requestCSR(guidHex, holderType, params);
        int status = result.status;
        // Status 0 is treated as success and the engine's data becomes the payload; any other
        // status is logged with the engine message and passed through unchanged, so a status of 5
        // yields errorWithCode(5).
        if (status == 0) {
            return CallResult.success().withData(result.data);
        } else {
            LogUtils.e(this, "gen csr error with code:" + result.status + ", msg:" + result.message);
            return CallResult.errorWithCode(result.status);
        }
    }

    /**
     * This method is to get certificate.
     */
    @Override
    public final CallResult transmitWithLength(byte[] guid, int type) {
        HolderType holderType = findCertificateTypeByCode(type);
        if (holderType == null) {
            return CallResult.error();
        }
        // Fetches the stored certificate for the identity and resolved holder type; the payload is
        // whatever data the engine returns.
        OpResult result = engine.getCertificate(guid != null && guid.length != 0 ? ByteTools.hexBytes2String(guid) : "",
                holderType);
        int status = result.status;
        if (status == 0) {
            return CallResult.success().withData(result.data);
        } else {
            LogUtils.e(this,
                    "get certificate error with code:" + result.status + ", msg:" + result.message);
            return CallResult.errorWithCode(result.status);
        }
    }

    /**
     * This method is to request auth cert.
     */
    @Override
    public final CallResult sign(byte[] guid) {
        // Takes no type code, so no HolderType lookup happens; only the guid identity is sent with
        // the auth certificate request.
        OpResult result = engine.requestAuthWithCertificate(guid != null && guid.length != 0
                ? ByteTools.hexBytes2String(guid) : "");
        int status = result.status;
        if (status == 0) {
            return CallResult.success().withData(result.data);
        } else {
            LogUtils.e(this,
                    "request auth cert error with code:" + result.status + ", msg:"
                            + result.message);
            return CallResult.errorWithCode(result.status);
        }
    }

    /**
     * This method is to store the certificate.
     */
    @Override
    public final CallResult loadKey(byte[] guid, CertData config) {
        // A null config and an unknown certificate type both return the same code 9800, so a
        // caller cannot tell these two cases apart from the result.
        if (config == null) {
            return CallResult.errorWithCode(9800);
        }
        // The holder type comes from the CertData's own type code, and its content is what the
        // engine is asked to store under that identity and type.
        HolderType holderType = findCertificateTypeByCode(config.getCertType());
        if (holderType == null) {
            return CallResult.errorWithCode(9800);
        }
        OpResult result =
                engine.storeCertificate(guid != null && guid.length != 0 ? ByteTools.hexBytes2String(guid) : "",
                        holderType, config.getContent());
        int status = result.status;
        if (status == 0) {
            return CallResult.success().withData(result.data);
        } else {
            LogUtils.e(this, "store certificate error with code:" + result.status + ", msg:"
                    + result.message);
            return CallResult.errorWithCode(result.status);
        }
    }

    /**
     * This method is to request session cert with SE root.
     */
    @Override
    public final CallResult updateKey(byte[] guid, byte[] rnd) {
        // rnd is forwarded as given alongside the identity; this is the SE-root variant of the
        // session request that unwrapKey makes.
        OpResult result =
                engine.requestSessionWithSERootCertificate(guid != null && guid.length != 0
                        ? ByteTools.hexBytes2String(guid) : "", rnd);
        int status = result.status;
        if (status == 0) {
            return CallResult.success().withData(result.data);
        } else {
            LogUtils.e(this,
                    "request session cert with se-root error with code:" + result.status +
                            ", msg:" + result.message);
            return CallResult.errorWithCode(result.status);
        }
    }

    /**
     * This method is to delete device certificate.
     */
    @Override
    public final CallResult getCertificate(byte[] guid) {
        // Asks the engine to delete the device certificate for the identity; on success any data
        // the engine returns is still passed back.
        OpResult result = engine.deleteDeviceCertificate(guid != null && guid.length != 0
                ? ByteTools.hexBytes2String(guid) : "");
        int status = result.status;
        if (status == 0) {
            return CallResult.success().withData(result.data);
        } else {
            LogUtils.e(this,
                    "delete device cert error with code:" + result.status + ", msg:"
                            + result.message);
            return CallResult.errorWithCode(result.status);
        }
    }

    /**
     * This method is to decrypt with certificate.
     */
    @Override
    public final CallResult decryptData(byte[] guid, byte[] contents) {
        // contents is forwarded as given, and on success the engine's result data is returned as
        // the decrypted output.
        OpResult result = engine.decryptWithCertificate(guid != null && guid.length != 0
                ? ByteTools.hexBytes2String(guid) : "", contents);
        int status = result.status;
        if (status == 0) {
            return CallResult.success().withData(result.data);
        } else {
            LogUtils.e(this,
                    "decrypt with cert error with code:" + result.status + ", msg:"
                            + result.message);
            return CallResult.errorWithCode(result.status);
        }
    }

    /**
     * This method is to encrypt with certificate.
     */
    @Override
    public final CallResult sendSessionResponse(byte[] guid, byte[] contents) {
        // Encryption counterpart of decryptData, with the same identity mapping and result
        // handling.
        OpResult result = engine.encryptWithCertificate(guid != null && guid.length != 0
                ? ByteTools.hexBytes2String(guid) : "", contents);
        int status = result.status;
        if (status == 0) {
            return CallResult.success().withData(result.data);
        } else {
            LogUtils.e(this,
                    "encrypt with cert error with code:" + result.status + ", msg:"
                            + result.message);
            return CallResult.errorWithCode(result.status);
        }
    }

    /**
     * This method is to delete vehicle certificate.
     */
    @Override
    public final CallResult deleteLocalCertificate(String vehicle) {
        // Unlike the guid-based calls, the vehicle string (the hex request identity) is forwarded
        // as given, with no mapping of null or empty.
        OpResult result = engine.deleteVehicleCertificate(vehicle);
        int status = result.status;
        if (status == 0) {
            return CallResult.success().withData(result.data);
        } else {
            LogUtils.e(this,
                    "delete vehicle cert error with code:" + result.status + ", msg:"
                            + result.message);
            return CallResult.errorWithCode(result.status);
        }
    }

    /**
     * This method is to request session cert.
     */
    @Override
    public final CallResult unwrapKey(byte[] guid, byte[] rnd) {
        // Certificate-based session request; it differs from updateKey only in the engine call,
        // which here does not go through the SE root.
        OpResult result =
                engine.requestSessionWithCertificate(guid != null && guid.length != 0
                        ? ByteTools.hexBytes2String(guid) : "", rnd);
        int status = result.status;
        if (status == 0) {
            return CallResult.success().withData(result.data);
        } else {
            LogUtils.e(this,
                    "request session cert error with code:" + result.status + ", msg:"
                            + result.message);
            return CallResult.errorWithCode(result.status);
        }
    }

    /**
     * This method is to get cert type by its code, or null if none matches.
     */
    public static HolderType findCertificateTypeByCode(int code) {
        // Scans HolderType in declaration order and returns the first type whose code equals the
        // argument, so if two types shared a code the earlier one would win. A code that matches
        // none gives null, which the calling methods turn into an error.
        for (HolderType type : HolderType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return null;
    }

    /**
     * This method is to get certificate info.
     */
    @Override
    public final CallResult signWithMode(byte[] guid, int type) {
        HolderType holderType = findCertificateTypeByCode(type);
        if (holderType == null) {
            return CallResult.error();
        }
        // An empty CsrParams is handed to the engine, which fills it as an output; its fields are
        // read back only when the status is 0.
        CsrParams param = new CsrParams();
        OpResult result = engine.getCertificateInfo(guid != null && guid.length != 0
                ? ByteTools.hexBytes2String(guid) : "", holderType, param);
        int status = result.status;
        if (status == 0) {
            CallResult callResult = CallResult.success();
            // Copy the engine's certificate parameters back into the caller's model
            RemoteConfig config = new RemoteConfig();
            config.version = param.version;
            config.serialNumber = param.serialNumber;
            // As in processCommand, subject and validity are converted only when the engine set
            // them; otherwise config.subject and config.validity are not assigned by this method.
            if (param.subject != null) {
                IdentityInfo identity = new IdentityInfo();
                CertificateSubject subject = param.subject;
                identity.commonName = subject.commonName;
                identity.organization = subject.organization;
                identity.organizationalUnit = subject.organizationalUnit;
                identity.country = subject.country;
                identity.locality = subject.locality;
                config.subject = identity;
            }
            if (param.validity != null) {
                ValidityPeriod validity = new ValidityPeriod();
                CertificateInfo info = param.validity;
                validity.notBefore = info.notBefore;
                validity.notAfter = info.notAfter;
                config.validity = validity;
            }
            config.keyAlgorithm = param.keyAlgorithm;
            config.signatureAlgorithm = param.signatureAlgorithm;
            config.keyUsage = param.keyUsage;
            config.issuer = param.issuer;
            config.extensions = param.extensions;
            config.publicKey = param.publicKey;
            config.keyId = param.keyId;
            // Unlike the other methods, the success payload here is the rebuilt RemoteConfig, not
            // the engine's result.data.
            return callResult.withData(config);
        } else {
            LogUtils.e(this, "get certification info error with code:"
                    + result.status + ", msg:" + result.message);
            return CallResult.errorWithCode(result.status);
        }

    }

    /**
     * This method is to request auth cert with se-root.
     */
    @Override
    public final CallResult transmit(byte[] guid) {
        // SE-root variant of the auth certificate request made by sign; it sends only the
        // identity.
        OpResult result = engine.requestAuthWithSERootCertificate(guid != null && guid.length != 0
                ? ByteTools.hexBytes2String(guid) : "");
        int status = result.status;
        if (status == 0) {
            return CallResult.success().withData(result.data);
        } else {
            LogUtils.e(this,
                    "request auth cert with se-root error with code:"
                            + result.status + ", msg:"
                            + result.message);
            return CallResult.errorWithCode(result.status);
        }
    }
}
