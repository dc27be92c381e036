package wheel.gesture;

/**
 * Wheel scrolled listener interface.
 *
 */
public interface WheelScrollListener {
	/**
	 * Callback method to be invoked with the wheel value.
	 * 
	 * @param value
	 *            the value
	 */
	void onScroll(int value);
}
