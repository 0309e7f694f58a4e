/*
 * Handles a failed ranking API request by logging it and having the ProfileDialog report the
 * exception under the network-error string resource.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.api.ApiClient;

class RankingFailureCallback implements ApiClient.ErrorListener {
    final ProfileDialog dialog;

    RankingFailureCallback(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(final Exception exc) {
        Log.i("ProfileDialog", "[RANKING] webApiRequest.OnFailure");
        this.dialog.logRankingError(R.string.alert_network_error, exc);
    }
}
