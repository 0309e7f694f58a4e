package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import jp.galrato.llc.shinomen1.notification.AppUtils;

/**
 * Fetches the device UUID and opens the share dialog for one ranking entry.
 */
class RankingUuidRunnable implements Runnable {
    final ProfileDialog profileDialog;
    final String rankingName;
    final long rankingId;

    /**
     * Name and id are fixed here; only the UUID is read when the runnable runs.
     */
    RankingUuidRunnable(ProfileDialog profileDialog, String rankingName, long rankingId) {
        this.profileDialog = profileDialog;
        this.rankingName = rankingName;
        this.rankingId = rankingId;
    }

    @Override
    public void run() {
        // Uses the dialog's inflater context and stored prefs, so both must still be set when this
        // runs.
        String uuid = AppUtils.getDeviceUuid(this.profileDialog.inflater.getContext(), this.profileDialog.prefs);
        Log.i("ranking_uuid:", uuid);
        this.profileDialog.showShareDialog(uuid, this.rankingName, this.rankingId);
    }
}
