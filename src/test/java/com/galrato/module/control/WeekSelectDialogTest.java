/*
 * Drives the weekday picker dialog on a bare activity under Robolectric. A stored day string is
 * set before the dialog is shown, and the main looper is drained so the dialog's view gets built.
 * The test then reads the checkbox states, taps a row container and then confirm, and captures
 * what the confirm listener receives.
 */
package com.galrato.module.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.galrato.module.control.ui.reserve.WeekSelectDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The weekday picker of the AC reservation screens: the stored days come back checked, a tap on a
 * row toggles its day and confirm hands on the checked days as "1,2,3".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeekSelectDialogTest {

    @Test
    public void restoresTogglesAndConfirmsWeekdays() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-slot array lets the lambda write the confirmed string, because a captured local
        // must be effectively final.
        String[] confirmed = new String[1];
        WeekSelectDialogFragment dialog = new WeekSelectDialogFragment();
        dialog.setOnConfirmListener(weeks -> confirmed[0] = weeks);
        // a day out of range is skipped, the others are checked
        dialog.setWeekString("1,3,9");
        dialog.show(activity.getSupportFragmentManager(), "week");
        // show commits the fragment transaction asynchronously, so without draining the main
        // looper getDialog would not have a view yet.
        shadowOf(Looper.getMainLooper()).idle();

        CheckBox sunday = dialog.getDialog().findViewById(R.id.cb_week1);
        CheckBox monday = dialog.getDialog().findViewById(R.id.cb_week2);
        assertTrue(sunday.isChecked());
        assertFalse(monday.isChecked());

        // The click goes to the row container rather than the checkbox, so it shows that tapping
        // the whole row toggles the day; monday goes from unchecked to checked.
        dialog.getDialog().findViewById(R.id.cl_week2).performClick();
        assertTrue(monday.isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The restored days 1 and 3 plus the tapped 2, with 9 dropped, come back in ascending
        // order as "1,2,3".
        assertEquals("1,2,3", confirmed[0]);
    }
}
