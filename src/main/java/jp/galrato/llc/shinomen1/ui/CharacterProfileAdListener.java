/*
 * Logs ad events for CharacterProfileDialog's ad view. On a failed load it restarts that view,
 * unless the error is no ad, no connection or an exceeded limit.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

public final class CharacterProfileAdListener extends ADGListener {
    final CharacterProfileDialog owner;

    CharacterProfileAdListener(CharacterProfileDialog owner) {
        this.owner = owner;
    }

    public void onFailedToReceiveAd(ADGConsts.ADGErrorCode errorCode) {
        Log.d(CharacterProfileDialog.getTAG(), "Failed to receive an ad.");

        // A null error code is treated like any other unlisted code, so the ad view is restarted.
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
        Log.d(CharacterProfileDialog.getTAG(), "Received an ad.");
    }

    public void onClickAd() {
        Log.d(CharacterProfileDialog.getTAG(), "Did click ad.");
    }
}
