/*
 * Bottom sheet that lets the user pick one radius from six fixed values and hands it to a listener
 * on confirm. The caller sets selectedRadius and the listener before showing it. onStart sizes and
 * expands the sheet, then checks the box whose index in RADIUS_OPTIONS matches selectedRadius.
 * Each row tap moves the single check to that row, and confirm maps the checked index back to its
 * radius.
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

import java.util.List;

public class RadiusSelectDialogFragment extends DialogFragment {
    /**
     * Radius for each row, in the same order as mCbRadiusList, so index 2 means the third row and
     * 3000.
     */
    public static final int[] RADIUS_OPTIONS = {500, 1000, 3000, 5000, 10000, 20000};

    /**
     * Six boxes, bound in cb_radius1 to cb_radius6 order by the view binding.
     */
    public List<CheckBox> mCbRadiusList;
    public RadiusConfirmListener confirmListener;
    public int selectedRadius;
    public Unbinder unbinder;

    public interface RadiusConfirmListener {
        void onConfirm(int radius);
    }

    /**
     * Converted by screen density on each call; for example, 338 dp becomes 1014 px at density 3.
     */
    public final int getSheetHeight() {
        return ConvertUtils.dp2px(338.0f);
    }

    public final int getSelectedRadius() {
        // Returns the radius of the first checked box; with none checked it falls back to 500, the
        // first option.
        for (int i = 0; i < this.mCbRadiusList.size(); i++) {
            if (this.mCbRadiusList.get(i).isChecked()) {
                return RADIUS_OPTIONS[i];
            }
        }
        return RADIUS_OPTIONS[0];
    }

    /**
     * A radius not in RADIUS_OPTIONS, such as 2500, leaves every box unchecked; 3000 stops the
     * loop at index 2 and checks the third box.
     */
    public final void selectRadius(int radius) {
        int index = -1;
        clearChecks();
        int i = 0;
        while (true) {
            int[] options = RADIUS_OPTIONS;
            if (i >= options.length) {
                break;
            } else if (options[i] == radius) {
                index = i;
                break;
            } else {
                i++;
            }
        }
        if (index != -1) {
            this.mCbRadiusList.get(index).setChecked(true);
        }
    }

    public final void clearChecks() {
        for (CheckBox cb : this.mCbRadiusList) {
            cb.setChecked(false);
        }
    }

    public void setSelectedRadius(int radius) {
        this.selectedRadius = radius;
    }

    /**
     * Tapping a row that is already checked changes nothing, so a tap never leaves the list with
     * no box checked.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.cl_radius1) {
            if (!this.mCbRadiusList.get(0).isChecked()) {
                clearChecks();
                this.mCbRadiusList.get(0).setChecked(true);
            }
        } else if (view.getId() == R.id.cl_radius2) {
            if (!this.mCbRadiusList.get(1).isChecked()) {
                clearChecks();
                this.mCbRadiusList.get(1).setChecked(true);
            }
        } else if (view.getId() == R.id.cl_radius3) {
            if (!this.mCbRadiusList.get(2).isChecked()) {
                clearChecks();
                this.mCbRadiusList.get(2).setChecked(true);
            }
        } else if (view.getId() == R.id.cl_radius4) {
            if (!this.mCbRadiusList.get(3).isChecked()) {
                clearChecks();
                this.mCbRadiusList.get(3).setChecked(true);
            }
        } else if (view.getId() == R.id.cl_radius5) {
            if (!this.mCbRadiusList.get(4).isChecked()) {
                clearChecks();
                this.mCbRadiusList.get(4).setChecked(true);
            }
        } else if (view.getId() == R.id.cl_radius6) {
            if (!this.mCbRadiusList.get(5).isChecked()) {
                clearChecks();
                this.mCbRadiusList.get(5).setChecked(true);
            }
        } else if (view.getId() == R.id.tv_cancel) {
            // Cancel dismisses without calling the listener.
            dismiss();
        } else if (view.getId() == R.id.tv_confirm) {
            // The dialog is dismissed whether or not a listener was set.
            if (this.confirmListener != null) {
                this.confirmListener.onConfirm(getSelectedRadius());
            }
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onStart casts getDialog() to BottomSheetDialog, which holds because this method creates
        // one.
        return new BottomSheetDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fence_radius_select, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        Unbinder unbinder = this.unbinder;
        // Unbinder.EMPTY is Butter Knife's no-op result, so only a real binding is released;
        // nulling the field keeps the binding from being unbound twice, which would throw.
        if (!(unbinder == null || unbinder == Unbinder.EMPTY)) {
            unbinder.unbind();
        }
        this.unbinder = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // design_bottom_sheet is the Material container that wraps this fragment's view inside the
        // dialog.
        FrameLayout sheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) sheet.getLayoutParams();
            // Fixing the height, setting the peek height to the same value and expanding the sheet
            // shows the whole sheet at once.
            layoutParams.height = getSheetHeight();
            sheet.setLayoutParams(layoutParams);
            // Drops the container's default background.
            sheet.setBackground(null);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
            behavior.setPeekHeight(getSheetHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // Runs on every start, so when the sheet starts again any tap that was not confirmed is
        // replaced by selectedRadius.
        selectRadius(this.selectedRadius);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setOnConfirmListener(RadiusConfirmListener listener) {
        this.confirmListener = listener;
    }
}
