package jp.galrato.llc.shinomen1.api;

import f.K;
import f.M;

import jp.galrato.llc.shinomen1.model.MessageSet;
import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;
import jp.galrato.llc.shinomen1.model.OnLoadingTransaction;

/**
 * Keeps loader, set name and both listeners so each follow-up load reuses the same ones.
 */
public final class MessagePageFetchCallback implements ApiClient.ResponseListener {
    final OnCompleteTransaction completion;
    final OnLoadingTransaction progress;
    final ApiClient loader;
    final String messageSetName;

    MessagePageFetchCallback(ApiClient loader, String messageSetName, OnLoadingTransaction progress, OnCompleteTransaction completion) {
        this.loader = loader;
        this.messageSetName = messageSetName;
        this.progress = progress;
        this.completion = completion;
    }

    @Override
    public void onResponse(K response) {
        d.e.b.d_2.b(response, "response");
        MessageSet.Companion companion = MessageSet.Companion;
        String str = this.messageSetName;
        M body = response.a();
        if (body != null) {
            // Every page import completes into a new MessagePageCompleteCallback, which decides
            // whether to load again.
            companion.importJSONWithLocalContext(str, body.a(), new MessagePageCompleteCallback(this));
        } else {
            // A missing body throws here; neither the progress nor the completion listener is
            // called.
            d.e.b.d_2.a();
            throw null;
        }
    }
}
