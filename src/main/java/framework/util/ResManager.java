package framework.util;

/** Base of a holder of loaded resources; clear() releases them. This base holds none. */
public class ResManager {

	/**
	 * Subclasses override this to release what they loaded. Here it does nothing.
	 */
	public void clear() {
	}
}
