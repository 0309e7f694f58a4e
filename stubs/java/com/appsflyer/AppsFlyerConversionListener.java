package com.appsflyer;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer conversion listener, under the shrunk member names the app implements (conversion
 * data and its failure, app-open attribution and its failure). The AppsFlyerLib stand-in never calls it.
 */
public interface AppsFlyerConversionListener {
    void a(Map<String, String> conversionData);

    void a(String error);

    void b(Map<String, String> attributionData);

    void b(String error);
}
