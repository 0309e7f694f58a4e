package jp.galrato.llc.shinomen1.api;

import android.util.Log;

import f.E;
import f.H;
import f.K;
import f.x;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;
import jp.galrato.llc.shinomen1.model.OnLoadingTransaction;

/**
 * Holds one prepared request and one listener of each kind. Each request method replaces the
 * stored request, each set method replaces its listener, and the callbacks read the listeners only
 * when they arrive.
 */
public final class ApiClient implements f.g_2
{
    public interface ResponseListener
    {
        void onResponse(K result) throws IOException;
    }

    public interface ErrorListener
    {
        void onFailure(Exception e);
    }

    public static final Companion companion = new Companion(null);

    private E                               client;

    private H	                    		request;

    private ErrorListener  					errorListener;
    private ResponseListener                responseListener;

    private static final String             tag = ApiClient.class.getSimpleName();

    public ApiClient()
    {
        // All three timeouts derive from AppConfig.timeoutSeconds and the third is tripled, so 10
        // gives 10, 10 and 30 seconds.
        E.a_2 builder = new E.a_2();
        builder.a(AppConfig.timeoutSeconds, TimeUnit.SECONDS);
        builder.c(AppConfig.timeoutSeconds, TimeUnit.SECONDS);
        builder.b(AppConfig.timeoutSeconds * 3, TimeUnit.SECONDS);

        E okHttpClient = builder.a();
        client = okHttpClient;
    }

    public static final String getTag()
    {
        return tag;
    }

    /**
     * With no response listener set, the response is dropped without notice.
     */
    private final void dispatchResponse(K result) throws IOException
    {
        if (responseListener != null)
        {
            responseListener.onResponse(result);
        }
    }

    /**
     * Likewise, a failure with no error listener set is dropped.
     */
    private final void dispatchFailure(Exception e)
    {
        if (errorListener != null)
        {
            errorListener.onFailure(e);
        }
    }

    public final ApiClient requestNotice(int idNotice, int versionNumber)
    {
        d.e.b.k stringCompanionObject = d.e.b.k.a;
        String format = AppConfig.apiHost + "/getNotice";
        Object[] objArr = new Object[0];
        // Even with no arguments, format still parses % sequences in the URL; one needing an
        // argument, such as %s, throws.
        String url = String.format(format, Arrays.copyOf(objArr, objArr.length));
        d.e.b.d_2.a(url, "java.lang.String.format(format, *args)");
        x.a_2 formBuilder = new x.a_2();
        // Both numbers go into the form body as decimal strings.
        formBuilder.a("idNotice", String.valueOf(idNotice));
        formBuilder.a("versionNumber", String.valueOf(versionNumber));
        x formBody = formBuilder.a();
        H.a_2 builder = new H.a_2();
        builder.b(url);
        builder.a(formBody);
        request = builder.a();
        return this;
    }

    public final ApiClient requestBirthdayCard(String cardId)
    {
        d.e.b.d_2.b(cardId, "cardId");
        d.e.b.k stringCompanionObject = d.e.b.k.a;
        String format = AppConfig.apiPath + "/birthday_cards";
        Object[] objArr = new Object[0];
        String url = String.format(format, Arrays.copyOf(objArr, objArr.length));
        d.e.b.d_2.a(url, "java.lang.String.format(format, *args)");
        x.a_2 formBuilder = new x.a_2();
        formBuilder.a("card_id", cardId);
        x formBody = formBuilder.a();
        H.a_2 builder = new H.a_2();
        builder.b(url);
        builder.a(formBody);
        request = builder.a();
        return this;
    }

    // Prepares a list request for the given endpoint below the API path.
    public final ApiClient requestList(String putAt, long limit, String lastDate)
    {
        x.a_2 formBuilder = new x.a_2();
        formBuilder.a("limit", String.valueOf(limit));
        // Without lastDate no date field is sent, so only limit goes in the form.
        if (lastDate != null)
        {
            formBuilder.a("date", lastDate);
        }

        Log.i(tag, "API_URL = " + AppConfig.apiPath);

        H.a_2 builder = new H.a_2();
        builder.b(AppConfig.apiPath + (putAt != null ? "/" + putAt : null));
        builder.a(formBuilder.a());
        request = builder.a();
        return this;
    }

