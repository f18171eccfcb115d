/*
 * Forwards app lifecycle and analytics events to a set of provider objects chosen at runtime from
 * the app's resources. onCreate must run first: it reads the string array resource
 * "GSAnalyticsProviders", builds one instance per name by reflection, and keeps those that load in
 * _providers, then reads the scene-tracking flag. Every later lifecycle or track call passes its
 * arguments on to each kept provider in list order, and does nothing when none loaded. The manager
 * implements the same interface as the providers it holds, so callers treat it as one provider.
 */
package com.welbelia.player.analytics;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.welbelia.common.IGSAnalyticsProvider;

import java.util.ArrayList;

public class GSAnalyticsManager implements IGSAnalyticsProvider {

    private static final String LOG_TAG = "GSAnalytics";

    /**
     * Entries keep the order of the resource array, and a name listed twice yields two separate
     * instances that each receive every call.
     */
    public ArrayList<IGSAnalyticsProvider> _providers = new ArrayList<>();
    /**
     * Stays false until onCreate reads the bool resource, so trackSceneChange drops every call
     * made before that.
     */
    private boolean _trackSceneChanges = false;

    /**
     * Nothing clears _providers first, so each onCreate call appends another full set of
     * providers. If a named resource is missing, getIdentifier returns 0 and the following get
     * call throws Resources.NotFoundException.
     */
    private void initialize(Context context) {

        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) Log.d(LOG_TAG, "Checking For Enabled Analytics Providers");
        Resources resources = context.getResources();
        String packageName = context.getPackageName();

        String[] providers = resources.getStringArray(resources.getIdentifier("GSAnalyticsProviders", "array", packageName));
        for (String providerName : providers) {

            if (Log.isLoggable(LOG_TAG, Log.DEBUG)) Log.d(LOG_TAG, "Requesting Analytics Provider: " + providerName);
            IGSAnalyticsProvider provider = getImplementationForProvider(providerName);
            if (provider != null) {

                if (Log.isLoggable(LOG_TAG, Log.DEBUG)) Log.d(LOG_TAG, "Analytics Provider Found: " + providerName);
                _providers.add(provider);
            } else {
                if (Log.isLoggable(LOG_TAG, Log.DEBUG)) Log.d(LOG_TAG, "Analytics Provider Not Found: " + providerName);
            }
        }

