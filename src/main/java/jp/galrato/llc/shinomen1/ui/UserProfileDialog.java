/*
 * Builds the profile dialog shown over SplashActivity, where the user enters a name and a
 * birthday. showDialog must run first: it inflates the layout, wires the birthday field and close
 * button to listeners, loads the profile image and shows the dialog. submitProfile checks the
 * input and reports each problem synchronously through ProfileCallback. Valid input is posted to
 * the name_check endpoint, and the asynchronous reply goes to NameCheckWithProfileCallback along
 * with the same callback, name, month and day. Back presses are only logged, so the back key never
 * closes the dialog.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.AppRequestBuilder;
import jp.galrato.llc.shinomen1.GlideApp;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.SplashActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class UserProfileDialog extends android.support.v7.app.AppCompatDialog {

    /**
     * Receives the outcome of submitProfile; each validation failure passes null for the name,
     * month and day, with only the alert message set.
     */
    public interface ProfileCallback {
        public abstract void onResult(String userName, String alertMsg, String month, String day);
    }

    private LayoutInflater inflater;
    private ImageButton closeButton;
    private TextView birthdayForm = null;
    SplashActivity activity;
    EditText nameInput;

    public UserProfileDialog(Context context, SplashActivity splashActivity) {
        // The transparent window background leaves only the inflated layout visible under the
        // fullscreen theme.
        super(context, R.style.FullscreenTheme);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.activity = splashActivity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBackPressed() {
        Log.d("ProfileDialog", "[SPLASH] Pressed back button.");
    }

    final void submitProfile(final String userName, final String userBirthday, final ProfileCallback profileCallback) {
        if (userName == null || userName.length() == 0) {
            profileCallback.onResult(null, getContext().getString(R.string.splash_alert_empty_user_name), null, null);
        } else {
            Log.i("ProfileDialog", "userBirthday:" + userBirthday);
            if (userBirthday == null || userBirthday.length() == 0) {
                profileCallback.onResult(null, "誕生日が入力されていません。入力してください。", null, null);
                return;
            }
            // Full-width and ASCII spaces are stripped, so input such as 4月 5日 becomes 4月5日 before
            // the markers are located.
            final String birthday = userBirthday.replace("\u3000", "").replace(" ", "");
            final int monthIndex = birthday.indexOf("月");
            final int dayIndex = birthday.indexOf("日");
            // Both 月 and 日 must be present; if either is missing, the empty-birthday alert is
            // reused.
            if (monthIndex == -1 || dayIndex == -1) {
                profileCallback.onResult(null, "誕生日が入力されていません。入力してください。", null, null);
                return;
            }
            // Example: for 12月31日, monthIndex is 2 and dayIndex is 5, so month is 12 and day is
            // 31.
            final String month = birthday.substring(0, monthIndex);
            Log.i("ProfileDialog", "birthday確認 " + monthIndex + ": " + birthday.substring(0, monthIndex));
            final String day = birthday.substring(monthIndex + 1, dayIndex);
            try {
                final DateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                // Strict parsing makes an impossible date such as 2004/2/30 throw ParseException,
                // which reaches the catch below and produces the nonexistent-date alert.
                simpleDateFormat.setLenient(false);
                // The year comes from getBirthYear, so only the month and day are really checked.
                final String date = this.getBirthYear() + "/" + birthday.substring(0, monthIndex) + "/" + birthday.substring(monthIndex + 1, dayIndex);
                Log.i("ProfileDialog", "誕生日を取得:" + date);
                // The formatted value is only printed; what matters is that parse succeeded,
                // because that is what lets the request below be sent.
                System.out.println(simpleDateFormat.format(simpleDateFormat.parse(date)));
                final OkHttpClient client = new OkHttpClient();
                final String apiPath = AppConfig.apiPath;
                final String url = apiPath + "/name_check";
                final FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("name", userName);
                final FormBody formBody = formBuilder.build();
                final Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                requestBuilder.post(formBody);
                // The call is enqueued asynchronously, so submitProfile returns before the name
                // check answers.
                client.newCall(requestBuilder.build()).enqueue(new NameCheckWithProfileCallback(this, profileCallback, userName, month, day));
            } catch (ParseException ex) {
                ex.printStackTrace();
                profileCallback.onResult(null, "誕生日が存在しません。もう一度入力してください。", null, null);
            }
        }
    }

    /**
     * 2004 is a leap year, so 2月29日 passes the strict date check.
     */
    private String getBirthYear() {
        return "2004";
    }

    public final void showDialog(final ProfileCallback dialogCloseFunction) {

        // ダイアログ生成
        final View dialogElement = this.inflater.inflate(R.layout.fragment_user_name_input_dialog, null);

        setContentView(dialogElement);

        // 誕生日フォームタップ
        final TextView textView = (TextView) findViewById(R.id.edit_input_birthday_form);
        textView.setOnClickListener(new BirthdayFormClickListener(this, textView));

        // インプットとボタン
        this.nameInput = (EditText) dialogElement.findViewById(R.id.edit_input_user_name);
        this.closeButton = (ImageButton) dialogElement.findViewById(R.id.btn_close_pane);

        // The close button acts as the submit action; its listener gets the birthday field and the
        // caller's callback.
        this.closeButton.setOnClickListener(new ProfileSubmitClickListener(this, textView, dialogCloseFunction));

        // プロフィール画像
        final ImageView imageView = (ImageView) dialogElement.findViewById(R.id.image_profile);
        final AppRequestBuilder<Drawable> requestManager = GlideApp.with(getContext()).load(getContext().getResources().getDrawable(R.drawable.user));
        requestManager.dontAnimate();
        requestManager.into(imageView);

        // ダイアログ描画
        try {
            // Exceptions from show() are printed and not rethrown, so the caller gets no sign that
            // the dialog failed to appear.
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
