package jp.galrato.llc.shinomen1;

import android.widget.Toast;

import jp.maio.sdk.android.t;

class ViewCompleteListener extends t
{
    final MainActivity activity;

    ViewCompleteListener(MainActivity a)
    {
        activity = a;
    }

    /**
     * Left empty, so these arguments are ignored; only d reacts, with a long toast.
     */
    @Override
    public void a(int  zoneID, boolean success, int multipleReward, String reward)
    {

    }

    @Override
    public void d(String zoneID)
    {
        Toast.makeText(activity, "視聴完了", Toast.LENGTH_LONG).show();
    }
}
