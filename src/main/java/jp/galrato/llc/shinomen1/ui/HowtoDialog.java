/*
 * Full-screen dialog with a transparent window that shows the how-to-play page in a WebView, with
 * a close button. The constructor keeps an inflater, and showHowto builds the content, stores the
 * close listener and shows the dialog. A close-button click travels through HowtoCloseListener and
 * the static closeDialog to onCloseClicked, which calls the listener's onHowtoClose.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import jp.galrato.llc.shinomen1.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HowtoDialog extends AppCompatDialog {
    private LayoutInflater inflater;
    private WebView webView;
    private View view;
    private ImageButton closeButton;
    private OnHowtoCloseListener closeListener;

    /**
     * Shared instance of the Companion class, which has no members.
     */
    public static final Companion companion = new Companion(null);


    /**
     * Static bridge that lets HowtoCloseListener reach the private onCloseClicked.
     */
    public static final void closeDialog(HowtoDialog dialog) {
        dialog.onCloseClicked();
    }

    /**
     * closeListener is set only by showHowto. Closing reports through onHowtoClose and does not
     * dismiss here.
     */
    private void onCloseClicked() {
        Log.i("HowtoDialog", "HowtoDialog closeButton");
        assert (closeListener != null);
        closeListener.onHowtoClose();
    }

    public final void showHowto(OnHowtoCloseListener howtoCloseListener) {
        Log.i("HowtoDialog", "show HowtoDialog");

        // Each call inflates a fresh layout and rebinds every view, so showHowto needs nothing set
        // up beforehand except the constructor's inflater.
        this.view = inflater.inflate(R.layout.dialog_howto, null);
        this.closeListener = howtoCloseListener;

        // Webviewのセットアップ
        this.webView = this.view.findViewById(R.id.howto_webview);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing it to
        // another app.
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.loadUrl("https://studio.example/howtoplay/");
        // closeButtonの準備
        this.closeButton = this.view.findViewById(R.id.howto_close_btn);
        this.closeButton.setOnClickListener(new HowtoCloseListener(this));
        this.setContentView(this.view);
        show();
    }

    @Override
    public void onBackPressed() {
        // Back dismisses the dialog directly, and closeListener is not called on this path.
        Log.d("HowtoDialog", "Pressed back button and no back.");
        this.dismiss();
    }

    public HowtoDialog(Activity activity) {
        super(activity, R.style.NoticeFullScreenDialogStyle);
        Log.v("HowtoDialog", "init");
        // getWindow can return null, so the transparent background is set only when a window
        // exists.
        if (this.getWindow() != null) {
            Drawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            this.getWindow().setBackgroundDrawable(colorDrawable);
        }
        // setContentView() は showHowto() 内で行っている。
        this.inflater = LayoutInflater.from(activity);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
