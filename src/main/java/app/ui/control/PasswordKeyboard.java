/*
 * Drives a row of EditText password boxes from an on-screen KeyboardView instead of the system
 * keyboard. The constructor loads the digit layout, finds keyboard_view in the activity and routes
 * key presses to input or delete. input fills the first empty box and delete empties the last
 * filled one, so filled boxes stay a leading run as long as only this class edits them. Callers
 * set the listener, call hideSystemKeyboard for each box and call showKeyboard to reveal the view.
 */
package app.ui.control;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galrato.basemodule.R;

import java.util.List;

/**
 * 控制密码数字键盘：数字依次填入密码框，删除键清除最后一位，填满后回调 OnInputFullListener。
 */
public class PasswordKeyboard {

    public Activity activity;
    public List<EditText> editTexts;
    public KeyboardView keyboardView;
    public Keyboard keyboard;
    public OnInputFullListener listener;

    public PasswordKeyboard(Activity activity, List<EditText> editTexts) {
        this.activity = activity;
        this.editTexts = editTexts;
        keyboard = new Keyboard(activity, R.xml.digits_keyboard);
        // The activity must already have a content view that contains keyboard_view; otherwise
        // this is null and the next line throws.
        keyboardView = activity.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(keyActionListener);
    }

    public void setListener(OnInputFullListener listener) {
        this.listener = listener;
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideSystemKeyboard(EditText editText) {
        // Stops the system keyboard from opening when the box gets focus, then hides one already
        // showing for this window.
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void clear() {
        for (EditText editText : editTexts) {
            editText.setText("");
        }
    }

    /**
     * 输入一个数字：填入第一个空框，填满最后一个框时回调
     */
    public void input(char digit) {
        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            if (editText.getText().length() == 0) {
                editText.setText(String.valueOf(digit));
                // Only filling the last box fires the callback. With four boxes and three filled,
                // the next digit goes into box four and onInputFull runs; any further digit finds
                // no empty box and is dropped.
                if (i == editTexts.size() - 1 && listener != null) {
                    listener.onInputFull();
                }
                return;
            }
        }
    }

    /**
     * 删除最后一个已填的数字
     */
    public void delete() {
        // When every box is already empty, the loop ends without changing anything.
        for (int i = editTexts.size() - 1; i >= 0; i--) {
            EditText editText = editTexts.get(i);
            if (editText.getText().length() > 0) {
                editText.setText("");
                return;
            }
        }
    }

    public KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Digits arrive as their character codes, so '7' is 55 and is cast back to the char 7;
            // any other code except delete is ignored.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                delete();
            } else if (primaryCode >= '0' && primaryCode <= '9') {
                input((char) primaryCode);
            }
        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };
}
