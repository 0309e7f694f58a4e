/*
 * Full-screen dialog showing one talk character's profile: a face close-up, a full-body image,
 * name with age, job, profile text with the user's name filled in, a background and an ad.
 * showDialog inflates the layout and attaches the ad, then bindCharacter fills the views and calls
 * show() at its end. Byte-array images are shrunk by decodeSampledBitmap before Glide displays
 * them, and the close-up is a cropped top part of the same image. isFaceShown records whether the
 * face layout or the body image is visible, and triggerAnimation reads it to swap the two with
 * paired animations.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.socdm.d.adgeneration.ADG;

import java.util.ArrayList;

import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.AppRequestBuilder;
import jp.galrato.llc.shinomen1.GlideApp;
import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.notification.PreferenceKey;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

public final class CharacterProfileDialog extends android.support.v7.app.AppCompatDialog {
    public static final Companion Companion = new Companion();

    private ImageView bigIconView;
    private ImageView bodyIconView;
    private TextView nameView;
    private TextView jobView;
    private TextView detailView;
    private ImageView bgView;
    private ImageButton shareButton;
    private ImageButton settingsButton;
    private ImageButton closeButton;

    /**
     * True while the face close-up layout is the visible one and false while the full-body image
     * is; triggerAnimation picks its hide and show targets from this value.
     */
    private boolean isFaceShown;

    private ConstraintLayout bigIconLayout;
    private ImageView bigIconImage;

    private final LayoutInflater inflater;

    /**
     * The activity passed here must be a MainActivity, because bindCharacter casts the owner to
     * that type. The window background is made transparent, and the ad view is created now but
     * only added to the layout in setupAd.
     */
    public CharacterProfileDialog(@NonNull Activity activity) {
        super(activity, R.style.FullscreenTheme);
        // bindCharacter reports its events to this activity.
        setOwnerActivity(activity);

        if(getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.adView =  new ADG(activity);
        this.inflater = LayoutInflater.from(activity);
    }

    private FrameLayout adContainer;
    private ADG adView;
    private static String TAG = "ProfileDialog";

    /**
     * The static and instance accessors both return the ad view created in the constructor, for
     * use by other classes in this package.
     */
    static ADG getAdView(CharacterProfileDialog dialog) {
        return dialog.adView;
    }

    ADG getAdView() {
        return adView;
    }

    static String getTAG() {
        return TAG;
    }

    boolean isFaceShown() {
        return isFaceShown;
    }

    void setFaceShown(boolean faceShown) {
        isFaceShown = faceShown;
    }


    /**
     * The order matters: setContentView comes before setupAd and bindCharacter because both look
     * up views in the inflated layout, and the show and dismiss listeners are set before
     * bindCharacter calls show(). A NullPointerException during binding is only printed; show() is
     * then never reached, so the dialog stays hidden.
     */
    public void showDialog(@NonNull final HelpTalkCharacter talkCharacter
            , @NonNull final CharacterShareListener listener
            , @NonNull final OnRefreshListener buttonListener
    ) {
        Log.v(TAG, "showDialog");
        final View view = inflater.inflate(R.layout.fragment_profile_dialog, null);
        Log.v(TAG, "setContentView before");
        this.setContentView(view);

        this.setupAd();

        this.setOnDismissListener(new PauseOnDismissListener(this));
        this.setOnShowListener(new StartOnShowListener(this));


        try{
            bindCharacter(talkCharacter, listener, buttonListener);
        }catch(NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Looks the character up by the talk character's id and reports a profile view to the owner
     * activity before filling any view. A false help flag shows the simple profile, while true or
     * null shows the detailed one and may switch to the full body on first view. The share,
     * settings and close buttons then get their listeners, name with age, job and background are
     * set, and the dialog is shown.
     */
    private void bindCharacter (
            @NonNull final HelpTalkCharacter talkCharacter
            , CharacterShareListener listener
            , OnRefreshListener buttonListener){
        Log.i(TAG, "setView");
        Integer charId;
        HelpCharacter chara = null;
        charId = talkCharacter.getCharID();
        chara = HelpCharacter.Companion.getCharacterByIDCustom(charId);

        {
            // The events go to the activity this dialog was built with.
            MainActivity mainAct = (MainActivity) getOwnerActivity();
            mainAct.onSilentEvent(chara.getName(),"charaProfile");
            mainAct.logSelectContent(chara.getName(),"charaProfile");
        }

        this.bodyIconView = (ImageView) findViewById(R.id.profile_icon_body);
        this.bigIconView = (ImageView) findViewById(R.id.profile_big_icon);
        this.detailView = (TextView) findViewById(R.id.profile_detail);

// 顔部分アップ表示レイアウトの設定
        this.bigIconLayout = (ConstraintLayout) findViewById(R.id.big_icon_base_layout);
        this.bigIconImage = (ImageView) findViewById(R.id.profile_big_icon_image);

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());

        UserPrefs.PrefsAccessor prefsAccessor = UserPrefs.accessor;
        String userName = prefsAccessor.getUserName(pref);

        // Boolean.FALSE.equals treats a null flag as not false, so a null help flag takes the
        // detailed branch.
        if (Boolean.FALSE.equals(talkCharacter.getHelpFlag())) {
            this.loadCroppedImage(chara.dataProfileSimple(), this.bigIconImage, R.drawable.profile_simple_sample);
            this.bigIconImage.getVisibility();
            // isFaceShown must match which image is visible, because triggerAnimation reads it
            // to choose what to hide and what to show.
            isFaceShown = true;

            this.loadImage(chara.dataProfileSimple(), this.bodyIconView);

            // Text is set only when a simple profile exists; otherwise the detail view keeps its
            // layout text. Every occurrence of the name template is replaced with the stored user
            // name.
            if(chara.getProfileSimple()!=null){
                // ProfileText中のkey:nameをユーザーの名前に置き換える
                String profText = chara.getProfileSimple().replace(AppConfig.nameTemplate, userName);
                this.detailView.setText(profText);
            }
        }else{
            this.loadCroppedImage(chara.dataProfileDetail(), this.bigIconImage, R.drawable.profile_simple_sample);
            this.bigIconImage.getVisibility();
            isFaceShown = true;
            this.loadImage(chara.dataProfileDetail(), this.bodyIconView);
            // ProfileText中のkey:nameをユーザーの名前に置き換える
            String profText = chara.getProfileDetail().replace(AppConfig.nameTemplate, userName);
            this.detailView.setText(profText);
            int characterId = chara.getCharID();

            ArrayList<Integer> viewedCharIds;
            boolean alreadyViewed;

            // SharedPreferenceに初回プロフィール表示済みキャラのIDリストを保持しておく。（複数プロフィールを配列でセット）
            viewedCharIds = prefsAccessor.getIdListValue(pref, PreferenceKey.InitialHelpCharProfileViews);
            // The stored list holds the ids of characters whose detailed profile was already
            // opened. Null and empty both mean nothing has been viewed yet, and in that case a
            // fresh list is used so the add below has a list to append to.
            if(viewedCharIds!=null){
                if(viewedCharIds.size()==0){
                    alreadyViewed = false;
                    viewedCharIds = new ArrayList<>();
                }else{
                    alreadyViewed = viewedCharIds.contains(characterId);
                }
            }else{//null時
                viewedCharIds = new ArrayList<>();
                alreadyViewed = false;
            }

            // 初めて表示するキャラの場合は、IDを保存して全身画像を表示する
            if(!alreadyViewed) {
                viewedCharIds.add(characterId);
                prefsAccessor.setIdListValue(pref, viewedCharIds, PreferenceKey.InitialHelpCharProfileViews);
                isFaceShown = false;
                bigIconLayout.setVisibility(View.GONE);
                bodyIconView.setVisibility(View.VISIBLE);
            }
        }

        this.shareButton = (ImageButton) findViewById(R.id.btn_profile_share);
        this.shareButton.setOnClickListener(new CharacterShareClickListener(listener,chara));
        settingsButton = (ImageButton) findViewById(R.id.btn_profile_settings);
        settingsButton.setOnClickListener(new ResetClickListener(this, buttonListener));
        closeButton = (ImageButton) findViewById(R.id.btn_close_bt);
        closeButton.setOnClickListener(new CharacterProfileCloseListener(this, buttonListener));

        // age
        String age;
        // A null or negative age is shown with the unknown-age string; 0 and above are printed as
        // the number.
        if(chara.getAge()==null) {
            age = this.getContext().getString(R.string.profile_character_age_unknown);
        }else if(chara.getAge()<0){
            age = this.getContext().getString(R.string.profile_character_age_unknown);
        }else{
            age = String.valueOf(chara.getAge());
        }

        this.nameView = (TextView) findViewById(R.id.profile_name);
        // The format string takes the name first and the age text second.
        this.nameView.setText(String.format(this.getContext().getString(R.string.profile_character_name), chara.getName(), age));

        jobView = (TextView) findViewById(R.id.profile_job);
        jobView.setText(chara.getJob());
        // apply background
        bgView = (ImageView) findViewById(R.id.layout_profile_bg);
        // if undefined, use default bg image
        if(chara.dataTalkBackground() != null){

            loadImage(chara.dataTalkBackground(),bgView);

        }else {
            bgView.setImageResource(R.drawable.talk_background_sample);
        }
        bgView.setColorFilter(0x87000000);
        this.show();
    }

    /**
     * Missing image data hides the target view instead of leaving an empty slot; otherwise the
     * bytes are decoded with a 500 size target and handed to Glide as a bitmap.
     */
    private void loadImage(byte[] imageData, ImageView target) {
        if(imageData != null){
            Bitmap imageBitmap = decodeSampledBitmap(imageData, 500);

            GlideApp.with(this.getContext())
                    .load(imageBitmap)
                    .into(target);

        }else{
            target.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the top portion of an image as the face close-up, and falls back to the given drawable
     * resource when there is no data.
     */
    private void loadCroppedImage(byte[] imageData, ImageView target, int resId) {
        if(imageData == null) {
            target.setImageResource(resId);

            return;
        }

        // The crop's x offset works out to 0 (width minus width), so the full width is kept; the
        // crop starts 3.4% down and is 55% of the height tall. Example: a 600 x 1200 bitmap gives
        // x 0, y 40, width 600 and height 660.
        Bitmap imageBitmap = decodeSampledBitmap(imageData, 500);

        // 画像の上部の一部を切り出す
        Bitmap croppedBitmap = Bitmap.createBitmap(
                imageBitmap,
                (int) ((imageBitmap.getWidth() - (int) (imageBitmap.getWidth() * 1F)) / 2.44F),
                (int) (imageBitmap.getHeight() * 0.034F),
                (int) (imageBitmap.getWidth() * 1F),
                (int) (imageBitmap.getHeight() * .55F),
                null,
                true);
        // Glide receives the cropped copy, and dontAnimate skips its fade-in; the uncropped bitmap
        // is recycled right after, so it must not be used once into() returns.
        AppRequestBuilder<Drawable> builder = GlideApp.with(this.getContext())
                .load(croppedBitmap);
        builder.dontAnimate();
        builder.into(target);

        // メモリを解放するために、デコード済みの画像を破棄する
        imageBitmap.recycle();
    }

    // 指定サイズの2倍を超える画像は、2の累乗で縮小してデコードする
    private Bitmap decodeSampledBitmap(byte[] imageData, int reqSize) {
        // The first pass reads only the bounds, with no pixels. Example with reqSize 500: 2400 x
        // 1600 gives ratios 4.8 and 3.2, whose smaller floor is 3, so the sample is 2 and the
        // image decodes at 1200 x 800. For 1100 x 900 the height ratio is 1.8, so it decodes at
        // full size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
        Log.v("image", "Original Image Size: " + options.outWidth + " x " + options.outHeight);
        double widthScale = (double) options.outWidth / reqSize;
        double heightScale = (double) options.outHeight / reqSize;
        Bitmap bitmap;
        if (widthScale > 2 && heightScale > 2) {
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            int scale = (int) (widthScale > heightScale ? Math.floor(heightScale) : Math.floor(widthScale));
            int sampleSize = 2;
            while (sampleSize <= scale) {
                options2.inSampleSize = sampleSize;
                sampleSize *= 2;
            }
            Log.v("image", "Sample Size: 1/" + options2.inSampleSize);
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options2);
        } else {
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        }
        return bitmap;
    }

    /**
     * アニメーション＜トークキャラの表示と変形＞
     * ProfileDialog標準レイアウトと、潜在画像アップ時のレイアウト切り替えが実行された場合に、
     * 入れ替え時の変形アニメーションを実行する
     */
    void triggerAnimation() {
        Animation hideAnim, showAnim;
        View hideTarget, showTarget;

        // With the face showing, the face layout animates out and the body image animates in;
        // otherwise the reverse happens. Only the hide animation carries a listener, which
        // receives this dialog and both views.
        if (this.isFaceShown == true) {
            showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.profile_change_body_in);
            hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.profile_change_face_out);
            hideTarget = this.bigIconLayout;
            showTarget = this.bodyIconView;
        } else {
            hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.profile_change_body_out);
            showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.profile_change_face_in);
            hideTarget = this.bodyIconView;
            showTarget = this.bigIconLayout;
        }

        hideAnim.setAnimationListener(new AnimationToggleListener(this, showTarget,hideTarget));
        hideTarget.startAnimation(hideAnim);
        showTarget.startAnimation(showAnim);
    }

    /**
     * Must run after setContentView, since the container lives in the inflated layout. It sets the
     * location id and rectangle frame size, attaches the profile ad listener and adds the ad view
     * to the container. Call it once per dialog, because a view can have only one parent.
     */
    private void setupAd(){
        Log.v(TAG, "setAdgView");

        this.adContainer = (FrameLayout) this.findViewById(R.id.ad_container);
        this.adView.setLocationId(AppConfig.interstitialId);
        this.adView.setAdFrameSize(ADG.AdFrameSize.RECT);

        this.adView.setAdListener(new CharacterProfileAdListener(this));

        this.adContainer.addView(this.adView);
    }

    @Override
    public void onBackPressed( ) {
        Log.d(TAG,"Pressed back button.");
        super.onBackPressed();
    }

    public static final class Companion{
        private Companion() {}
    }
}
