/*
 * Builds form-encoded POST requests to the app's web API with OkHttp, sends them asynchronously,
 * and routes each outcome to caller-supplied listeners. Use is a chain: a request method stores
 * one Request in the shared request field, setResponseListener and setErrorListener store the
 * handlers, and execute enqueues the call with this object as the OkHttp callback. Each load
 * method runs that whole chain for one list endpoint. It pairs a per-endpoint failure listener
 * with a response handler that imports the streamed JSON under dbKey. Each request call replaces
 * the stored request, and each setter replaces the stored listener.
 */
package jp.galrato.llc.shinomen1.api;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;
import jp.galrato.llc.shinomen1.model.OnLoadingTransaction;

public final class ApiClient implements Callback
{
    /**
     * Gets the raw OkHttp response; an IOException it throws leaves this class's onResponse
     * unchanged.
     */
    public interface ResponseListener
    {
        void onResponse(Response result) throws IOException;
    }

    /**
     * Gets transport failures; every load method installs one that reports false to an
     * OnCompleteTransaction.
     */
    public interface ErrorListener
    {
        void onFailure(Exception e);
    }

    public static final Companion companion = new Companion(null);

    /**
     * Built once in the constructor and reused by every execute on this instance.
     */
    private OkHttpClient                    client;

    /**
     * Holds the most recently prepared request; it stays null until a request method runs, and
     * execute throws while it is null.
     */
    private Request	                    	request;

    /**
     * These fields are read when the callback fires, not when execute runs, so replacing a
     * listener before an enqueued call finishes sends that call's result to the new listener; when
     * a field is null the result is dropped.
     */
    private ErrorListener  					errorListener;
    private ResponseListener                responseListener;

    /**
     * Gives every handler in this package one log tag through getTag, namely the simple class name
     * ApiClient.
     */
    private static final String             tag = ApiClient.class.getSimpleName();

