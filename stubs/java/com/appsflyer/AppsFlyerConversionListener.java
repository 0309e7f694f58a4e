package com.appsflyer;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer conversion listener (conversion data and its failure, app-open attribution and its
 * failure); the shrunk member names hand on to them. The AppsFlyerLib stand-in never calls it.
 */
public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);

    default void a(Map<String, String> conversionData) {
        onInstallConversionDataLoaded(conversionData);
    }

    default void a(String error) {
        onInstallConversionFailure(error);
    }

    default void b(Map<String, String> attributionData) {
        onAppOpenAttribution(attributionData);
    }

    default void b(String error) {
        onAttributionFailure(error);
    }
}
