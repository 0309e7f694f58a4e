package jp.galrato.llc.shinomen1.ui;

import android.view.View;

import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;

class AdMovieClickListener implements View.OnClickListener {
    final HelpTalkAdDialog dialog;
    final HelpTalkCharacter character;

    AdMovieClickListener(HelpTalkAdDialog dialog, HelpTalkCharacter character) {
        this.dialog = dialog;
        this.character = character;
    }

    @Override
    public void onClick(View view) {
        // The listener is set and playback started only when r.a() returns true. Either way, the
        // chat room is refreshed and the dialog closes.
        if(jp.maio.sdk.android.r.a()){
            jp.maio.sdk.android.r.a(new MovieAdListener(this));
            // 広告再生
            jp.maio.sdk.android.r.b();
        }

        dialog.mainActivity.refreshChatRoomFragment();

        dialog.dismiss();
    }
}
