/*
 * Shows a full-screen notice with a title, an optional image and a message on a transparent
 * window. showNotice inflates a fresh layout on each call, stores the close listener, wires the
 * close button through NoticeCloseClickListener, then sets the content view and shows the dialog.
 * A close click only calls the listener's onClose; the dialog does not dismiss itself there. The
 * back key is ignored.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import jp.galrato.llc.shinomen1.GlideApp;
import jp.galrato.llc.shinomen1.R;

/**
 * お知らせを表示するダイアログ
 */
public final class NoticeDialog extends android.support.v7.app.AppCompatDialog {
    private LayoutInflater inflater;
    private TextView titleView;
    private ImageView imageView;
    private TextView messageView;
    private ImageButton closeButton;
    private View rootView;
    private OnNoticeCloseListener closeListener;

    public static final NoticeDialog.Companion Companion = new NoticeDialog.Companion();

    public NoticeDialog(Activity activity) {
        super(activity, R.style.NoticeFullScreenDialogStyle);
        Log.v("NoticeDialog", "init");
        if (this.getWindow() != null) {
            // The transparent background lets the layout's own drawing show at the window's edges.
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        this.inflater = LayoutInflater.from(activity);
    }

    public static final void handleCloseClick(NoticeDialog dialog) {
        // Static entry point so the separate click listener class can reach the private notify
        // method.
        dialog.notifyCloseListener();
    }

    /**
     * closeListener is set only by showNotice, so this relies on showNotice having run first.
     */
    private void notifyCloseListener() {
        Log.i("NoticeDialog", "NoticeDialog closeButton");
        this.closeListener.onClose();
    }

    public final void showNotice(String title, String imageData, String message, OnNoticeCloseListener noticeCloseListener) {
        Log.i("NoticeDialog", "show NoticeDialog");
        this.rootView = this.inflater.inflate(R.layout.dialog_notice, null);
        this.closeListener = noticeCloseListener;

        this.titleView = this.rootView.findViewById(R.id.notice_title);
        this.titleView.setText(title);

        this.imageView = this.rootView.findViewById(R.id.notice_image);
        if (imageData != null) {
            this.imageView.setVisibility(View.VISIBLE);
            // imageData is Base64 text; it is decoded to bytes here and Glide loads those bytes. A
            // null string hides the image view.
            RequestBuilder request = GlideApp.with(this.getContext()).load(Base64.decode(imageData, Base64.DEFAULT));
            request.into(this.imageView);
        } else {
            this.imageView.setVisibility(View.GONE);
        }

        this.messageView = this.rootView.findViewById(R.id.notice_message);
        this.messageView.setText(message);

        this.closeButton = this.rootView.findViewById(R.id.noticeCloseButton);
        this.closeButton.setOnClickListener(new NoticeCloseClickListener(this));

        // Content is set only after every view in the new layout is filled and the close button
        // wired.
        this.setContentView(this.rootView);
        this.show();
    }

    @Override
    public void onBackPressed() {
        // Overridden without calling super, so the back key leaves the dialog open.
        Log.d("NoticeDialog", "Pressed back button and no back.");
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
