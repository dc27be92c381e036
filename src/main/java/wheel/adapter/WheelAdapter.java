package wheel.adapter;

/**
 * The wheel adapter interface
 *
 * @param <T> the element type
 */
public interface WheelAdapter<T> {

  /**
   * Gets items count
   *
   * @return the count of wheel items
   */
  int getItemsCount();

  /**
   * Gets a wheel item by index.
   *
   * @param index the item index
   * @return the wheel item
   */
  T getItem(int index);

}
