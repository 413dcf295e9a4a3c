package javax.microedition.lcdui;

/**
 * A MIDP font description. It holds only the size and makes no texture, since Sys builds its
 * fonts before any GL context exists.
 */
public class Font {

	/** Glyph height in pixels: MIDP SIZE_SMALL (8) 12, SIZE_MEDIUM (0) 16, SIZE_LARGE (16) 20. */
	private int height;

	private Font(int height) {
		this.height = height;
	}

	public static Font getFont(int face, int style, int size) {
		// face and style are ignored, and any size other than 8 or 16 gets the medium height of
		// 16.
		return new Font(size == 8 ? 12 : size == 16 ? 20 : 16);
	}

	/**
	 * An estimate: an ASCII character is half the height wide, any other (Chinese) the height.
	 */
	public int stringWidth(String s) {
		int w = 0;
		for (int i = 0; i < s.length(); i++) {
			// At height 16, "ab" measures 8 + 8 = 16.
			w += s.charAt(i) < 0x80 ? height / 2 : height;
		}
		return w;
	}
}
