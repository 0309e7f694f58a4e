/*
 * Error listener for the birthday card request. Any failure goes to
 * BirthdayCardDialog.onRequestFailed; the exception is only null-checked and is not otherwise
 * inspected.
 */
package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.api.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class BirthdayRequestCallback implements ApiClient.ErrorListener {
    final BirthdayCardDialog dialog;

    BirthdayRequestCallback(BirthdayCardDialog birthdayCardDialog) {
        this.dialog = birthdayCardDialog;
    }

    @Override
    public void onFailure(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        dialog.onRequestFailed();
    }
}
