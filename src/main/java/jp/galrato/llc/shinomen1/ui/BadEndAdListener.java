/*
 * Ad event listener for a bad-ending dialog: it logs when an ad is received, when one fails and
 * when one is clicked, and after some failures it asks the dialog's ad view to request again.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

class BadEndAdListener extends ADGListener {

    final BadEndingDialog dialog;
    BadEndAdListener(BadEndingDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onReceiveAd() {
        // 広告受信成功
        Log.d("BadEndDialog", "Received an ad.");
    }
    @Override
    public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code){
        // 広告受信失敗
        Log.d("BadEndDialog", "Failed to receive an ad.");
        // The no-ad, needs-connection and over-limit codes end here with no retry; every other
        // error code falls to default and restarts the request, but only if the dialog has an ad
        // view.
        switch (code){
            case NO_AD:
                break;
            case NEED_CONNECTION:
                break;
            case EXCEED_LIMIT:
                break;
            default:
                // アドリクエストを送信
                if(dialog.adView != null) {
                    dialog.adView.start();
                }
                break;
        }
    }

    @Override
    public void onClickAd() {
        // 広告クリック時のイベント通知
        Log.d("BadEndDialog", "Did click ad.");
    }
}
