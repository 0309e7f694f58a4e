/*
 * Tap handler for the third answer choice of a chat message, run through the fragment's shared
 * answerOpen flag.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.model.HelpMessage;

class Answer3ClickListener implements View.OnClickListener {
    final ChatRoomFragment fragment;
    final HelpMessage message;

    @Override
    public void onClick(View view) {
        // Only a tap while answerOpen is false acts. The flag is set before the animation, so
        // later taps are ignored until the fragment clears it.
        if(!this.fragment.answerOpen) {
            this.fragment.answerOpen = true;
            this.fragment.animateAnswerLayout(view.getContext(), false);
            this.fragment.selectAnswer(this.message, AppConfig.TripleStep.Three);
        }
    }

    Answer3ClickListener(ChatRoomFragment fragment, HelpMessage message) {
        this.fragment = fragment;
        this.message = message;
    }
}
