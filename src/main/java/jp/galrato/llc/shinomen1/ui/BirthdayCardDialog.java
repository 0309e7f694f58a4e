/*
 * Shows a full-screen birthday card. showDialog inflates the card layout, stores the BirthdayInfo,
 * shows a progress indicator and starts an ApiClient card request whose error and response
 * listeners call back into this dialog. A failed request only records the current date on the
 * MainActivity through onRequestFailed. BirthdayImageLoadRunnable, built from a response, fills
 * the images and then calls sendBirthdayGift. The static getters let the package's listener and
 * runnable classes reach private fields; each of them except getHandler throws
 * UninitializedPropertyAccessException while its field is still null. showReturnDialog asks
 * whether to go back and, on yes, hands control to NonConnectionOkListener.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.Date;

import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.api.ApiClient;
import jp.galrato.llc.shinomen1.model.BirthdayGift;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BirthdayCardDialog extends android.support.v7.app.AppCompatDialog {

    public static final Companion companion = new Companion(null);

    /**
     * Created from the activity in the constructor and reused for every showDialog inflation.
     */
    private final LayoutInflater layoutInflater;

    /**
     * Target of recordGiftDate and of the return alert, and handed to NonConnectionOkListener
     * through getMainActivity.
     */
    private MainActivity mainActivity;

    /**
     * Made visible when the request starts; BirthdayImageLoadRunnable sets it to GONE, while
     * onRequestFailed leaves it unchanged.
     */
    private ProgressBar indicator;

    private Button closeButton;

    private ImageView backImageView;

    private ImageView charaImageView;

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the dialog; other
     * classes reach it through getHandler.
     */
    private final Handler handler = new Handler();

    /**
     * Set by showDialog before the request starts, so sendBirthdayGift can read year, month, day
     * and card number from it later.
     */
    private BirthdayInfo birthdayInfo;

    /**
     * Replaced by a new client on each showDialog call.
     */
    private ApiClient apiRequest;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public BirthdayCardDialog(Activity activity) {
        super(activity, R.style.BirthdayFullScreenDialogStyle);
        Log.v("BirthdayCardFragment", "init");
        this.layoutInflater = LayoutInflater.from(activity);
        // The cast throws ClassCastException unless the activity is a MainActivity, so this dialog
        // can only be built from one.
        this.mainActivity = (MainActivity) activity;
    }

    public final void showDialog(BirthdayInfo idSet) {
        Intrinsics.checkNotNullParameter(idSet, "birthdayInfo");
        Log.v("BirthdayCardFragment", "showDialog:" + idSet.getDay());
        // Each call inflates a fresh view tree, so calling showDialog again rebinds every view
        // field to the new layout.
        View view = this.layoutInflater.inflate(R.layout.dialog_birthday_card, null);
        this.birthdayInfo = idSet;
        Log.v("BirthdayCardFragment", "showDialog before");
        setContentView(view);
        // checkNotNullExpressionValue throws if an id is absent from the layout, so the casts
        // below never receive null.
        View findViewById = view.findViewById(R.id.birthday_card_progress);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.birthday_card_progress)");
        this.indicator =  (ProgressBar) findViewById;
        View findViewById2 = view.findViewById(R.id.birthday_image_bg);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.birthday_image_bg)");
        this.backImageView =  (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.birthday_image_chara);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.birthday_image_chara)");
        this.charaImageView =  (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.birthday_closeButton);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.birthday_closeButton)");
        this.closeButton =  (Button) findViewById4;
        ProgressBar progressBar = this.indicator;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indicator");
            throw null;
        }
        progressBar.setVisibility(View.VISIBLE);
        
         this.apiRequest = new ApiClient();
        ApiClient request = this.apiRequest;
        if (request != null) {
            // The card number is sent as its decimal string; for example card 7 becomes "7".
            request.requestBirthdayCard(String.valueOf(idSet.getCardNumber()));
            // Both listeners are registered before execute() so they are in place for whatever the
            // request does; the request starts before show(), and the close button is wired after
            // it.
            request.setErrorListener(new BirthdayRequestCallback(this));
            request.setResponseListener(new BirthdayResponseCallback(this));
            request.execute();
            show();
            Button button = this.closeButton;
            if (button != null) {
                button.setOnClickListener(new BirthdayCloseClickListener(this));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("closeButton");
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Called by BirthdayRequestCallback on any request error. It stamps the current date exactly
     * as recordGiftDate does, without calling sendBirthdayGift and without hiding the indicator.
     */
    public final void onRequestFailed() {
        recordGiftDate();
    }

    /**
     * Unboxes the stored year, month, day and card number and passes them, with the current time,
     * to BirthdayGift.Companion.gotGift. A null in any of the four throws NullPointerException
     * before gotGift runs. If showDialog was never called, birthdayInfo is null and the thrown
     * exception names mBirthdayInfo. BirthdayImageLoadRunnable calls this after setting the card
     * images.
     */
    public final void sendBirthdayGift() {
        BirthdayGift.Companion companion = BirthdayGift.Companion;
        // The timestamp is taken when this method runs, not when the request was sent.
        Date date = new Date();
        BirthdayInfo idSet = this.birthdayInfo;
        if (idSet != null) {
            Integer first = idSet.getYear();
            if (first != null) {
                int intValue = first.intValue();
                BirthdayInfo idSet2 = this.birthdayInfo;
                if (idSet2 != null) {
                    Integer second = idSet2.getMonth();
                    if (second != null) {
                        int intValue2 = second.intValue();
                        BirthdayInfo idSet3 = this.birthdayInfo;
                        if (idSet3 != null) {
                            Integer third = idSet3.getDay();
                            if (third != null) {
                                int intValue3 = third.intValue();
                                BirthdayInfo idSet4 = this.birthdayInfo;
                                if (idSet4 != null) {
                                    Integer fourth = idSet4.getCardNumber();
                                    if (fourth != null) {
                                        companion.gotGift(date, intValue, intValue2, intValue3, fourth.intValue());
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBirthdayInfo");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBirthdayInfo");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBirthdayInfo");
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBirthdayInfo");
            throw null;
        }
    }

    /**
     * Overwrites MainActivity.lastDate with the current time; onRequestFailed relies on this.
     */
    public final void recordGiftDate() {
        MainActivity mainActivity2 = this.mainActivity;
        if (mainActivity2 != null) {
            if (mainActivity2 != null) {
                mainActivity2.lastDate = new Date();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
            throw null;
        }
    }

    /**
     * Builds an alert on the activity asking whether to return to the previous screen. "いいえ" (no)
     * only dismisses the alert through the shared DismissDialogListener and leaves the card open.
     * "はい" (yes) runs NonConnectionOkListener. Because setCancelable(false) is set, back or an
     * outside tap cannot close the alert, so one of the two buttons must be chosen.
     */
    public final void showReturnDialog() {
        MainActivity mainActivity2 = this.mainActivity;
        if (mainActivity2 != null) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mainActivity2);
            builder.setMessage("元の画面に戻りますか？");
            builder.setNegativeButton("いいえ", DismissDialogListener.INSTANCE);
            builder.setPositiveButton("はい", new NonConnectionOkListener(this));
            builder.setCancelable(false);
            builder.create().show();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }

    /**
     * Package accessor; throws UninitializedPropertyAccessException if showDialog has not yet
     * bound the view.
     */
    public static final ImageView getBackImageView(BirthdayCardDialog birthdayCardDialog) {


        ImageView imageView = birthdayCardDialog.backImageView;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("backImageView");
        throw null;
    }

    /**
     * Same rule as getBackImageView, for the character image.
     */
    public static final ImageView getCharaImageView(BirthdayCardDialog birthdayCardDialog) {


        ImageView imageView = birthdayCardDialog.charaImageView;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("charaImageView");
        throw null;
    }

    /**
     * Never null, because the handler is created together with the dialog.
     */
    public static final Handler getHandler(BirthdayCardDialog birthdayCardDialog) {
        return birthdayCardDialog.handler;
    }

    /**
     * Throws until showDialog has bound the indicator.
     */
    public static final ProgressBar getIndicator(BirthdayCardDialog birthdayCardDialog) {


        ProgressBar progressBar = birthdayCardDialog.indicator;
        if (progressBar != null) {
            return progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("indicator");
        throw null;
    }

    /**
     * Returns the activity stored by the constructor.
     */
    public static final MainActivity getMainActivity(BirthdayCardDialog birthdayCardDialog) {


        MainActivity mainActivity = birthdayCardDialog.mainActivity;
        if (mainActivity != null) {
            return mainActivity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }
}
