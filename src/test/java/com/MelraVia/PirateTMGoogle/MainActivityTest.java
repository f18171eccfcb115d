/*
 * Drives MainActivity through its whole lifecycle under Robolectric. It checks that the manager
 * loaded exactly one provider, a LogProvider. It also checks that the provider logged the six
 * lifecycle calls in order, keeping only the call name of each tagged line.
 */
package com.MelraVia.PirateTMGoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbelia.player.analytics.LogProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startHandsEachLifecycleCallToTheProviderThatTheResourceNames() {

        // Echoes captured log lines to standard output; ShadowLog still records them for
        // getLogsForTag.
        ShadowLog.stream = System.out;
        // setup() runs create, start, postCreate, resume and visible, and the chained pause, stop
        // and destroy finish the cycle.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().destroy();

        assertEquals(1, controller.get()._analytics._providers.size());
        assertTrue(controller.get()._analytics._providers.get(0) instanceof LogProvider);
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GSAnalyticsLog")) {
            // Keeps the text before the first parenthesis, so onCreate(…) becomes onCreate
            // regardless of how the context prints.
            calls.add(item.msg.substring(0, item.msg.indexOf('(')));
        }
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"), calls);
    }
}
