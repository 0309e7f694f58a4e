/*
 * Logs each talk-speed response and streams its body into TalkSpeedSet's import under dbKey. The
 * import ends in a TalkSpeedCompleteCallback, which reads completion from this object, so that
 * field must stay reachable within the package.
 */
package jp.galrato.llc.shinomen1.api;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;
import okhttp3.ResponseBody;

import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;
import jp.galrato.llc.shinomen1.model.TalkSpeedSet;

/**
 * Imports a talk-speed response under dbKey, completing through a
 * TalkSpeedCompleteCallback that forwards to completion.
 */
public final class TalkSpeedFetchCallback implements ApiClient.ResponseListener {
    final OnCompleteTransaction completion;
    final String dbKey;

    TalkSpeedFetchCallback(String dbKey, OnCompleteTransaction completion) {
        this.dbKey = dbKey;
        this.completion = completion;
    }

    @Override
    public void onResponse(Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Log.i(ApiClient.getTag(), "[SPLASH] SPEED => webApiRequest.OnResponse.");
        ResponseBody body = response.body();
        // Without a body an exception is thrown after the log line, so completion is never called
        // for that response.
        if (body != null) {
            TalkSpeedSet.Companion.importJSONWithLocalContext(dbKey, body.byteStream(), new TalkSpeedCompleteCallback(this));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
