/*
 * Logs ad events for ProfileDialog's ad view and restarts that view after some receive failures.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

class ProfileAdListener extends ADGListener {

    final ProfileDialog dialog;

    ProfileAdListener(ProfileDialog profileDialog) {
        dialog = profileDialog;
    }

    @Override
    public void onClickAd() {
        Log.d("ProfileDialog", "Did click ad.");
    }

    @Override
    public void onFailedToReceiveAd(ADGConsts.ADGErrorCode errorCode) {
        Log.d("ProfileDialog", "Failed to receive an ad.");

        // The cases fall through: EXCEED_LIMIT logs all three names and NEED_CONNECTION logs the
        // last two. All three end at NO_AD's return without restarting the ad view.
        switch (errorCode) {
            case EXCEED_LIMIT:
                Log.d("ProfileDialog", "EXCEED_LIMIT");
            case NEED_CONNECTION:
                Log.d("ProfileDialog", "NEED_CONNECTION");
            case NO_AD:
                Log.d("ProfileDialog", "NO_AD");
                return;
            // Any other error code starts the dialog's ad view again if the view exists.
            default:
                if (dialog.adView != null) {
                    dialog.adView.start();
                    return;
                }
                return;
        }
    }

    @Override
    public void onReceiveAd() {
        Log.d("ProfileDialog", "Received an ad.");
    }

}
