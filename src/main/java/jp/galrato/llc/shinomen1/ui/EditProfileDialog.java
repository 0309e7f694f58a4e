/*
 * Shows a fullscreen dialog for editing the user name and a sound switch, and checks the name with
 * the server. showDialog must run before checkNameAndSubmit, because showDialog creates
 * soundSwitch and nameInput. An empty name is rejected locally. Otherwise the name is POSTed as a
 * form field to name_check, and EditProfileNameCheckCallback reports the outcome through
 * NameInputCallback. The back button does not dismiss the dialog.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;

import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.AppRequestBuilder;
import jp.galrato.llc.shinomen1.GlideApp;
import jp.galrato.llc.shinomen1.R;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** EditProfileDialog
 *  アプリ立ち上げ時のダイアログ
 */
public class EditProfileDialog extends android.support.v7.app.AppCompatDialog {

    EditText nameInput;
    private Switch soundSwitch;
    private ConstraintLayout dialogLayout;
    private ImageButton closeButton;
    private FrameLayout backAlphaLayout;

    private LayoutInflater inflater;

    public EditProfileDialog(Context context) {
        super(context, R.style.FullscreenTheme);
        // getWindow can be null; the transparent background lets the layout's back_alpha_layout
        // act as the visible backdrop.
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        inflater = LayoutInflater.from(context);
    }

    final void checkNameAndSubmit(String userName, NameInputCallback callback) {
        // The switch state is read before any branch, so every result, including a rejection,
        // carries it.
        boolean soundOn = soundSwitch.isChecked();

        // Null and empty names get the invalid-name message without a network call; a name made
        // only of spaces is still sent.
        if (userName == null || userName.length() == 0) {
            callback.onResult(null, soundOn, getContext().getString(R.string.splash_alert_invalid_user_name));
            return;
        }

        OkHttpClient client = new OkHttpClient();
        String url = AppConfig.apiPath + "/name_check";
        FormBody body = new FormBody.Builder()
                .add("name", userName)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = client.newCall(request);
        // enqueue runs the request asynchronously, so the callback fires on an OkHttp worker
        // thread, not the caller's.
        call.enqueue(new EditProfileNameCheckCallback(this, callback, soundOn, userName));
    }

    public interface NameInputCallback {
        /**
         * userName is null whenever message is non-null; isChecked carries the sound switch state.
         */
        void onResult(String userName, boolean isChecked, String message);
    }

    public final void showDialog(
            String userName, boolean isChecked,
            NameInputCallback callback) {

        // A new view is inflated on every call, so the fields always point at the views from the
        // latest showDialog.
        View view = inflater.inflate(R.layout.fragment_edit_profile_dialog, null);
        setContentView(view);

        backAlphaLayout = (FrameLayout) view.findViewById(R.id.back_alpha_layout);
        backAlphaLayout.setClickable(true);
        backAlphaLayout.setOnClickListener(new BackdropCloseClickListener(this));

        dialogLayout = (ConstraintLayout) view.findViewById(R.id.dialog_layout);
        // Passing null still makes the panel clickable, so taps on it are consumed and do not
        // reach views behind it.
        dialogLayout.setOnClickListener(null);

        soundSwitch = (Switch) view.findViewById(R.id.switch_sound);
        soundSwitch.setChecked(isChecked);

        nameInput = (EditText) view.findViewById(R.id.edit_input_user_name);
        nameInput.setText(userName);

        closeButton = (ImageButton)view.findViewById(R.id.btn_close_pane);
        closeButton.setOnClickListener(new SubmitClickListener(this, callback));

        ImageView imageView = (ImageView) view.findViewById(R.id.image_profile);
        AppRequestBuilder<Drawable> requestBuilder =
                GlideApp.with(getContext())
                        .load(getContext().getResources().getDrawable(R.drawable.user));
        // dontAnimate shows the image without Glide's default transition.
        requestBuilder.dontAnimate();
        requestBuilder.into(imageView);

        show();
    }

    public void closeDialog() {
        dismiss();
    }

    /**
     * Back presses are only logged, so the dialog stays open until dismissed in code.
     */
    @Override
    public void onBackPressed() {
        // Nothing to do.
        Log.d("ProfileDialog", "[SPLASH] Pressed back button.");
    }

}
