/*
 * Shows a full-screen dialog with a transparent window background that offers a video ad for a
 * HelpTalkCharacter. showAd inflates the ask-ad layout, binds the submit, cancel and purchase
 * buttons to AdMovieClickListener, CloseMovieClickListener and OpenPurchaseClickListener, and then
 * shows the dialog. Back is overridden to only log, so it does not close the dialog.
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
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;

public class HelpTalkAdDialog extends android.support.v7.app.AppCompatDialog {
    //レイアウト
    View dialogView;

    //ボタン
    private ImageButton submitButton;
    private ImageButton cancelButton;
    private ImageButton purchaseButton;

    MainActivity mainActivity = null;

    //inflater
    private LayoutInflater inflater;

    /**
     * コンストラクタ
     * @param context 親画面
     */
    public HelpTalkAdDialog(Context context) {
        super(context, R.style.FullscreenTheme);
        // The cast requires the context to be a MainActivity, and any other Context throws
        // ClassCastException here.
        mainActivity = (MainActivity) context;
        // getWindow() can return null, so the background is set only when a window exists.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inflater = LayoutInflater.from(context);
    }

    /**
     * 広告動画表示ダイアログ
     * @param helpTalkCharacter 過去シャベルキャラクター
     */
    public final void showAd(HelpTalkCharacter helpTalkCharacter) {

        // A fresh view is inflated on each showAd call, so a second call replaces the content and
        // rebinds all three buttons.
        View view = inflater.inflate(R.layout.fragment_ask_user_ad_dialog, null);
        setContentView(view);
        //リスナーの登録
        submitButton = (ImageButton) view.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new AdMovieClickListener(this, helpTalkCharacter));
        cancelButton = (ImageButton) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new CloseMovieClickListener(this));
        purchaseButton = (ImageButton) view.findViewById(R.id.btn_purchase);
        purchaseButton.setOnClickListener(new OpenPurchaseClickListener(this));
        show();
    }

    /**
     * 戻るボタン押下イベント
     */
    @Override
    public void onBackPressed() {
        Log.d("AdMovieDialog", "[AdMovieDialog] Pressed back button.");
    }
}
