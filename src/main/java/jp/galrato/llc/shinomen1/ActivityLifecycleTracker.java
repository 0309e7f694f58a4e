/*
 * Tracks whether any activity of the app is in the foreground by counting lifecycle callbacks in
 * static counters that every instance shares. The app is foreground while more activities have
 * resumed than paused. For example, A resumes (1 resumed, 0 paused) gives true; A pauses (1, 1)
 * gives false; B resumes (2, 1) gives true again. Android pauses the old activity before resuming
 * the new one, so during a switch the counts are briefly equal and report background. The started
 * and stopped counts are only logged.
 */
package jp.galrato.llc.shinomen1;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static int startedCount = 0;
    private static int stoppedCount = 0;
    private static int resumedCount = 0;
    private static int pausedCount = 0;

    public static boolean isInForeground() {
        return resumedCount > pausedCount;
    }

    @Override
   public void onActivityPaused(Activity activity) {
       Log.v("MyLifecycleHandler", "onActivityPaused");
       // increment paused count
       pausedCount++;

       Log.w("test", "application is in foreground: " + (resumedCount > pausedCount));
   }

    @Override
    public void onActivityResumed(Activity activity) {
       Log.v("MyLifecycleHandler", "onActivityResumed");
       // increment resumed count
       resumedCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
       Log.v("MyLifecycleHandler", "onActivityStarted");
       // increment started count
       startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
       Log.v("MyLifecycleHandler", "onActivityStopped");
       // increment stopped count
       stoppedCount++;

       Log.w("test", "application is visible: " + (startedCount > stoppedCount));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        Log.v("MyLifecycleHandler", "onActivitySaveInstanceState");
    }

    @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.v("MyLifecycleHandler", "onActivityCreated");
    }

    @Override
   public void onActivityDestroyed(Activity activity) {
        Log.v("MyLifecycleHandler", "onActivityDestroyed");
    }

}
