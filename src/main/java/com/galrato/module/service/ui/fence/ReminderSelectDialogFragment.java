/*
 * Bottom sheet with two reminder checkboxes that reports both choices to a listener on confirm.
 * The caller passes the starting states as ints before showing it. onStart sizes the sheet and
 * copies those states into the boxes. A row tap toggles its box only if at least one box would
 * stay checked.
 */
package com.galrato.module.service.ui.fence;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrato.module.service.R;

public class ReminderSelectDialogFragment extends DialogFragment {
    public CheckBox mCbReminder1;
    public CheckBox mCbReminder2;
    public ReminderConfirmListener confirmListener;
    /**
     * 1 means checked; any other value shows the box unchecked.
     */
    public int reminder1State;
    public int reminder2State;
    public Unbinder unbinder;

    public interface ReminderConfirmListener {
        void onConfirm(boolean reminder1, boolean reminder2);
    }

    public final int getSheetHeight() {
        // 146 dp, which is 438 px at density 3.
        return ConvertUtils.dp2px(146.0f);
    }

    public final void syncCheckBoxes() {
        this.mCbReminder1.setChecked(this.reminder1State == 1);
        this.mCbReminder2.setChecked(this.reminder2State == 1);
    }

    /**
     * Only stored here; the boxes change when onStart calls syncCheckBoxes.
     */
    public void setReminderStates(int reminder1, int reminder2) {
        this.reminder1State = reminder1;
        this.reminder2State = reminder2;
    }

    public void onClick(View view) {
        // A box is only toggled if at least one reminder stays checked
        if (view.getId() == R.id.cl_reminder1) {
            // Example: with both boxes checked, tapping row 1 unchecks it; tapping row 2 then does
            // nothing, because that box is the last one checked.
            boolean other = this.mCbReminder2.isChecked();
            boolean status = !this.mCbReminder1.isChecked();
            if (status || other) {
                this.mCbReminder1.setChecked(status);
            }
        } else if (view.getId() == R.id.cl_reminder2) {
            boolean other2 = this.mCbReminder1.isChecked();
            boolean status2 = !this.mCbReminder2.isChecked();
            if (other2 || status2) {
                this.mCbReminder2.setChecked(status2);
            }
        } else if (view.getId() == R.id.tv_cancel) {
            // Cancel closes without calling the listener.
            dismiss();
        } else if (view.getId() == R.id.tv_confirm) {
            // The reported booleans come from the boxes, not from reminder1State and
            // reminder2State, which this class does not update after a tap.
            if (this.confirmListener != null) {
                this.confirmListener.onConfirm(this.mCbReminder1.isChecked(), this.mCbReminder2.isChecked());
            }
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onStart casts the dialog to BottomSheetDialog, which relies on this method creating one.
        return new BottomSheetDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fence_reminder_select, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        Unbinder unbinder = this.unbinder;
        // Skips Butter Knife's no-op EMPTY binder; nulling the field keeps the binding from being
        // unbound twice.
        if (!(unbinder == null || unbinder == Unbinder.EMPTY)) {
            unbinder.unbind();
        }
        this.unbinder = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        FrameLayout sheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) sheet.getLayoutParams();
            layoutParams.height = getSheetHeight();
            sheet.setLayoutParams(layoutParams);
            sheet.setBackground(null);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
            behavior.setPeekHeight(getSheetHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // Runs on each start, so if neither state is 1 the sheet opens with both boxes clear, and
        // confirm reports false, false until a row is tapped.
        syncCheckBoxes();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setOnConfirmListener(ReminderConfirmListener listener) {
        this.confirmListener = listener;
    }
}
