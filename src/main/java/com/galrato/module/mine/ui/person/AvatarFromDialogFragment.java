/*
 * Shows a bottom sheet offering two avatar sources, camera and album, and reports the choice
 * through OnConfirmListener. onCreateDialog supplies the BottomSheetDialog, onCreateView inflates
 * the layout and binds its buttons so their clicks reach onClick, and onStart opens the sheet
 * fully. The listener receives 0 for the photo button and 1 for the album button, and every button
 * closes the sheet.
 */
package com.galrato.module.mine.ui.person;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrato.module.mine.R;

/**
 * 对话框形式 底部弹出一个布局选择
 */
public class AvatarFromDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_avatar_from, container, false);
        // The returned Unbinder is kept so onDestroy can remove the click listeners that the
        // binding puts on this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // The layout sits inside the dialog's design_bottom_sheet container. Clearing that
        // container's background lets the layout's own background show, and STATE_EXPANDED opens
        // the sheet at full height instead of its peek height.
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackground(null);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public Unbinder unbinder;

    @Override
    public void onDestroy() {
        // Unbinder.EMPTY is skipped, and the field is nulled afterwards, so the binding's unbind,
        // which throws on a second call, runs at most once.
        if (null != unbinder && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        super.onDestroy();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (view.getId() == R.id.btn_photo) {
            // Without a listener the choice is dropped, but the sheet still closes.
            if (null != listener) {
                listener.onConfirm(0);
            }
            dismiss();
        } else if (view.getId() == R.id.btn_album) {
            if (null != listener) {
                listener.onConfirm(1);
            }
            dismiss();
        }
    }

    /**
     * pos is 0 for the photo button and 1 for the album button.
     */
    public interface OnConfirmListener {
        void onConfirm(int pos);
    }

    public OnConfirmListener listener;

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
