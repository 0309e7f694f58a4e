/*
 * Conversion listener handed to the AppsFlyer SDK at app start; every callback is empty, so
 * attribution data and failure messages are received and discarded.
 */
package jp.galrato.llc.shinomen1;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

public final class AppsFlyerCallback implements AppsFlyerConversionListener {
    AppsFlyerCallback() {
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
    }

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
    }

    @Override
    public void onInstallConversionFailure(String errorMessage) {
    }
}
