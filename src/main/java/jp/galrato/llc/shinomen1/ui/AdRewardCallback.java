/*
 * Rewards the user when a maio video ad finishes: it increments the movie-ad count and sets the
 * next hint date to now in the default SharedPreferences. It reaches those preferences through the
 * context of the dialog held by the creating AdSubmitListener.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;

import jp.galrato.llc.shinomen1.notification.UserPrefs;
import jp.maio.sdk.android.MaioAdsListener;

/**
 * 動画広告視聴完了リスナー
 */
class AdRewardCallback extends MaioAdsListener {
    private final AdSubmitListener host;

    AdRewardCallback(AdSubmitListener adSubmitListener) {
        host = adSubmitListener;
    }

    @Override
    //　広告の再生が完了しユーザーに報酬を与えるメソッド
    public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneId) {
        super.onFinishedAd(playtime, skipped, duration, zoneId);
        //動画を見た数を加算
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(host.dialog.getContext());
        // The ad values are only handed to super, and both writes happen for each finished ad.
        UserPrefs.incrementMovieAdCount(prefs);

        //日時の今日に設定
        UserPrefs.setHintNextDate(prefs,new Date());
    }
}
