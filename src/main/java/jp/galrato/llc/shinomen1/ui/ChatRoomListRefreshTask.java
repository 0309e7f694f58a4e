package jp.galrato.llc.shinomen1.ui;

class ChatRoomListRefreshTask implements Runnable {

    final ApiResultHandler fragment;

    ChatRoomListRefreshTask(ApiResultHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.activity.dialog != null) {
            fragment.activity.dialog.dismiss();
        }
        if (fragment.activity.isAdded()) {
            if (!fragment.activity.isDetached()) {
                if (!fragment.activity.isRemoving()) {
                    fragment.activity.messageInput.setText(null);
                    if (fragment.activity.listener != null) {
                        fragment.activity.listener.onCompletePostMessage();
                    }
                }
            }
        }
    }
}
