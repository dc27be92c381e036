/*
 * Provides an app's key storage, certificate handling and session encryption, with some work done
 * by a native library and some by a keystore wrapper (KeyPairFactory) and a trusted-app manager.
 * Native-backed operations pass mNativeHandle into native methods and unpack a result whose first
 * 4 bytes are a status. The certificate flows store certificates under aliases built from a
 * per-HolderType prefix and check them against a root and an OEM certificate. They then build
 * tag-length packets signed with a fresh temporary EC key. The peer's reply is parsed, its public
 * key stored, and ECDH plus SHA-256 derivation fill the per-alias KeyState in mLinks, which
 * encryptWithCertificate and decryptWithCertificate then use. initializeNativeLibs has to succeed
 * before the constructor runs, because the constructor calls nativeObjectInit.
 */
package com.quariria.security;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.cipher.block.FeistelState;
import com.quariria.security.SecurityTypes.HolderType;
import com.quariria.security.attestation.AttestationVerificationResult;
import com.quariria.security.attestation.KeyAttestationResult;
import com.quariria.security.attestation.OptionalValue;
import com.quariria.security.protocol.Protocol.Frame;
import com.quariria.security.ta.TrustedAppManager;
import com.quariria.security.ta.callback.InstallCallback;
import com.quariria.security.loader.KeyPairFactory;
import com.quariria.security.util.DeviceIdentity;
import com.quariria.security.util.StorageUtils;
import com.resource.loader.ResourceBootstrap;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.security.KeyPair;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.interfaces.ECPublicKey;
import java.util.Arrays;
import java.util.Formatter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one native engine handle per instance, a lazily recreated trusted-app manager, and
 * per-alias session state in mLinks; the certificate-based session methods share that map.
 */
public class SecurityEngineImpl extends SecurityEngine {

	static {
		// The tables are filled when the class loads, so decodeString and decodeName always find
		// them set; decodeString clones cipherKeys, so the int table must exist before the first
		// decode.
		initIntTable();
		initByteTable();
	}
	public static final String TAG = "SecurityEngineImpl";
	public static boolean sLibLoaded;
	/**
	 * Width of the big-endian block counter that is appended to hash inputs in registerSessionInfo
	 * and calcKeyMaterial.
	 */
	public static final byte QUARIRIA_COUNTER_LENGTH = 4;
	public static final int QUARIRIA_MAX_SIGNAURE_LENGTH = 512;
	/**
	 * Exact byte length that packets, the parsers and storeRemoteTmpECPublicKey require for an
	 * encoded EC public key.
	 */
	public static final byte QUARIRIA_EC_PUBKEY_LENGTH = 65;
	/**
	 * Fixed length of the encrypted public key carried in the SE-root session packet.
	 */
	public static final byte QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH = 80;
	/**
	 * A fingerprint is the first 6 bytes of a SHA-256 digest.
	 */
	public static final int QUARIRIA_SHORT_FINGERPRINT_LENGTH = 6;
	public static final int QUARIRIA_SHA256_OUTPUT_LEN = 32;
	public static final int QUARIRIA_SESSION_KEY_LENGTH = 16;
	public static final int QUARIRIA_SESSION_IV_LENGTH = 16;
	public static final int QUARIRIA_HMAC_KEY_LEN = 32;
	public static final int QUARIRIA_HMAC_SHA256_OUTPUT_LEN = 32;
	/**
	 * Twice the public-key length: the local key followed by the remote key, as built in
	 * storeRemoteTmpECPublicKey.
	 */
	public static final int QUARIRIA_SHARED_INFO_LENGTH = 130;
	/**
	 * Length of the 32-byte output that calcKeyMaterial takes from its second digest round.
	 */
	public static final byte QUARIRIA_SHARED_KEY_LENGTH = 32;
	public static final int AES_KEY_HEADER_SIZE = 12;

	/**
	 * Created in the constructor; initTA recreates it if it is null, so installTAWhiteBox and
	 * isInstalled never see null. handleEvent and storeKey use it without that check.
	 */
	public TrustedAppManager securityTA;
	/**
	 * Session state per alias; entries are created on first lookup by the synchronized getLink,
	 * and nothing in this class removes them.
	 */
	public Map<String, KeyState> mLinks = new HashMap<String, KeyState>();

	/**
	 * Set by nativeObjectInit and passed to every native instance call; doDestroy sets it to 0.
	 */
	public long mNativeHandle;
	/**
	 * The context is held weakly, so mContext.get() can return null once the context is collected;
	 * resolveContextName and generateAttestationKey receive whatever get() returns.
	 */
	public WeakReference<Context> mContext;


	///////////////////////////////////////////////////////////////////////////
	public static int[] cipherKeys;

	/**
	 * Read by decodeName and resolveContextName.
	 */
	public static byte[] stringTable;

	/**
	 * Equals the number of bytes that initByteTable stores (39).
	 */
	public static int stringTableSize;

	/**
	 * Replaces the byte table on every call; decodeName reads from it by index, so the entry order
	 * matters.
	 */
	public static void initByteTable(){
		stringTable = new byte[]{95, -126, 16, 113, -21, 2, -22, -5
				, -2, -3, 46, -61, -20, -7, -14, 7
				, -17, -14, 62, -29, -52, -7, -14, 7
				, -27, -4, -6, -23, 28, -25, -10, -16
				, 2, -14, -6, 15, -27, -20, 0};
		stringTableSize = 39;

	}

	/**
	 * 18 words: decodeString uses entries 0 to 15 as round keys and entries 16 and 17 for the
	 * final XOR of each block.
	 */
	public static void initIntTable(){
		cipherKeys = new int[]{1707935331, 1915793426, -1634470798, -490405026
				, -1772428787, 406917555, -1839603051, 511782352
				, -1284738551, -766939630, 154408736, 1555847081
				, -1886293063, -183864406, 985257292, -452295862
				, 705795891, 910994753};

	}

	/**
	 * Decrypts pairs of ints as 64-bit blocks with a 16-round Feistel network and returns the
	 * first size characters. Each block yields four 16-bit chars, so the output buffer holds twice
	 * as many chars as there are ints, and the input length must be even because index+1 is read.
	 * For example, 4 ints give 2 blocks and 8 chars, and size 7 keeps 7 of them. All working state
	 * lives in static FeistelState fields, so the whole routine holds FeistelState.lock.
	 */
	public static String decodeString(int[] cipher, int size) {

		synchronized(FeistelState.lock) {
			// Four chars hold the four 16-bit halves of one block (16/4 = 4).
			char[] temp = new char[QUARIRIA_SESSION_IV_LENGTH/4];
			char[] res = new char[cipher.length * 2];
			// rotateKeys changes the array it is given, so a copy is used; cipherKeys stays the
			// same for every later call.
			int[] localKeys = cipherKeys.clone();
			// index is shared static state; it is reset under the lock so a concurrent decode
			// cannot interleave blocks.
			FeistelState.index = 0;
			while (FeistelState.index < cipher.length) {
				// Casting to char keeps only the low 16 bits, so the sign bits that >> shifts in
				// are dropped.
				temp[0] = (char)(cipher[FeistelState.index] >> 16);
				temp[1] = (char) cipher[FeistelState.index];
				temp[2] = (char)(cipher[FeistelState.index + 1] >> 16);
				temp[3] = (char) cipher[FeistelState.index + 1];
				// A char is unsigned, so (high << 16) + low rebuilds the original int exactly;
				// left ends up equal to cipher[index] and right to cipher[index + 1].
				FeistelState.left = (temp[0] << 16) + temp[1];
				FeistelState.right = (temp[2] << 16) + temp[3];
				// The key schedule is advanced once before the rounds and once after them, so each
				// block starts from the state left by the previous block.
				FeistelState.rotateKeys(localKeys);

				// Each round XORs key i into left, mixes left through FeistelState.round into
				// right, and swaps the halves.
				for(int i = 0; i < 16; ++i) {
					FeistelState.left ^= localKeys[i];
					FeistelState.right = FeistelState.round(FeistelState.left) ^ FeistelState.right;
					int temp2 = FeistelState.left;
					FeistelState.left = FeistelState.right;
					FeistelState.right = temp2;
				}

				// Swapping back undoes the exchange made by the last round, as a Feistel
				// decryption requires.
				int temp3 = FeistelState.left;
				FeistelState.left = FeistelState.right;
				FeistelState.right = temp3;
				FeistelState.right ^= localKeys[16];
				FeistelState.left ^= localKeys[17];
				int[] enDecoded = new int[]{FeistelState.left, FeistelState.right};
				// The unsigned shift and the char cast again keep 16 bits per half, high half
				// first.
				temp[0] = (char)(FeistelState.left >>> 16);
				temp[1] = (char) FeistelState.left;
				temp[2] = (char)(FeistelState.right >>> 16);
				temp[3] = (char) FeistelState.right;
				FeistelState.rotateKeys(localKeys);

				// Block k starts at int index 2k and writes chars 4k to 4k+3; index << 1 gives
				// that offset because index advances by 2 per block.
				res[FeistelState.index << 1] = temp[0];
				res[(FeistelState.index << 1) + 1] = temp[1];
				res[(FeistelState.index << 1) + 2] = temp[2];
				res[(FeistelState.index << 1) + 3] = temp[3];
				FeistelState.index += 2;
			}

			// size must not exceed twice the input length, or the String constructor throws.
			return new String(res, 0, size);
		}
	}

