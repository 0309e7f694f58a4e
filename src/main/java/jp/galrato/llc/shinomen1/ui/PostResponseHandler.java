/*
 * Handles the response to a board post by choosing a follow-up task from the HTTP status. A 2xx
 * status posts a success task, and any other status posts a network-error alert task.
 */
package jp.galrato.llc.shinomen1.ui;

import android.os.Handler;

import jp.galrato.llc.shinomen1.api.ApiClient;

class PostResponseHandler implements ApiClient.ResponseListener {

    final BbsWritingFragment fragment;

    PostResponseHandler(BbsWritingFragment bbsWritingFragment) {
        fragment = bbsWritingFragment;
    }

    @Override
    public void onResponse(okhttp3.Response apiResult) {
        Handler handler;
        Runnable task;
        if (apiResult.isSuccessful()) {
            handler = fragment.handler;
            task = new PostSuccessTask(this);
        } else {
            handler = fragment.handler;
            task = new NetworkErrorAlertTask(this);
        }
        // Both branches post through the same fragment handler, so the chosen task runs on that
        // handler's thread, not on the thread that delivered the response.
        handler.post(task);
    }
}
