/*
 * Bottom sheet that lets the user pick one of six favorite time filters and reports the choice to
 * a listener. The view binding wires up the checkbox list and click handling when onCreateView
 * runs. onStart then sizes and expands the sheet and checks the box matching filterIndex, which
 * the caller sets after show(). Row clicks act like radio buttons, cancel only dismisses, and
 * confirm passes the checked position to the listener before dismissing.
 */
package com.galrato.module.map.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrato.module.map.R;

import androidx.fragment.app.DialogFragment;

import java.util.List;

public class FavoriteFilterDialogFragment extends DialogFragment {

    /**
     * Holds the checkboxes cb_filter0 to cb_filter5 in that order, filled by the view binding, so
     * a list position equals a filter index.
     */
    public List<CheckBox> mCbFilterList;

    /**
     * Index to pre-check when the sheet starts; values outside 0 to 5 leave every box unchecked.
     */
    public int filterIndex;
    public OnConfirmListener confirmListener;
    public Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_favorites_filter_select, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Unbinding detaches the click listeners and clears mCbFilterList. The EMPTY check skips
        // the placeholder that ButterKnife returns when nothing was bound.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sheet's container is looked up inside the dialog. Its height and the peek height are
        // both set to 336dp and the state is forced to expanded, so the sheet opens fully at a
        // fixed size rather than partly.
        FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = getSheetHeight();
            bottomSheet.setLayoutParams(layoutParams);
            // Removing the container background lets the layout's own background show.
            bottomSheet.setBackground(null);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(getSheetHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // This runs here rather than in onCreateView because the caller sets filterIndex after
        // show(), and the transaction that show() commits runs later.
        syncChecksWithIndex();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.confirmListener = onConfirmListener;
    }

    public final void clearChecks() {
        for (CheckBox checkBox : mCbFilterList) {
            checkBox.setChecked(false);
        }
    }

    /**
     * Returns the first checked position. With nothing checked it returns Integer.MAX_VALUE, which
     * MapFavoritesActivity's filter switch treats as its default case.
     */
    public final int getCheckedIndex() {
        if (mCbFilterList.get(0).isChecked()) {
            return 0;
        } else if (mCbFilterList.get(1).isChecked()) {
            return 1;
        } else if (mCbFilterList.get(2).isChecked()) {
            return 2;
        } else if (mCbFilterList.get(3).isChecked()) {
            return 3;
        } else if (mCbFilterList.get(4).isChecked()) {
            return 4;
        } else if (mCbFilterList.get(5).isChecked()) {
            return 5;
        }
        return Integer.MAX_VALUE;
    }

    public final int getSheetHeight() {
        return ConvertUtils.dp2px(336);
    }

    /**
     * Clears every box first so that at most one is checked; for example, filterIndex 2 checks
     * only cb_filter2.
     */
    public final void syncChecksWithIndex() {
        clearChecks();
        switch (filterIndex) {
            case 0:
                mCbFilterList.get(0).setChecked(true);
                break;
            case 1:
                mCbFilterList.get(1).setChecked(true);
                break;
            case 2:
                mCbFilterList.get(2).setChecked(true);
                break;
            case 3:
                mCbFilterList.get(3).setChecked(true);
                break;
            case 4:
                mCbFilterList.get(4).setChecked(true);
                break;
            case 5:
                mCbFilterList.get(5).setChecked(true);
                break;
            default:
                break;
        }
    }

    public void setFilterIndex(int index) {
        this.filterIndex = index;
    }

    /**
     * Clicking the row of a box that is already checked leaves it checked, so a row click never
     * leaves every box unchecked. Clicking any other row clears all boxes and checks that row's
     * box.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.cl_filter0) {
            if (!mCbFilterList.get(0).isChecked()) {
                clearChecks();
                mCbFilterList.get(0).setChecked(true);
            }
        } else if (v.getId() == R.id.cl_filter1) {
            if (!mCbFilterList.get(1).isChecked()) {
                clearChecks();
                mCbFilterList.get(1).setChecked(true);
            }
        } else if (v.getId() == R.id.cl_filter2) {
            if (!mCbFilterList.get(2).isChecked()) {
                clearChecks();
                mCbFilterList.get(2).setChecked(true);
            }
        } else if (v.getId() == R.id.cl_filter3) {
            if (!mCbFilterList.get(3).isChecked()) {
                clearChecks();
                mCbFilterList.get(3).setChecked(true);
            }
        } else if (v.getId() == R.id.cl_filter4) {
            if (!mCbFilterList.get(4).isChecked()) {
                clearChecks();
                mCbFilterList.get(4).setChecked(true);
            }
        } else if (v.getId() == R.id.cl_filter5) {
            if (!mCbFilterList.get(5).isChecked()) {
                clearChecks();
                mCbFilterList.get(5).setChecked(true);
            }
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm(getCheckedIndex());
            }
            dismiss();
        }
    }

    public interface OnConfirmListener {
        void onConfirm(int index);
    }
}
