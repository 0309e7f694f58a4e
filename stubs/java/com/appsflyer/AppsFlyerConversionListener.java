package com.appsflyer;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer conversion listener (conversion data and its failure, app-open attribution and its
 * failure). The AppsFlyerLib stand-in never calls it.
 */
public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
