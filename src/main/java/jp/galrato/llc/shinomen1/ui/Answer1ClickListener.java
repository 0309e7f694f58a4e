/*
 * Handles a tap on the first answer: it animates the answer layout and submits TripleStep.One for
 * the bound message.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.model.HelpMessage;

class Answer1ClickListener implements View.OnClickListener {
    final ChatRoomFragment owner;
    final HelpMessage message;

    Answer1ClickListener(ChatRoomFragment owner, HelpMessage message) {
        this.owner = owner;
        this.message = message;
    }

    public void onClick(View v) {
        // The shared answerOpen flag is set before acting, so further taps on either answer
        // listener do nothing until the flag is cleared.
        if (owner.answerOpen) return;

        owner.answerOpen = true;
        owner.animateAnswerLayout(v.getContext(), false);
        owner.selectAnswer(message, AppConfig.TripleStep.One);
    }
}
