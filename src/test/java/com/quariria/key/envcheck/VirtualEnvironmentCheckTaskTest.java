package com.quariria.key.envcheck;

import static org.junit.Assert.assertEquals;

import com.quariria.key.security.CheckCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The last environment check hands a detected virtual environment (code 8) to the SDK's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VirtualEnvironmentCheckTaskTest {

    @Test
    public void virtualEnvironmentReportedToListenerWithoutThrowing() {
        List<Integer> risks = new ArrayList<>();
        VirtualEnvironmentCheckTask task = new VirtualEnvironmentCheckTask(RuntimeEnvironment.getApplication(), new CheckCallback() {
            @Override
            public void onCheckPassed() {
            }

            @Override
            public void onRiskDetected(int index) {
                risks.add(index);
            }
        });

        // what doInBackground publishes when the detector does not echo its challenge
        task.onProgressUpdate(new Integer[]{9, 8});

        assertEquals(1, risks.size());
        assertEquals(8, (int) risks.get(0));
    }
}
