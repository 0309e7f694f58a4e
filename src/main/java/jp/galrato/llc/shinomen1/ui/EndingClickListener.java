/*
 * Click handler for an ending entry in the talk-ending dialog: it decides whether the story may
 * continue, tells the listener to close and then dismisses the dialog. An ending with a nonzero
 * next-charge flag needs a matching item the user owns, and without one the dialog's activity
 * opens the buy dialog instead.
 */
package jp.galrato.llc.shinomen1.ui;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;

import jp.galrato.llc.shinomen1.model.HelpEnding;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.notification.TalkCommon;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

class EndingClickListener implements View.OnClickListener {

    final HelpEnding ending;
    final TalkEndingDialog.TalkEndingListener listener;
    final TalkEndingDialog dialog;

    EndingClickListener(TalkEndingDialog dialog, HelpEnding ending, @NonNull TalkEndingDialog.TalkEndingListener listener)
    {
            this.dialog = dialog;
            this.ending = ending;
            this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Each stored item is turned into a story id and compared with the ending key; the first
        // match continues the story, closes the listener and stops the search.
        if (ending.getNextChargeFlag()!=0) {
            ArrayList<String> userItems = UserPrefs.getUserItems(this.dialog.preferences);
            boolean isItem = false;
            for (int j = 0; j < userItems.size(); j++) {
                String storyId = userItems.get(j);
                if (ending.getKey().equals(TalkCommon.toStoryId(storyId))) {
                    HelpTalkCharacter.continueMessage( this.dialog.preferences );

                    this.listener.onClose();
                    isItem = true;
                    break;
                }
            }
            // 所持アイテムに該当するものが無い場合
            if (!isItem) {
                this.dialog.activity.showEndingBuyDialog();
            }
        }else{
            HelpTalkCharacter.continueMessage( this.dialog.preferences );
            this.listener.onClose();
        }

        this.dialog.dismiss();

    }

}
