package framework;

import javax.microedition.lcdui.Graphics;

/** What a platform drives each frame: the game paints itself with the given Graphics. */
public interface Engine {

	/**
	 * Runs each frame with the platform's Graphics, and the game draws only through g.
	 */
	void paint(Graphics g);
}