        // Read after the provider loop, so a missing bool resource throws only after providers
        // have already been added.
        _trackSceneChanges = resources.getBoolean(resources.getIdentifier("GSAnalyticsTrackSceneChanges", "bool", packageName));
        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) Log.d(LOG_TAG, "Tracking Scene Changes: " + _trackSceneChanges);
    }

    private boolean isKeyValid(String key) {

        return key != null && !key.equals("") && !key.equals("default");
    }

    /**
     * Returns null for a null or empty name, for the exact name "GSAnalyticsManager", and whenever
     * lookup or construction fails. Failures are logged rather than thrown, so one bad entry does
     * not stop the remaining names from loading.
     */
    private IGSAnalyticsProvider getImplementationForProvider(String providerName) {

        if (providerName != null && !providerName.isEmpty()) {

            if (!"GSAnalyticsManager".equals(providerName)) {

                Class<?> clazz = null;
                // Resolves by convention, so the name "Flurry" would need the class
                // com.welbelia.player.analytics.FlurryProvider. Renaming or moving a provider
                // class breaks its lookup.
                String providerClass = "com.welbelia.player.analytics." + providerName + "Provider";
                try {
                    // The catch covers ClassNotFoundException; clazz then stays null and the else
                    // branch below logs a second error for the same name.
                    clazz = Class.forName(providerClass);
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Analytics Provider class not found: " + providerClass, e);
                }

                if (clazz != null) {
                    try {

                        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) Log.d(LOG_TAG, "Instantiating Analytics Provider class " + providerClass);
                        // The class needs a public no-argument constructor, otherwise
                        // getConstructor throws. A class that does not implement
                        // IGSAnalyticsProvider fails the cast; both cases are caught below and the
                        // method returns null.
                        return (IGSAnalyticsProvider) clazz.getConstructor().newInstance();
                    } catch (Exception e) {
                        Log.e(LOG_TAG, "Unable to create Analytics Provider: " + providerName, e);
                    }
                } else {
                    Log.e(LOG_TAG, "Unknown Analytics Provider requested: " + providerName);
                }
            }
        }
        return null;
    }

    public void onCreate(Context context) {

        initialize(context);
        // _providers is public, so the null check covers outside code replacing the list. The size
        // check skips work when no provider loaded.
        if (_providers != null && _providers.size() > 0) {

            // ArrayList.forEach stops at the first exception, so a provider that throws prevents
            // the providers after it from receiving the call, and the exception reaches the
            // caller.
            _providers.forEach(provider -> provider.onCreate(context));
        }
    }

    public void onStart(Context context) {

        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.onStart(context));
        }
    }

    public void onResume(Context context) {

        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.onResume(context));
        }
    }

    public void onPause(Context context) {

        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.onPause(context));
        }
    }

    public void onStop(Context context) {

        if (_providers != null &&_providers.size() > 0) {

            _providers.forEach(provider -> provider.onStop(context));
        }
    }

    public void onDestroy(Context context) {

        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.onDestroy(context));
        }
    }

    public void trackAdShown(String adType, String adFormat, String placementId) {

        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.trackAdShown(adType, adFormat, placementId));
        }
    }

    public void trackAdLoadFailed(String adType, String adFormat, String error) {

        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.trackAdLoadFailed(adType, adFormat, error));
        }
    }

    public void trackAdDisplayFailed(String adType, String adFormat, String error) {

        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.trackAdDisplayFailed(adType, adFormat, error));
        }
    }

    public void trackAdClicked(String adType, String adFormat, String placementId) {

        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.trackAdClicked(adType, adFormat, placementId));
        }
    }

    public void trackAdClosed(String adType, String adFormat, String placementId) {

        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.trackAdClosed(adType, adFormat, placementId));
        }
    }

    public void trackAdRewarded(String adType, String networkName) {
        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.trackAdRewarded(adType, networkName));
        }
    }

    /**
     * Price is passed on as the int given, with no currency or unit conversion here.
     */
    public void trackPurchase(String receipt, String sku, String token, int price, String signature, String title, String description, String currency) {

        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.trackPurchase(receipt, sku, token, price, signature, title, description, currency));
        }
    }

    public void trackMintConsumable(String type, int amount, String reason, String extra) {

        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.trackMintConsumable(type, amount, reason, extra));
        }
    }

    public void trackSinkConsumable(String type, int amount, String reason, String extra) {

        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.trackSinkConsumable(type, amount, reason, extra));
        }
    }

    public void trackUpdateAchievement(String androidID, String name, int complete) {

        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.trackUpdateAchievement(androidID, name, complete));
        }
    }

    public void trackPostScore(String androidID, String name, int score) {
        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.trackPostScore(androidID, name, score));
        }
    }

    public void trackError(String error){
        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.trackError(error));
        }
    }

    public void trackEvent(String eventName) {

        if (_providers != null && _providers.size() > 0) {

            // The one-argument form sends a null category, so providers see the same call as
            // trackEvent(eventName, null).
            _providers.forEach(provider -> provider.trackEvent(eventName, null));
        }
    }

    public void trackEvent(String eventName, String eventCategory) {

        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.trackEvent(eventName, eventCategory));
        }
    }

    public void trackSceneChange(String sceneName, String sceneLabel) {

        // The flag is checked before the provider list, so with tracking off nothing reaches the
        // providers even when some are loaded.
        if (!_trackSceneChanges) return;

        if (_providers != null && _providers.size() > 0) {

            // Only a string of exactly one space becomes null; an empty string or other whitespace
            // passes through unchanged. For example, trackSceneChange(" ", "Menu") reaches each
            // provider as (null, "Menu").
            _providers.forEach(provider -> provider.trackSceneChange(
                    " ".equals(sceneName) ? null : sceneName,
                    " ".equals(sceneLabel) ? null : sceneLabel));
        }
    }

    /**
     * The consent state is passed through with no range check, so each provider decides how to
     * read it.
     */
    public void updateConsentState(int state) {

        if (_providers != null && _providers.size() > 0) {

            _providers.forEach(provider -> provider.updateConsentState(state));
        }
    }
}
