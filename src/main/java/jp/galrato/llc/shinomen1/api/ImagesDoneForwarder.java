/*
 * Receives the message-images import's completion, logs whether it succeeded, and passes the
 * success flag, date and counts through unchanged to the listener held by the
 * ImagesResponseHandler it was created with.
 */
package jp.galrato.llc.shinomen1.api;

import android.util.Log;

import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;

public final class ImagesDoneForwarder implements OnCompleteTransaction
{
    final ImagesResponseHandler handler;

    ImagesDoneForwarder(ImagesResponseHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onCompleteTransaction(boolean success, String lastDate, int current, int total)
    {
        Log.i(ApiClient.getTag(), "[SPLASH] IMAGE Done loading:" + success);
        handler.listener.onCompleteTransaction(success, lastDate, current, total);
    }
}
