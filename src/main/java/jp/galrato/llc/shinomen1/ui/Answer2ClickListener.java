/*
 * Handles a tap on the second answer: it animates the answer layout and submits TripleStep.Two for
 * the bound message, the same way Answer1ClickListener does.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.model.HelpMessage;

class Answer2ClickListener implements View.OnClickListener {
    final ChatRoomFragment owner;
    final HelpMessage message;

    Answer2ClickListener(ChatRoomFragment owner, HelpMessage message) {
        this.owner = owner;
        this.message = message;
    }

    public void onClick(View v) {
        // Returns early while answerOpen is set, so only the first tap across both answer
        // listeners is acted on.
        if (owner.answerOpen) return;

        owner.answerOpen = true;
        owner.animateAnswerLayout(v.getContext(), false);
        owner.selectAnswer(message, AppConfig.TripleStep.Two);
    }
}
