/*
 * Handles the server reply to an EditProfileDialog name check. A body of exactly "T" accepts the
 * name, reports it with the sound setting, and dismisses the dialog. Any other body, or a network
 * failure, reports an error message with a null name.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import java.io.IOException;

import jp.galrato.llc.shinomen1.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class EditProfileNameCheckCallback implements Callback {

    final EditProfileDialog dialog;
    final EditProfileDialog.NameInputCallback callback;
    final boolean checked;
    final String userName;

    EditProfileNameCheckCallback(EditProfileDialog dialog,
                            EditProfileDialog.NameInputCallback callback,
                            boolean checked,
                            String userName) {
        this.dialog = dialog;
        this.callback = callback;
        this.checked = checked;
        this.userName = userName;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() consumes the body, so it is read once and the same value is used for the log
        // and the check.
        String body = response.body().string();
        Log.d("ProfileDialog", "[SPLASH] nameCheck body: " + body);
        if ("T".equals(body)) {
            // OkHttp calls this on its worker thread, so NameInputCallback runs off the main
            // thread too.
            callback.onResult(userName, checked, null);
            dialog.dismiss();
        } else {
            callback.onResult(null, checked, dialog.getContext().getString(R.string.splash_alert_invalid_user_name));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.w("ProfileDialog", "[SPLASH] exception", e);
        callback.onResult(null, checked,
                dialog.getContext().getString(R.string.alert_network_error));
    }
}
