package jp.galrato.llc.shinomen1;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/**
 * Every callback is empty, so attribution data, conversion data and errors are all ignored.
 */
public final class AppsFlyerCallback implements AppsFlyerConversionListener {
    AppsFlyerCallback() {
    }

    @Override
    public void b(Map<String, String> attributionData) {
    }

    @Override
    public void b(String errorMessage) {
    }

    @Override
    public void a(Map<String, String> conversionData) {
    }

    @Override
    public void a(String errorMessage) {
    }
}
