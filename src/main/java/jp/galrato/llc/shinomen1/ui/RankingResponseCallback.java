/*
 * Receives the ranking reply and reads its body as the level. It posts a ProfileLevelUpdater to
 * the main looper so the view update runs on the UI thread. A read failure is passed to the
 * dialog's logRankingError.
 */
package jp.galrato.llc.shinomen1.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.api.ApiClient;

import okhttp3.Response;

class RankingResponseCallback implements ApiClient.ResponseListener {

    final ProfileDialog owner;

    RankingResponseCallback(ProfileDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Response response) {
        try {
            final String body = response.body().string();
            Log.d("ProfileDialog", "[RANKING] getRanking body: " + body);

            // A new main-looper Handler is made for each reply, because this listener may be
            // called off the main thread.
            new Handler(Looper.getMainLooper()).post(new ProfileLevelUpdater(this, body));
        } catch (IOException e) {
            owner.logRankingError(R.string.alert_network_error, e);
        }
    }
}
