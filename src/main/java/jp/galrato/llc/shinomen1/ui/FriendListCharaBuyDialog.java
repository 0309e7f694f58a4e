/*
 * Full-screen yes/no alert built from dialog_friendlist_chara_buy_alert, in two variants.
 * showBuyDialog wires the no and yes buttons to BuyAlertCancelListener and BuyAlertYesListener;
 * showEndingBuyDialog wires them to the Ending listeners. Each show call inflates a fresh layout,
 * stores it in view and binds both buttons before show(), so the listeners exist when the dialog
 * appears. purchase and purchaseByChat pass that stored view to MainActivity handlers and then
 * dismiss. They therefore need a show call to have set view first; otherwise they throw
 * UninitializedPropertyAccessException.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FriendListCharaBuyDialog extends android.support.v7.app.AppCompatDialog {

    public static final Companion companion = new Companion(null);

    /**
     * Created once in the constructor and shared by both show methods.
     */
    private final LayoutInflater layoutInflater;

    /**
     * Receives the purchase calls made by purchase and purchaseByChat.
     */
    private MainActivity mainActivity;

    private ImageButton yesButton;

    private ImageButton noButton;

    /**
     * Root of the most recently inflated layout. A second show call replaces it, and that
     * replacement is what the purchase methods then pass on.
     */
    private View view;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public FriendListCharaBuyDialog(Activity activity) {
        super(activity, R.style.FullScreenDialogStyle);
        Log.v("FriendListCharaBuyAlert", "init");
        this.layoutInflater = LayoutInflater.from(activity);
        // The cast throws ClassCastException unless the activity is a MainActivity, whose purchase
        // handlers this dialog calls.
        this.mainActivity = (MainActivity) activity;
    }

    /**
     * Public dismiss entry point used by both cancel listeners.
     */
    public final void dismissDialog() {
        dismiss();
    }

    public final void showBuyDialog() {
        Log.i("FriendListCharaBuyAlert", "showDialog");
        // A new tree per call, so no button or listener from an earlier call is reused.
        View inflate = this.layoutInflater.inflate(R.layout.dialog_friendlist_chara_buy_alert, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…st_chara_buy_alert, null)");
        this.view = inflate;
        View view2 = this.view;
        if (view2 != null) {
            setContentView(view2);
            View view3 = this.view;
            if (view3 != null) {
                // A missing id makes checkNotNullExpressionValue throw before the cast.
                View findViewById = view3.findViewById(R.id.flaNoButton);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.flaNoButton)");
                this.noButton = (ImageButton) findViewById;
                View view4 = this.view;
                if (view4 != null) {
                    View findViewById2 = view4.findViewById(R.id.flaYesButton);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.flaYesButton)");
                    this.yesButton = (ImageButton) findViewById2;
                    ImageButton imageButton = this.noButton;
                    if (imageButton != null) {
                        // Listeners are attached before show() so that no tap can reach an unwired
                        // button.
                        imageButton.setOnClickListener(new BuyAlertCancelListener(this));
                        ImageButton imageButton2 = this.yesButton;
                        if (imageButton2 != null) {
                            imageButton2.setOnClickListener(new BuyAlertYesListener(this));
                            show();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("yesButton");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("noButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    /**
     * Same layout and the same steps as showBuyDialog; only the listener classes differ. The no
     * button still only dismisses, while the yes action belongs to EndingBuyAlertYesListener.
     */
    public final void showEndingBuyDialog() {

        Log.i("FriendListCharaBuyAlert", "showdialogEnding");
        View inflate = this.layoutInflater.inflate(R.layout.dialog_friendlist_chara_buy_alert, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…st_chara_buy_alert, null)");
        this.view = inflate;
        View view2 = this.view;
        if (view2 != null) {
            setContentView(view2);
            View view3 = this.view;
            if (view3 != null) {
                View findViewById = view3.findViewById(R.id.flaNoButton);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.flaNoButton)");
                this.noButton = (ImageButton) findViewById;
                View view4 = this.view;
                if (view4 != null) {
                    View findViewById2 = view4.findViewById(R.id.flaYesButton);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.flaYesButton)");
                    this.yesButton = (ImageButton) findViewById2;
                    ImageButton imageButton = this.noButton;
                    if (imageButton != null) {
                        imageButton.setOnClickListener(new EndingBuyAlertCancelListener(this));
                        ImageButton imageButton2 = this.yesButton;
                        if (imageButton2 != null) {
                            imageButton2.setOnClickListener(new EndingBuyAlertYesListener(this));
                            show();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("yesButton");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("noButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    /**
     * Calls MainActivity.onClickPurchaseButton with the inflated root view, then dismisses; the
     * activity call runs while the dialog is still showing. Reached from BuyAlertYesListener.
     */
    public final void purchase() {
        MainActivity mainActivity2 = this.mainActivity;
        if (mainActivity2 != null) {
            View view2 = this.view;
            if (view2 != null) {
                mainActivity2.onClickPurchaseButton(view2);
                dismiss();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }

    /**
     * Same order as purchase, but routed to MainActivity.onClickChatToPurchaseButton.
     */
    public final void purchaseByChat() {
        MainActivity mainActivity2 = this.mainActivity;
        if (mainActivity2 != null) {
            View view2 = this.view;
            if (view2 != null) {
                mainActivity2.onClickChatToPurchaseButton(view2);
                dismiss();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
        throw null;
    }
}
