/*
 * Handles the HTTP response for a birthday card. It reads the body as a string, parses it with
 * Gson into a ResponseBirthday and logs its four image fields. It then posts a
 * BirthdayImageLoadRunnable to the owning dialog's handler, so image loading runs on that
 * handler's thread. A body that cannot be read is reported to the dialog as a failed request.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import jp.galrato.llc.shinomen1.api.ApiClient;
import jp.galrato.llc.shinomen1.model.ResponseBirthday;

public final class BirthdayResponseCallback implements ApiClient.ResponseListener {
    BirthdayResponseCallback(BirthdayCardDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onResponse(okhttp3.Response response) {
        String body;
        try {
            // An OkHttp body can be read only once, so it is kept in a local and used for both
            // logging and parsing.
            body = response.body().string();
        } catch (IOException e) {
            // A body that cannot be read counts as a failed request, so the back-off applies.
            owner.onRequestFailed();
            return;
        }
        Log.d("BirthdayCardFragment", "body:" + body);
        Gson gson = new Gson();

        try {
            ResponseBirthday birthday = gson.fromJson(body, ResponseBirthday.class);
            String value = birthday.getBackground_image();
            Log.d("background_image", String.valueOf(value));
            value = birthday.getBackground_image_type();
            Log.d("background_image_type", String.valueOf(value));
            value = birthday.getCharacter_image();
            Log.d("character_image", String.valueOf(value));
            value = birthday.getCharacter_image_type();
            Log.d("character_image_type", String.valueOf(value));
            // The runnable gets this callback and the parsed response; the dialog's handler is
            // reached through the static BirthdayCardDialog.getHandler.
            BirthdayCardDialog.getHandler(owner).post(new BirthdayImageLoadRunnable(this, birthday));

        } catch(Throwable e) {
            throw e;
        }
    }

    final BirthdayCardDialog owner;
}
