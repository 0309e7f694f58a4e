/*
 * Sets up process-wide services at app start: the default Realm database, AppsFlyer attribution,
 * OneSignal push, and the activity lifecycle tracker. The Companion object holds no state.
 */
package jp.galrato.llc.shinomen1;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.onesignal.OneSignal;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public final class MyApplication extends Application {
    private static String realmName = "childdream.neesuku.realm";
    public static final MyApplicationCompanion Companion = new MyApplicationCompanion(null);
    public static final class MyApplicationCompanion {
        private MyApplicationCompanion() {
        }

       public MyApplicationCompanion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm.init must run before any configuration is built or a Realm is opened.
        Realm.init(this);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name(realmName);
       builder.schemaVersion(AppConfig.realmSchemaVersion);
        // When the stored schema does not match realmSchemaVersion, the local database file is
        // deleted instead of migrated, so stored data is lost.
        builder.deleteRealmIfMigrationNeeded();
        Realm.setDefaultConfiguration(builder.build());

        AppsFlyerCallback listener = new AppsFlyerCallback();
        AppsFlyerLib.getInstance().init(AppConfig.appsFlyerDevKey, listener, getApplicationContext());
        // Tracking starts only after the SDK is initialised with the dev key and the empty
        // callback.
        AppsFlyerLib.getInstance().startTracking(this);

        OneSignal.Builder builderOneSignal = OneSignal.startInit(this);
        // Pushes that arrive while the app is open still show as system notifications, and the
        // device is unsubscribed while notifications are disabled.
        builderOneSignal.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builderOneSignal.unsubscribeWhenNotificationsAreDisabled(true);
        builderOneSignal.init();

        // Only activity callbacks after this registration are counted by the tracker.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

    }


}
