/*
 * Turns any failure of the characters request into a failed completion: it logs a fixed message
 * and calls the stored listener with success false, no date and zero counts. The exception is only
 * checked for null and is neither logged nor passed on.
 */
package jp.galrato.llc.shinomen1.api;

import android.util.Log;

import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;
import kotlin.jvm.internal.Intrinsics;

public final class CharactersFailureListener implements ApiClient.ErrorListener
{
    final OnCompleteTransaction listener;

    CharactersFailureListener(OnCompleteTransaction listener)
    {
        this.listener = listener;
    }

    @Override
    public void onFailure(Exception e)
    {
        Intrinsics.checkNotNullParameter(e, "e");
        Log.i(ApiClient.getTag(), "[SPLASH] CHARACTERS => webApiRequest.OnFailure");
        listener.onCompleteTransaction(false, null, 0, 0);
    }
}
