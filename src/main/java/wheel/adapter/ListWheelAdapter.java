/*
 * Exposes a list to a wheel by item count and index.
 */
package wheel.adapter;

import java.util.List;

/**
 * Wheel adapter over a list of items, shown in list order.
 */
public class ListWheelAdapter<T> implements WheelAdapter<T> {

  /**
   * Held by reference, so later edits to the list change what the wheel shows.
   */
  public List<T> items;

  public ListWheelAdapter(List<T> items) {
    this.items = items;
  }

  @Override
  public int getItemsCount() {
    // A null list throws here, because no check guards it.
    return items.size();
  }

  @Override
  public T getItem(int index) {
    // Out-of-range indexes give null.
    if (index >= 0 && index < items.size()) {
      return items.get(index);
    }
    return null;
  }
}
