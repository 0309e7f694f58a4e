/*
 * After logging, a tap closes the ad-movie dialog without starting an ad or refreshing the chat
 * room.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;
import android.view.View;

class CloseMovieClickListener implements View.OnClickListener {
    final HelpTalkAdDialog dialog;

    CloseMovieClickListener(HelpTalkAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i("AdMovieDialog", "画面閉じる");


        dialog.dismiss();
    }
}
