/*
 * Confirms the purchase of one SKU through the Play Billing client in a full-screen dialog.
 * showPurchaseDialog stores the BillingClient and SkuDetails, inflates the layout, shows the
 * price, attaches PurchaseNoListener and PurchaseYesListener, and shows the dialog. The no path
 * only dismisses, while the yes path starts the billing flow on the MainActivity and then
 * dismisses. showPurchaseDialog must run before either button is tapped, because the yes path
 * reads the lateinit fields it sets.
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

class PurchaseTicketDialog(activity: Activity) : android.support.v7.app.AppCompatDialog(activity, R.style.FullScreenDialogStyle) {

    //レイアウト
    private lateinit var view: View
    private val inflater: LayoutInflater

    //ボタン
    private lateinit var noButton: ImageButton
    private lateinit var yesButton: ImageButton

    //amount
    private lateinit var amountText: TextView
    private lateinit var mainActivity: MainActivity
    private lateinit var skuDetails: SkuDetails
    private lateinit var billingClient: BillingClient

    //initializer
    init {
        Log.v("PurchaseTicketDialog","init")
        inflater = LayoutInflater.from(activity)
        // The constructor's Activity must be a MainActivity; any other Activity makes this cast
        // throw ClassCastException during construction.
        mainActivity = activity as MainActivity
    }

    /**
     * itemBuyを実行
     */
    private fun launchBilling(skuDetails: SkuDetails) {
        Log.i("PurchaseTicketDialog", "itemBuy:" + skuDetails.title)
        val billingFlowParams = BillingFlowParams.newBuilder().apply {
            setSkuDetails(skuDetails)
        }.build()
        // launchBillingFlow uses mainActivity to host the Play purchase screen.
        billingClient.launchBillingFlow(mainActivity, billingFlowParams)
    }

    /**
     * チケット購入ダイアログ
     * @param billingClient 課金クライアント
     * @param skuDetails 課金アイテム
     */
    fun showPurchaseDialog(billingClient: BillingClient, skuDetails: SkuDetails) {
        Log.i("PurchaseTicketDialog", "purchaseCharaDialog")
        this.skuDetails = skuDetails
        this.billingClient = billingClient

        //ダイアログの設定
        view = inflater.inflate(R.layout.fragment_purchase_ticket_dialog, null)
        // Each call inflates a new view and replaces the content, so a repeated call rebinds the
        // buttons and price to the new SKU and client.
        setContentView(view)
        noButton = view.findViewById(R.id.btn_cancel) as ImageButton
        yesButton = view.findViewById(R.id.btn_submit) as ImageButton
        amountText = view.findViewById(R.id.purchase_ticket_amount) as TextView

        //amount表示
        amountText.text = "金額表示: " + skuDetails.price + "円"

        //リスナーの設定
        noButton.setOnClickListener(PurchaseNoListener(this))
        yesButton.setOnClickListener(PurchaseYesListener(this))

        //ダイアログ表示
        show()
    }

    //================================================================================
    // リスナー呼び出し
    //================================================================================
    fun onNoClicked() {
        Log.i("PurchaseTicketDialog", "purchaseTicketDialog pushed no")
        dismiss()
    }

    fun onYesClicked() {
        Log.i("PurchaseTicketDialog", "purchaseTicketDialog pushed yes")
        launchBilling(skuDetails)
        // dismiss runs right after launchBillingFlow returns, so the dialog closes as the purchase
        // flow is launched.
        dismiss()
    }

    //======================================================================================================================
    // companion
    //======================================================================================================================
    companion object {
    }
}
