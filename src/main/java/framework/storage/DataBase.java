package framework.storage;

import java.io.ByteArrayOutputStream;

/**
 * A record being written: values go in big-endian as DataOutputStream writes them, so
 * DataInputStream reads them back with readShort and readBoolean.
 */
public class DataBase {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void putShort(int v) {
		// Keeps only the low 16 bits: 0x12345 writes 0x23 and then 0x45.
		out.write(v >> 8);
		out.write(v);
	}

	public void putBool(boolean v) {
		out.write(v ? 1 : 0);
	}
}
