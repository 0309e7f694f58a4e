/*
 * Receives the result of one message-page import and either finishes or asks the loader for the
 * next page. It reports progress to the listener in both cases.
 */
package jp.galrato.llc.shinomen1.api;

import android.util.Log;

import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;

public final class MessagePageCompleteCallback implements OnCompleteTransaction {
    final MessagePageFetchCallback state;

    MessagePageCompleteCallback(MessagePageFetchCallback state) {
        this.state = state;
    }

    @Override
    public void onCompleteTransaction(boolean success, String lastDate, int progress, int total) {
        Log.i(ApiClient.getTag(), "current " + progress + "/" + total);
        // This is the only exit from the paging loop. For example, 3/3 reports progress and then
        // completes, while 2/3 falls through to another load. success does not pick the branch.
        if (progress == total) {
            Log.i(ApiClient.getTag(), "次へ");
            this.state.progress.onLoadingTransaction(progress, total);
            this.state.completion.onCompleteTransaction(success, lastDate, progress, total);
            return;
        }
        Log.i(ApiClient.getTag(), "繰り返し");
        this.state.progress.onLoadingTransaction(progress, total);
        // The db key stays first; the last date reported by this import goes second into the next
        // load.
        this.state.loader.loadMessages(this.state.dbKey, lastDate, this.state.completion, this.state.progress);
    }
}
