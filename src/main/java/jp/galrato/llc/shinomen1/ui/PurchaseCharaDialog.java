/*
 * Confirms a character purchase. showPurchaseDialog stores the billing client and item, builds the
 * content with the price, and wires cancel to onNoClicked and submit to onYesClicked. Yes starts
 * the Play Billing flow on MainActivity for the stored item and closes the dialog; no only closes
 * it. The constructor prepares just the inflater and activity, so showPurchaseDialog must run
 * before any button exists.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;

/** PurchaseCharaDialog
 *  キャラクタ購入時に表示するダイアログ
 */
public final class PurchaseCharaDialog extends android.support.v7.app.AppCompatDialog {

    /**
     * Has no members and a private constructor, so COMPANION is its only instance.
     */
    public static final class PurchaseCharaDialogCompanion {
        private PurchaseCharaDialogCompanion() {
        }
    }
    public static final PurchaseCharaDialogCompanion COMPANION = new PurchaseCharaDialogCompanion();

    private final LayoutInflater inflater;
    private MainActivity mainActivity;

    private View view;
    private ImageButton cancelButton;
    private ImageButton submitButton;
    private TextView amountText;
    private SkuDetails skuDetails;
    private BillingClient billingClient;

    public PurchaseCharaDialog(Activity activity) {
        super(activity, R.style.FullScreenDialogStyle);
        Log.v("PurchaseCharaDialog", "init");
        this.inflater = LayoutInflater.from(activity);
        // The activity passed in must be a MainActivity, or this cast throws ClassCastException.
        mainActivity = (MainActivity) activity;
    }

    /**
     * billingClient is set only by showPurchaseDialog, so this method must run after it.
     */
    private void launchBillingFlow(SkuDetails skuDetails) {
        Log.i("PurchaseCharaDialog", "itemBuy:" + skuDetails.getTitle());
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetails);
        BillingFlowParams billingFlowParams = builder.build();

        billingClient.launchBillingFlow(mainActivity, billingFlowParams);
    }

    public final void showPurchaseDialog(BillingClient billingClient, SkuDetails skuDetails) {
        Log.i("PurchaseCharaDialog", "purchaseCharaDialog");
        this.skuDetails = skuDetails;
        this.billingClient = billingClient;
        this.view = this.inflater.inflate(R.layout.fragment_purchase_chara_dialog, null);

        setContentView(this.view);
        this.cancelButton = this.view.findViewById(R.id.btn_cancel);
        this.submitButton = this.view.findViewById(R.id.btn_submit);
        this.amountText = this.view.findViewById(R.id.purchase_chara_amount);
        // The label joins "金額表示: ", whatever getPrice returns, and "円".
        this.amountText.setText("金額表示: " + skuDetails.getPrice() + "円");

        this.cancelButton.setOnClickListener(new CharaPurchaseNoListener(this));
        this.submitButton.setOnClickListener(new PurchaseCharaYesListener(this));
        show();
    }

    public final void onNoClicked() {
        Log.i("PurchaseCharaDialog", "purchaseCharaDialog pushed no");
        dismiss();
    }

    public final void onYesClicked() {
        Log.i("PurchaseCharaDialog", "purchaseCharaDialog pushed yes");
        // The dialog is dismissed right after the flow is launched, without waiting for the
        // purchase result.
        launchBillingFlow(this.skuDetails);
        dismiss();
    }
}
