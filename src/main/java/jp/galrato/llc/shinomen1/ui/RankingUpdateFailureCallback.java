/*
 * Handles a failed ranking update by logging the failure tag and passing the exception to the
 * owning ProfileDialog's logRankingError with the network-error message.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.api.ApiClient;

class RankingUpdateFailureCallback implements ApiClient.ErrorListener {

    final ProfileDialog owner;

    RankingUpdateFailureCallback(ProfileDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        Log.i("ProfileDialog","[RANKING] webApiRequest.OnFailure");
        owner.logRankingError(R.string.alert_network_error, e);
    }
}
