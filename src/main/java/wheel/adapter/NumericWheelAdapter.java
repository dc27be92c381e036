package wheel.adapter;

//The Numeric wheel adapter.
public class NumericWheelAdapter implements WheelAdapter {

  public int minValue;
  public int maxValue;


   // Constructor
   //param minValue the wheel min value
   //param maxValue the wheel max value

  public NumericWheelAdapter(int minValue, int maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  @Override
  public int getItemsCount() {
    // Inclusive range: min 1 and max 12 give 12 items.
    return maxValue - minValue + 1;
  }

  @Override
  public Object getItem(int index) {
    // An out-of-range index returns 0, which looks the same as a real item of value 0.
    if (index >= 0 && index < getItemsCount()) {
      return minValue + index;
    }
    return 0;
  }
}
