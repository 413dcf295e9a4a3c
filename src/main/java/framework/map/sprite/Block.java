package framework.map.sprite;

import javax.microedition.lcdui.Graphics;

/**
 * A sprite placed on a map. x is its horizontal centre and y its foot, so it covers x - width/2
 * to x + width/2 and y - height to y; sprites are drawn in order of their bottom y.
 */
public abstract class Block {

	public float x, y;
	public int width, height, depth;
	public int id;
	public boolean visible = true;

	public boolean isVisible() {
		return visible;
	}

	public void setLocation(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * y already is the foot, so the bottom needs no height added.
	 */
	public float getBottomY() {
		return y;
	}

	public boolean inScreen(int viewX, int viewY, int w, int h) {
		// width >> 1 rounds down for odd widths. The view rectangle is in map coordinates.
		return x + (width >> 1) >= viewX && x - (width >> 1) <= viewX + w
				&& y >= viewY && y - height <= viewY + h;
	}

	public void paint(Graphics g, int offx, int offy) {
	}

	public void clear() {
	}
}
