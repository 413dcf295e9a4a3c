package javax.microedition.lcdui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import framework.Sys;
import framework.animation.Playerr;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * An image: a texture loaded from a PNG, a part of another image, or a region of a texture atlas
 * that Tool.getImage loaded and counts in Playerr's pack cache.
 */
public class Image {

	public Texture texture;
	public TextureRegion region;
	public TextureAtlas.AtlasRegion atlasRegion;
	/** Only an image that loaded its texture itself disposes it in recycle. */
	private boolean ownsTexture;

	/**
	 * path is not kept. The texture belongs to the atlas, and ownsTexture stays false, so recycle
	 * leaves it alone.
	 */
	public Image(TextureAtlas.AtlasRegion region, String path) {
		this.atlasRegion = region;
		this.region = region;
		this.texture = region.getTexture();
	}

	private Image(Texture texture, TextureRegion region, boolean ownsTexture) {
		this.texture = texture;
		this.region = region;
		this.ownsTexture = ownsTexture;
	}

	/**
	 * Loads an internal PNG; while Sys.IMAGE_FORMAT_RGB565 is set the texture is RGB565.
	 */
	public static Image createImage(String path) throws IOException {
		FileHandle file = Gdx.files.internal(path);
		if (!file.exists()) {
			throw new FileNotFoundException(path);
		}
		// The RGB565 flag is read only at load, so images loaded earlier keep their format. No
		// mipmaps are made.
		Texture texture = new Texture(file, Sys.IMAGE_FORMAT_RGB565 ? Pixmap.Format.RGB565 : null, false);
		return new Image(texture, new TextureRegion(texture), true);
	}

	/**
	 * A part of src sharing its texture; transform is not used (the game passes 0).
	 */
	public static Image createImage(Image src, int x, int y, int w, int h, int transform) {
		// x and y are relative to src's region. Recycling this part never disposes the shared
		// texture.
		return new Image(src.texture, new TextureRegion(src.region, x, y, w, h), false);
	}

	public int getWidth() {
		return region.getRegionWidth();
	}

	public int getHeight() {
		return region.getRegionHeight();
	}

	public void recycle() {
		if (ownsTexture) {
			texture.dispose();
		}
	}

	/**
	 * Releases one use of the pack Tool.getImage loaded as Sys.texturePacker + packName, as
	 * Playerr.clearPack does: the atlas is disposed when its count reaches 0.
	 */
	public void clearPack(String packName) {
		// The key must be the same string Tool.getImage stored, Sys.texturePacker + packName.
		int i = Playerr.loadedPackFile.indexOf(Sys.texturePacker + packName);
		if (i != -1) {
			int sum = Playerr.loadedPackFileSum.elementAt(i);
			// A count of 1 or less disposes the atlas, so an entry stored with count 0 goes on its
			// first release.
			if (sum > 1) {
				Playerr.loadedPackFileSum.setElementAt(sum - 1, i);
			} else {
				// The three lists are parallel, so all of them must lose index i together.
				Playerr.loadedPackFile.removeElementAt(i);
				Playerr.loadedPackData.remove(i).dispose();
				Playerr.loadedPackFileSum.removeElementAt(i);
			}
		}
	}
}
