/*
 * Formats every provider callback into one line shaped like trackAdRewarded(rewarded, net) and
 * writes it at info level under one fixed tag. Each public method hands the shared helper its own
 * name and its parameters in declaration order, so a line mirrors the call's signature. No state
 * is kept between calls.
 */
package com.welbelia.player.analytics;

import android.content.Context;
import android.util.Log;

import com.welbelia.common.IGSAnalyticsProvider;

/**
 * Loaded by the name "Log" in GSAnalyticsProviders. Writes each call that it receives to the Android
 * log, one line a call with the call's name and every argument, and sends nothing anywhere: this
 * build's analytics flavour is notrack.
 */
public class LogProvider implements IGSAnalyticsProvider {

    /**
     * Both test classes read lines back by this exact tag, so renaming it breaks them.
     */
    private static final String LOG_TAG = "GSAnalyticsLog";

    /**
     * Builds name(a, b, ...) and gives name() for zero arguments. StringBuilder.append(Object)
     * writes null as the text null, and boxed ints print as plain digits, so price 199 appears as
     * 199.
     */
    private void log(String call, Object... args) {

        StringBuilder line = new StringBuilder(call).append('(');
        for (int i = 0; i < args.length; i++) {

            // The separator goes before every argument but the first, so a and b give (a, b) with
            // no trailing comma.
            if (i > 0) line.append(", ");
            line.append(args[i]);
        }
        Log.i(LOG_TAG, line.append(')').toString());
    }

    /**
     * The context is printed through its toString, so lifecycle lines vary with the context
     * object; MainActivityTest compares only the text before the parenthesis.
     */
    public void onCreate(Context context) {

        log("onCreate", context);
    }

    public void onStart(Context context) {

        log("onStart", context);
    }

    public void onResume(Context context) {

        log("onResume", context);
    }

    public void onPause(Context context) {

        log("onPause", context);
    }

    public void onStop(Context context) {

        log("onStop", context);
    }

    public void onDestroy(Context context) {

        log("onDestroy", context);
    }

    public void trackAdShown(String adType, String adFormat, String placementId) {

        log("trackAdShown", adType, adFormat, placementId);
    }

    public void trackAdLoadFailed(String adType, String adFormat, String error) {

        log("trackAdLoadFailed", adType, adFormat, error);
    }

    public void trackAdDisplayFailed(String adType, String adFormat, String error) {

        log("trackAdDisplayFailed", adType, adFormat, error);
    }

    public void trackAdClicked(String adType, String adFormat, String placementId) {

        log("trackAdClicked", adType, adFormat, placementId);
    }

    public void trackAdClosed(String adType, String adFormat, String placementId) {

        log("trackAdClosed", adType, adFormat, placementId);
    }

    public void trackAdRewarded(String adType, String networkName) {

        log("trackAdRewarded", adType, networkName);
    }

    public void trackPurchase(String receipt, String sku, String token, int price, String signature, String title, String description, String currency) {

        log("trackPurchase", receipt, sku, token, price, signature, title, description, currency);
    }

    public void trackMintConsumable(String type, int amount, String reason, String extra) {

        log("trackMintConsumable", type, amount, reason, extra);
    }

    public void trackSinkConsumable(String type, int amount, String reason, String extra) {

        log("trackSinkConsumable", type, amount, reason, extra);
    }

    public void trackUpdateAchievement(String androidID, String name, int complete) {

        log("trackUpdateAchievement", androidID, name, complete);
    }

    public void trackPostScore(String androidID, String name, int score) {

        log("trackPostScore", androidID, name, score);
    }

    public void trackError(String error) {

        log("trackError", error);
    }

    public void trackEvent(String eventName, String eventCategory) {

        log("trackEvent", eventName, eventCategory);
    }

    public void trackSceneChange(String sceneName, String sceneLabel) {

        log("trackSceneChange", sceneName, sceneLabel);
    }

    public void updateConsentState(int state) {

        log("updateConsentState", state);
    }
}
