/*
 * Tests GSAnalyticsManager by reading what its loaded LogProvider writes under its tag. Before
 * each test a fresh activity is started, and the number of tagged lines logged so far is stored.
 * Each assertion then compares, in order, only the lines that the test itself added. Two tests
 * reach members by reflection: the scene-change flag and the provider-lookup method.
 */
package com.welbelia.player.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.MelraVia.PirateTMGoogle.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs on the manager of the app's start, whose onCreate loaded the providers from the app's resources. */
@RunWith(RobolectricTestRunner.class)
public class GSAnalyticsManagerTest {

    private GSAnalyticsManager manager;
    /**
     * Count of tagged lines logged during startup, such as the provider's onCreate, onStart and
     * onResume lines; assertLogged skips these.
     */
    private int linesBefore;

    @Before
    public void startApp() {

        // setup() runs create, start and resume, so the providers are already loaded when a test
        // begins.
        manager = Robolectric.buildActivity(MainActivity.class).setup().get()._analytics;
        linesBefore = logged().size();
    }

    /**
     * Builds a new list on each call, so a list taken earlier does not change with later logging.
     */
    private static List<String> logged() {

        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GSAnalyticsLog")) lines.add(item.msg);
        return lines;
    }

    /** The provider logged exactly these lines since the app started. */
    private void assertLogged(String... lines) {

        List<String> all = logged();
        // If startup logged 3 lines and the test 2 more, subList(3, 5) compares just those 2.
        // Called with no arguments, it asserts that nothing new was logged.
        assertEquals(Arrays.asList(lines), all.subList(linesBefore, all.size()));
    }

    @Test
    public void adCallsReachTheProviderWithTheirArguments() {

        manager.trackAdShown("interstitial", "full", "p1");
        manager.trackAdLoadFailed("banner", "small", "no fill");
        manager.trackAdDisplayFailed("rewarded", "full", "expired");
        manager.trackAdClicked("banner", "small", "p2");
        manager.trackAdClosed("interstitial", "full", "p3");
        manager.trackAdRewarded("rewarded", "net");
        assertLogged("trackAdShown(interstitial, full, p1)", "trackAdLoadFailed(banner, small, no fill)",
                "trackAdDisplayFailed(rewarded, full, expired)", "trackAdClicked(banner, small, p2)",
                "trackAdClosed(interstitial, full, p3)", "trackAdRewarded(rewarded, net)");
    }

    @Test
    public void purchaseReachesTheProvider() {

        manager.trackPurchase("receipt", "gold.100", "token", 199, "sig", "Gold", "100 gold", "USD");
        assertLogged("trackPurchase(receipt, gold.100, token, 199, sig, Gold, 100 gold, USD)");
    }

    @Test
    public void virtualCurrencyReachesTheProvider() {

        manager.trackMintConsumable("gold", 50, "chest", "x");
        manager.trackSinkConsumable("gold", 20, "shop", "y");
        assertLogged("trackMintConsumable(gold, 50, chest, x)", "trackSinkConsumable(gold, 20, shop, y)");
    }

    @Test
    public void achievementsAndScoresReachTheProvider() {

        manager.trackUpdateAchievement("a1", "Captain", 80);
        manager.trackPostScore("s1", "Board", 1200);
        assertLogged("trackUpdateAchievement(a1, Captain, 80)", "trackPostScore(s1, Board, 1200)");
    }

    @Test
    public void errorsAndEventsReachTheProviderWithANullCategoryForTheShortForm() {

        manager.trackError("boom");
        // The one-argument form must reach the provider with a null category, which the log prints
        // as null.
        manager.trackEvent("start");
        manager.trackEvent("end", "level");
        assertLogged("trackError(boom)", "trackEvent(start, null)", "trackEvent(end, level)");
    }

    @Test
    public void sceneChangesReachTheProviderWithABlankAsNull() {

        // A single-space name or label must arrive at the provider as null, while the other
        // argument passes through unchanged.
        manager.trackSceneChange(" ", "Menu");
        manager.trackSceneChange("Deck", " ");
        assertLogged("trackSceneChange(null, Menu)", "trackSceneChange(Deck, null)");
    }

    @Test
    public void sceneChangesAreDroppedWhenTheFlagIsFalse() throws Exception {

        // The flag is only reachable through reflection here; with it set to false, the scene
        // change must produce no line at all.
        Field flag = GSAnalyticsManager.class.getDeclaredField("_trackSceneChanges");
        flag.setAccessible(true);
        flag.setBoolean(manager, false);
        manager.trackSceneChange("Deck", "Menu");
        assertLogged();
    }

    @Test
    public void consentStateReachesTheProvider() {

        manager.updateConsentState(2);
        assertLogged("updateConsentState(2)");
    }

    @Test
    public void lookupLeavesOutEmptyReservedAndUnknownNamesAndStillLoadsTheOthers() throws Exception {

        // Invokes the lookup directly with four names: empty, the manager's own class name, an
        // unknown name and Log.
        Method lookup = GSAnalyticsManager.class.getDeclaredMethod("getImplementationForProvider", String.class);
        lookup.setAccessible(true);
        assertNull(lookup.invoke(manager, ""));
        assertNull(lookup.invoke(manager, "GSAnalyticsManager"));
        assertNull(lookup.invoke(manager, "Missing"));
        assertTrue(lookup.invoke(manager, "Log") instanceof LogProvider);
        // A failed lookup must leave a message naming the missing provider under the GSAnalytics
        // tag, which is separate from the provider's GSAnalyticsLog tag.
        assertTrue(ShadowLog.getLogsForTag("GSAnalytics").stream().anyMatch(item -> item.msg.contains("Missing")));
    }

    @Test
    public void callsDoNothingWithNoProviderList() {

        // With the list set to null, every forwarding method must return without throwing and log
        // nothing. Null contexts are passed because no provider receives them.
        manager._providers = null;
        manager.onStart(null);
        manager.onResume(null);
        manager.onPause(null);
        manager.onStop(null);
        manager.onDestroy(null);
        manager.trackAdShown("a", "b", "c");
        manager.trackAdLoadFailed("a", "b", "c");
        manager.trackAdDisplayFailed("a", "b", "c");
        manager.trackAdClicked("a", "b", "c");
        manager.trackAdClosed("a", "b", "c");
        manager.trackAdRewarded("a", "b");
        manager.trackPurchase("a", "b", "c", 1, "d", "e", "f", "g");
        manager.trackMintConsumable("a", 1, "b", "c");
        manager.trackSinkConsumable("a", 1, "b", "c");
        manager.trackUpdateAchievement("a", "b", 1);
        manager.trackPostScore("a", "b", 1);
        manager.trackError("a");
        manager.trackEvent("a");
        manager.trackEvent("a", "b");
        manager.trackSceneChange("a", "b");
        manager.updateConsentState(1);
        assertLogged();
    }
}
