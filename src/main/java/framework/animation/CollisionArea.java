package framework.animation;

/**
 * A box of a frame, relative to the frame's origin with y pointing down. Type 0 is a collision
 * block, 1 a hurt block.
 */
public class CollisionArea implements Cloneable {

	public int type;
	public int x, y, width, height;

	public int centerX() {
		// Integer division: width 5 at x 10 gives a centre of 12.
		return x + width / 2;
	}

	public int centerY() {
		return y + height / 2;
	}

	public CollisionArea clone() {
		try {
			// A shallow copy is enough because every field is an int.
			return (CollisionArea) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
