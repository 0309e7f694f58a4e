/*
 * Handles a message-page response by streaming its body into MessageSet's import under dbKey. The
 * import is given a MessagePageCompleteCallback, which reads this object's four fields to report
 * progress and then either finish or request the next page through loader.
 */
package jp.galrato.llc.shinomen1.api;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;
import okhttp3.ResponseBody;

import jp.galrato.llc.shinomen1.model.MessageSet;
import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;
import jp.galrato.llc.shinomen1.model.OnLoadingTransaction;

public final class MessagePageFetchCallback implements ApiClient.ResponseListener {
    final OnCompleteTransaction completion;
    final OnLoadingTransaction progress;
    final ApiClient loader;
    final String dbKey;

    MessagePageFetchCallback(ApiClient loader, String dbKey, OnLoadingTransaction progress, OnCompleteTransaction completion) {
        this.loader = loader;
        this.dbKey = dbKey;
        this.progress = progress;
        this.completion = completion;
    }

    @Override
    public void onResponse(Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ResponseBody body = response.body();
        // A response with no body throws here, so neither progress nor completion is called for
        // it.
        if (body != null) {
            MessageSet.Companion.importJSONWithLocalContext(dbKey, body.byteStream(), new MessagePageCompleteCallback(this));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
