package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

public final class MainAdListener extends ADGListener {
    final ProfileDialog2 owner;

    MainAdListener(ProfileDialog2 owner) {
        this.owner = owner;
    }

    /**
     * NO_AD, NEED_CONNECTION and EXCEED_LIMIT return without retrying. Any other error, or a null
     * code, restarts the ad view if one exists.
     */
    public void onFailedToReceiveAd(ADGConsts.ADGErrorCode errorCode) {
        Log.d(ProfileDialog2.getTAG(), "Failed to receive an ad.");

        // A null code skips the switch and falls through to the restart.
        if (errorCode != null) {
            switch (errorCode) {
                case NO_AD:
                case NEED_CONNECTION:
                case EXCEED_LIMIT:
                    return;
                default:
                    break;
            }
        }

        if (owner.getAdView() != null) {
            owner.getAdView().start();
        }
    }

    public void onReceiveAd() {
        Log.d(ProfileDialog2.getTAG(), "Received an ad.");
    }

    public void onClickAd() {
        Log.d(ProfileDialog2.getTAG(), "Did click ad.");
    }
}
