/*
 * Ad callbacks for the BBS screen that log each event and may restart the fragment's ad view after
 * a failed load.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

class BbsAdListener extends ADGListener {
    final BbsFragment fragment;

    @Override
    public void onClickAd() {
        Log.d("BbsFragment", "Did click ad.");
    }

    @Override
    public void onFailedToReceiveAd(ADGConsts.ADGErrorCode errorCode) {
        Log.d("BbsFragment", "Failed to receive an ad.");
        // EXCEED_LIMIT, NEED_CONNECTION and NO_AD end here with no retry. Any other code calls
        // start() on the ad view again, and skips it when adView is null.
        switch(errorCode) {
            case EXCEED_LIMIT:
            case NEED_CONNECTION:
            case NO_AD:
                break;
            default:
                if(this.fragment.adView != null) {
                    this.fragment.adView.start();
                }
                break;
        }
    }

    @Override
    public void onReceiveAd() {
        Log.d("BbsFragment", "Received an ad BBSMovie.");
    }

    BbsAdListener(BbsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
