/*
 * Applies a birthday card response to the owning dialog. It hides the progress indicator, shows
 * each of the background and character images that the response carries and hides the ones it
 * lacks, then records the gift through sendBirthdayGift. Because it changes views, it has to run
 * on the main thread.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.util.Base64;
import android.view.View;

import jp.galrato.llc.shinomen1.GlideApp;
import jp.galrato.llc.shinomen1.model.ResponseBirthday;

import kotlin.jvm.internal.Intrinsics;

final class BirthdayImageLoadRunnable implements Runnable {
    final BirthdayResponseCallback callback;
    final ResponseBirthday birthday;

    BirthdayImageLoadRunnable(BirthdayResponseCallback birthdayResponseCallback, ResponseBirthday responseBirthday) {
        this.callback = birthdayResponseCallback;
        this.birthday = responseBirthday;
    }

    @Override
    public final void run() {
        BirthdayCardDialog.getIndicator(callback.owner).setVisibility(View.GONE);
        // Images arrive as Base64 text. Decoding with Base64.DEFAULT gives raw bytes that Glide
        // loads into the view. Malformed text makes decode throw IllegalArgumentException, which
        // ends run before sendBirthdayGift.
        if (birthday.getBackground_image() != null) {
            BirthdayCardDialog.getBackImageView(callback.owner).setVisibility(View.VISIBLE);
            Context context = callback.owner.getContext();
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(GlideApp.with(context).load(Base64.decode(birthday.getBackground_image(), Base64.DEFAULT)).into(BirthdayCardDialog.getBackImageView(callback.owner)), "GlideApp.with(context!!)…    ).into(backImageView)");
        } else {
            // An absent image hides its view rather than leaving an empty frame on screen.
            BirthdayCardDialog.getBackImageView(callback.owner).setVisibility(View.GONE);
        }
        if (birthday.getCharacter_image() != null) {
            BirthdayCardDialog.getCharaImageView(callback.owner).setVisibility(View.VISIBLE);
            Context context2 = callback.owner.getContext();
            if (context2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(GlideApp.with(context2).load(Base64.decode(birthday.getCharacter_image(), Base64.DEFAULT)).into(BirthdayCardDialog.getCharaImageView(callback.owner)), "GlideApp.with(context!!)…   ).into(charaImageView)");
        } else {
            BirthdayCardDialog.getCharaImageView(callback.owner).setVisibility(View.GONE);
        }
        // Runs once per run, only after both image branches have finished.
        callback.owner.sendBirthdayGift();
    }
}
