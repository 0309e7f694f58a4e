package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import java.io.IOException;

import jp.galrato.llc.shinomen1.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Only the exact body "T" accepts the name. On acceptance extra1 and extra2 are converted with
 * toString, so both must be non-null.
 */
class NameCheckWithProfileCallback implements Callback {

    final UserProfileDialog owner;
    final UserProfileDialog.ProfileCallback callback;
    final String userName;
    final Object extra1;
    final Object extra2;

    NameCheckWithProfileCallback(UserProfileDialog owner,
                                 UserProfileDialog.ProfileCallback callback,
                                 String userName,
                                 Object extra1,
                                 Object extra2) {
        this.owner = owner;
        this.callback = callback;
        this.userName = userName;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        Log.d("ProfileDialog", "[SPLASH] nameCheck body: " + body);
        if ("T".equals(body)) {
            // Argument order is name, message, then the two extras. The message is null on
            // success, and name and extras are null on rejection.
            callback.onResult(userName, null, extra1.toString(), extra2.toString());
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
