/*
 * Click handler that forwards every tap on its view to the owning chat room fragment's
 * openAnswers.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class AnswerButtonClickListener implements View.OnClickListener{
    final ChatRoomFragment owner;

    AnswerButtonClickListener(ChatRoomFragment owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.openAnswers();
    }

}
