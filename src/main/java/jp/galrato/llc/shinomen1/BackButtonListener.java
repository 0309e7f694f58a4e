/*
 * Click handler that plays the activity's button sound first and then runs the activity's
 * back-press handling.
 */
package jp.galrato.llc.shinomen1;

import android.view.View;

class BackButtonListener implements View.OnClickListener
{
    final MainActivity activity;

    BackButtonListener(MainActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.playButtonSound();
        activity.onBackPressed();
    }
}
