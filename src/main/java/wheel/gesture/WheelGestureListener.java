/*
 * Turns a fling gesture into a wheel scroll by passing only the vertical velocity to
 * WheelView.scrollBy and reporting the event as consumed.
 */
package wheel.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galrato.library.widget.wheelview.view.WheelView;

public final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
  /* Scrolling wheel view  */
  public final WheelView wheelView;

  /**
   * Constructor
   * @param wheelView the wheel view
   */
  public WheelGestureListener(WheelView wheelView) {
    this.wheelView = wheelView;
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {

    wheelView.scrollBy(velocityY);
    return true;
  }
}
