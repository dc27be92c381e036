/*
 * Computes a hex digest string from data the package manager returns for the given context, and
 * holds the two string decoders that produce the class, method and field names used for that
 * lookup. buildDigest reads a value from the context through a reflected call and passes it, with
 * an integer flag, to a reflected package-manager method. It takes element zero of an array field
 * on the result and reads a byte array from that entry. Those bytes are hashed and written as hex,
 * the hex is split at its midpoint around the hex form of a second context value, and the result
 * is hashed again. The static counters stateA and stateB are updated along the way and choose
 * between branches.
 */
package com.quariria.key.business;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.strings.decoder.DecoderState;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.util.SystemUtil;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Builds a digest string for the application and decodes its obfuscated strings.
 */
public final class DeviceFingerprint {


	/**
	 * Builds a hex digest string from values read through the package manager.
	 * Returns an empty string when a step fails with an exception.
	 */
	public static String buildDigest(Context context) {
		// Exceptions from the work below are caught by the inner catch, which logs them and
		// returns the empty string. Errors skip that catch and are thrown on by rethrow without
		// wrapping.
		try {
			String encryptStrResult = "";
			try {
				PackageManager manager = context.getPackageManager();
				// With stateB at 67 after class load, 67 + 87 = 154 is even, so the else branch
				// runs unless stateB has changed since then.
				int branch = stateB + 87;
				stateA = branch % 128;
				Object contextValue;
				int flags;
				try {
					if (branch % 2 != 0) {
						byte classKey = (byte) (keyTable[110] % 1);
						Class<?> targetClass = Class.forName(decodeKey(classKey, classKey, (byte) -classKey));
						byte methodKey = keyTable[0];
						contextValue = targetClass.getMethod(decodeKey(methodKey, methodKey, keyTable[3]), null)
								.invoke(context, null);
						flags = 93;
					} else {
						byte classKey = (byte) (keyTable[8] - 1);
						Class<?> targetClass = Class.forName(decodeKey(classKey, classKey, (byte) -classKey));
						byte methodKey = keyTable[38];
						contextValue = targetClass.getMethod(decodeKey(methodKey, methodKey, keyTable[4]), null)
								.invoke(context, null);
						flags = 64;
					}
				} catch (Throwable e) {
					// Reflection wraps failures in InvocationTargetException. Throwing the cause
					// instead lets the underlying exception reach the outer catches. The same
					// pattern repeats after each reflected call.
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				Object lookupResult;
				try {
					// The arguments follow the reflected signature (String, int): first the
					// context value, then the flag chosen above.
					Object[] args = new Object[2];
					args[1] = flags;
					args[0] = contextValue;
					lookupResult = Class.forName(decodeText(-463462663 - ExpandableListView.getPackedPositionChild(0L), "",
							"",
							(char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), "")
							.intern())
							.getMethod(decodeText(Color.argb(0, 0, 0, 0), "",
									"",
									(char) (TextUtils.getCapsMode("", 0, 0) + 16531), "").intern(),
									String.class, int.class).invoke(manager, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// Only element zero of the array field is used. An empty array throws here, which
				// is caught below and gives an empty result.
				Object firstEntry = ((Object[]) Class.forName(decodeText(ExpandableListView.getPackedPositionGroup(0L),
						"",
						"",
						(char) (35973 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
						"").intern())
						.getField(decodeText(Drawable.resolveOpacity(0, 0), "",
								"",
								(char) (ExpandableListView.getPackedPositionChild(0L) + 1), "")
								.intern()).get(lookupResult))[0];
				byte[] entryBytes;
				try {
					int offset = -1 - ImageFormat.getBitsPerPixel(0);
					long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
					entryBytes = (byte[]) Class.forName(decodeText(offset, "",
							"",
							(char) (20529
									- (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1)),
							"").intern()).getMethod("", null).invoke(firstEntry, null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				MessageDigest messageDigest = MessageDigest.getInstance("");
				byte[] digestBytes = messageDigest.digest(entryBytes);
				StringBuilder builder = new StringBuilder();
				int length = digestBytes.length;
				// With stateB at 67, each step is 67 + 17 = 84, which is even, so the masked
				// branch runs. & 0xFF maps a signed byte into 0..255, so byte -1 becomes "FF"
				// rather than a sign-extended value.
				for (int i = 0; i < length; i++) {
					int step = stateB + 17;
					stateA = step % 128;
					String hexPart;
					if (step % 2 != 0) {
						hexPart = Integer.toHexString(digestBytes[i] ^ 7876).toUpperCase(Locale.US);
						if (hexPart.length() == 0) {
							builder.append("");
						}
					} else {
						hexPart = Integer.toHexString(digestBytes[i] & 0xFF).toUpperCase(Locale.US);
						if (hexPart.length() == 1) {
							builder.append("");
						}
					}
					builder.append(hexPart);
					builder.append("");
				}
				String finalKey = builder.toString().substring(0, builder.toString().length() - 1).replace("", "");
				int step = stateB + 79;
				stateA = step % 128;
				int stepParity = step % 2;
				String contextText;
				try {
					byte classKey = (byte) (keyTable[8] - 1);
					Class<?> targetClass = Class.forName(decodeKey(classKey, classKey, (byte) -classKey));
					byte methodKey = keyTable[38];
					contextText = (String) targetClass.getMethod(decodeKey(methodKey, methodKey, keyTable[4]), null)
							.invoke(context, null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				String hexText = ByteTools.hexBytes2String(contextText.getBytes());
				// The second context value's hex form is inserted at the midpoint. For example,
				// key "ABCDEF" with hexText "61" gives "ABC61DEF". For odd lengths the first half
				// is the shorter one.
				String finalStr = finalKey.substring(0, finalKey.length() / 2).concat(hexText)
						.concat(finalKey.substring(finalKey.length() / 2));
				// digest() above reset the same MessageDigest, so only finalStr is hashed here.
				messageDigest.update(finalStr.getBytes(), 0, finalStr.getBytes().length);
				encryptStrResult = ByteTools.hexBytes2String(messageDigest.digest());
			} catch (Exception e) {
				// Any Exception from the lookup or the hashing ends here, leaving encryptStrResult
				// as the empty string.
				LogUtils.d(SystemUtil.class.getSimpleName(), e.toString());
			}
			return encryptStrResult;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * stateA and stateB are kept as value mod 128, and their parity steers which branch runs.
	 */
	public static int stateA;
	public static int stateB = 1;
	/**
	 * Resets the three seeds that decodeText XORs into every output character. The static block
	 * calls this before any decode.
	 */
	public static void initState() {
		seedLong = 0L;
		seedInt = 0;
		seedChar = 34624;
	}
	public static long seedLong;
	public static int seedInt;
	public static char seedChar;

	static {
		// At class load stateA is still 0, so stateB becomes (0 + 67) % 128 = 67.
		initState();
		int next = stateA + 67;
		stateB = next % 128;
		int parity = next % 2;
	}

	/**
	 * Decodes an obfuscated string.
	 */
	public static String decodeText(int rand1, String str, String str2, char rand2, String str3) {
		// A null argument becomes a null array, and the clone calls below would then throw
		// NullPointerException.
		char[] keySource = str3 != null ? str3.toCharArray() : null;
		char[] inData = str2 != null ? str2.toCharArray() : null;
		char[] saltSource = str != null ? str.toCharArray() : null;
		String result;
		// DecoderState.index and DecoderState.current are shared static fields, so each decode
		// holds the lock to keep concurrent calls from overwriting each other's position.
		synchronized (DecoderState.lock) {
			char[] inKey = keySource.clone();
			char[] salt = saltSource.clone();

			// rand2 alters the first key character and rand1 the third salt character. Because
			// indexes run mod 4, both arrays need at least four characters.
			inKey[0] = (char) (rand2 ^ inKey[0]);
			salt[2] += (char) (rand1);

			int length = inData.length;
			char[] out = new char[length];

			DecoderState.index = 0;
			while (DecoderState.index < length) {

				// Each output position rewrites one key slot and one salt slot, chosen mod 4, so
				// the key stream depends on every earlier position.
				int saltIndex = (DecoderState.index + 2) % 4;
				int keyIndex = (DecoderState.index + 3) % 4;

				DecoderState.current = (char) ((inKey[DecoderState.index % 4] * 32718 + salt[saltIndex])
						% 65535);
				salt[keyIndex] = (char) ((inKey[keyIndex] * 32718 + salt[saltIndex]) / 65535);

				inKey[keyIndex] = DecoderState.current;

				// The output has the same length as inData. Each character is the updated key slot
				// XOR the input character XOR the three seeds.
				out[DecoderState.index] = (char) (inKey[keyIndex]
						^ inData[DecoderState.index]
						^ seedLong
						^ seedInt
						^ seedChar);
				DecoderState.index++;
			}

			result = new String(out);
		}
		return result;
	}

	/**
	 * Byte table used by decodeKey.
	 */
	public static byte[] keyTable = new byte[] {};

	/**
	 * Decodes a string from keyTable.
	 */
	public static String decodeKey(byte seed, short size, int offset) {
		// Output length is size * 9 + 14, so size 2 gives 32 bytes. Reading starts at table index
		// offset + 5 because position is incremented before each read.
		int length = size * 9 + 14;
		int position = offset + 4;
		// The first output byte is 103 - seed * 6, and each later byte adds table[position] - 8 to
		// the running value.
		int keyAccumulator = 103 - seed * 6;
		byte[] table = keyTable;
		byte[] segment = new byte[length];
		int last = length - 1;
		int index;
		if (table == null) {
			int check = stateB + 63;
			stateA = check % 128;
			if (check % 2 != 0) {
				int nullLength = ((Object[]) null).length;
			}
			int next = stateA + 75;
			stateB = next % 128;
			int parity = next % 2;
			keyAccumulator = position + last - 8;
			index = 0;
		} else {
			index = 0;
		}
		// Writes length bytes and returns. It reads length - 1 table entries, so the table needs
		// at least offset + 4 + length entries.
		while (true) {
			position++;
			segment[index] = (byte) keyAccumulator;
			if (index == last) {
				// The hibyte constructor sets each char's high byte to 0, so each byte maps to one
				// char in 0..255.
				return new String(segment, 0);
			}
			index++;
			byte value = table[position];
			int step = stateB + 105;
			stateA = step % 128;
			int stepParity = step % 2;
			keyAccumulator = keyAccumulator + value - 8;
		}
	}

	public static final int magicValue = 116;

	/**
	 * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws
	 * clause. The RuntimeException return type lets callers write throw rethrow(e).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
