package jp.galrato.llc.shinomen1.api;

import android.util.Log;

import f.K;
import f.M;

import java.io.InputStream;

import jp.galrato.llc.shinomen1.model.HintSet;
import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;

public final class HintsResponseHandler implements ApiClient.ResponseListener
{
    final String                    dbKey;
    final OnCompleteTransaction     listener;

    HintsResponseHandler(String str, OnCompleteTransaction l)
    {
        dbKey = str;
        listener = l;
    }

    @Override
    public void onResponse(K response)
    {
        d.e.b.d_2.b(response, "response");

        Log.i(ApiClient.getTag(), "[SPLASH] HINT => webApiRequest.OnResponse.");

        HintSet.Companion companion = HintSet.Companion;
        String str = this.dbKey;
        M body = response.a();
        // A response without a body throws here, so no import starts and the listener is never
        // told.
        if (body == null) { d.e.b.d_2.a(); throw(null); }
        InputStream in = body.a();
        d.e.b.d_2.a(in, "response.body()!!.byteStream()");

        // The caller's listener is reached only when the import calls back through this forwarder.
        companion.importJSONWithLocalContext(str, in, new HintsDoneForwarder(this));
    }
}
