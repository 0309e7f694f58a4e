package jp.galrato.llc.shinomen1.api;

import f.K;
import f.M;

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
    public void onResponse(K response) {
        d.e.b.d_2.b(response, "response");
        MessageSoundSet.Companion companion = MessageSoundSet.Companion;
        String str = this.setName;
        M body = response.a();
        if (body != null) {
            companion.importJSONWithLocalContext(str, body.a(), new SoundsTransactionForwarder(this));
        } else {
            // A missing body ends in an exception, so completion is never called on this path.
            d.e.b.d_2.a();
            throw null;
        }
    }
}
