package jp.obnotia.vamp.player;

import android.media.AudioManager;

/**
 * Ignores every audio focus change and keeps no reference to the activity.
 */
class a_2 implements AudioManager.OnAudioFocusChangeListener {
    a_2(VAMPPlayerActivity activity) {
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
