package jp.obnotia.vamp.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Holds playback back while the screen is off or locked, and resumes it once the user unlocks
 * the screen, if the activity is in front.
 */
class b_2 extends BroadcastReceiver {
    private final VAMPPlayerActivity a;

    b_2(VAMPPlayerActivity activity) {
        a = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            a.k = true;
        } else {
            a.k = false;
            if (a.l) {
                a.d();
            }
        }
    }
}
