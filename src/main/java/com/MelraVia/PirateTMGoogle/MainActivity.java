/*
 * Forwards each of the six Activity lifecycle callbacks to one GSAnalyticsManager, passing the
 * activity itself as the context.
 */
package com.MelraVia.PirateTMGoogle;

import android.app.Activity;
import android.os.Bundle;

import com.welbelia.player.analytics.GSAnalyticsManager;

/** The app's start: hands its lifecycle to the analytics manager, which loads the providers in onCreate. */
public class MainActivity extends Activity {

    /**
     * Created at field initialization, so it exists before onCreate forwards to it. It is public
     * because the tests read it, and its _providers list, through the activity.
     */
    public final GSAnalyticsManager _analytics = new GSAnalyticsManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Each override calls super before forwarding, so the provider sees the calls in lifecycle
        // order.
        super.onCreate(savedInstanceState);
        _analytics.onCreate(this);
    }

    @Override
    protected void onStart() {

        super.onStart();
        _analytics.onStart(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        _analytics.onResume(this);
    }

    @Override
    protected void onPause() {

        super.onPause();
        _analytics.onPause(this);
    }

    @Override
    protected void onStop() {

        super.onStop();
        _analytics.onStop(this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        _analytics.onDestroy(this);
    }
}
