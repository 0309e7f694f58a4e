/*
 * Handles the response of the hints list request. It logs the arrival and then streams the body
 * into HintSet.Companion.importJSONWithLocalContext under dbKey. A HintsDoneForwarder logs the
 * completion and passes it on to this handler's listener.
 */
package jp.galrato.llc.shinomen1.api;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.InputStream;

import jp.galrato.llc.shinomen1.model.HintSet;
import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;

public final class HintsResponseHandler implements ApiClient.ResponseListener
{
    final String                    dbKey;
    final OnCompleteTransaction     listener;

    HintsResponseHandler(String dbKey, OnCompleteTransaction listener)
    {
        this.dbKey = dbKey;
        this.listener = listener;
    }

    @Override
    public void onResponse(Response response)
    {
        Intrinsics.checkNotNullParameter(response, "response");

        Log.i(ApiClient.getTag(), "[SPLASH] HINT => webApiRequest.OnResponse.");

        ResponseBody body = response.body();
        // If the response has no body, this throws a null-pointer exception after the arrival log
        // but before the import starts, so the listener is never called for that response.
        if (body == null) { Intrinsics.throwNpe(); throw(null); }
        InputStream in = body.byteStream();
        Intrinsics.checkNotNullExpressionValue(in, "response.body()!!.byteStream()");

        HintSet.Companion.importJSONWithLocalContext(dbKey, in, new HintsDoneForwarder(this));
    }
}
