package wheel.scroll;

import android.os.Handler;
import android.os.Message;

import com.galrato.library.widget.wheelview.view.WheelView;

/**
 * The wheel message handler.
 * 
 */
public final class WheelHandler extends Handler {
	/** Wheel view */
	public final WheelView wheelView;

	/**
	 * Constructor
	 * 
	 * @param wheelView
	 *            the wheel view
	 */
	public WheelHandler(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Codes must match the senders. FlingTask posts 1000 each step and 2000 when it stops;
		// unknown codes are ignored.
		switch (msg.what) {
		case 1000: // update wheel view
			wheelView.invalidate();
			break;

		case 3000: // notify on scrolling ended
			wheelView.onItemSelected();
			break;

		case 2000: // scroll wheel
			wheelView.smoothScroll(WheelView.Action.FLING);
			break;

		default:
			break;
		}
	}
}
