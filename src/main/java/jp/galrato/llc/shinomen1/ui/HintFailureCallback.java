/*
 * Serves as the ApiClient error listener for hint requests: a failure is only logged at debug
 * level with its exception, and nothing in the UI changes.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import jp.galrato.llc.shinomen1.api.ApiClient;

/**
 * ヒント取得失敗時コールバック
 */
class HintFailureCallback implements ApiClient.ErrorListener {

    final HintFragment hintFragment;

    HintFailureCallback(HintFragment hintFragment) {
        this.hintFragment = hintFragment;
    }


    @Override
    public void onFailure(Exception e) {
        Log.d("HintFragment", "onFailure", e);
    }
}
