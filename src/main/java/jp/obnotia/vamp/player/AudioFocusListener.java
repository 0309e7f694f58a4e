package jp.obnotia.vamp.player;

import android.media.AudioManager;

/**
 * Pauses playback when audio focus is lost and resumes it when focus comes back while the
 * activity is in front and the screen unlocked.
 */
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    private final VAMPPlayerActivity activity;

    AudioFocusListener(VAMPPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange < 0) {
            activity.pausePlayback();
        } else if (activity.inForeground && !activity.screenLocked) {
            activity.startPlayback();
        }
    }
}
