/*
 * Lets the user step an air-conditioning temperature down or up and hand it to a listener. Every
 * change goes through showTemperature, which clamps the value and updates the label. onCreate
 * wires the minus, plus, cancel and confirm buttons and shows the current value. Neither button
 * handler dismisses the dialog, so closing it is left to the listener or the caller.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.galrato.module.control.R;

/**
 * 空调温度选择对话框：18 到 32 度，两端显示 LO / HI，确认时把温度交给监听者。
 */
public class AcTempDialog extends Dialog {

    public OnTempDialogListener clickListener;
    public TextView mTxtTempValue;
    /**
     * Starts at 25 and stays within 18 to 32 once showTemperature has run.
     */
    public int temperature = 25;

    public AcTempDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ac_temp);
        setCanceledOnTouchOutside(false);
        mTxtTempValue = findViewById(R.id.tv_temp_value);
        findViewById(R.id.iv_temp_minus).setOnClickListener(v -> showTemperature(temperature - 1));
        findViewById(R.id.iv_temp_add).setOnClickListener(v -> showTemperature(temperature + 1));
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCancel();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onConfirm(temperature);
            }
        });
        showTemperature(temperature);
    }

    /**
     * 恢复默认温度 25 度
     */
    public void resetTemperature() {
        showTemperature(25);
    }

    public final void showTemperature(int value) {
        // Clamps before displaying, so plus at 32 asks for 33 and stays at 32; a request for 17
        // becomes 18 and shows LO.
        temperature = Math.max(18, Math.min(32, value));
        // Before onCreate there is no label yet, so the value is only stored; onCreate shows it
        // later.
        if (mTxtTempValue == null) {
            return;
        }
        if (temperature == 18) {
            mTxtTempValue.setText(R.string.control_ac_lo);
        } else if (temperature == 32) {
            mTxtTempValue.setText(R.string.control_ac_hi);
        } else {
            mTxtTempValue.setText(temperature + "\u2103");
        }
    }

    public void setOnDialogClickListener(OnTempDialogListener listener) {
        this.clickListener = listener;
    }

    public interface OnTempDialogListener {
        void onCancel();

        void onConfirm(int temperature);
    }
}