    public final ApiClient requestSaveRanking(String uuid, String userName, long totalScore)
    {
        d.e.b.d_2.b(uuid, "uuid");
        d.e.b.d_2.b(userName, "userName");
        d.e.b.k stringCompanionObject = d.e.b.k.a;
        String format = AppConfig.apiPath + "/save_ranking";
        Object[] objArr = new Object[0];
        String url = String.format(format, Arrays.copyOf(objArr, objArr.length));
        d.e.b.d_2.a(url, "java.lang.String.format(format, *args)");
        x.a_2 formBuilder = new x.a_2();
        formBuilder.a("uuid", uuid);
        formBuilder.a("name", userName);
        formBuilder.a("total_score", String.valueOf(totalScore));
        x formBody = formBuilder.a();
        H.a_2 builder = new H.a_2();
        builder.b(url);
        builder.a(formBody);
        request = builder.a();
        return this;
    }

    public final ApiClient requestReceiptCheck(String uuid, String signedData, String signature)
    {
        d.e.b.d_2.b(uuid, "uuid");
        d.e.b.d_2.b(signedData, "signed_data");
        d.e.b.d_2.b(signature, "signature");
        // Only the lengths are logged, never the signed data or signature themselves.
        Log.i(tag, "signed_data length:" + signedData.length());
        Log.i(tag, "signature length:" + signature.length());
        d.e.b.k stringCompanionObject = d.e.b.k.a;
        // This endpoint is built on apiUrl, where the others use apiPath or apiHost.
        String format = AppConfig.apiUrl + "/receipts/androidCheck";
        Object[] objArr = new Object[0];
        String url = String.format(format, Arrays.copyOf(objArr, objArr.length));
        d.e.b.d_2.a(url, "java.lang.String.format(format, *args)");
        x.a_2 formBuilder = new x.a_2();
        formBuilder.a("uuid", uuid);
        formBuilder.a("signed_data", signedData);
        formBuilder.a("signature", signature);
        x formBody = formBuilder.a();
        H.a_2 builder = new H.a_2();
        builder.b(url);
        builder.a(formBody);
        request = builder.a();
        return this;
    }

    public final ApiClient setErrorListener(ErrorListener listener)
    {
        d.e.b.d_2.b(listener, "listener");
        errorListener = listener;
        return this;
    }

    public final ApiClient setResponseListener(ResponseListener listener)
    {
        d.e.b.d_2.b(listener, "listener");
        responseListener = listener;
        return this;
    }

    /**
     * Callback for the call started in execute; any response is forwarded, with no status check
     * here.
     */
    @Override
    public void a(f.f_2 call, K response) throws IOException
    {
        d.e.b.d_2.b(call, "call");
        d.e.b.d_2.b(response, "response");
        Log.i(ApiClient.tag, "[SPLASH]webApiRequest.onResponse:" + response.g() + ":" + call.g().g());
        this.dispatchResponse(response);
    }

    /**
     * Callback for an IOException on that call; the exception goes to the error listener.
     */
    @Override
    public void a(f.f_2 call, IOException e)
    {
        d.e.b.d_2.b(call, "call");
        d.e.b.d_2.b(e, "e");
        Log.i(ApiClient.tag, "[SPLASH]webApiRequest.onFailure:", (Throwable) e);
        this.dispatchFailure((Exception) e);
    }

    public final void loadCharacters(String dbKey, String lastDate, OnCompleteTransaction listener)
    {
        d.e.b.d_2.b(dbKey, "dbKey");
        d.e.b.d_2.b(listener, "listener");
        // Characters are fetched with a limit of 10000, messages with 20 and every other list with
        // 100000.
        requestList("characters", 10000L, lastDate);
        // Each load call replaces the request and both listeners before sending, so the callback
        // uses whatever is set when it arrives.
        setErrorListener(new CharactersFailureListener(listener));
        setResponseListener(new CharactersResponseHandler(dbKey, listener));
        execute();
    }

    public final void loadMessages(String dbKey, String lastDate, OnCompleteTransaction listener, OnLoadingTransaction loadingListener)
    {
        d.e.b.d_2.b(dbKey, "dbKey");
        d.e.b.d_2.b(listener, "listener");
        d.e.b.d_2.b(loadingListener, "loadingListener");
        requestList("messages", 20L, lastDate);
        setErrorListener(new MessageSetFailureHandler(listener));
        // Unlike the other handlers, the message callback also receives this client.
        setResponseListener(new MessagePageFetchCallback(this, dbKey, loadingListener, listener));
        execute();
    }

