/*
 * Dialog-button handler for the positive choice: it logs the choice, dismisses the dialog, and
 * then passes the stored SplashActivity to the static SplashActivity.onRefreshAccepted.
 */
package jp.galrato.llc.shinomen1;

import android.content.DialogInterface;
import android.util.Log;

final class RefreshYesListener implements DialogInterface.OnClickListener
{
    final SplashActivity activity;

    RefreshYesListener(SplashActivity a)
    {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Log.v("refreshAlert", "hai");
        dialog.dismiss();
        SplashActivity.onRefreshAccepted(activity);
    }
}
