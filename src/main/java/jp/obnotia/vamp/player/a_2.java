package jp.obnotia.vamp.player;

import android.media.AudioManager;

/**
 * Pauses playback when audio focus is lost and resumes it when focus comes back while the
 * activity is in front and the screen unlocked.
 */
class a_2 implements AudioManager.OnAudioFocusChangeListener {
    private final VAMPPlayerActivity a;

    a_2(VAMPPlayerActivity activity) {
        a = activity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange < 0) {
            a.e();
        } else if (a.l && !a.k) {
            a.d();
        }
    }
}
