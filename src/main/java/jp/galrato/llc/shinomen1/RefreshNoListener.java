/*
 * Dialog-button handler for the negative choice: it logs the choice, dismisses the dialog, and
 * then passes the stored SplashActivity to the static SplashActivity.onRefreshDeclined.
 */
package jp.galrato.llc.shinomen1;

import android.content.DialogInterface;
import android.util.Log;

final class RefreshNoListener implements DialogInterface.OnClickListener
{
    final SplashActivity activity;

    RefreshNoListener(SplashActivity a)
    {
        activity = a;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        Log.v("refreshAlert", "iie");
        dialog.dismiss();
        SplashActivity.onRefreshDeclined(activity);
    }
}
