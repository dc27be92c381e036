/*
 * Runs a custom on-screen keyboard that fills a row of EditTexts one character per field, with a
 * province keyboard for the first field and a letter/digit keyboard for the rest. The shared index
 * marks the current field: onKey writes or clears there and moves index and focus, selectIndex
 * jumps to a field, and setLettersMode swaps the keyboard to match.
 */
package mine.injector.garage;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.galrato.module.mine.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PlateKeyboardHelper {

    public Keyboard provinceKeyboard;
    public Keyboard lettersKeyboard;
    public KeyboardView keyboardView;

    public List<EditText> editTexts;
    public DeleteListener listener;

    /**
     * Position of the field the next key acts on; onKey keeps it within 0..7, so editTexts needs
     * at least eight entries.
     */
    public int index = 0;

    public interface DeleteListener {
        void onDelete();
    }


    /**
     * Loads the province and letter/digit keyboards from xml,
     * finds the keyboard view in the activity and attaches the key listener.
     */
    public PlateKeyboardHelper(Context context, List<EditText> editTexts) {
        // The context must be an Activity whose layout already contains keyboard_view, because the
        // view is looked up there and used at once.
        this.editTexts = editTexts;

        provinceKeyboard = new Keyboard(context, R.xml.province_short_keyboard);
        lettersKeyboard = new Keyboard(context, R.xml.letters_digit_keyboard);
        keyboardView = (KeyboardView) ((Activity) context).findViewById(R.id.keyboard_view);

        keyboardView.setKeyboard(provinceKeyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false); // no popup preview on key press
        // keyActionListener is a field initializer, so it is already set when the constructor body
        // runs.
        keyboardView.setOnKeyboardActionListener(keyActionListener);
    }

    public KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Shift is ignored; every other code either clears, notifies the listener or types.
            if (primaryCode != Keyboard.KEYCODE_SHIFT) {
                if (primaryCode == Keyboard.KEYCODE_CANCEL) { //Treat the keycode as same as deletes.
                    EditText editText = editTexts.get(index);
                    editText.setText("");
                    // Example: at index 0, cancel clears field 0, index becomes -1 and is clamped
                    // back to 0, and the province keyboard returns.
                    index--;
                    if (index < 0) index = 0;
                    editTexts.get(index).requestFocus();
                    setLettersMode(index >= 1);
                } else if (primaryCode == -5) {
                    if (listener != null) listener.onDelete();
                } else {
                    // show the keycode's ascii
                    EditText editText = editTexts.get(index);
                    // The key code is used directly as a character; example: code 65 writes "A"
                    // into the current field, moves to index 1 and switches to the letters
                    // keyboard.
                    char code = (char) primaryCode;
                    editText.setText(Character.toString(code));
                    index++;
                    // Typing in the last field overwrites it in place rather than moving past
                    // index 7.
                    if (index > 7) index = 7;
                    editTexts.get(index).requestFocus();
                    setLettersMode(index >= 1);
                }
            }
        }

        @Override
        public void onPress(int i) {

        }

        @Override
        public void onRelease(int i) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeUp() {

        }
    };

    public void selectIndex(int index) {

        int visibility = keyboardView.getVisibility();
        // The keyboard is shown again on any call, even when the index is out of range.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }

        // Out-of-range indexes leave the index and the keyboard unchanged.
        if (index >= 0 && index < editTexts.size()) {
            this.index = index;
            setLettersMode(index >= 1);
        }


    }

    public final void setLettersMode(boolean secondIsLetterOrNumber) {
        if (secondIsLetterOrNumber) {
            keyboardView.setKeyboard(lettersKeyboard);
        } else {
            keyboardView.setKeyboard(provinceKeyboard);
        }
    }

    /**
     * Keeps the system soft keyboard from showing when the EditText gets focus.
     */
    public static void disableSoftInput(EditText editText) {
        String methodName = null;
        // API 16 and up use one method name, 14 and 15 another; below 14 there is no method to
        // call, so the input type is cleared instead.
        if (Build.VERSION.SDK_INT >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            methodName = "setSoftInputShownOnFocus";
        }

        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = EditText.class.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                // Only a missing method falls back to TYPE_NULL; the other failures are only
                // printed and leave the field as it was.
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }
}
