/*
 * Logs ad events for TalkEndingDialog and restarts its ad view after a failed load, except on
 * limit, connection and no-ad errors.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

class TalkEndingAdListener extends ADGListener {
    final TalkEndingDialog dialog;

    TalkEndingAdListener(TalkEndingDialog dialog) {
        this.dialog = dialog;
    }

    public void onFailedToReceiveAd(ADGConsts.ADGErrorCode errorCode) {
        Log.d("TalkEndingDialog", "Failed to receive an ad.");

        switch (errorCode) {
            case EXCEED_LIMIT:
            case NEED_CONNECTION:
            case NO_AD:
                break;
            // For every other code the dialog's ad view is restarted when present; the three
            // listed codes fall through and do nothing.
            default:
                if (dialog.adView != null) {
                    dialog.adView.start();
                    return;
                }
                return;
        }
    }

    public void onReceiveAd() {
        Log.d("TalkEndingDialog", "Received an ad.");
    }

    public void onClickAd() {
        Log.d("TalkEndingDialog", "Did click ad.");
    }
}
