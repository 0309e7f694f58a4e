/*
 * Turns a failed message request into a completion call with success false, a null last date and
 * 0/0 progress, so the listener that would get the import result learns of the failure.
 */
package jp.galrato.llc.shinomen1.api;

import android.util.Log;

import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;
import kotlin.jvm.internal.Intrinsics;

public final class MessageSetFailureHandler implements ApiClient.ErrorListener {
    final OnCompleteTransaction completion;

    MessageSetFailureHandler(OnCompleteTransaction completion) {
        this.completion = completion;
    }

    @Override
    public void onFailure(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Log.i(ApiClient.getTag(), "[SPLASH] MASSAGES => webApiRequest.OnFailure");
        this.completion.onCompleteTransaction(false, null, 0, 0);
    }
}
