/*
 * Wraps a libGDX internal file handle: read(path) resolves the path without opening the file, and
 * each read() opens a new stream that the caller must close.
 */
package cat.platform.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.InputStream;

/** Opens files packed with the application (libGDX internal files). */
public class CatFileReader {

	private final FileHandle file;

	private CatFileReader(FileHandle file) {
		this.file = file;
	}

	public static CatFileReader read(String path) {
		return new CatFileReader(Gdx.files.internal(path));
	}

	public InputStream read() {
		return file.read();
	}
}
