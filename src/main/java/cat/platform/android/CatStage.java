package cat.platform.android;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;

import javax.microedition.lcdui.Graphics;

/**
 * A Stage that draws through a Graphics and hands out its own orthographic camera.
 */
public class CatStage extends Stage {

	public CatStage(float width, float height, boolean keepAspectRatio, Graphics g) {
		super(width, height, keepAspectRatio, g);
	}

	/**
	 * Narrows the batch back to the Graphics given to the constructor, so callers reach its
	 * MIDP-style calls.
	 */
	@Override
	public Graphics getSpriteBatch() {
		return (Graphics) super.getSpriteBatch();
	}

	@Override
	public OrthographicCamera getCamera() {
		return (OrthographicCamera) super.getCamera();
	}
}
