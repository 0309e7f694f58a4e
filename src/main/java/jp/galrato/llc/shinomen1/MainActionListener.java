package jp.galrato.llc.shinomen1;

import jp.galrato.llc.shinomen1.ui.OnRefreshListener;

/**
 * A refresh here only plays the button sound.
 */
class MainActionListener implements OnRefreshListener {

    final MainActivity mainActivity;

    MainActionListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onRefresh() {
        mainActivity.playButtonSound();
    }
}
