package jp.galrato.llc.shinomen1.ui;

class ChatRoomListRefreshTask implements Runnable {

    final ApiResultHandler fragment;

    ChatRoomListRefreshTask(ApiResultHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.activity.adView != null) {
            fragment.activity.adView.j();
        }
        if (fragment.activity.refreshChatRoomListFragment()) {
            if (!fragment.activity.updateUnreadCount()) {
                if (!fragment.activity.refreshOthersFragment()) {
                    fragment.activity.settingsPrefs.setText(null);
                    if (fragment.activity.notificationReceiver != null) {
                        fragment.activity.notificationReceiver.dismiss();
                    }
                }
            }
        }
    }
}
