/*
 * Shows a modal dialog from the dialog_ble_activate layout. The user can only leave it through its
 * confirm button, and that button forwards the tap to whatever listener setOnDialogClickListener
 * registered.
 */
package app.ble.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.galrato.module.control.R;

public class BleActivateDialog extends Dialog {

    /**
     * Stays null until setOnDialogClickListener is called, and a confirm tap made while it is null
     * does nothing.
     */
    public OnConfirmListener clickListener;

    public BleActivateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ble_activate);
        // Back presses and outside touches are both disabled, and nothing in this class calls
        // dismiss, so closing the dialog is up to the listener or the caller.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onConfirm();
            }
        });
    }

    public void setOnDialogClickListener(OnConfirmListener onConfirmListener) {
        this.clickListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
