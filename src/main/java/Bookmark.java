/**
 * Class to hold and manage bookmark information
 */
public final class Bookmark {

	public int recordId; //Record id in the store, 0 until stored
	public int value; //Bookmark value
	public String text; //Bookmark description

	/**
	 * Layout is a 4-byte value followed by the encoded text; recordId is not stored and comes from the
	 * constructor.
	 */
	public final byte[] toBytes() { //Extracts and returns bookmark data
		byte[] b = ByteUtil.encodeString(text);
		byte[] data = new byte[4 + b.length];
		ByteUtil.writeInt(data, 0, value);
		System.arraycopy(b, 0, data, 4, b.length);
		return data;
	}

	public final void fromBytes(byte[] data) { //Extracts bookmark data from byte array
		value = ByteUtil.readInt(data, 0);
		// Everything after the first four bytes is taken as text, so the array must hold at least
		// four bytes.
		text = ByteUtil.decodeString(data, 4, data.length - 4);
	}

	public Bookmark(int id, byte[] data) { //Constructor receiving data as a parameter
		recordId = id;
		fromBytes(data);
	}

	public Bookmark(int v, String d) { //Constructor receiving value and description as parameters
		value = v;
		text = d;
	}
}
