/*
 * Reports a failed talk-speed request to the completion listener as success false, a null last
 * date and 0 of 0 progress, the same values the message failure handler sends.
 */
package jp.galrato.llc.shinomen1.api;

import android.util.Log;

import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;
import kotlin.jvm.internal.Intrinsics;

public final class TalkSpeedFailureHandler implements ApiClient.ErrorListener {
    final OnCompleteTransaction completion;

    TalkSpeedFailureHandler(OnCompleteTransaction completion) {
        this.completion = completion;
    }

    @Override
    public void onFailure(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Log.i(ApiClient.getTag(), "[SPLASH] SPEED => webApiRequest.OnFailure");
        this.completion.onCompleteTransaction(false, null, 0, 0);
    }
}
