package jp.galrato.llc.shinomen1;

import jp.galrato.llc.shinomen1.ui.VoidCallback;

/**
 * Button callback of the get-hint-now dialog. Submit and cancel both call it, so it only plays
 * the button sound; the hint is released by the movie ad's reward callback alone.
 */
class HintGetListener implements VoidCallback {

    final MainActivity mainActivity;

    HintGetListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onComplete() {
        mainActivity.playButtonSound();
    }
}
