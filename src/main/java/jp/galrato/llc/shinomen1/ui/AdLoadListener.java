/*
 * Receives events from the ADG banner owned by a FriendListAdapter. Every event is logged, and
 * after a failed load the adapter's banner is started again unless the error code is EXCEED_LIMIT,
 * NEED_CONNECTION or NO_AD.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

class AdLoadListener extends ADGListener {
    final FriendListAdapter adapter;

    AdLoadListener(FriendListAdapter friendListAdapter) {
        this.adapter = friendListAdapter;
    }

    @Override
    public void onClickAd() {
        Log.d("FriendListAdapter", "Did click ad.");
    }

    @Override
    public void onFailedToReceiveAd(ADGConsts.ADGErrorCode aDGErrorCode) {
        Log.d("FriendListAdapter", "Failed to receive an ad.");
        switch (aDGErrorCode) {
            case EXCEED_LIMIT:
            case NEED_CONNECTION:
            case NO_AD:
                return;
        }
        // A banner that is still null is skipped.
        if (this.adapter.adView != null) {
            this.adapter.adView.start();
        }
    }

    @Override
    public void onReceiveAd() {
        Log.d("FriendListAdapter", "Received an ad.");
    }
}
