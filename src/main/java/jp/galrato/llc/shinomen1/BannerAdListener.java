/*
 * Ad listener for the banner shown by MainActivity. Each callback logs under the MainActivity tag,
 * and only a failed receive acts on the activity's banner.
 */
package jp.galrato.llc.shinomen1;

import android.util.Log;

import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

class BannerAdListener extends ADGListener
{
    /**
     * Kept so onFailedToReceiveAd can read the activity's current adView at failure time; a view
     * set or cleared later is seen.
     */
    final MainActivity activity;

    BannerAdListener(MainActivity a)
    {
        activity = a;
    }

    @Override
    public void onClickAd()
    {
        Log.d("MainActivity", "Did click ad.");
    }

    @Override
    public void onFailedToReceiveAd(ADGConsts.ADGErrorCode errorCode)
    {
        Log.d("MainActivity", "Failed to receive an ad.");

        // These three codes leave the ad view idle; any other code restarts it, but only if adView
        // exists.
        switch (errorCode)
        {
            case NO_AD:
            case NEED_CONNECTION:
            case EXCEED_LIMIT:
                break;
            default:
                if (activity.adView != null)
                {
                    activity.adView.start();
                }
                break;
        }
    }

    @Override
    public void onReceiveAd()
    {
        Log.d("MainActivity", "Received an ad.");
    }
}
