/*
 * Callback for a wheel selection that reports only the item index.
 */
package library.wheelview.listener;

/**
 * Called by WheelView with the index of the item that stopped in the middle of the wheel.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
