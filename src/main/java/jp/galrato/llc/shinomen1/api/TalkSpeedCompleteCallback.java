/*
 * Logs whether a talk-speed import succeeded, then passes all four values unchanged to the
 * completion listener stored in the TalkSpeedFetchCallback that created it.
 */
package jp.galrato.llc.shinomen1.api;

import android.util.Log;

import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;

public final class TalkSpeedCompleteCallback implements OnCompleteTransaction {
    final TalkSpeedFetchCallback parent;

    TalkSpeedCompleteCallback(TalkSpeedFetchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleteTransaction(boolean success, String lastDate, int current, int total) {
        Log.i(ApiClient.getTag(), "[SPLASH] SPEED Done loading:" + success);
        this.parent.completion.onCompleteTransaction(success, lastDate, current, total);
    }
}
