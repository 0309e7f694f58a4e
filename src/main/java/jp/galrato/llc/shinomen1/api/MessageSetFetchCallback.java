package jp.galrato.llc.shinomen1.api;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;
import okhttp3.ResponseBody;

import jp.galrato.llc.shinomen1.model.MessageSoundSet;
import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;

/**
 * Imports a successful message-set response under setName; completion is reached only through the
 * SoundsTransactionForwarder built from this instance.
 */
public final class MessageSetFetchCallback implements ApiClient.ResponseListener {
    final String setName;
    final OnCompleteTransaction completion;

    MessageSetFetchCallback(String setName, OnCompleteTransaction completion) {
        this.setName = setName;
        this.completion = completion;
    }

    @Override
    public void onResponse(Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        MessageSoundSet.Companion companion = MessageSoundSet.Companion;
        String str = this.setName;
        ResponseBody body = response.body();
        if (body != null) {
            companion.importJSONWithLocalContext(str, body.byteStream(), new SoundsTransactionForwarder(this));
        } else {
            // A missing body ends in an exception, so completion is never called on this path.
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
