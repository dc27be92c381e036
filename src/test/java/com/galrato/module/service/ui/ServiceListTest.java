/*
 * Hosts the service tab in a bare FragmentActivity under Robolectric and lays its list out at a
 * fixed size, then checks the row binding and that a tap starts the fence list screen; no server
 * or login is involved.
 */
package com.galrato.module.service.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrato.module.service.R;
import com.galrato.module.service.ui.fence.FenceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The service tab's grid through the BaseRecyclerViewAdapterHelper replacement: the tab's entries
 * are bound into their rows, and a tap on an entry reaches the tab's child-click listener, which
 * opens that entry's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceListTest {

    @Test
    public void entriesAreBoundAndATapOpensTheEntrysScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceFragment tab = new ServiceFragment();
        // commitNow attaches the fragment at once, so its list exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.mRecyclerService;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // All four entries are laid out in the 1080 by 1920 area, and the fence entry is at
        // position 1.
        assertEquals(4, list.getChildCount());
        View fenceRow = list.getLayoutManager().findViewByPosition(1);
        assertEquals(host.getString(R.string.service_electric_fence),
                ((TextView) fenceRow.findViewById(R.id.tv_list_title)).getText().toString());

        fenceRow.findViewById(R.id.cl_service_list).performClick();
        // Robolectric records an activity start instead of running it, so the next started intent
        // is the one the tap made.
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FenceListActivity.class.getName(), started.getComponent().getClassName());
    }
}
