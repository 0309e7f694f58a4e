/*
 * Full-screen dialog asking the user to watch a video ad for a hint: each showDialog inflates the
 * layout anew, wires the submit and cancel buttons to the given callback and shows itself, while
 * the back key only logs.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;

public class HintGetDialog extends android.support.v7.app.AppCompatDialog {

    //レイアウト
    private View dialogView;

    //ボタン
    private ImageButton submitButton;
    private ImageButton cancelButton;

    private MainActivity mainActivity = null;

    //inflater
    private LayoutInflater inflater;

    /**
     * コンストラクタ　初期化処理のみ
     * @param context 親画面
     */
    public HintGetDialog(Context context) {
        super(context, R.style.FullscreenTheme);
        // The context must be a MainActivity; any other context makes this cast throw
        // ClassCastException.
        mainActivity = (MainActivity) context;
        // Clearing the window background leaves only the inflated layout drawn.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inflater = LayoutInflater.from(context);

    }

    /**
     * 動画広告視聴依頼ダイアログ
     * @param callback ボタン押下時のコールバック
     */
    public final void showDialog(VoidCallback callback) {
        dialogView = inflater.inflate(R.layout.dialog_ask_ad, null);
        setContentView(dialogView);

        //リスナーの登録
        submitButton = (ImageButton) dialogView.findViewById(R.id.btn_hint_submit);
        // Both buttons get the same callback; their listener classes decide how submit and cancel
        // differ.
        submitButton.setOnClickListener(new AdSubmitListener(this,callback));
        cancelButton = (ImageButton) dialogView.findViewById(R.id.btn_hint_cancel);
        cancelButton.setOnClickListener(new AskAdCancelListener(this,callback));
        show();
    }

    /**
     * 戻るボタン押下イベント
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the back key neither cancels nor dismisses this dialog.
        Log.d("AdMovieDialog", "[AdMovieDialog] Pressed back button.");
    }
}
