package framework;

/** The host a SimpleGame runs on: it can quit the application and repaint the screen. */
public interface Platform {

	void exit();

	/**
	 * MIDP style: repaint asks for a repaint, and serviceRepaints waits until pending ones are
	 * done.
	 */
	void repaint();

	void serviceRepaints();
}
