package jp.galrato.llc.shinomen1.api;

import android.util.Log;

import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;

public final class SoundsFailureListener implements ApiClient.ErrorListener
{
    final OnCompleteTransaction listener;

    SoundsFailureListener(OnCompleteTransaction l)
    {
        listener =l;
    }

    @Override
    public void onFailure(Exception e)
    {
        d.e.b.d_2.b(e, "e");
        Log.i(ApiClient.getTag(), "[SPLASH] SOUND => webApiRequest.OnFailure");
        // The exception is dropped; the caller only gets success false, no date and zero counts.
        listener.onCompleteTransaction(false, null, 0, 0);
    }
}
