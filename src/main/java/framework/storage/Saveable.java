package framework.storage;

import java.io.DataInputStream;
import java.io.IOException;

/** State that is written to a DataBase record and read back in the same order. */
public interface Saveable {

	void save(DataBase db);

	/**
	 * Must read exactly the fields that save wrote, in the same order.
	 */
	void load(DataInputStream din) throws IOException;
}
