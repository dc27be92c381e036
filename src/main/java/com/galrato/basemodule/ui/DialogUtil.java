/*
 * Manages at most one loading, one confirm and one alert dialog, each held in a field pair of
 * Dialog and inflated View. A show method builds its dialog only when the field is null, using the
 * CustomDialog style and making it unclosable by back or outside touch; later shows reuse that
 * dialog and view and only rewrite text and listeners. The Context passed on first build stays
 * bound until a dismiss method nulls the field, so the next show rebuilds with the Context given
 * then. The two confirm methods share one dialog, and the three alert methods share another.
 */
package com.galrato.basemodule.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrato.basemodule.R;

import androidx.lifecycle.LifecycleObserver;

public class DialogUtil implements LifecycleObserver {

    /**
     * Shared by showAlertWithListeners, showAlertWithConfirm and showAlertWithParams; non-null
     * means built and not yet dismissed through this class.
     */
    public Dialog alertDialog;
    public View alertView;
    public Dialog loadingDialog;
    public View loadingView;
    public Dialog confirmDialog;
    public View confirmView;

    /**
     * The context is used only on first build; calling again while shown just replaces the message
     * on the same dialog.
     */
    public void showLoading(Context context, String msg) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context, R.style.CustomDialog);
            loadingView = View.inflate(context, R.layout.dialog_loading, null);
            loadingDialog.setContentView(loadingView);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Looked up on every call because the view is reused across shows.
        TextView tv = loadingView.findViewById(R.id.tv_loading_msg);
        tv.setText(msg);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes the next showLoading inflate a fresh view with its own
            // context.
            loadingDialog = null;
        }
    }

    public void showConfirm(Context context, String msg, String confirmText) {
        if (confirmDialog == null) {
            confirmDialog = new Dialog(context, R.style.CustomDialog);
            confirmView = View.inflate(context, R.layout.dialog_confirm, null);
            confirmDialog.setContentView(confirmView);
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
        }
        ((TextView) confirmView.findViewById(R.id.tv_confirm_msg)).setText(msg);
        // A null confirmText falls back to the base_confirm string; without this branch a label
        // set by an earlier call would remain on the reused view.
        if (confirmText != null) {
            ((TextView) confirmView.findViewById(R.id.tv_confirm)).setText(confirmText);
        } else {
            ((TextView) confirmView.findViewById(R.id.tv_confirm)).setText(R.string.base_confirm);
        }
        // Replaces any listener left by showConfirmWithListener; a click closes and clears the
        // dialog so the next show rebuilds it.
        confirmView.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            confirmDialog.dismiss();
            confirmDialog = null;
        });
        confirmDialog.show();
    }

    public void dismissConfirm() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    public void showConfirmWithListener(Context context, String msg, String confirmText, View.OnClickListener listener) {
        if (confirmDialog == null) {
            confirmDialog = new Dialog(context, R.style.CustomDialog);
            confirmView = View.inflate(context, R.layout.dialog_confirm, null);
            confirmDialog.setContentView(confirmView);
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
        }
        ((TextView) confirmView.findViewById(R.id.tv_confirm_msg)).setText(msg);
        if (confirmText != null) {
            ((TextView) confirmView.findViewById(R.id.tv_confirm)).setText(confirmText);
        } else {
            ((TextView) confirmView.findViewById(R.id.tv_confirm)).setText(R.string.base_confirm);
        }
        // The caller's listener replaces the built-in one, so the dialog stays open after a click
        // unless the listener calls dismissConfirm.
        confirmView.findViewById(R.id.btn_confirm).setOnClickListener(listener);
        confirmDialog.show();
    }

    /**
     * Both buttons run caller listeners only; neither click closes the dialog unless the listener
     * calls dismissAlert.
     */
    public void showAlertWithListeners(Context context, String msg, View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        if (alertDialog == null) {
            alertDialog = new Dialog(context, R.style.CustomDialog);
            alertView = View.inflate(context, R.layout.dialog_alert, null);
            alertDialog.setContentView(alertView);
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
        }
        TextView tvCancel = alertView.findViewById(R.id.tv_cancel);
        // Labels are reset on each call because showAlertWithParams may have left custom texts on
        // the shared view.
        tvCancel.setText(R.string.base_cancel);
        tvCancel.setOnClickListener(cancelListener);
        TextView tvConfirm = alertView.findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.base_confirm);
        tvConfirm.setOnClickListener(confirmListener);
        TextView tv = alertView.findViewById(R.id.tv_alert_msg);
        tv.setText(msg);
        alertDialog.show();
    }

    public void showAlertWithConfirm(Context context, String msg, View.OnClickListener confirmListener) {
        if (alertDialog == null) {
            alertDialog = new Dialog(context, R.style.CustomDialog);
            alertView = View.inflate(context, R.layout.dialog_alert, null);
            alertDialog.setContentView(alertView);
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
        }
        TextView tvCancel = alertView.findViewById(R.id.tv_cancel);
        tvCancel.setText(R.string.base_cancel);
        // Cancel closes and clears the alert itself, while confirm is left to the caller's
        // listener.
        tvCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
            alertDialog = null;
        });
        TextView tvConfirm = alertView.findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.base_confirm);
        tvConfirm.setOnClickListener(confirmListener);
        TextView tv = alertView.findViewById(R.id.tv_alert_msg);
        tv.setText(msg);
        alertDialog.show();
    }

    /**
     * Every text and listener comes from params; a null params throws NullPointerException in the
     * static getters, and a null listener replaces any listener from an earlier show.
     */
    public void showAlertWithParams(Context context, DialogParams params) {
        if (alertDialog == null) {
            alertDialog = new Dialog(context, R.style.CustomDialog);
            alertView = View.inflate(context, R.layout.dialog_alert, null);
            alertDialog.setContentView(alertView);
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
        }
        TextView tvCancel = alertView.findViewById(R.id.tv_cancel);
        tvCancel.setText(DialogParams.getCancelText(params));
        tvCancel.setOnClickListener(DialogParams.getCancelListener(params));
        TextView tvConfirm = alertView.findViewById(R.id.tv_confirm);
        tvConfirm.setText(DialogParams.getConfirmText(params));
        tvConfirm.setOnClickListener(DialogParams.getConfirmListener(params));
        TextView tv = alertView.findViewById(R.id.tv_alert_msg);
        tv.setText(DialogParams.getMessage(params));
        alertDialog.show();
    }

    public void dismissAlert() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Each dialog is checked on its own, so any mix of open and closed dialogs is handled and all
     * three fields end null.
     */
    public void dismissAll() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Fluent holder for showAlertWithParams; each with method sets one field and returns this,
     * e.g. new DialogParams().withMessage(m).withConfirmListener(l). Unset fields stay null.
     */
    public static class DialogParams {
        public String cancelText;
        public String confirmText;
        public String message;
        public View.OnClickListener cancelListener;
        public View.OnClickListener confirmListener;

        /**
         * Static getters read the field of the passed instance, not of this.
         */
        public static String getCancelText(DialogParams params) {
            return params.cancelText;
        }

        public static View.OnClickListener getCancelListener(DialogParams params) {
            return params.cancelListener;
        }

        public static String getConfirmText(DialogParams params) {
            return params.confirmText;
        }

        public static View.OnClickListener getConfirmListener(DialogParams params) {
            return params.confirmListener;
        }

        public static String getMessage(DialogParams params) {
            return params.message;
        }

        public DialogParams withCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public DialogParams withConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public DialogParams withMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogParams withCancelListener(View.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public DialogParams withConfirmListener(View.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }
    }
}
