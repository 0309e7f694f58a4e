package jp.galrato.llc.shinomen1.ui;

import android.util.Log;
import android.widget.Toast;

final class BillingDisconnectedListener extends d.e.b.e_2 implements d.e.a.a_2 {
    final PurchaseFragment owner;

    BillingDisconnectedListener(PurchaseFragment owner) {
        super(0);
        this.owner = owner;
    }

    /**
     * Takes no argument. It always logs the disconnect and shows the same toast as the setup-error
     * path.
     */
    @Override
    public Object invoke() {
        showDisconnectedError();
        return d.k.a;
    }
    public final void showDisconnectedError() {
        Log.i(PurchaseFragment.getLogTag(owner), "onBillingSetup Disconnected");
        Toast.makeText(owner.k(), "購入準備に失敗しました。",
                Toast.LENGTH_LONG).show();
    }
}
