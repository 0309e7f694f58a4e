/*
 * Refresh listener that only plays MainActivity's button sound; no data is reloaded.
 */
package jp.galrato.llc.shinomen1;

import jp.galrato.llc.shinomen1.ui.OnRefreshListener;

class ProfileButtonSoundListener implements OnRefreshListener {

    final MainActivity mainActivity;

    ProfileButtonSoundListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onRefresh() {
        mainActivity.playButtonSound();
    }
}
