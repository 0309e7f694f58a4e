package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import java.io.IOException;

import jp.galrato.llc.shinomen1.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Only the exact body "T" accepts the name. On acceptance month and day are converted with
 * toString, so both must be non-null.
 */
class NameCheckWithProfileCallback implements Callback {

    final UserProfileDialog owner;
    final UserProfileDialog.ProfileCallback callback;
    final String userName;
    final Object month;
    final Object day;

    NameCheckWithProfileCallback(UserProfileDialog owner,
                                 UserProfileDialog.ProfileCallback callback,
                                 String userName,
                                 Object month,
                                 Object day) {
        this.owner = owner;
        this.callback = callback;
        this.userName = userName;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        Log.d("ProfileDialog", "[SPLASH] nameCheck body: " + body);
        if ("T".equals(body)) {
            // Argument order is name, message, then month and day. The message is null on
            // success, and name, month and day are null on rejection.
            callback.onResult(userName, null, month.toString(), day.toString());
            owner.dismiss();
        } else {
            callback.onResult(null, owner.getContext().getString(R.string.splash_alert_invalid_user_name),
                    null, null);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.w("ProfileDialog", "[SPLASH] exception", e);
        callback.onResult(null, owner.getContext().getString(R.string.alert_network_error),
                null, null);
    }
}
