/*
 * Relays the wait-flag dialog's onFinished to whatever waitFlagListener the chat room fragment
 * holds.
 */
package jp.galrato.llc.shinomen1.ui;

class WaitFlagListenerRelay implements OnWaitFlagDialogListener {
    final ChatRoomFragment fragment;

    WaitFlagListenerRelay(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        // The field is read at call time, and the call is skipped while it is null.
        if (this.fragment.waitFlagListener != null) {
            this.fragment.waitFlagListener.onFinished();
        }

    }
}
