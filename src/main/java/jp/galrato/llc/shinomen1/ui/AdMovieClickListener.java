package jp.galrato.llc.shinomen1.ui;

import android.view.View;

import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.maio.sdk.android.MaioAds;

class AdMovieClickListener implements View.OnClickListener {
    final HelpTalkAdDialog dialog;
    final HelpTalkCharacter character;

    AdMovieClickListener(HelpTalkAdDialog dialog, HelpTalkCharacter character) {
        this.dialog = dialog;
        this.character = character;
    }

    @Override
    public void onClick(View view) {
        // The listener is set and playback started only when MaioAds.canShow() returns true. Either way, the
        // chat room is refreshed and the dialog closes.
        if(MaioAds.canShow()){
            MaioAds.setListener(new MovieAdListener(this));
            // 広告再生
            MaioAds.show();
        }

        dialog.mainActivity.refreshChatRoomFragment();

        dialog.dismiss();
    }
}
