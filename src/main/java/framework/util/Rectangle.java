package framework.util;

/** A box given by its top-left corner and its size. */
public class Rectangle {

	public float x, y, width, height;

	/**
	 * Nothing is checked, so a negative width or height is kept as given.
	 */
	public Rectangle(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
