package framework.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import framework.Sys;
import framework.util.Rectangle;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * A sprite file in the layout of the README's Assets, read by ActionGroup in pack mode and played by
 * Playerr as the game builds it. The texture is a size only: its GL calls go to a stand-in that
 * does nothing, so no native library is needed.
 */
public class SpriteFileTest {

	@Test
	public void packedSpriteFileIsReadAndPlayed() throws Exception {
		// Gdx fields are static and shared with other tests, so both are kept and restored at the
		// end.
		Files files = Gdx.files;
		GLCommon gl = Gdx.gl;
		Gdx.files = new LwjglFiles();
		// Calls returning int get 0 and all others get null, so the Texture can be built without a
		// GL context.
		Gdx.gl = (GLCommon) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);
		Texture texture = new Texture(new SizeOnly(64, 32));
		TextureAtlas atlas = new TextureAtlas();
		atlas.addRegion("fish", texture, 0, 0, 32, 16);
		// The three lists are parallel and must grow together. They register the atlas as loaded
		// under Sys.texturePacker + "test", with one use held by this test.
		Playerr.loadedPackFile.add(Sys.texturePacker + "test");
		Playerr.loadedPackData.add(atlas);
		Playerr.loadedPackFileSum.add(1);

		File bin = File.createTempFile("fish", ".bin");
		bin.deleteOnExit();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(bin))) {
			out.writeByte(1); // images
			out.writeUTF("fish");
			out.writeShort(2); // modules: byte imgIndex, short x, y, width, height
			module(out, 32, 16);
			module(out, 16, 8);
			out.writeShort(2); // frames: modules (id, x, y, flip), then boxes (type, x, y, w, h)
			// Frame 0: one module, module 0 drawn at (-16, -8) unflipped, then one box of type 0.
			out.writeShort(1);
			// writeShort keeps the low 16 bits, so negative offsets read back as they were
			// written.
			out.writeShort(0); out.writeShort(-16); out.writeShort(-8); out.writeByte(0);
			out.writeByte(1);
			box(out, 0, -10, -5, 20, 10);
			// Frame 1: module 1 at (-8, -4), then two boxes of types 0 and 1.
			out.writeShort(1);
			out.writeShort(1); out.writeShort(-8); out.writeShort(-4); out.writeByte(0);
			out.writeByte(2);
			box(out, 0, -4, -2, 8, 4);
			box(out, 1, -6, -3, 12, 6);
			out.writeShort(1); // actions: frames (frame id, ms)
			out.writeShort(2);
			out.writeShort(0); out.writeShort(100);
			out.writeShort(1); out.writeShort(50);
		}

		Playerr p = new Playerr(bin.getPath(), "test");
		assertEquals(2, p.getFrameSum());
		assertArrayEquals(new int[] { 100, 50 }, p.getAction(0).lastTime);
		Module m = p.getFrame(1).modules[0];
		assertEquals(16, m.width);
		assertEquals(8, m.height);
		assertSame(texture, m.textureRegion.getTexture());
		// Module 0 is 32×16 placed at (-16, -8), so frame 0's bounds are centred on the origin.
		Rectangle r = p.getRectangle(0);
		assertEquals(-16f, r.x, 0f);
		assertEquals(-8f, r.y, 0f);
		assertEquals(32f, r.width, 0f);
		assertEquals(16f, r.height, 0f);

		// Each call adds Sys.FRAME_PER_MM (33) ms: frame 0 (100 ms) shows for 4 calls, frame 1
		// (50 ms) for 2, then the action wraps.
		int[] seen = new int[7];
		for (int i = 0; i < seen.length; i++) {
			p.playAction(0, -1);
			seen[i] = p.getCurrentFrame();
		}
		assertArrayEquals(new int[] { 0, 0, 0, 0, 1, 1, 0 }, seen);
		// After seven calls the action has wrapped to frame 0, which has one box.
		assertEquals(1, p.getCurrFrame().getCollisionAreas().length);
		CollisionArea c = p.getCurrFrame().getCollisionArea(0);
		assertEquals(-10, c.x);
		assertEquals(-5, c.y);
		assertEquals(20, c.width);
		assertEquals(10, c.height);
		CollisionArea hurt = p.getFrame(1).getCollisionAreas(1)[0];
		assertEquals(-6, hurt.x);
		assertEquals(-3, hurt.y);
		assertEquals(12, hurt.width);
		assertEquals(6, hurt.height);
		// centerX = x + width / 2 = -6 + 6 = 0.
		assertEquals(0, hurt.centerX());

		// At 20 fps each call adds 50 ms: the third call moves to frame 1 and is its first.
		p.setFps(20);
		p.playAction(0, -1);
		p.playAction(0, -1);
		assertFalse(p.isFirstFrame());
		p.playAction(0, -1);
		assertEquals(1, p.getCurrentFrame());
		assertTrue(p.isFirstFrame());

		// Clearing the player releases the group and its use of the atlas; the test holds the other.
		p.clear();
		assertTrue(Playerr.loadedActionFile.isEmpty());
		assertEquals(Integer.valueOf(1), Playerr.loadedPackFileSum.get(0));
		// Cleared so the registered atlas does not carry into other tests.
		Playerr.loadedPackFile.clear();
		Playerr.loadedPackData.clear();
		Playerr.loadedPackFileSum.clear();
		Gdx.files = files;
		Gdx.gl = gl;
	}

	/**
	 * Every module cuts from image 0 at the region's origin: 32×16 fills the "fish" region and
	 * 16×8 a quarter of it.
	 */
	private static void module(DataOutputStream out, int w, int h) throws Exception {
		out.writeByte(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(w);
		out.writeShort(h);
	}

	private static void box(DataOutputStream out, int type, int x, int y, int w, int h) throws Exception {
		out.writeShort(type);
		out.writeShort(x);
		out.writeShort(y);
		out.writeShort(w);
		out.writeShort(h);
	}

	/** Texture data with a size and no pixels. */
	public static class SizeOnly implements TextureData {
		final int width, height;

		public SizeOnly(int width, int height) {
			this.width = width;
			this.height = height;
		}

		/**
		 * Compressed makes Texture hand the upload to consumeCompressedData, which does nothing,
		 * so no Pixmap is ever requested.
		 */
		public TextureDataType getType() { return TextureDataType.Compressed; }
		public boolean isPrepared() { return true; }
		public void prepare() { }
		public Pixmap consumePixmap() { return null; }
		public boolean disposePixmap() { return false; }
		public void consumeCompressedData(int target) { }
		public int getWidth() { return width; }
		public int getHeight() { return height; }
		public Pixmap.Format getFormat() { return null; }
		public boolean useMipMaps() { return false; }
		public boolean isManaged() { return false; }
	}
}
