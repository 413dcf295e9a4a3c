/*
 * Fans libGDX input out to a list of processors: registering appends, unregistering takes out the
 * first match, and each callback walks the list by index and ORs the results. A processor
 * registered twice gets every event twice, and an empty list reports each event unhandled.
 */
package cat.platform.android;

import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;

/**
 * Hands every event to every registered processor, in the order they were registered. Unlike an
 * InputMultiplexer it does not stop at the first one that handles it; it reports the event
 * handled if any of them did.
 */
public class MultiInputProcessor implements InputProcessor {

	private ArrayList<InputProcessor> processors = new ArrayList<InputProcessor>();

	public void registerInputProcessor(InputProcessor p) {
		processors.add(p);
	}

	public void unregisterInputProcessor(InputProcessor p) {
		processors.remove(p);
	}

	@Override
	public boolean keyDown(int keycode) {
		boolean handled = false;
		// size() is read on each pass, so a processor registered during a callback is reached for
		// the same event.
		for (int i = 0; i < processors.size(); i++) {
			// |= rather than || means the call is made even after an earlier processor returned
			// true, so a later one still sees the key.
			handled |= processors.get(i).keyDown(keycode);
		}
		return handled;
	}

	@Override
	public boolean keyUp(int keycode) {
		boolean handled = false;
		for (int i = 0; i < processors.size(); i++) {
			handled |= processors.get(i).keyUp(keycode);
		}
		return handled;
	}

	@Override
	public boolean keyTyped(char character) {
		boolean handled = false;
		for (int i = 0; i < processors.size(); i++) {
			handled |= processors.get(i).keyTyped(character);
		}
		return handled;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		boolean handled = false;
		for (int i = 0; i < processors.size(); i++) {
			// The touch arguments pass through unchanged, with no coordinate conversion here.
			handled |= processors.get(i).touchDown(x, y, pointer, button);
		}
		return handled;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		boolean handled = false;
		for (int i = 0; i < processors.size(); i++) {
			handled |= processors.get(i).touchUp(x, y, pointer, button);
		}
		return handled;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		boolean handled = false;
		for (int i = 0; i < processors.size(); i++) {
			handled |= processors.get(i).touchDragged(x, y, pointer);
		}
		return handled;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		boolean handled = false;
		for (int i = 0; i < processors.size(); i++) {
			handled |= processors.get(i).mouseMoved(x, y);
		}
		return handled;
	}

	@Override
	public boolean scrolled(int amount) {
		boolean handled = false;
		for (int i = 0; i < processors.size(); i++) {
			handled |= processors.get(i).scrolled(amount);
		}
		return handled;
	}
}
