/*
 * Bottom-sheet dialog whose two mutually exclusive check boxes choose between type 1 and type 0.
 * The host presets the choice with setInitialType before the dialog starts. onStart sizes the
 * sheet and copies initialType into the boxes, onClick keeps one box checked, and onDismiss
 * reports getCheckedType to the OnSelectListener. The boxes are bound from the layout in
 * onCreateView and released in onDestroy.
 */
package com.galrato.module.settings.ui.download;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.galrato.module.settings.R;

/**
 * 自动下载选项弹窗
 */
public class DownloadSelectDialogFragment extends DialogFragment {

    public CheckBox mCbDownload1;
    public CheckBox mCbDownload2;
    public Unbinder unbinder;
    /**
     * Read only in onStart, so a value set just after show still takes effect if it arrives before
     * the dialog starts.
     */
    public int initialType;
    public OnSelectListener listener;

    /**
     * Returns 1 only when the first box is checked and the second is unchecked. Every other
     * combination, including both unchecked, maps to 0.
     */
    public final int getCheckedType() {
        if (mCbDownload1.isChecked() && !mCbDownload2.isChecked()) {
            return 1;
        }
        return 0;
    }

    /**
     * Converts 100 dp to pixels for the current display, e.g. 300 px at a density of 3.
     */
    public final int getPeekHeight() {
        return ConvertUtils.dp2px(100f);
    }

    /**
     * Anything but 1 selects the second box, so an unknown stored value is shown as type 0.
     */
    public final void updateCheckBoxes(int type) {
        if (type == 1) {
            mCbDownload1.setChecked(true);
            mCbDownload2.setChecked(false);
        } else {
            mCbDownload1.setChecked(false);
            mCbDownload2.setChecked(true);
        }
    }

    public void setInitialType(int initialType) {
        this.initialType = initialType;
    }

    /**
     * Behaves like a radio pair: tapping an unchecked row checks its box and clears the other,
     * while tapping the already checked row changes nothing, so the user cannot end with no
     * selection. Example: with box 1 checked, tapping cl_download2 gives checked = true, so box 2
     * becomes checked and box 1 is cleared.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.cl_download1) {
            boolean checked = !mCbDownload1.isChecked();
            if (checked) {
                mCbDownload1.setChecked(checked);
                mCbDownload2.setChecked(false);
            }
        } else if (view.getId() == R.id.cl_download2) {
            boolean checked = !mCbDownload2.isChecked();
            if (checked) {
                mCbDownload2.setChecked(checked);
                mCbDownload1.setChecked(false);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A BottomSheetDialog makes the view from onCreateView appear as a sheet from the bottom,
        // and onStart relies on this type when it casts getDialog.
        return new BottomSheetDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_download_select, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unbinder.EMPTY is the placeholder ButterKnife returns when there is nothing to bind, so
        // it is skipped.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onSelect(getCheckedType());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog behaviorDialog = (BottomSheetDialog) getDialog();
        // design_bottom_sheet is the container the Material bottom-sheet dialog places the content
        // in; if it is absent, the sizing is skipped.
        FrameLayout bottomSheet = behaviorDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Height and peek height are both set to the same 100 dp and the state is forced to
            // expanded, so the sheet opens fully with no partly collapsed step.
            params.height = getPeekHeight();
            bottomSheet.setLayoutParams(params);
            bottomSheet.setBackground(null);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(getPeekHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // Runs on every start, so reopening the reused dialog resets the boxes to the latest
        // initialType rather than to the last tapped state.
        updateCheckBoxes(initialType);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(int type);
    }
}
