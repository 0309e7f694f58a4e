package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import java.io.IOException;

import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.api.ApiClient;

class RankingUpdateCallback implements ApiClient.ResponseListener {
    final ProfileDialog dialog;
    final String uuid;

    @Override
    public void onResponse(okhttp3.Response result) {
        try {
            String body = result.body().string();
            Log.d("ProfileDialog", "[RANKING] updateRanking body: " + body);
            // Only the exact body "T" counts as success. Anything else, including an empty body,
            // logs a network error.
            if("T".equals(body)) {
                this.dialog.requestRanking(this.uuid);
            } else {
                this.dialog.logRankingError(R.string.alert_network_error, null);
            }
        } catch (IOException e) {
            // A read failure is logged too, with the exception.
            this.dialog.logRankingError(R.string.alert_network_error, e);
        }

    }

    RankingUpdateCallback(ProfileDialog dialog, String uuid) {
        this.dialog = dialog;
        this.uuid = uuid;
    }
}
