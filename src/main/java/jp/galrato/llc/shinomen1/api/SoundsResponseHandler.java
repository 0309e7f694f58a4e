/*
 * Streams the body of a message-sound response into MessageSoundSet's import under dbKey. The
 * import's end is handed to a SoundsTransactionForwarder built with this handler, so its fields
 * stay reachable from there.
 */
package jp.galrato.llc.shinomen1.api;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;
import okhttp3.ResponseBody;

import jp.galrato.llc.shinomen1.model.MessageSoundSet;
import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;

/**
 * Imports a successful message-sound response under dbKey; completion is reached only through the
 * SoundsTransactionForwarder built from this instance.
 */
public final class SoundsResponseHandler implements ApiClient.ResponseListener {
    final String dbKey;
    final OnCompleteTransaction completion;

    SoundsResponseHandler(String dbKey, OnCompleteTransaction completion) {
        this.dbKey = dbKey;
        this.completion = completion;
    }

    @Override
    public void onResponse(Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ResponseBody body = response.body();
        // A response without a body throws before the import starts, so completion is not called
        // from this path.
        if (body != null) {
            MessageSoundSet.Companion.importJSONWithLocalContext(dbKey, body.byteStream(), new SoundsTransactionForwarder(this));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