    public final ApiClient requestRanking(String uuid)
    {
        d.e.b.d_2.b(uuid, "uuid");
        d.e.b.k stringCompanionObject = d.e.b.k.a;
        String format = AppConfig.apiPath + "/get_ranking";
        Object[] objArr = new Object[0];
        String url = String.format(format, Arrays.copyOf(objArr, objArr.length));
        d.e.b.d_2.a(url, "java.lang.String.format(format, *args)");
        x.a_2 formBuilder = new x.a_2();
        formBuilder.a("uuid", uuid);
        x formBody = formBuilder.a();
        H.a_2 builder = new H.a_2();
        builder.b(url);
        builder.a(formBody);
        request = builder.a();
        return this;
    }

    public final ApiClient requestPostMessage(String userName, String message, String uuid)
    {
        d.e.b.d_2.b(userName, "userName");
        d.e.b.d_2.b(message, "message");
        d.e.b.d_2.b(uuid, "uuid");
        d.e.b.k stringCompanionObject = d.e.b.k.a;
        // uuid is sent both in the query and in the form, and it becomes part of the format
        // pattern, so any % in it is parsed there.
        String format = AppConfig.apiPath + "/bbs_write?uuid=" + uuid;
        Object[] objArr = new Object[0];
        String url = String.format(format, Arrays.copyOf(objArr, objArr.length));
        d.e.b.d_2.a(url, "java.lang.String.format(format, *args)");
        x.a_2 formBuilder = new x.a_2();
        formBuilder.a("name", userName);
        formBuilder.a("message", message);
        formBuilder.a("uuid", uuid);
        x formBody = formBuilder.a();
        H.a_2 builder = new H.a_2();
        builder.b(url);
        builder.a(formBody);
        request = builder.a();
        return this;
    }

    // Sends the prepared request asynchronously; this client receives the callback.
    public final void execute()
    {
        Log.i(tag, "[SPLASH]webApiRequest.");

        // A request method must run first; with no request this throws and nothing is sent.
        if (client == null)
        {
            d.e.b.d_2.a();
            throw(null);
        }
        if (request == null)
        {
            d.e.b.d_2.a();
            throw(null);
        }

        f.f_2 f2 = client.a(request);
        f2.a(this);
    }

    public final void loadEndings(String dbKey, String lastDate, OnCompleteTransaction listener)
    {
        d.e.b.d_2.b(dbKey, "dbKey");
        d.e.b.d_2.b(listener, "listener");
        requestList("endings", 100000L, lastDate);
        setErrorListener(new EndingsFailureListener(listener));
        setResponseListener(new EndingsResponseHandler(dbKey, listener));
        execute();
    }

    /**
     * No form body is attached here, unlike every other request method, and the url is used as
     * given.
     */
    public final ApiClient requestUrl(String url)
    {
        d.e.b.d_2.b(url, "url");
        H.a_2 builder = new H.a_2();
        builder.b(url);
        request = builder.a();
        return this;
    }

    public final void loadHints(String dbKey, String lastDate, OnCompleteTransaction listener)
    {
        d.e.b.d_2.b(dbKey, "dbKey");
        d.e.b.d_2.b(listener, "listener");
        requestList("hints", 100000L, lastDate);
        setErrorListener(new HintsFailureListener(listener));
        setResponseListener(new HintsResponseHandler(dbKey, listener));
        execute();
    }

    public final void loadMessageImages(String dbKey, String lastDate, OnCompleteTransaction listener)
    {
        d.e.b.d_2.b(dbKey, "dbKey");
        d.e.b.d_2.b(listener, "listener");
        requestList("message_images", 100000L, lastDate);
        setErrorListener(new ImagesFailureListener(listener));
        setResponseListener(new ImagesResponseHandler(dbKey, listener));
        execute();
    }

    public final void loadMessageSounds(String dbKey, String lastDate, OnCompleteTransaction listener)
    {
        d.e.b.d_2.b(dbKey, "dbKey");
        d.e.b.d_2.b(listener, "listener");
        requestList("message_sounds", 100000L, lastDate);
        setErrorListener(new SoundsFailureListener(listener));
        setResponseListener(new MessageSetFetchCallback(dbKey, listener));
        execute();
    }

    public final void loadTalkSpeed(String dbKey, String lastDate, OnCompleteTransaction listener)
    {
        d.e.b.d_2.b(dbKey, "dbKey");
        d.e.b.d_2.b(listener, "listener");
        requestList("talk_speed", 100000L, lastDate);
        setErrorListener(new TalkSpeedFailureHandler(listener));
        setResponseListener(new TalkSpeedFetchCallback(dbKey, listener));
        execute();
    }

    /**
     * Holds no state; the public constructor ignores its marker and delegates to the private one.
     */
    public static final class Companion
    {
        private Companion()
        {

        }

        public Companion(d.e.b.b_2 marker)
        {
            this();
        }
    }
}
