/*
 * Handles the response of the endings list request by streaming its body into
 * EndingSet.importJSONWithLocalContext under dbKey. An EndingsTransactionForwarder receives the
 * import's completion and hands it to this handler's listener.
 */
package jp.galrato.llc.shinomen1.api;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.InputStream;

import jp.galrato.llc.shinomen1.model.EndingSet;
import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;

public final class EndingsResponseHandler implements ApiClient.ResponseListener
{
    final String                    dbKey;
    final OnCompleteTransaction     listener;

    EndingsResponseHandler(String dbKey, OnCompleteTransaction listener)
    {
        this.dbKey = dbKey;
        this.listener = listener;
    }

    @Override
    public void onResponse(Response response)
    {
        Intrinsics.checkNotNullParameter(response, "response");

        ResponseBody body = response.body();
        // If the response has no body, this throws a null-pointer exception before the import
        // starts, so the listener is never called for that response.
        if (body == null) { Intrinsics.throwNpe(); throw (null); }

        InputStream is = body.byteStream();
        Intrinsics.checkNotNullExpressionValue(is, "response.body()!!.byteStream()");

        EndingSet.importJSONWithLocalContext(dbKey, is, new EndingsTransactionForwarder(this));
    }
}
