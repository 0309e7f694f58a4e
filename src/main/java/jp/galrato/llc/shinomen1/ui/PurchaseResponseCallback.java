package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.io.IOException;

import jp.galrato.llc.shinomen1.api.ApiClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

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
    public void onResponse(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        String bodyText = responseBody.string();
        // An empty or non-numeric body throws NumberFormatException, and the dismiss below is
        // never posted.
        int body = Integer.parseInt(bodyText);
        String logTag = PurchaseFragment.getLogTag(this.fragment);
        Log.d(logTag, "body:" + body);
        // Only 0 counts as verified. Any other code, such as 1, reports failure for this sku.
        boolean or = body == 0;
        String sku = this.purchase.getSku();
        this.fragment.onReceiptVerifyComplete(or, sku);
        // Posted to the fragment's handler rather than called here, so the dismiss runs on that
        // handler's thread.
        PurchaseFragment.getHandler(this.fragment).post(new DismissDialogTask(this));
    }
}
