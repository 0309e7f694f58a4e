package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import jp.galrato.llc.shinomen1.notification.AppUtils;

/**
 * Fetches the device UUID and sends the user's name and score to the ranking with it.
 */
class RankingUuidRunnable implements Runnable {
    final ProfileDialog profileDialog;
    final String userName;
    final long score;

    /**
     * Name and score are fixed here; only the UUID is read when the runnable runs.
     */
    RankingUuidRunnable(ProfileDialog profileDialog, String userName, long score) {
        this.profileDialog = profileDialog;
        this.userName = userName;
        this.score = score;
    }

    @Override
    public void run() {
        // Uses the dialog's inflater context and stored prefs, so both must still be set when this
        // runs.
        String uuid = AppUtils.getDeviceUuid(this.profileDialog.inflater.getContext(), this.profileDialog.prefs);
        Log.i("ranking_uuid:", uuid);
        this.profileDialog.updateRanking(uuid, this.userName, this.score);
    }
}
