package com.welbelia.common;

import android.content.Context;

/**
 * An analytics provider: receives the lifecycle and tracking calls that GSAnalyticsManager fans out.
 * A provider that GSAnalyticsManager loads by name also needs a public no-argument constructor.
 */
public interface IGSAnalyticsProvider {

    /**
     * Called once the manager has loaded this provider; onStart through onDestroy then follow in
     * the activity's order.
     */
    void onCreate(Context context);

    void onStart(Context context);

    void onResume(Context context);

    void onPause(Context context);

    void onStop(Context context);

    void onDestroy(Context context);

    void trackAdShown(String adType, String adFormat, String placementId);

    void trackAdLoadFailed(String adType, String adFormat, String error);

    void trackAdDisplayFailed(String adType, String adFormat, String error);

    void trackAdClicked(String adType, String adFormat, String placementId);

    void trackAdClosed(String adType, String adFormat, String placementId);

    void trackAdRewarded(String adType, String networkName);

    /**
     * Price is an int and reaches the provider as given, so 199 arrives as 199.
     */
    void trackPurchase(String receipt, String sku, String token, int price, String signature, String title, String description, String currency);

    void trackMintConsumable(String type, int amount, String reason, String extra);

    void trackSinkConsumable(String type, int amount, String reason, String extra);

    /**
     * complete is an int passed through unchanged; an 80 arrives as 80.
     */
    void trackUpdateAchievement(String androidID, String name, int complete);

    void trackPostScore(String androidID, String name, int score);

    void trackError(String error);

    /** The category may be null. */
    void trackEvent(String eventName, String eventCategory);

    /** A name or label of " " arrives as null. */
    void trackSceneChange(String sceneName, String sceneLabel);

    /**
     * The state is an int passed through as given.
     */
    void updateConsentState(int state);
}
