package jp.galrato.llc.shinomen1;

import android.widget.Toast;

import jp.maio.sdk.android.MaioAdsListener;

class ViewCompleteListener extends MaioAdsListener
{
    final MainActivity activity;

    ViewCompleteListener(MainActivity a)
    {
        activity = a;
    }

    /**
     * Left empty, so these arguments are ignored; only onClosedAd reacts, with a long toast.
     */
    @Override
    public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneId)
    {

    }

    @Override
    public void onClosedAd(String zoneId)
    {
        Toast.makeText(activity, "視聴完了", Toast.LENGTH_LONG).show();
    }
}