    public ApiClient()
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and write use the configured seconds and read gets three times as long; for
        // example, a setting of 10 gives 10, 10 and 30 seconds.
        builder.connectTimeout(AppConfig.timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(AppConfig.timeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(AppConfig.timeoutSeconds * 3, TimeUnit.SECONDS);

        client = builder.build();
    }

    public static final String getTag()
    {
        return tag;
    }

    /**
     * When no response listener is set, the response is ignored.
     */
    private final void dispatchResponse(Response result) throws IOException
    {
        if (responseListener != null)
        {
            responseListener.onResponse(result);
        }
    }

    private final void dispatchFailure(Exception e)
    {
        if (errorListener != null)
        {
            errorListener.onFailure(e);
        }
    }

    public final ApiClient requestNotice(int idNotice, int versionNumber)
    {
        // Built on AppConfig.apiHost, whereas most other requests use apiPath; both numbers are
        // posted as decimal text.
        String format = AppConfig.apiHost + "/getNotice";
        String url = String.format(format);
        Intrinsics.checkNotNullExpressionValue(url, "java.lang.String.format(format, *args)");
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("idNotice", String.valueOf(idNotice));
        formBuilder.add("versionNumber", String.valueOf(versionNumber));
        FormBody formBody = formBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(formBody);
        request = builder.build();
        return this;
    }

    public final ApiClient requestBirthdayCard(String cardId)
    {
        // cardId is the only form field and must be non-null.
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        String format = AppConfig.apiPath + "/birthday_cards";
        String url = String.format(format);
        Intrinsics.checkNotNullExpressionValue(url, "java.lang.String.format(format, *args)");
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("card_id", cardId);
        FormBody formBody = formBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(formBody);
        request = builder.build();
        return this;
    }

    // Prepares a list request for the given endpoint below the API path.
    public final ApiClient requestList(String endpoint, long limit, String lastDate)
    {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("limit", String.valueOf(limit));
        // Without lastDate only limit is posted, for example limit=20 for messages; with lastDate
        // a date field is added exactly as given.
        if (lastDate != null)
        {
            formBuilder.add("date", lastDate);
        }

        // Logs only the base path, not the endpoint or the form values.
        Log.i(tag, "API_URL = " + AppConfig.apiPath);

        Request.Builder builder = new Request.Builder();
        // A non-null endpoint is appended after a slash, so characters gives apiPath/characters.
        builder.url(AppConfig.apiPath + (endpoint != null ? "/" + endpoint : null));
        builder.post(formBuilder.build());
        request = builder.build();
        return this;
    }

    /**
     * totalScore is posted as decimal text under total_score, and uuid and userName go under uuid
     * and name.
     */
    public final ApiClient requestSaveRanking(String uuid, String userName, long totalScore)
    {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(userName, "userName");
        String format = AppConfig.apiPath + "/save_ranking";
        String url = String.format(format);
        Intrinsics.checkNotNullExpressionValue(url, "java.lang.String.format(format, *args)");
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uuid", uuid);
        formBuilder.add("name", userName);
        formBuilder.add("total_score", String.valueOf(totalScore));
        FormBody formBody = formBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(formBody);
        request = builder.build();
        return this;
    }

    /**
     * Built on AppConfig.apiUrl, not apiPath; the log records only the lengths of signedData and
     * signature, never their content.
     */
    public final ApiClient requestReceiptCheck(String uuid, String signedData, String signature)
    {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(signedData, "signed_data");
        Intrinsics.checkNotNullParameter(signature, "signature");
        Log.i(tag, "signed_data length:" + signedData.length());
        Log.i(tag, "signature length:" + signature.length());
        String format = AppConfig.apiUrl + "/receipts/androidCheck";
        String url = String.format(format);
        Intrinsics.checkNotNullExpressionValue(url, "java.lang.String.format(format, *args)");
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uuid", uuid);
        formBuilder.add("signed_data", signedData);
        formBuilder.add("signature", signature);
        FormBody formBody = formBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(formBody);
        request = builder.build();
        return this;
    }

    /**
     * Rejects null, so an error listener can be replaced but not cleared through this method; it
     * returns this for chaining.
     */
    public final ApiClient setErrorListener(ErrorListener listener)
    {
        Intrinsics.checkNotNullParameter(listener, "listener");
        errorListener = listener;
        return this;
    }

    /**
     * Like setErrorListener, it rejects null and returns this for chaining.
     */
    public final ApiClient setResponseListener(ResponseListener listener)
    {
        Intrinsics.checkNotNullParameter(listener, "listener");
        responseListener = listener;
        return this;
    }

    /**
     * OkHttp calls this on its own background thread for every completed HTTP exchange, so the
     * response listener also gets non-success status codes.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException
    {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        Log.i(ApiClient.tag, "[SPLASH]webApiRequest.onResponse:" + response.code() + ":" + call.request().url());
        this.dispatchResponse(response);
    }

    /**
     * Reached for transport errors such as timeouts, connection failures or cancellation, with the
     * exception handed on unchanged.
     */
    @Override
    public void onFailure(Call call, IOException e)
    {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
        Log.i(ApiClient.tag, "[SPLASH]webApiRequest.onFailure:", e);
        this.dispatchFailure(e);
    }

    /**
     * Posts limit 10000 to characters and imports the result under dbKey; the outcome reaches
     * listener through the characters handler or the failure listener.
     */
    public final void loadCharacters(String dbKey, String lastDate, OnCompleteTransaction listener)
    {
        Intrinsics.checkNotNullParameter(dbKey, "dbKey");
        Intrinsics.checkNotNullParameter(listener, "listener");
        requestList("characters", 10000L, lastDate);
        setErrorListener(new CharactersFailureListener(listener));
        setResponseListener(new CharactersResponseHandler(dbKey, listener));
        execute();
    }

    /**
     * Posts limit 20 to messages; unlike the other loaders, it also gives the response callback
     * this client and loadingListener.
     */
    public final void loadMessages(String dbKey, String lastDate, OnCompleteTransaction listener, OnLoadingTransaction loadingListener)
    {
        Intrinsics.checkNotNullParameter(dbKey, "dbKey");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(loadingListener, "loadingListener");
        requestList("messages", 20L, lastDate);
        setErrorListener(new MessageSetFailureHandler(listener));
        setResponseListener(new MessagePageFetchCallback(this, dbKey, loadingListener, listener));
        execute();
    }

    /**
     * uuid is the only form field and is required.
     */
    public final ApiClient requestRanking(String uuid)
    {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        String format = AppConfig.apiPath + "/get_ranking";
        String url = String.format(format);
        Intrinsics.checkNotNullExpressionValue(url, "java.lang.String.format(format, *args)");
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uuid", uuid);
        FormBody formBody = formBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(formBody);
        request = builder.build();
        return this;
    }

    /**
     * uuid is sent twice, once in the query string and once in the form body, next to name and
     * message.
     */
    public final ApiClient requestPostMessage(String userName, String message, String uuid)
    {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        String format = AppConfig.apiPath + "/bbs_write?uuid=" + uuid;
        String url = String.format(format);
        Intrinsics.checkNotNullExpressionValue(url, "java.lang.String.format(format, *args)");
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("name", userName);
        formBuilder.add("message", message);
        formBuilder.add("uuid", uuid);
        FormBody formBody = formBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(formBody);
        request = builder.build();
        return this;
    }

    // Sends the prepared request asynchronously; this client receives the callback.
    public final void execute()
    {
        Log.i(tag, "[SPLASH]webApiRequest.");

        // client is always set by the constructor, but request is null until a request method has
        // run, so calling execute first throws a null-pointer exception through Intrinsics and
        // nothing is enqueued.
        if (client == null)
        {
            Intrinsics.throwNpe();
            throw(null);
        }
        if (request == null)
        {
            Intrinsics.throwNpe();
            throw(null);
        }

        Call call = client.newCall(request);
        // Returns at once; the result arrives later through onResponse or onFailure on this
        // object.
        call.enqueue(this);
    }

    /**
     * Same flow as loadCharacters for endings, with limit 100000.
     */
    public final void loadEndings(String dbKey, String lastDate, OnCompleteTransaction listener)
    {
        Intrinsics.checkNotNullParameter(dbKey, "dbKey");
        Intrinsics.checkNotNullParameter(listener, "listener");
        requestList("endings", 100000L, lastDate);
        setErrorListener(new EndingsFailureListener(listener));
        setResponseListener(new EndingsResponseHandler(dbKey, listener));
        execute();
    }

    /**
     * Builds a plain GET with no form body for an absolute URL and replaces any prepared request.
     */
    public final ApiClient requestUrl(String url)
    {
        Intrinsics.checkNotNullParameter(url, "url");
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        request = builder.build();
        return this;
    }

    /**
     * Same flow for hints, with limit 100000.
     */
    public final void loadHints(String dbKey, String lastDate, OnCompleteTransaction listener)
    {
        Intrinsics.checkNotNullParameter(dbKey, "dbKey");
        Intrinsics.checkNotNullParameter(listener, "listener");
        requestList("hints", 100000L, lastDate);
        setErrorListener(new HintsFailureListener(listener));
        setResponseListener(new HintsResponseHandler(dbKey, listener));
        execute();
    }

    /**
     * Same flow for message_images, with limit 100000.
     */
    public final void loadMessageImages(String dbKey, String lastDate, OnCompleteTransaction listener)
    {
        Intrinsics.checkNotNullParameter(dbKey, "dbKey");
        Intrinsics.checkNotNullParameter(listener, "listener");
        requestList("message_images", 100000L, lastDate);
        setErrorListener(new ImagesFailureListener(listener));
        setResponseListener(new ImagesResponseHandler(dbKey, listener));
        execute();
    }

    /**
     * Same flow for message_sounds, with limit 100000.
     */
    public final void loadMessageSounds(String dbKey, String lastDate, OnCompleteTransaction listener)
    {
        Intrinsics.checkNotNullParameter(dbKey, "dbKey");
        Intrinsics.checkNotNullParameter(listener, "listener");
        requestList("message_sounds", 100000L, lastDate);
        setErrorListener(new SoundsFailureListener(listener));
        setResponseListener(new SoundsResponseHandler(dbKey, listener));
        execute();
    }

    /**
     * Same flow for talk_speed, with limit 100000, using the talk-speed handler pair.
     */
    public final void loadTalkSpeed(String dbKey, String lastDate, OnCompleteTransaction listener)
    {
        Intrinsics.checkNotNullParameter(dbKey, "dbKey");
        Intrinsics.checkNotNullParameter(listener, "listener");
        requestList("talk_speed", 100000L, lastDate);
        setErrorListener(new TalkSpeedFailureHandler(listener));
        setResponseListener(new TalkSpeedFetchCallback(dbKey, listener));
        execute();
    }

    /**
     * Has no members; the public constructor takes a DefaultConstructorMarker and delegates to the
     * private one, and the static companion field is the only instance created here.
     */
    public static final class Companion
    {
        private Companion()
        {

        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }
    }
}