	/**
	 * Builds a byte string whose length is 23 - 9 * lengthSeed; for example, lengthSeed 1 gives 14
	 * bytes and lengthSeed 2 gives 5. The first byte is 103 - 6 * valueSeed. Each next byte is the
	 * previous one minus stringTable[index] minus 8, with index starting at offset + 5.
	 */
	public static String decodeName(short offset, byte lengthSeed, short valueSeed) {
		int index = offset + 4;
		int value = 103 - valueSeed * 6;
		byte[] table = stringTable;
		byte[] out = new byte[23 - lengthSeed * 9];
		int last = out.length - 1;
		int pos = -1;
		if (table == null) {
			value = last - index - 8;
		}
		while (true) {
			index++;
			pos++;
			out[pos] = (byte) value;
			if (pos == last) {
				// The String(byte[], int) constructor sets each char to (hibyte << 8) | (b &
				// 0xFF); with hibyte 0 every byte becomes a char from 0 to 255.
				return new String(out, 0);
			}
			// Arithmetic is done in int and cast to byte when stored, so values wrap modulo 256.
			value = value - table[index] - 8;
		}
	}

	// Resolves a class and a no-argument method from the string table and invokes it on the given object
	private String resolveContextName(Object context) {
		try {
			try {
				// Both the offsets and the seeds of the class name and the method name are taken
				// from fixed entries of the byte table, so changing that table changes what is
				// resolved here.
				byte nameOffset = (byte) (stringTable[38] - 1);
				byte nameSeed = stringTable[38];
				Class<?> type = Class.forName(decodeName(nameOffset, nameSeed, (byte) (nameSeed + 1)));
				byte methodOffset = (byte) -stringTable[4];
				// Null parameter types select a method that takes no arguments, and null arguments
				// invoke it with none.
				return (String) type.getMethod(decodeName(methodOffset, (byte) (methodOffset & 3), stringTable[38]),
						(Class<?>[]) null).invoke(context, (Object[]) null);
			} catch (Throwable e) {
				// Reflection wraps the real exception in an InvocationTargetException; unwrapping
				// its cause lets callers see the original exception.
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
		} catch (Throwable undeclared) {
			// Rethrows any Throwable, checked or not, without a throws clause on this method.
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * The cast to T is erased at runtime, so a checked exception passes through unchanged. The
	 * method never returns normally; its RuntimeException return type only lets callers write
	 * throw sneakyThrow(e) so the compiler sees the path end.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

////////////////////////////////////////////////////////////////////////////


	public SecurityEngineImpl(Context context) {
		// Holding the context weakly keeps this engine from holding the app context alive.
		this.mContext = new WeakReference<Context>(context);
		// storagePath and confPath come from the same call, so the native side gets the same
		// directory as both its work directory and its database directory.
		String storagePath = StorageUtils.getStoragePath(context);
		String confPath = StorageUtils.getStoragePath(context);
		String libPath = context.getApplicationInfo().nativeLibraryDir;

		File dbDir = new File(confPath);
		// The directory is created if needed; a false result from mkdirs is only logged and
		// construction carries on.
		if(!(dbDir.exists())){
			boolean result = dbDir.mkdirs();
			String msg = "mkdirs result is " + result + "when install SecurityEngineImpl";
			Log.i(TAG, msg);
		}

		String deviceId = DeviceIdentity.getDeviceId(context);
		Log.i(TAG, "Initialize Quariria Security Engine deviceId '" + deviceId + ", " + confPath);

		// This is a JNI call, so the library must already be loaded by initializeNativeLibs or it
		// throws UnsatisfiedLinkError.
		mNativeHandle = nativeObjectInit(context, deviceId, storagePath, confPath, libPath);
		securityTA = TrustedAppManager.create();
	}

	/**
	 * Loads the library and runs nativeClassInit at most once after a success. On a load failure
	 * it returns false and leaves the flag unset. If nativeClassInit returns nonzero, the flag
	 * also stays false, so the next call tries both steps again.
	 */
	public static synchronized boolean initializeNativeLibs() {
		if (!sLibLoaded) {
			try {
				System.loadLibrary("quariria-security-engine");
			} catch (UnsatisfiedLinkError e) {
				Log.e(TAG, "failed to load security engine library: " + e.getMessage());
				return false;
			}
			boolean ret = nativeClassInit() == 0;
			sLibLoaded = ret;
		}
		return sLibLoaded;
	}

	public static native int nativeClassInit();

	@Override
	public int registerSessionInfo(String alias, SessionParams sessionInfo) {
		if (alias == null) {
			return -1;
		} else if (sessionInfo == null
				|| sessionInfo.tempKey == null
				|| sessionInfo.tempMac == null
				||sessionInfo.info == null
				|| sessionInfo.secret == null) {
			return -1;
		}

		// keyMac is tempKey followed by tempMac.
		byte[] keyMac = new byte[sessionInfo.tempKey.length + sessionInfo.tempMac.length];
		System.arraycopy(sessionInfo.tempKey, 0, keyMac, 0, sessionInfo.tempKey.length);
		System.arraycopy((Object)sessionInfo.tempMac, 0, (Object)keyMac, sessionInfo.tempKey.length, sessionInfo.tempMac.length);


		// The counter is 00 00 00 01 in big-endian order: byte 3 is the low byte.
		byte[] keyCipher = new byte[(int)QUARIRIA_COUNTER_LENGTH];
		keyCipher[3] = 1;
		// The hash input is secret || info || counter; the layout is the same as one round of
		// calcKeyMaterial.
		byte[] temp = new byte[sessionInfo.secret.length + sessionInfo.info.length + keyCipher.length];
		System.arraycopy((Object)sessionInfo.secret, 0, (Object)temp, 0, sessionInfo.secret.length);
		System.arraycopy((Object)sessionInfo.info, 0, (Object)temp, sessionInfo.secret.length, sessionInfo.info.length);
		System.arraycopy((Object)keyCipher, 0, (Object)temp, sessionInfo.info.length + sessionInfo.secret.length, keyCipher.length);

		try {
			// The digest name is decoded at runtime from the int array; the length 7 keeps the
			// first 7 of the 8 decoded chars.
			MessageDigest messageDigest = MessageDigest.getInstance(
					decodeString(new int[]{779719604, 949869383, 824046919, -301090870}, 7).intern());
			messageDigest.digest(temp);
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, "Failed to register session info");
			return -2;
		}

		return -2;
	}

	@Override
	public int verifySession(String alias, byte [] response) {
		// The native status is returned unchanged.
		return nativeVerifySession(mNativeHandle, alias, response);
	}



	/**
	 * Splits a native result into a 4-byte big-endian status (ByteBuffer's default order) and the
	 * remaining payload. For example, {0,0,0,0,0x11} gives status 0 and data {0x11}, and
	 * {FF,FF,FF,FF} gives status -1 and empty data. A null result gives status -1 with no data.
	 */
	private OpResult composeOpResult(byte[] data) {
		OpResult result = new OpResult();
		if (data == null) {
			result.status = -1;
		} else {
			result.status = ByteBuffer.wrap(Arrays.copyOfRange(data, 0, 4)).getInt();
			result.data = Arrays.copyOfRange(data, 4, data.length);
		}
		return result;
	}
	@Override
	public OpResult decryptData(String alias, byte[] data) {
		return composeOpResult(
				nativeDecryptData(mNativeHandle, alias, data));
	}

	@Override
	public OpResult encryptData(String alias, byte[] data) {
		return composeOpResult(
				nativeEncryptData(mNativeHandle, alias, data));
	}



	@Override
	public OpResult requestAuth(String alias) {
		return composeOpResult(
				nativeRequestAuth(mNativeHandle, alias));
	}

	@Override
	public OpResult requestSession(String alias, byte[] data) {
		return composeOpResult(
				nativeRequestSession(mNativeHandle, alias, data));
	}

	@Override
	public OpResult getKeyInfo(String alias) {
		// Stricter than composeOpResult: a result of 4 bytes or fewer counts as failure (-1), and
		// data is kept only when the status is 0. For example, a 4-byte all-zero result still
		// gives -1.
		OpResult result = new OpResult();
		byte[] data = nativeKeyInfo(mNativeHandle, alias);
		if (data == null) {
			result.status = -1;
		} else if (data.length <= 4) {
			result.status = -1;
			result.data = null;
		} else {
			result.status = ByteBuffer.wrap(Arrays.copyOfRange(data, 0, 4)).getInt();
			if (result.status == 0) {
				result.data = Arrays.copyOfRange(data, 4, data.length);
			} else {
				result.data = null;
			}
		}
		return result;
	}

	@Override
	public boolean hasSecureHardware() {
		// Calls a no-argument static method on a class resolved at runtime through
		// ResourceBootstrap and unboxes its Boolean. InvocationTargetException is unwrapped so the
		// method's own exception reaches the caller unchecked.
		try {
			try {
				return (Boolean) ((Class<?>) ResourceBootstrap.resolve(32, 0, (char) 36700))
						.getMethod("O00000o0", (Class<?>[]) null).invoke(null, (Object[]) null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	@Override
	public boolean hasStrongBox(Context context) {
		try {
			try {
				Object[] args = {context};
				return (Boolean) ((Class<?>) ResourceBootstrap.resolve(32, 0, (char) 36700))
						.getMethod("O00000o", Context.class).invoke(null, args);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	@Override
	public void installTAWhiteBox(Context context, InstallCallback callback) {
        Log.d(TAG, "call installTAWhiteBox");
		// Ensures securityTA is not null before installing; the callback given to install receives
		// the outcome.
		initTA(context);
		securityTA.install(context, callback);
	}

	@Override
	public boolean isSupportImportKey() {
		try {
			try {
				return (Boolean) ((Class<?>) ResourceBootstrap.resolve(32, 0, (char) 36700))
						.getMethod("O000000o", (Class<?>[]) null).invoke(null, (Object[]) null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	@Override
	public boolean isInstalled(Context context) {
		// Recreates the manager if needed, so a null securityTA gives a fresh manager's answer
		// rather than an exception.
		initTA(context);
		return securityTA.isInstalled(context);
	}

	/**
	 * Recreates the manager only when it is null; this is not synchronized with other users of
	 * securityTA.
	 */
	private void initTA(Context context) {
		if(securityTA == null){
			securityTA = TrustedAppManager.create();
		}
	}

	/**
	 * Returns the absolute path of the app-specific external Documents directory.
	 */
	private String getAppStorageDir(Context context) {
		return context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
	}

    /**
     * 提供了TEE SDK 给TEE App支持的接口
     * @param eventType 事件类型
     * @param data 输入
     *
     * eventType 1001 加密
     * eventType 1002 解密
     * eventType 1003 签名
     *
     * @return 输出
     */
    public byte[] onEvent(int eventType, byte[] data){

        // Any exception from handleEvent is logged and gives null, so callers cannot tell a
        // failure from an unknown event or null input.
        byte res[] = null;
        try{
            res = handleEvent(eventType, data);
        }catch (Exception e){
            Log.e(TAG, "onEvent error: " + e.toString());

        }

        return res;
    }


    /**
     * Null data always gives null.
     */
    public byte[] handleEvent(int eventType, byte[] data) {
        if(data == null)
            return null;
        byte[] res = null;
        // The case values in hex are the decimal event codes 1001, 1002 and 1003.
        switch (eventType){
            case 0x3E9:                       // 加密
            {

                // Frame.wrap fills the request from the raw bytes; its name, payload and signature
                // go to the trusted app unchanged.
                Frame request = new Frame();
                request.wrap(data);
                Log.e(TAG, "onEvent: " + request.name +", " + request.code + ", "
                        + (request.payload == null ? 0 : request.payload.length));
                try{
                    // An exception from the trusted app is logged and res stays null.
                    res = securityTA.encrypt(request.name, request.payload, request.signature);
                }catch (Exception e){
                    Log.e(TAG, "加密失败" + e.getMessage());
                }

                break;
            }
            case 0x3EA:                       // 解密
            {

                Frame request = new Frame();
                request.wrap(data);
                // The whole payload is logged in hex, unlike the encrypt case, which logs only its
                // length.
                Log.e(TAG, "onEvent: " + request.name +", " + request.code + ", " + hexBytes2String(request.payload));
                try{
                    res = securityTA.decrypt(request.name, request.payload, request.signature);
                }catch (Exception e){
                    Log.e(TAG, "解密失败" + e.getMessage());
                }
                break;
            }
            case 0x3EB:{                       // sign message

                // The layout is [nameLen][name][certType][message...]. For example,
                // {3,'a','b','c',5,m1,m2} gives type "abc", certType 5 and message {m1,m2}.
                int index = 0;
                // At least a length byte and a cert-type byte are required.
                if (data.length < 2) {
                    break;
                }
                int nameLen = data[index++];
                // A length byte of 0x80 or more is negative after sign extension and is rejected.
                // The >= test makes sure a cert-type byte follows the name; for example, nameLen 4
                // in a 5-byte array is rejected. The message may be empty.
                if (nameLen < 0 || index + nameLen >= data.length) {
                    break;
                }
                // The name bytes are decoded with the platform default charset.
                String type = new String(Arrays.copyOfRange(data, index, index + nameLen));
                index += nameLen;
                // The cert-type byte is sign-extended, so values above 0x7F become negative codes.
                int certType = data[index++];
                byte[] msg = Arrays.copyOfRange(data, index, data.length);

                // getPrivateKeyAlias accepts only SeRoot and Device and throws
                // IllegalArgumentException otherwise; onEvent turns that into null.
                HolderType holderType = convertToCertType(certType);
                String privateKeyAlias = getPrivateKeyAlias(type, holderType);
                res = KeyPairFactory.getInstance().sign(privateKeyAlias, msg);

                break;
            }

            default:
                break;
        }

        return res;
    }

	/**
	 * Formatter appends each formatted byte to its own buffer, so each toString returns everything
	 * so far and res ends as the whole uppercase hex string. For example, {0x0A,0xFF} gives
	 * "0AFF", and null gives "".
	 */
	static public String hexBytes2String(byte[] bytes){
		if(bytes == null)
			return "";
		Formatter formatter = new Formatter();
		String res = "";
		for (byte b : bytes){
			res = formatter.format("%02X", b).toString();
		}
		return res;
	}

	@Override
	public OpResult decryptWithCertificate(String alias, byte[] data) {
		OpResult result = new OpResult();
		result.status = -1;

		KeyState keyState = getLink(alias);
		if (keyState != null && keyState.getNonce() != null) {
			byte[] plainData = decryptSessionData(alias, data);
			if (plainData != null) {
				result.status = 0;
				result.data = plainData;
				return result;
			}
			result.status = -7;
			result.message = "failed to decrypt data";
			return result;
		}

		result.status = -2;
		result.message = "no linkinfo for " + alias;
		return result;
	}

	@Override
	public OpResult encryptWithCertificate(String alias, byte[] data) {
		OpResult result = new OpResult();
		result.status = -1;

		KeyState keyState = getLink(alias);
		if (keyState != null && keyState.getNonce() != null) {
			byte[] cipherData = encryptSessionData(alias, data);
			if (cipherData == null) {
				result.status = -8;
				result.message = "failed to encrypt data";
				return result;
			}
			result.status = 0;
			result.data = cipherData;
			return result;
		}

		result.status = -2;
		result.message = "no linkinfo for " + alias;
		return result;
	}

	@Override
	public OpResult requestAuthWithCertificate(String alias) {
		OpResult result = new OpResult();
		result.status = -1;

		byte[] derData = getCertDER(
				getCertificateAlias(alias, HolderType.Device));
		if (derData == null) {
			result.status = -6;
			result.message = "failed to get device cert data";
			return result;
		}

		int status;
		// One-byte out-parameter filled by the native check; the same array is reused for the
		// vehicle check.
		byte[] errCode = new byte[1];
		status = verifyCertificate(alias, HolderType.Device, derData, errCode);
		if (status < 0) {
			result.status = -3;
			result.message = "verify device cert failed, errCode: " + errCode[0];
			Log.e(TAG, "verify device cert failed, errCode: " + errCode[0]);
			return result;
		}

		derData = getCertDER(
				getCertificateAlias(alias, HolderType.Vehicle));
		if (derData == null) {
			result.status = -6;
			result.message = "failed to get vehicle cert data";
			return result;
		}

		status = verifyCertificate(alias, HolderType.Vehicle, derData, errCode);
		if (status < 0) {
			result.status = -3;
			result.message = "verify vehicle cert failed, errCode: " + errCode[0];
			Log.e(TAG, "verify vehicle cert failed, errCode: " + errCode[0]);
			return result;
		}

		KeyState keyState = getLink(alias);
		if (keyState == null) {
			result.status = -2;
			result.message = "no linkinfo for " + alias;
			return result;
		}

		KeyPair keyPair = KeyPairFactory.getInstance().generateTempKeyPair();
		if (keyPair == null) {
			result.status = -13;
			result.message = "failed to gen tmp keypair";
			return result;
		}
		// The new pair replaces any earlier one. storeRemoteTmpECPublicKey later takes the curve
		// parameters and ECDH private key from it, so the peer's reply must be handled after this
		// call.
		keyState.setKeyPair(keyPair);

		byte[] shortFingerPrint = getCertFingerprint(
				getCertificateAlias(alias, HolderType.Device));
		if (shortFingerPrint == null) {
			result.status = -2;
			result.message = "failed to getCertFingerprint device";
			return result;
		}
		// composeAuthPacket copies exactly 65 bytes of this encoding.
		byte[] ecPublicKey = KeyPairFactory.getInstance().encodePublicKey((ECPublicKey) keyPair.getPublic());

		// The signed message is 6 + 65 = 71 bytes, the same layout requestSessionWithCertificate
		// rebuilds to check the peer's reply.
		byte[] message = new byte[shortFingerPrint.length + ecPublicKey.length];
		System.arraycopy(shortFingerPrint, 0, message, 0, shortFingerPrint.length);
		System.arraycopy(ecPublicKey, 0, message, shortFingerPrint.length, ecPublicKey.length);


		String privKeyAlias = getPrivateKeyAlias(alias, HolderType.Device);
		byte[] signature = KeyPairFactory.getInstance().sign(privKeyAlias, message);
		if (signature == null) {
			result.status = -14;
			result.message = "failed to sign data";
			return result;
		}

		byte[] packet = composeAuthPacket(shortFingerPrint, ecPublicKey, signature);
		if (packet == null) {
			result.status = -15;
			result.message = "failed to compose packet";
			return result;
		}

		result.status = 0;
		result.data = packet;
		return result;
	}

	@Override
	public OpResult requestAuthWithSERootCertificate(String alias) {
		OpResult result = new OpResult();
		result.status = -1;

		byte[] derData = getCertDER(
				getCertificateAlias(alias, HolderType.SeRoot));
		if (derData == null) {
			result.status = -6;
			result.message = "failed to get seroot cert data";
			return result;
		}

		int status;

		byte[] errCode = new byte[1];
		status = verifyCertificate(alias, HolderType.SeRoot, derData, errCode);
		if (status < 0) {
			result.status = -3;
			result.message = "verify seroot cert failed, errCode: " + errCode[0];
			Log.e(TAG, "verify seroot cert failed, errCode: " + errCode[0]);
			return result;
		}

		KeyState keyState = getLink(alias);
		if (keyState == null) {
			result.status = -2;
			result.message = "no linkinfo for " + alias;
			return result;
		}

		KeyPair keyPair = KeyPairFactory.getInstance().generateTempKeyPair();
		if (keyPair == null) {
			result.status = -13;
			result.message = "failed to gen tmp keypair";
			return result;
		}
		keyState.setKeyPair(keyPair);

		String certAlias = getCertificateAlias(alias, HolderType.SeRoot);
		String privKeyAlias = getPrivateKeyAlias(alias, HolderType.SeRoot);

		byte[] ecPublicKey = KeyPairFactory.getInstance().encodePublicKey((ECPublicKey) keyPair.getPublic());
		byte[] signature = KeyPairFactory.getInstance().sign(privKeyAlias, ecPublicKey);

		// Reads the same certificate as derData above, so the packet carries the certificate that
		// was just verified.
		byte[] cert_data = getCertDER(certAlias);
		byte[] packet = composeAuthSERootPacket(cert_data, ecPublicKey, signature);
		if (packet == null) {
			result.status = -15;
			result.message = "failed to compose packet";
			return result;
		}

		result.status = 0;
		result.data = packet;
		return result;
	}

	@Override
	public OpResult requestSessionWithCertificate(String alias, byte[] packet) {
		OpResult result = new OpResult();
		result.status = -1;

		ByteFrames byteFrames = parseRemoteSessionPacket(packet);
		if (byteFrames == null) {
			result.status = -9;
			result.message = "failed to parse packet";
			return result;
		}

		byte[] data = new byte[QUARIRIA_SHORT_FINGERPRINT_LENGTH + QUARIRIA_EC_PUBKEY_LENGTH];

		// The parser has already made sure the fingerprint is 6 bytes and the key 65, so these
		// fixed-length copies cannot overrun.
		System.arraycopy(byteFrames.fingerprint, 0, data, 0, QUARIRIA_SHORT_FINGERPRINT_LENGTH);
		System.arraycopy(byteFrames.publicKey, 0, data, QUARIRIA_SHORT_FINGERPRINT_LENGTH, QUARIRIA_EC_PUBKEY_LENGTH);

		if (!KeyPairFactory.getInstance().verify(getCertificateAlias(alias, HolderType.Vehicle), data, byteFrames.signature)) {
			result.status = -11;
			result.message = "failed to verify packet signature";
			return result;
		}

		if (storeRemoteTmpECPublicKey(alias, byteFrames.publicKey) < 0) {
			result.status = -10;
			result.message = "failed to store remote pubkey";
			return result;
		}

		result.status = 0;
		return result;
	}

	@Override
	public OpResult requestSessionWithSERootCertificate(String alias, byte[] packet) {
		OpResult result = new OpResult();
		result.status = -1;

		KeyState keyInfo = getLink(alias);
		if (keyInfo == null) {
			result.status = -2;
			result.message = "no linkinfo for " + alias;
			return result;
		}

		TokenSet tokenSet = decomposeSessionSERootPacket(packet);
		if (tokenSet == null) {
			result.status = -9;
			result.message = "failed to decompose packet";
			return result;
		}

		if (storeRemoteTmpECPublicKey(alias, tokenSet.publicKey) < 0) {
			result.status = -10;
			result.message = "failed to store remote pubkey";
			return result;
		}

		// Uses the non-advancing path of deriveSessionKey, so the IV comes from the stored
		// cipher-text slot.
		byte[] ecPublicKey = decryptSessionSERootPubKey(keyInfo, tokenSet.encryptedPublicKey);
		if (ecPublicKey == null) {
			result.status = -7;
			result.message = "failed to decrypt pubkey";
			return result;
		}

		boolean success;
		success = verifySessionSERootSignature(keyInfo, ecPublicKey,
				tokenSet.encryptedPublicKey, tokenSet.publicKey, tokenSet.signature);
		if (!success) {
			result.status = -11;
			result.message = "failed to verify packet signature";
			return result;
		}

		result.status = 0;
		return result;
	}

	@Override
	public int deleteKey(String alias) {
		// The native status is returned unchanged.
		return nativeDeleteKey(mNativeHandle, alias);
	}

	private native int nativeSetAESMode(long nativeHandle, int Mode);

	private native String nativeGetSdkVersion();
	private native long nativeObjectInit(Object context, String deviceId, String workDir, String dbDir, String libDir);
	private native int nativeRegisterSession(long nativeHandle, String alias, byte[] tempKey, byte[] keyCipher);
    private native int nativeVerifySession(long nativeHandle,String alias, byte[] cipher);
    private native byte[] nativeDecryptData(long nativeHandle,String alias, byte[] cipher);
    private native byte[] nativeEncryptData(long nativeHandle,String alias, byte[] plain);
    private native int nativeDeleteKey(long nativeHandle,String alias);
    private native byte[] nativeAddToBigNumber(long nativeHandle, byte[] dividend, int element);
    private native int nativeDestroy(long nativeHandle);
    private native byte[] nativeKeyInfo(long nativeHandle,String alias);
    private native byte[] nativeRequestSession(long nativeHandle,String alias, byte[] params);
    private native byte[] nativeRequestAuth(long nativeHandle,String alias);
	private native byte[] nativeGetCertificateInfo(long nativeHandle, byte[] cert);

	private native int nativeStoreKey(long nativeHandle, String alias, byte[] publicKey, byte[] privateKey, byte[] header);

	/**
	 * Verifies peerCert against rootCert with caChain as intermediates and writes a reason code
	 * into errCode[0]; callers treat a negative result as failure.
	 */
	private native int nativeVerifyCertificate(long nativeHandle,
											   byte[] peerCert, byte[] rootCert, List<byte[]> caChain, byte[] errCode);

	/**
	 * Builds a CSR for the given subject entries and public key; callers treat null as failure.
	 */
	private native byte[] nativeCreateCSR(
			long handle, String app_name, int cert_type,
			List<SubjectItem> rdn, byte[] sig_pubkey);

	/**
	 * Further native calls after this pass handle 0.
	 */
	public void doDestroy(){
		nativeDestroy(mNativeHandle);
		mNativeHandle = 0;
	}

    @Override
    public OpResult storeCertificate(String alias, HolderType certType, byte[] cert) {
        OpResult result = new OpResult();
        result.data = null;
        result.status = -1;

		// For types other than Device and Vehicle, the alias ignores the given alias, so one such
		// certificate per type is kept for the app context.
		String certAlias = getCertificateAlias(alias, certType);

		int ret = loadCertificate(certAlias, cert);
		if (ret < 0) {
			result.status = -4;
			result.message = "loadCertificate failed, keyId: " + certAlias;
			return result;
		}

        if (certType != HolderType.SeRoot && certType != HolderType.Device && certType != HolderType.Vehicle) {
            result.status = 0;
            return result;
        }

        byte[] derData = getCertDER(certAlias);
        byte[] errCode = new byte[1];
        ret = verifyCertificate(alias, certType, derData, errCode);
        if (ret < 0) {
            result.status = -3;
            result.message = "verify cert failed, type: " + certType.getCode() + ", errCode: " + errCode[0];
            Log.e(TAG, "verify cert failed, type: " + certType.getCode() + ", errCode: " + errCode[0]);
            return result;
        }

        result.status = 0;
        return result;
    }

	@Override
	public int storeKey(String alias, byte[] publicKey, byte[] partialKey, byte[] header) {
		int ret;
		if (TextUtils.isEmpty(alias)
				|| publicKey == null
				|| partialKey == null
				|| header == null) {
			return -9801;
		}

		if (FrameHeader.parse(header) == null) {
			return -9801;
		}

		// The data after the 15-byte key header is checked by the trusted app
		byte[] sign = new byte[header.length - 15];
		System.arraycopy(header, 15, sign, 0, sign.length);

		boolean res = false;
		try {
			res = securityTA.verify(alias, sign);
		} catch (Exception e) {
			Log.e(TAG, "store key failed: " + e.toString());
		}

		if (!res) {
			return -1;
		}

		if (header.length < 15) {
			return -2;
		}
		// Only the 15-byte key header reaches native code; the signature part is dropped.
		byte[] quaririaHeader = Arrays.copyOfRange(header, 0, 15);
		ret = nativeStoreKey(mNativeHandle, alias, publicKey, partialKey, quaririaHeader);
		return ret;
	}

	@Override
	public AttestationResult<byte[][]> getAttestation(byte[] challenge) {
		AttestationResult<byte[][]> attestationResult = new AttestationResult<>();
		if (challenge == null) {
			return  attestationResult;
		}

		String alias = "oO0O121nkdfa021412";
		boolean res = KeyPairFactory.getInstance().containsAlias(alias);
		if (res) {
			try {
				// A failed delete is ignored and generation still runs.
				KeyPairFactory.getInstance().deleteEntry(alias);
			} catch (KeyStoreException e) {
			}
		}

		// The context may be null here if it has been collected.
		KeyPairFactory.getInstance().generateAttestationKey(mContext.get(), alias, challenge);
		Certificate[] certificateChain = KeyPairFactory.getInstance().getCertificateChain(alias);
		if (certificateChain == null || certificateChain.length < 2) {
			return  attestationResult;
		}

		byte[][] certs = new byte[certificateChain.length][];
		try {
			for (int i = 0; i < certificateChain.length; i++) {
				certs[i] = certificateChain[i].getEncoded();
			}
		} catch (CertificateEncodingException e) {
			Log.e(TAG, "Failed to get certificate chain");
			return  attestationResult;
		}

		KeyAttestationResult keyAttestationResult =
				KeyPairFactory.getInstance().parseAttestation(certificateChain[0]);
		if (keyAttestationResult.securityLevel == KeyAttestationResult.KeyMintSecurityLevel.SOFTWARE) {

		}
		OptionalValue<AttestationVerificationResult> result = keyAttestationResult.details.verification;
		if (result.isPresent() && result.get().valid) {
			result.get();
		}

		return attestationResult;
	}

    @Override
    public OpResult getCertificate(String alias, HolderType certType) {
        OpResult result = new OpResult();
        result.data = null;
        result.status = -1;

        byte[] derData = getCertDER(
                getCertificateAlias(alias, certType));
        if (derData == null) {
            result.status = -6;
            result.message = "get cert failed, alias: " + getCertificateAlias(alias, certType);
            return result;
        }
        result.data = derData;

        if (certType != HolderType.SeRoot && certType != HolderType.Device && certType != HolderType.Vehicle) {
            result.status = 0;
            return result;
        }

        byte[] errCode = new byte[1];
        int ret = verifyCertificate(alias, certType, derData, errCode);
        if (ret < 0) {
            result.status = -3;
            result.message = "verify cert failed, type " + certType.getCode() + ", errCode: " + errCode[0];
            Log.e(TAG, "verify cert failed, type " + certType.getCode() + ", errCode: " + errCode[0]);
            return result;
        }

        result.status = 0;
        return result;
    }

	@Override
	public OpResult getCertificateInfo(String alias, HolderType certType, CsrParams info) {
		OpResult result = new OpResult();
		result.data = null;
		result.status = -1;

		byte[] derData = getCertDER(
				getCertificateAlias(alias, certType));
		if (derData == null) {
			result.status = -6;
			result.message = "get cert data from keystore failed, keyid: " + alias
					+ ", type: " + certType;
			return result;
		}

		byte[] jsonStr = nativeGetCertificateInfo(mNativeHandle, derData);
		if (jsonStr == null) {
			result.status = -18;
			result.message = "nativeGetCertificateInfo failed";
			return result;
		}

		CsrParams certInfo = info != null ? info : new CsrParams();
		// Any subject or validity the caller had set is replaced by fresh objects before parsing.
		certInfo.subject = new CertificateSubject();
		certInfo.validity = new CertificateInfo();

		try {
			// The JSON bytes are decoded with the platform default charset.
			parseCertificateInfoFromStr(new String(jsonStr), certInfo);
		} catch (JSONException e) {
			Log.e(TAG, "Failed to get cert info: "+ e.toString());
		}

		result.data = null;
		result.status = 0;
		return result;
	}

	/**
	 * optString gives an empty string for missing keys. The validity and key-info objects are
	 * optional, and their fields stay unset when the object is absent.
	 */
	private void parseCertificateInfoFromStr(String certInfo, CsrParams jsonObj) throws JSONException {
		JSONObject obj = new JSONObject(certInfo);

		jsonObj.serialNumber = obj.optString("serial_number");
		jsonObj.version = obj.optString("version");
		jsonObj.signatureAlgorithm = obj.optString("signature_algorithm");
		jsonObj.issuer = obj.optString("issuer");

		JSONObject jsonValidity = obj.optJSONObject("validity");
		if (jsonValidity != null) {
			jsonObj.validity.notAfter = jsonValidity.optString("not_after");
			jsonObj.validity.notBefore = jsonValidity.optString("not_before");
		}

		JSONObject jsonKeyInfo = obj.optJSONObject("subject_public_key_info");
		if (jsonKeyInfo != null) {
			jsonObj.keyAlgorithm = jsonKeyInfo.optString("public_key_algorithm");
			jsonObj.publicKey = jsonKeyInfo.optString("public_key");
		}
	}

    @Override
    public TaInfo getTAInfo() {
        if(securityTA !=null)
            return securityTA.getInfo();
        else
            return null;

    }

	@Override
	public OpResult deleteDeviceCertificate(String name) {
		OpResult result = new OpResult();
		result.data = null;
		result.status = -1;

		String certAlias = getCertificateAlias(name, HolderType.Device);
		String privKeyAlias = getPrivateKeyAlias(name, HolderType.Device);

		try {
			if (KeyPairFactory.getInstance().containsAlias(certAlias)) {
				KeyPairFactory.getInstance().deleteEntry(certAlias);
			}
			if (KeyPairFactory.getInstance().containsAlias(privKeyAlias)) {
				KeyPairFactory.getInstance().deleteEntry(privKeyAlias);
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			result.status = -6;
			result.message = "exception when delete keystore item, keyId: " + name;
			return result;
		}

		result.status = 0;
		return result;
	}

	@Override
	public OpResult deleteVehicleCertificate(String keyId) {
		OpResult result = new OpResult();
		result.data = null;
		result.status = -1;

		String certAlias = getCertificateAlias(
				keyId, HolderType.Vehicle);

		try {
			if (KeyPairFactory.getInstance().containsAlias(certAlias)) {
				KeyPairFactory.getInstance().deleteEntry(certAlias);
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			result.status = -6;
			result.message = "exception when delete keystore item, alias: " + certAlias;
			return result;
		}

		result.status = 0;
		return result;
	}

    @Override
    public OpResult requestCSR(String alias, HolderType certType, CsrParams certInfo) {
        OpResult result = new OpResult();
        result.data = null;
        result.status = -1;

        if (certType != HolderType.Device &&
                certType != HolderType.SeRoot) {
            result.status = -2;
            result.message = "wrong key type for csr, type: " + certType.getCode();
            return result;
        }

        if (certInfo == null) {
            result.status = -2;
            result.message = "null info parameter";
            return result;
        }

        CertificateSubject subject = certInfo.subject;
        if (subject == null || subject.commonName == null) {
            result.status = -2;
            result.message = "null commonName";
            return result;
        }

        if (subject.country == null) {
            subject.country = "CN";
        }

        if (subject.organization == null) {
            subject.organization = "default";
        }
        if (subject.organizationalUnit == null) {
            subject.organizationalUnit = "default";
        }

        List<SubjectItem> itemList = new LinkedList<>();
        itemList.add(new SubjectItem("O", subject.organization));
        itemList.add(new SubjectItem("OU", subject.organizationalUnit));
        itemList.add(new SubjectItem("CN", subject.commonName));
        itemList.add(new SubjectItem("C", subject.country));

        String privKeyAlias = getPrivateKeyAlias(alias, certType);
        KeyPairFactory.getInstance().generateKeyPair(privKeyAlias);
        byte[] pubKeyData = KeyPairFactory.getInstance().getPublicKeyData(privKeyAlias);
        // -16 means the public key could not be read after generation; -17 means the native CSR
        // step failed.
        if (pubKeyData == null) {
            result.status = -16;
            result.message = "getECPubKeyData failed";
            return result;
        }

        byte[] csr = nativeCreateCSR(mNativeHandle,
                alias, certType.getCode(), itemList, pubKeyData);
        if (csr == null) {
            result.status = -17;
            result.message = "nativeCreateCSR failed";
            return result;
        }

        result.data = csr;
        result.status = 0;
        return result;
    }

    /**
     * Device and Vehicle aliases include the key id; for example, key id "k1" gives
     * "quariria_device_device_certk1" or "quariria_vehicle_vehicle_certk1". All other types ignore
     * the key id and append the value from resolveContextName; for example, Root gives
     * "quariria_root_cert_" followed by that value.
     */
    private String getCertificateAlias(String keyId, HolderType certType) {
        String prefix = getPrefix(certType);
        if (certType == HolderType.Device) {
            return prefix + "_device_cert" + keyId;
        }

        if (certType == HolderType.Vehicle) {
            return prefix + "_vehicle_cert" + keyId;
        }

        return prefix + "_cert_" + resolveContextName(mContext.get());
    }

    /**
     * SeRoot gives "quariria_se_root_private_" plus the value from resolveContextName; Device
     * gives "quariria_device_private_" plus the key id. Any other type throws
     * IllegalArgumentException.
     */
    private String getPrivateKeyAlias(String keyId, HolderType certType) {
        String prefix = getPrefix(certType) + "_private_";
        if (certType == HolderType.SeRoot) {
            String pkgName = resolveContextName(mContext.get());
            return prefix + pkgName;
        } else if (certType == HolderType.Device) {
            return prefix + keyId;
        }

        throw new IllegalArgumentException("illegal type while generating private key alias.");
    }

    /**
     * Unknow and any other value not listed fall back to "quariria".
     */
    private String getPrefix(HolderType certType) {
        String prefix;

        switch (certType) {
            case Device:
                prefix = "quariria_device";
                break;

            case Vehicle:
                prefix = "quariria_vehicle";
                break;

            case VehicleOEM:
                prefix = "quariria_vehicle_oem";
                break;

            case DeviceOEM:
                prefix = "quariria_device_oem";
                break;

            case SeRoot:
                prefix = "quariria_se_root";
                break;

            case Root:
                prefix = "quariria_root";
                break;

            default:
                prefix = "quariria";
                break;
        }

        return prefix;
    }

    /**
     * Compares the raw code with each type's code in turn; a code with no match gives Unknow.
     */
    private HolderType convertToCertType(int type) {
        HolderType certType = HolderType.Unknow;

        if (type == HolderType.Root.getCode()) {
            certType = HolderType.Root;
        } else if (type == HolderType.SeRoot.getCode()) {
            certType = HolderType.SeRoot;
        } else if (type == HolderType.VehicleOEM.getCode()) {
            certType = HolderType.VehicleOEM;
        } else if (type == HolderType.DeviceOEM.getCode()) {
            certType = HolderType.DeviceOEM;
        } else if (type == HolderType.Device.getCode()) {
            certType = HolderType.Device;
        } else if (type == HolderType.Vehicle.getCode()) {
            certType = HolderType.Vehicle;
        }

        return certType;
    }

    /**
     * Builds a chain of the peer certificate, the stored root and one OEM intermediate. Device and
     * SeRoot use the DeviceOEM certificate; other types try VehicleOEM first and fall back to
     * DeviceOEM. A missing root or OEM certificate gives -6 without calling native code, so
     * errCode is left unchanged.
     */
    private int verifyCertificate(String keyId, HolderType certType, byte[] derData, byte[] errCode) {
        byte[] rootCertData;

        HolderType certTypeRoot = HolderType.Root;
        rootCertData = getCertDER(
                getCertificateAlias(keyId, certTypeRoot));
        if (rootCertData == null) {
            return -6;
        }

        List<byte[]> certs = new LinkedList<>();
        byte[] oemCertData = null;
        if (certType == HolderType.SeRoot || certType == HolderType.Device) {
            oemCertData = getCertDER(
                    getCertificateAlias(keyId, HolderType.DeviceOEM));
        } else {
            oemCertData = getCertDER(
                    getCertificateAlias(keyId, HolderType.VehicleOEM));
            if (oemCertData == null) {
                oemCertData = getCertDER(
                        getCertificateAlias(keyId, HolderType.DeviceOEM));
            }
        }
        if (oemCertData == null) {
            return -6;
        }
        certs.add(oemCertData);

        return nativeVerifyCertificate(mNativeHandle, derData, rootCertData, certs, errCode);
    }

    /**
     * Hashes the stored certificate's DER with SHA-256 and keeps the first 6 bytes; it gives null
     * if the certificate or the hash is missing.
     */
    private byte[] getCertFingerprint(String alias) {
        byte[] cert = getCertDER(alias);
        if (cert == null) {
            return null;
        }

        byte[] fingerPrint = KeyPairFactory.getInstance().sha256(cert);
        if (fingerPrint == null) {
            return null;
        }

        return Arrays.copyOf(fingerPrint, QUARIRIA_SHORT_FINGERPRINT_LENGTH);
    }

    /**
     * Hashes the encoded EC public key of the stored certificate, not its DER. Any exception,
     * including a cast failure for a non-EC key, is logged and gives null.
     */
    private byte[] getPubKeyFingerPrint(String alias) {
        try {
            byte[] ecData;
            Certificate certificate = null;
            certificate = KeyPairFactory.getInstance().getCertificate(alias);

            if (certificate == null) {
                return null;
            }

            ecData = KeyPairFactory.getInstance().encodePublicKey((ECPublicKey) certificate.getPublicKey());
            byte[] fingerPrint = KeyPairFactory.getInstance().sha256(ecData);

            return Arrays.copyOf(fingerPrint, QUARIRIA_SHORT_FINGERPRINT_LENGTH);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return null;
    }

    /**
     * Returns the import status; callers treat a negative value as failure.
     */
    private int loadCertificate(String keyId, byte[] cert) {
        return KeyPairFactory.getInstance().importCertificate(keyId, cert);
    }

    /**
     * Gives null both when no certificate exists under the alias and on any exception.
     */
    private byte[] getCertDER(String alias) {
        Certificate cert;
        try {
            cert = KeyPairFactory.getInstance().getCertificate(alias);
            if (cert == null) {
                return null;
            }

            return cert.getEncoded();
        } catch (Exception e) {
            Log.e(TAG, "getCertDER failed");
        }

        return null;
    }

    /**
     * Combines the local temporary private key with the stored peer public key. Any exception,
     * such as no key pair having been set, is logged and gives null.
     */
    private byte[] ecdh(KeyState keyState) {
        byte[] secretKey;

        try {
            PrivateKey privateKey = keyState.getKeyPair().getPrivate();
            ECPublicKey publicKey = keyState.getEcPublicKey();
            secretKey = KeyPairFactory.getInstance().computeSharedSecret(privateKey, publicKey);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }

        return secretKey;
    }


    /**
     * Uses the non-advancing derivation: the cipher key is the nonce slot and the IV is the
     * cipher-text slot of the KeyState. No MAC is checked on this value.
     */
    private byte[] decryptSessionSERootPubKey(KeyState keyState, byte[] cypherText) {
        byte[] ecPublicKey;
        byte[] cipher;
        byte[] keybyte;

        KeyMaterial keyMaterial = deriveSessionKey(keyState, false);
        if (keyMaterial == null) {
            return null;
        }

        cipher = keyMaterial.cipherKey;
        keybyte = keyMaterial.iv;
        ecPublicKey = KeyPairFactory.getInstance().aesCrypt(cypherText, cipher, keybyte, false);

        return ecPublicKey;
    }

    /**
     * The signed message is the 80-byte encrypted key followed by the 65-byte peer key passed as
     * ivList, 145 bytes in all. The decrypted key is decoded with the curve parameters of the
     * local temporary pair. Any exception gives false.
     */
    private boolean verifySessionSERootSignature(KeyState keyState, byte[] ecPublicKey,
                                                 byte[] cypherText, byte[] ivList, byte[] signatrue) {

        boolean success;
        byte[] message;
        message = new byte[cypherText.length + ivList.length];
        System.arraycopy(cypherText, 0, message, 0, cypherText.length);
        System.arraycopy(ivList, 0, message, cypherText.length, ivList.length);
        try {
            ECPublicKey pubKey = KeyPairFactory.getInstance().decodePublicKey(ecPublicKey,
                    ((ECPublicKey) keyState.getKeyPair().getPublic()).getParams());
            success = KeyPairFactory.getInstance().verifyWithKey(pubKey, message, signatrue);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }

        return success;
    }

    /**
     * Output is AES ciphertext followed by its 32-byte HMAC-SHA256, which decryptSessionData
     * expects. The advancing derivation is used, so each call moves the stored counter on by one
     * and uses a new IV.
     */
    private byte[] encryptSessionData(String alias, byte[] plainData) {
        if (alias == null || plainData == null) {
            return null;
        }

        KeyState keyState = getLink(alias);
        if (keyState == null) {
            return null;
        }

        KeyMaterial keyMaterial = deriveSessionKey(keyState, true);
        if (keyMaterial == null) {
            return null;
        }

        byte[] keyCipher;
        keyCipher = keyMaterial.cipherKey;

        byte[] keyMac;
        keyMac = keyMaterial.iv;

        byte[] cypherText = KeyPairFactory.getInstance().aesCrypt(plainData, keyCipher, keyMac, true);
        if (cypherText == null) {
            return null;
        }

        byte[] keyHmac;
        keyHmac = keyMaterial.macKey;

        // The value named plainText is the 32-byte HMAC of the ciphertext, not plaintext.
        byte[]plainText = KeyPairFactory.getInstance().hmacSha256(cypherText, keyHmac);
        if (plainText == null) {
            return null;
        }
        byte [] resultData = new byte[cypherText.length + plainText.length];
        System.arraycopy(cypherText, 0, resultData, 0, cypherText.length);
        System.arraycopy(plainText, 0, resultData, cypherText.length, plainText.length);

        return resultData;
    }

    /**
     * Input is ciphertext followed by a 32-byte tag; for example, 48 bytes split into 16 of
     * ciphertext and 32 of tag. Inputs shorter than 32 bytes are rejected. The tag is checked
     * before any decryption, and a mismatch gives null.
     */
    private byte[] decryptSessionData(String alias, byte[] cypherText) {
        if (alias == null || cypherText == null ||
                cypherText.length < QUARIRIA_HMAC_KEY_LEN) {
            return null;
        }

        KeyState keyState = getLink(alias);
        if (keyState == null) {
            return null;
        }

        // Uses the non-advancing derivation, so the IV comes from the cipher-text slot rather than
        // from the counter that encryption advances.
        KeyMaterial keyMaterial = deriveSessionKey(keyState, false);
        if (keyMaterial == null) {
            return null;
        }
        byte[] cypher = new byte[cypherText.length - QUARIRIA_HMAC_SHA256_OUTPUT_LEN];
        System.arraycopy(cypherText, 0, cypher, 0, cypher.length);

        byte[] mac = new byte[QUARIRIA_HMAC_SHA256_OUTPUT_LEN];
        System.arraycopy(cypherText, cypher.length, mac, 0, mac.length);

        byte[] macTemp = KeyPairFactory.getInstance().hmacSha256(cypher, keyMaterial.macKey);
        if (macTemp == null) {
            return null;
        }

        if (!Arrays.equals(mac, macTemp)) {
            return null;
        }

        return KeyPairFactory.getInstance().aesCrypt(cypher,keyMaterial.cipherKey,keyMaterial.iv,false);
    }


    /**
     * Hashes secret || counter || info, which is 32 + 4 + 130 = 166 bytes, twice with counters 1
     * and 2. The first digest gives two 16-byte keys. It always returns 0; exceptions from the
     * copies pass to the caller.
     */
    private int calcKeyMaterial(KeyState keyState) {
        byte[] combine = new byte[QUARIRIA_SHA256_OUTPUT_LEN + QUARIRIA_COUNTER_LENGTH + QUARIRIA_SHARED_INFO_LENGTH];
        byte[] outputKeyCipher = new byte[QUARIRIA_SESSION_KEY_LENGTH];
        byte[] outputKeyAes = new byte[QUARIRIA_SESSION_KEY_LENGTH];
        byte[] outputKeyHmac = new byte[QUARIRIA_SESSION_IV_LENGTH];
        byte[] outputKeyMac = new byte[QUARIRIA_SHARED_KEY_LENGTH];
        // The ECDH secret must be at least 32 bytes and the stored info at least 130, or the
        // arraycopy calls throw.
        System.arraycopy(keyState.getChallenge(), 0, combine, 0, QUARIRIA_SHA256_OUTPUT_LEN);
        combine[QUARIRIA_SHA256_OUTPUT_LEN] = 0;
        combine[QUARIRIA_SHA256_OUTPUT_LEN + 1] = 0;
        combine[QUARIRIA_SHA256_OUTPUT_LEN + 2] = 0;
        combine[QUARIRIA_SHA256_OUTPUT_LEN + 3] = 1;
        System.arraycopy(keyState.getSessionKey(), 0, combine, QUARIRIA_SHA256_OUTPUT_LEN + QUARIRIA_COUNTER_LENGTH, QUARIRIA_SHARED_INFO_LENGTH);

        byte[] result = KeyPairFactory.getInstance().sha256(combine);

        // Bytes 0 to 15 of the first digest.
        System.arraycopy(result, 0, outputKeyCipher, 0, outputKeyCipher.length);

        // Bytes 16 to 31 of the first digest.
        System.arraycopy(result, outputKeyCipher.length, outputKeyAes, 0, outputKeyAes.length);

        // Second round with counter 0x00000002: the whole digest and its upper 16 bytes are kept

        combine[QUARIRIA_SHA256_OUTPUT_LEN] = 0;
        combine[QUARIRIA_SHA256_OUTPUT_LEN + 1] = 0;
        combine[QUARIRIA_SHA256_OUTPUT_LEN + 2] = 0;
        combine[QUARIRIA_SHA256_OUTPUT_LEN + 3] = 2;

        byte[] mergeMacIv = KeyPairFactory.getInstance().sha256(combine);
        System.arraycopy(mergeMacIv, 0, outputKeyMac, 0, outputKeyMac.length);
        System.arraycopy(mergeMacIv, QUARIRIA_SESSION_KEY_LENGTH, outputKeyHmac, 0, outputKeyHmac.length);

        // Which getter reads each of these four arrays back is decided inside KeyState;
        // deriveSessionKey uses getNonce, getMacKey, getCipherText and getSignature.
        keyState.setMaterials(outputKeyCipher, outputKeyAes, outputKeyHmac, outputKeyMac);

        return 0;
    }

    /**
     * The cipher key and MAC key always come from the stored material. With useNative false, the
     * IV is the stored cipher-text value and nothing changes. With useNative true, native code
     * adds 1 to the value in the signature slot. The first 16 bytes of the result become the IV
     * and are saved back, so each call gets the next value.
     */
    private KeyMaterial deriveSessionKey(KeyState keyState, boolean useNative) {
        KeyMaterial material = new KeyMaterial();
        material.cipherKey = keyState.getNonce();
        material.macKey = keyState.getMacKey();

        if (!useNative) {
            material.iv = keyState.getCipherText();
        } else {
            byte[] secretKey = nativeAddToBigNumber(mNativeHandle, keyState.getSignature(), 1);

            // A result shorter than 16 bytes gives null; a longer one is cut to its first 16
            // bytes.
            if (secretKey == null || secretKey.length < QUARIRIA_SESSION_KEY_LENGTH) {
                return null;
            }

            if (secretKey.length > QUARIRIA_SESSION_KEY_LENGTH) {
                secretKey = Arrays.copyOf(secretKey, QUARIRIA_SESSION_KEY_LENGTH);
            }

            material.iv = secretKey;
            keyState.setSignature(secretKey);
        }
        return material;
    }

    /**
     * Layout: 01 01 01 | 02 06 fingerprint(6) | 03 41 key(65) | 04 len signature. That is 80 bytes
     * plus the signature; for example, a 70-byte signature gives 150 bytes. The signature length
     * is one byte and the buffer is 256, so the signature must be at most 176 bytes.
     */
    public static byte[] composeAuthPacket(byte[] fingerPrint, byte[] ecPubKey, byte[] signatrue) {
        byte[] packet = new byte[256];
        int index = 0;
        packet[index++] = 1;
        packet[index++] = 1;
        packet[index++] = 1;
        packet[index++] = 2;
        packet[index++] = QUARIRIA_SHORT_FINGERPRINT_LENGTH;
        System.arraycopy(fingerPrint, 0, packet, index, QUARIRIA_SHORT_FINGERPRINT_LENGTH);
        index += QUARIRIA_SHORT_FINGERPRINT_LENGTH;

        packet[index++] = 3; // pubkey
        packet[index++] = QUARIRIA_EC_PUBKEY_LENGTH;
        System.arraycopy(ecPubKey, 0, packet, index, QUARIRIA_EC_PUBKEY_LENGTH);
        index += QUARIRIA_EC_PUBKEY_LENGTH;

        packet[index++] = 4; //Signature
        packet[index++] = (byte) signatrue.length;
        System.arraycopy(signatrue, 0, packet, index, signatrue.length);
        index += signatrue.length;

        return Arrays.copyOf(packet, index);
    }

    /**
     * Like composeAuthPacket, but the certificate field has tag 0x82 and a two-byte big-endian
     * length; for example, 600 bytes is written as 02 58. Each part is bounds-checked against the
     * 2048-byte buffer, and null is returned if it would not fit.
     */
    private byte[] composeAuthSERootPacket(byte[] certChain, byte[] ecPubKey, byte[] signatrue) {
        byte[] packet = new byte[2048];
        int length = certChain.length;
        int index = 0;
        packet[index++] = 1;
        packet[index++] = 1;
        packet[index++] = 1;
        packet[index++] = 2;
        packet[index++] = (byte)(0x80 + 2);
        packet[index++] = (byte)(length >>> 8);
        packet[index++] = (byte)length;

        if (index + certChain.length > packet.length) {
            return null;
        }

        System.arraycopy(certChain, 0, packet, index, certChain.length);
        index += certChain.length;

        if (index + QUARIRIA_EC_PUBKEY_LENGTH + 2 > packet.length) {
            return null;
        }

        packet[index++] = 3; // pubkey
        packet[index++] = QUARIRIA_EC_PUBKEY_LENGTH;
        System.arraycopy(ecPubKey, 0, packet, index, QUARIRIA_EC_PUBKEY_LENGTH);
        index += QUARIRIA_EC_PUBKEY_LENGTH;

        if (index + signatrue.length + 2 > packet.length) {
            return null;
        }
        packet[index++] = 4; //Signature
        packet[index++] = (byte) signatrue.length;
        System.arraycopy(signatrue, 0, packet, index, signatrue.length);
        index += signatrue.length;

        return Arrays.copyOf(packet, index);
    }

    /**
     * Reads the layout that composeSessionPacket writes. It requires the 01 01 01 header, a 6-byte
     * fingerprint, a 65-byte key and a signature whose length byte is read unsigned. Each length
     * is checked before it is read, any mismatch gives null, and bytes after the signature are
     * ignored.
     */
    private ByteFrames parseRemoteSessionPacket(byte[] packet) {
        int index = 0;
        ByteFrames ret = new ByteFrames();

        // Guards the three header reads that follow.
        if (3 > packet.length) {
            return null;
        }

        if (packet[index++] != 1) {
            return null;
        }

        if (packet[index++] != 1) {
            return null;
        }

        if (packet[index++] != 1) {
            return null;
        }

        // Covers the tag byte, the length byte and the 6 fingerprint bytes.
        if (index + 2 + QUARIRIA_SHORT_FINGERPRINT_LENGTH > packet.length) {
            return null;
        }

        if (packet[index++] != 2) {
            return null;
        }
        if (packet[index++] != QUARIRIA_SHORT_FINGERPRINT_LENGTH) {
            return null;
        }

        ret.fingerprint = new byte[QUARIRIA_SHORT_FINGERPRINT_LENGTH];
        System.arraycopy(packet, index, ret.fingerprint, 0, QUARIRIA_SHORT_FINGERPRINT_LENGTH);
        index += QUARIRIA_SHORT_FINGERPRINT_LENGTH;

        // len check
        if (index + 2 + QUARIRIA_EC_PUBKEY_LENGTH > packet.length) {
            return null;
        }

        if (packet[index++] != 3) {
            return null;
        }
        if (packet[index++] != QUARIRIA_EC_PUBKEY_LENGTH) {
            return null;
        }
        ret.publicKey = new byte[QUARIRIA_EC_PUBKEY_LENGTH];
        System.arraycopy(packet, index, ret.publicKey, 0, QUARIRIA_EC_PUBKEY_LENGTH);

        index += QUARIRIA_EC_PUBKEY_LENGTH;
        // len check
        if (index + 2 > packet.length) {
            return null;
        }

        if (packet[index++] != 4) {
            return null;
        }

        // Masking reads the length as 0 to 255, so a length byte of 0x80 means 128 rather than a
        // negative number.
        int sig_len = packet[index++] & 0xFF;
        if (index + sig_len > packet.length) {
            return null;
        }
        ret.signature = new byte[sig_len];
        System.arraycopy(packet, index, ret.signature, 0, sig_len);

        return ret;
    }

    /**
     * Reads the layout that composeSessionSERootPacket writes, with the same checks as
     * parseRemoteSessionPacket but an 80-byte encrypted key in the tag-2 field.
     */
    private TokenSet decomposeSessionSERootPacket(byte[] packet) {
        int index = 0;
        TokenSet ret = new TokenSet();

        if (3 > packet.length) {
            return null;
        }

        if (packet[index++] != 1) {
            return null;
        }

        if (packet[index++] != 1) {
            return null;
        }

        if (packet[index++] != 1) {
            return null;
        }

        // len check
        if (index + 2 + QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH > packet.length) {
            return null;
        }

        if (packet[index++] != 2) {
            return null;
        }
        if (packet[index++] != QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH) {
            return null;
        }
        ret.encryptedPublicKey = new byte[QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH];
        System.arraycopy(packet, index, ret.encryptedPublicKey, 0, QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH);
        index += QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH;

        // len check
        if (index + 2 + QUARIRIA_EC_PUBKEY_LENGTH > packet.length) {
            return null;
        }

        if (packet[index++] != 3) {
            return null;
        }
        if (packet[index++] != QUARIRIA_EC_PUBKEY_LENGTH) {
            return null;
        }
        ret.publicKey = new byte[QUARIRIA_EC_PUBKEY_LENGTH];
        System.arraycopy(packet, index, ret.publicKey, 0, QUARIRIA_EC_PUBKEY_LENGTH);
        index += QUARIRIA_EC_PUBKEY_LENGTH;
        // len check
        if (index + 2 > packet.length) {
            return null;
        }

        if (packet[index++] != 4) {
            return null;
        }

        int sig_len = packet[index++] & 0xFF;
        if (index + sig_len > packet.length) {
            return null;
        }
        ret.signature = new byte[sig_len];
        System.arraycopy(packet, index, ret.signature, 0, sig_len);

        return ret;
    }

    /**
     * Same layout as composeAuthPacket; parseRemoteSessionPacket reads it back.
     */
    public static byte[] composeSessionPacket(byte[] fingerPrint, byte[] ecPubKey, byte[] signatrue) {
        byte[] packet = new byte[256];
        int index = 0;
        packet[index++] = 1;
        packet[index++] = 1;
        packet[index++] = 1;
        packet[index++] = 2;
        packet[index++] = QUARIRIA_SHORT_FINGERPRINT_LENGTH;
        System.arraycopy(fingerPrint, 0, packet, index, QUARIRIA_SHORT_FINGERPRINT_LENGTH);
        index += QUARIRIA_SHORT_FINGERPRINT_LENGTH;

        packet[index++] = 3; // pubkey
        packet[index++] = QUARIRIA_EC_PUBKEY_LENGTH;
        System.arraycopy(ecPubKey, 0, packet, index, QUARIRIA_EC_PUBKEY_LENGTH);
        index += QUARIRIA_EC_PUBKEY_LENGTH;

        packet[index++] = 4; //Signature
        packet[index++] = (byte) signatrue.length;
        System.arraycopy(signatrue, 0, packet, index, signatrue.length);
        index += signatrue.length;

        return Arrays.copyOf(packet, index);
    }

    /**
     * The total is 3 + 2 + 80 + 2 + 65 + 2 = 154 bytes plus the signature, so the 256-byte buffer
     * fits a signature of at most 102 bytes.
     */
    public static byte[] composeSessionSERootPacket(byte[] cypherText, byte[] ecPubKey, byte[] signatrue) {
        byte[] packet = new byte[256];
        int index = 0;
        packet[index++] = 1;
        packet[index++] = 1;
        packet[index++] = 1;
        packet[index++] = 2;
        packet[index++] = QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH;
        System.arraycopy(cypherText, 0, packet, index, QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH);
        index += QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH;
        packet[index++] = 3; // pubkey
        packet[index++] = QUARIRIA_EC_PUBKEY_LENGTH;
        System.arraycopy(ecPubKey, 0, packet, index, QUARIRIA_EC_PUBKEY_LENGTH);
        index += QUARIRIA_EC_PUBKEY_LENGTH;
        packet[index++] = 4; //Signature
        packet[index++] = (byte) signatrue.length;
        System.arraycopy(signatrue, 0, packet, index, signatrue.length);
        index += signatrue.length;

        return Arrays.copyOf(packet, index);
    }

    /**
     * Synchronized on this engine so concurrent first lookups create only one KeyState per alias.
     * The result is null only for a null alias.
     */
    private synchronized KeyState getLink(String alias) {
        if (alias == null) {
            return null;
        }

        KeyState linkInfo = mLinks.get(alias);
        if (linkInfo == null) {
            linkInfo = new KeyState();
            mLinks.put(alias, linkInfo);
        }

        return linkInfo;
    }

	/**
	 * Needs the local temporary pair from an earlier auth request: the peer key is decoded with
	 * its curve parameters. If the pair is missing, the exception is caught and gives -6. It
	 * returns -2 for bad input, -6 if decoding or ECDH fails, and otherwise the result of
	 * calcKeyMaterial.
	 */
	private int storeRemoteTmpECPublicKey(String alias, byte[] ecPublicKeyBytes) {
        if (alias == null || ecPublicKeyBytes == null) {
            return -2;
        }
        if (ecPublicKeyBytes.length != QUARIRIA_EC_PUBKEY_LENGTH) {
            return -2;
        }

		KeyState keyState = getLink(alias);
		if (keyState == null) {
			return -2;
		}

        ECPublicKey anotherPublicKey;
        try {
            anotherPublicKey = KeyPairFactory.getInstance().decodePublicKey(
                    ecPublicKeyBytes,
                    ((ECPublicKey) keyState.getKeyPair().getPublic()).getParams());
        } catch (Exception e) {
            e.printStackTrace();
            return -6;
        }

        // ecdh reads the peer key from the KeyState, so it must be stored first.
        keyState.setEcPublicKey(anotherPublicKey);
        byte[] secretKey = ecdh(keyState);
        if (secretKey == null) {
            return -6;
        }

        // The challenge slot holds the raw ECDH secret that calcKeyMaterial hashes.
        keyState.setChallenge(secretKey);
        byte[] sessionInfo = new byte[QUARIRIA_SHARED_INFO_LENGTH];
        byte[] localPublicKey;
        localPublicKey = KeyPairFactory.getInstance().encodePublicKey((ECPublicKey) keyState.getKeyPair().getPublic());
        // The order is local key then peer key. This 130-byte value is part of the SHA-256 input
        // in calcKeyMaterial, so swapping the order changes every derived key.
        System.arraycopy(localPublicKey, 0, sessionInfo, 0, QUARIRIA_EC_PUBKEY_LENGTH);
        System.arraycopy(ecPublicKeyBytes, 0, sessionInfo, QUARIRIA_EC_PUBKEY_LENGTH, QUARIRIA_EC_PUBKEY_LENGTH);
        keyState.setSessionKey(sessionInfo);

        return calcKeyMaterial(keyState);
    }
}
