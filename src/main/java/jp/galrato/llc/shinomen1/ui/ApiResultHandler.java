package jp.galrato.llc.shinomen1.ui;

import android.os.Handler;

import jp.galrato.llc.shinomen1.api.ApiClient;

class ApiResultHandler implements ApiClient.ResponseListener {

    final BbsWritingFragment activity;

    ApiResultHandler(BbsWritingFragment bbsWritingFragment) {
        activity = bbsWritingFragment;
    }

    /**
     * Neither outcome runs here. On success a list refresh is posted to the fragment's handler,
     * and otherwise the network-error alert is.
     */
    @Override
    public void onResponse(okhttp3.Response apiResult) {
        Handler handler;
        Runnable task;
        if (apiResult.isSuccessful()) {
            handler = activity.handler;
            task = new ChatRoomListRefreshTask(this);
        } else {
            handler = activity.handler;
            task = new NetworkErrorAlertTask(this);
        }
        handler.post(task);
    }
}
