package jp.obnotia.vamp.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Holds playback back while the screen is off or locked, and resumes it once the user unlocks
 * the screen, if the activity is in front.
 */
class ScreenReceiver extends BroadcastReceiver {
    private final VAMPPlayerActivity activity;

    ScreenReceiver(VAMPPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            activity.screenLocked = true;
        } else {
            activity.screenLocked = false;
            if (activity.inForeground) {
                activity.startPlayback();
            }
        }
    }
}
