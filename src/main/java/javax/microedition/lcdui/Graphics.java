package javax.microedition.lcdui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import framework.Global;

/**
 * A SpriteBatch with the J2ME-style calls of the game. The game places things in y-down
 * coordinates from the top-left of a Global.scrHeight high screen, so the draw overloads it uses
 * turn a top-left at (x, y) into a bottom-left at (x, scrHeight - y - h) and flip the origin with
 * the image; rotations keep the libGDX sense. BitmapFont text comes through
 * draw(Texture, float[], int, int), which is not flipped: the game places text at scrHeight - y.
 */
public class Graphics extends SpriteBatch {

	private GLFieldRenderer field;
	private Vector3 clipA = new Vector3();
	private Vector3 clipB = new Vector3();

	public Graphics() {
		field = new GLFieldRenderer(this);
		// MIDP starts with black.
		setColor2D(0xff000000);
	}

	/**
	 * Sets the colour of fillRect and fillArc. Like MIDP's setColor the alpha byte is ignored, so
	 * 0x000000 is black.
	 */
	public void setColor2D(int rgb) {
		// 0xff8000 gives red 1, green about 0.5 and blue 0, always with alpha 1.
		field.setColor((rgb >> 16 & 0xff) / 255f, (rgb >> 8 & 0xff) / 255f, (rgb & 0xff) / 255f, 1f);
	}

	public void fillRect(float x, float y, float w, float h) {
		beginShape();
		field.fillRect(x, flipY(y, h), w, h);
		// Texturing is switched back on so that later sprite draws in the batch are textured
		// again.
		Gdx.gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * MIDP arc: startAngle counter-clockwise from three o'clock and arcAngle the span, so
	 * GLFieldRenderer gets start + span as its end angle.
	 */
	public void fillArc(float x, float y, float w, float h, int startAngle, int arcAngle) {
		beginShape();
		// startAngle 90 with arcAngle 180 gives an end angle of 270.
		field.fillArc(x, flipY(y, h), w, h, startAngle, startAngle + arcAngle);
		Gdx.gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * The shapes use the matrices the batch loaded in begin; texturing is off while they draw.
	 */
	private void beginShape() {
		// Sprites queued so far are flushed first so that they land under the shape, in call
		// order.
		flush();
		Gdx.gl.glDisable(GL10.GL_TEXTURE_2D);
		// Shapes blend the same way the batch's sprites do.
		Gdx.gl.glBlendFunc(getBlendSrcFunc(), getBlendDstFunc());
	}

	/**
	 * Anchors are MIDP's: HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32; 0 is TOP|LEFT.
	 */
	public void drawImage(Image img, float x, float y, int anchor) {
		// Anchor 0 puts the image's top-left at (x, y).
		draw(img.region, x, y, anchor);
	}

	/**
	 * Scales and rotates about the image centre.
	 */
	public void drawImage(Image img, float x, float y, int anchor, float scaleX, float scaleY, float rotation) {
		int w = img.getWidth();
		int h = img.getHeight();
		// The origin w/2, h/2 is the centre, and the 11-float draw flips it along with y.
		draw(img.region, anchorX(x, w, anchor), anchorY(y, h, anchor), w / 2f, h / 2f, w, h, scaleX, scaleY, rotation);
	}

	public void draw(TextureRegion region, float x, float y, int anchor) {
		// A 40x20 region drawn with HCENTER|VCENTER (3) at (100, 50) gets its top-left at (80,
		// 40).
		draw(region, anchorX(x, region.getRegionWidth(), anchor), anchorY(y, region.getRegionHeight(), anchor));
	}

	/**
	 * Like the 9-float draw without rotation; flipX mirrors the region left to right in place.
	 */
	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, boolean flipX) {
		// originY counts from the top in game coordinates, so height - originY gives libGDX's
		// bottom-up origin. Rotation is always 0 here.
		super.draw(region.getTexture(), x, flipY(y, height), originX, height - originY, width, height, scaleX, scaleY, 0,
				region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight(), flipX, false);
	}

	@Override
	public void draw(Texture texture, float x, float y) {
		// With no size given, the texture's full height sets the flip.
		super.draw(texture, x, flipY(y, texture.getHeight()));
	}

	@Override
	public void draw(Texture texture, float x, float y, float width, float height) {
		super.draw(texture, x, flipY(y, height), width, height);
	}

	/**
	 * SpriteBatch's draw(TextureRegion, x, y) comes here too.
	 */
	@Override
	public void draw(TextureRegion region, float x, float y, float width, float height) {
		super.draw(region, x, flipY(y, height), width, height);
	}

	@Override
	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		super.draw(region, x, flipY(y, height), originX, height - originY, width, height, scaleX, scaleY, rotation);
	}

	/**
	 * Clips what follows to the rectangle; the full screen turns clipping off. The corners go
	 * through the batch's matrices, so the camera and any letterbox are taken into account.
	 */
	public void setClip(int x, int y, int w, int h) {
		flush();
		// Any rectangle that covers the whole screen turns scissoring off instead of setting it.
		if (x <= 0 && y <= 0 && x + w >= Global.scrWidth && y + h >= Global.scrHeight) {
			Gdx.gl.glDisable(GL10.GL_SCISSOR_TEST);
			return;
		}
		// clipA is the bottom-left corner in libGDX coordinates. clipB is the top-right, because
		// flipY(y, 0) is the top edge.
		toScreen(clipA.set(x, flipY(y, h), 0));
		toScreen(clipB.set(x + w, flipY(y, 0), 0));
		Gdx.gl.glEnable(GL10.GL_SCISSOR_TEST);
		// glScissor takes window pixels from the bottom-left. Each corner is rounded on its own,
		// so edges may shift by a pixel.
		Gdx.gl.glScissor(Math.round(clipA.x), Math.round(clipA.y), Math.round(clipB.x - clipA.x),
				Math.round(clipB.y - clipA.y));
	}

	/**
	 * A clip left set is dropped here, before the next frame's clear.
	 */
	@Override
	public void end() {
		super.end();
		// This comes after super.end so that the batch's last flush is still clipped.
		Gdx.gl.glDisable(GL10.GL_SCISSOR_TEST);
	}

	private void toScreen(Vector3 v) {
		// Transform and then projection give device coordinates from -1 to 1. On a 480-wide
		// window, device x 0 maps to pixel 240.
		v.mul(getTransformMatrix()).prj(getProjectionMatrix());
		v.set((v.x + 1) / 2 * Gdx.graphics.getWidth(), (v.y + 1) / 2 * Gdx.graphics.getHeight(), 0);
	}

	private static float flipY(float y, float h) {
		// With scrHeight 480, a box 20 high at y 10 gets a bottom of 450.
		return Global.scrHeight - y - h;
	}

	private static float anchorX(float x, int w, int anchor) {
		// HCENTER wins over RIGHT when both are set, and LEFT or 0 leaves x as it is.
		if ((anchor & 1) != 0) {
			return x - w / 2f;
		}
		return (anchor & 8) != 0 ? x - w : x;
	}

	private static float anchorY(float y, int h, int anchor) {
		// VCENTER wins over BOTTOM when both are set, and TOP or 0 leaves y as it is.
		if ((anchor & 2) != 0) {
			return y - h / 2f;
		}
		return (anchor & 32) != 0 ? y - h : y;
	}
}
