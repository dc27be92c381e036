package wheel.label;

/**
 * Supplies one label string; no index or item is passed.
 */
public interface WheelLabelProvider {
  /**
   * Gets label.
   *
   * @return the label
   */
  public String getLabel();
}
