package framework.animation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One rectangle cut from an image of the sprite file. Its record is byte imgIndex, then short x, y,
 * width and height; in pack mode x and y are not used, since the whole atlas region is taken.
 */
public class Module {

	public int imgIndex;
	public int x, y, width, height;
	public TextureRegion textureRegion;

	/**
	 * Always reads 9 bytes, one byte and then four shorts. id and group are not used.
	 */
	public void read(int id, DataInputStream din, ActionGroup group) throws IOException {
		// readByte is signed, so an index above 127 reads as negative.
		imgIndex = din.readByte();
		x = din.readShort();
		y = din.readShort();
		width = din.readShort();
		height = din.readShort();
	}
}
