/**
 * Conversions between values and bytes for the record store
 */
public final class ByteUtil {

	public static byte[] encodeString(String s) { //UTF-8 keeps the Russian text
		try {
			return s.getBytes("UTF-8");
		} catch (Exception e) {
			// The checked encoding exception is rethrown unchecked so callers need not declare it.
			throw new RuntimeException(e.getMessage());
		}
	}

	public static String decodeString(byte[] data, int offset, int length) {
		try {
			return new String(data, offset, length, "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	public static void writeInt(byte[] data, int offset, int value) { //Big-endian, 4 bytes
		for (int i = 0; i < 4; i++)
			data[offset + i] = (byte) (value >> (24 - 8 * i));
	}

	public static int readInt(byte[] data, int offset) {
		int value = 0;
		for (int i = 0; i < 4; i++)
			value = (value << 8) | (data[offset + i] & 0xFF);
		return value;
	}
}
