/*
 * Animates a fling by shifting the wheel's total scroll offset once per run and asking the wheel's
 * handler to redraw. The speed moves 20 closer to zero each run; once it is within 20 of zero, the
 * task cancels itself through cancelFuture and hands off to WheelHandler's smooth scroll. On a
 * non-looping wheel, reaching either end snaps the offset to that end.
 */
package wheel.scroll;

import com.galrato.library.widget.wheelview.view.WheelView;

import java.util.TimerTask;

/**
 * Flinging task.
 *
 */
public final class FlingTask extends TimerTask {
  /* Wheel view */
  public final WheelView wheelView;
  /* Task velocity */
  public final float velocity;
  /* Flinging y delta */
  public float flingY;

  /**
   * Constructor
   * @param wheelView the wheel view
   * @param velocity the initial velocity
   */
  public FlingTask(WheelView wheelView, float velocity) {
    this.wheelView = wheelView;
    this.velocity = velocity;
    // Integer.MAX_VALUE marks that run has not yet taken the initial velocity.
    this.flingY = Integer.MAX_VALUE;
  }

  @Override
  public final void run() {
    // first run: clamp the initial velocity
    if (flingY == Integer.MAX_VALUE) {
      // For example, 3500 starts at 2000, while -150 stays -150.
      if (Math.abs(velocity) > 2000) {
        flingY = velocity > 0 ? 2000 : -2000;
      } else {
        flingY = velocity;
      }
    }

    if (Math.abs(flingY) >= 0 && Math.abs(flingY) <= 20) {
      wheelView.cancelFuture();
      // let the handler finish with a smooth scroll
      wheelView.getHandler().sendEmptyMessage(2000);

      return;
    }
    // The step is speed/100 truncated, so 2000 moves 20, and speeds below 100 move nothing but
    // still decay.
    int flingYInt = (int) (flingY / 100f);
    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - flingYInt);

    if (!wheelView.isLoop()) {
      float itemHeight = wheelView.getItemHeight();
      float top = -wheelView.getInitPosition() * itemHeight;
      float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition())
              * itemHeight;
      // Within a quarter item of an end, that bound becomes the offset from before this run, so
      // the check below snaps back to it.
      if (wheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
        top = wheelView.getTotalScrollY() + flingYInt;
      } else if (wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
        bottom = wheelView.getTotalScrollY() + flingYInt;
      }

      if (wheelView.getTotalScrollY() <= top) {
        // A speed of 40 decays to 20 just below, so the next run ends the fling.
        flingY = 40f;
        wheelView.setTotalScrollY((int) top);
      } else if (wheelView.getTotalScrollY() >= bottom) {
        wheelView.setTotalScrollY((int) bottom);
        flingY = -40f;
      }
    }

    if (flingY < 0) {
      flingY = flingY + 20f;
    } else {
      flingY = flingY - 20f;
    }
    // redraw the wheel
    wheelView.getHandler().sendEmptyMessage(1000);
  }
}
