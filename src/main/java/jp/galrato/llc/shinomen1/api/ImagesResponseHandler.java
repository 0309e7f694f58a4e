/*
 * Handles the response of the message_images list request. It logs the arrival and then streams
 * the body into MessageImageSet.Companion.importJSONWithLocalContext under dbKey. An
 * ImagesDoneForwarder logs the completion and passes it on to this handler's listener.
 */
package jp.galrato.llc.shinomen1.api;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.InputStream;

import jp.galrato.llc.shinomen1.model.MessageImageSet;
import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;

public final class ImagesResponseHandler implements ApiClient.ResponseListener
{
    final String                    dbKey;
    final OnCompleteTransaction     listener;

    ImagesResponseHandler(String dbKey, OnCompleteTransaction listener)
    {
        this.dbKey = dbKey;
        this.listener = listener;
    }

    @Override
    public void onResponse(Response response)
    {
        Intrinsics.checkNotNullParameter(response, "response");

        Log.i(ApiClient.getTag(), "[SPLASH] IMAGE => webApiRequest.OnResponse.");

        ResponseBody body = response.body();
        // If the response has no body, this throws a null-pointer exception after the arrival log
        // but before the import starts, so the listener is never called for that response.
        if (body == null) { Intrinsics.throwNpe(); throw (null); }
        InputStream in = body.byteStream();
        Intrinsics.checkNotNullExpressionValue(in, "response.body()!!.byteStream()");

        MessageImageSet.Companion.importJSONWithLocalContext(dbKey, in, new ImagesDoneForwarder(this));
    }
}
