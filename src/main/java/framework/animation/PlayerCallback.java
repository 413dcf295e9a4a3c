package framework.animation;

/** Told when a player has played its action the requested number of times. */
public interface PlayerCallback {

	/**
	 * Takes no arguments, so one callback cannot tell which player finished.
	 */
	void callback();
}
