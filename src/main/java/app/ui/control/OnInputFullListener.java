package app.ui.control;

/**
 * Called by PasswordKeyboard once every password box holds a digit.
 */
public interface OnInputFullListener {
    void onInputFull();
}
