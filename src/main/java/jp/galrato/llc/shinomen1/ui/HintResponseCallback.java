/*
 * Handles a hint API response by reading the body as a string and parsing it with Gson into a
 * ResponseHint. It then saves hintId through UserPrefs.setHintId and posts a HintApplyTask to the
 * fragment's uiHandler, so the view is updated on that handler's thread. hintFragment and hintId
 * are package-visible because HintApplyTask reads them.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import jp.galrato.llc.shinomen1.api.ApiClient;
import jp.galrato.llc.shinomen1.model.ResponseHint;
import jp.galrato.llc.shinomen1.notification.UserPrefs;
import okhttp3.Response;

/**
 * ヒントレスポンスコールバック
 */
class HintResponseCallback implements ApiClient.ResponseListener {

    final HintFragment hintFragment;
    final int hintId;

    HintResponseCallback(HintFragment hintFragment, int hintId) {
        this.hintFragment = hintFragment;
        this.hintId = hintId;
    }

    @Override
    public void onResponse(Response apiResult) {
        Log.d("HintFragment", "onResponse");
        try {
            //レスポンスからBodyを受け取る
            String strRes = apiResult.body().string();

            //取得したJSONをデコード
            Gson gson = new Gson();
            ResponseHint hint = gson.fromJson(strRes, ResponseHint.class);

            // Gson returns null for an empty body, so that case logs and returns before the id is
            // saved or anything is posted.
            if (hint == null) {
                Log.e("HintFragment", "hint(" + hintId + ") is empty.");
                return;
            }

            //ヒントIDを保存
            UserPrefs.setHintId(hintFragment.prefs, hintId);

            //ヒント更新を反映する
            hintFragment.uiHandler.post(new HintApplyTask(this, hint));

        } catch (IOException | JsonParseException e) {
            Log.e("HintFragment", "onResponse", e);
        }
    }
}
