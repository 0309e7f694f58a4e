package jp.galrato.llc.shinomen1.ui;

import android.os.Handler;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;
import jp.galrato.llc.shinomen1.api.ApiClient;

/**
 * Handles the receipt verification reply. The body must be plain integer text.
 */
public final class PurchaseResponseCallback implements ApiClient.ResponseListener {
    final PurchaseFragment fragment;
    final Purchase purchase;

    PurchaseResponseCallback(PurchaseFragment fragment, Purchase purchase) {
        this.fragment = fragment;
        this.purchase = purchase;
    }

    @Override
    public void onResponse(Response response) {
        int body;
        try {
            ResponseBody responseBody = response.body();
            body = Integer.parseInt(responseBody.string());
        } catch (IOException | NumberFormatException e) {
            // An unreadable, empty or non-numeric body is not a valid receipt.
            body = -1;
        }
        String logTag = PurchaseFragment.getLogTag(this.fragment);
        Log.d(logTag, "body:" + body);
        // Only 0 counts as verified. Any other code, such as 1, reports failure for this sku.
        boolean or = body == 0;
        String sku = this.purchase.getSku();
        // This runs on the HTTP thread; the result and the dismiss are posted to the fragment's
        // handler, so the grant, the countdown and the dialog run on that handler's thread.
        Handler handler = PurchaseFragment.getHandler(this.fragment);
        handler.post(() -> this.fragment.onReceiptVerifyComplete(or, sku));
        handler.post(new DismissDialogTask(this));
    }
}
