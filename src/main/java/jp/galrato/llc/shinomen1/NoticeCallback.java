package jp.galrato.llc.shinomen1;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import jp.galrato.llc.shinomen1.api.ApiClient;
import jp.galrato.llc.shinomen1.model.ResponseNotice;

/**
 * Reads the notice answer on the OkHttp thread. A notice with a true result and an id is shown on
 * the splash handler; otherwise next, which is the flow's continuation, runs at once. A body
 * that cannot be read or parsed posts the notice error.
 */
public final class NoticeCallback implements ApiClient.ResponseListener {
    final SplashActivity activity;
    final Function0<Unit> next;

    NoticeCallback(SplashActivity activity, Function0<Unit> next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onResponse(okhttp3.Response response) {
        Handler handler = SplashActivity.getHandler(this.activity);
        ResponseNotice notice;
        try {
            notice = new Gson().fromJson(response.body().string(), ResponseNotice.class);
        } catch (IOException | RuntimeException e) {
            Log.d(SplashActivity.getTag(this.activity), "notice", e);
            handler.post(new NoticeReadFailedRunnable(this));
            return;
        }
        if (notice != null && Boolean.TRUE.equals(notice.getResult()) && notice.getId() != null) {
            handler.post(new ShowNoticeAndMarkRunnable(this, notice));
        } else {
            this.next.invoke();
        }
    }
}
