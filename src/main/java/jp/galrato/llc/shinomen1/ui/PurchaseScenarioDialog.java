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

/**
 * Purchase confirmation dialog. The constructor does not build the content; showPurchaseDialog
 * sets the view, the buttons, the billing client and the sku. It must run before either button can
 * act.
 */
public final class PurchaseScenarioDialog extends android.support.v7.app.AppCompatDialog {
    private ImageButton noButton;
    private ImageButton yesButton;
    private TextView amountText;
    private BillingClient billingClient;
    private final LayoutInflater inflater;
    private SkuDetails skuDetails;
    private View view;
    private MainActivity mainActivity;

    public static final  PurchaseScenarioDialogCompanion Companion = new  PurchaseScenarioDialogCompanion();
    /**
     * Starts the billing flow on mainActivity for the given item. billingClient must already be
     * set by showPurchaseDialog.
     */
    private final void launchBilling(SkuDetails item) {
        Log.i("PurchaseCharaDialog", "itemBuy:" + item.getTitle());
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(item);
        BillingFlowParams params = builder.build();
        this.billingClient.launchBillingFlow(this.mainActivity, params);
    }

    public final void showPurchaseDialog(BillingClient billingClient, SkuDetails skuDetails) {
        Log.i("PurchaseCharaDialog", "purchaseScenarioDialog");
        this.skuDetails = skuDetails;
        this.billingClient = billingClient;
        // Inflated with a null parent, so layout_* attributes on the root element are not applied.
        this.view = this.inflater.inflate(R.layout.fragment_purchase_scenario_dialog, null);
        this.setContentView(this.view);
        this.noButton = this.view.findViewById(R.id.btn_cancel);
        this.yesButton = this.view.findViewById(R.id.btn_submit);
        this.amountText = this.view.findViewById(R.id.purchase_scenario_amount);
        // The label is "金額表示: ", then whatever skuDetails.getPrice() returns, then "円".
        this.amountText.setText("金額表示: " + skuDetails.getPrice() + "円");
        this.noButton.setOnClickListener(new ScenarioPurchaseNoListener(this));
        this.yesButton.setOnClickListener(new ScenarioPurchaseYesListener(this));
        this.show();
    }

    public final void onNoClicked() {
        Log.i("PurchaseCharaDialog", "purchaseCharaDialog pushed no");
        this.dismiss();
    }

    public final void onYesClicked() {
        Log.i("PurchaseCharaDialog", "purchaseCharaDialog pushed yes");
        // Uses the sku stored by showPurchaseDialog, then closes the dialog.
        this.launchBilling(this.skuDetails);
        this.dismiss();
    }

    public PurchaseScenarioDialog(Activity activity) {
        // The activity must be a MainActivity, or the cast below throws ClassCastException.
        super(activity, R.style.FullScreenDialogStyle);
        Log.v("PurchaseCharaDialog", "init");
        this.inflater = LayoutInflater.from(activity);
        this.mainActivity = (MainActivity)activity;
    }

    /**
     * Holds no state and cannot be created outside this class.
     */
    public static final class PurchaseScenarioDialogCompanion {
        private PurchaseScenarioDialogCompanion() {
        }
    }
}
