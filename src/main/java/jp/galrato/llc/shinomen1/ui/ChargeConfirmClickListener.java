/*
 * Logs a purchase prompt and hands a tap on a buy row to its view holder's onBuyClicked, which
 * decides what follows.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;
import android.view.View;

class ChargeConfirmClickListener implements View.OnClickListener {
    final FriendListAdapter.BuyCharaViewHolder holder;

    ChargeConfirmClickListener(FriendListAdapter.BuyCharaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Log.i("FriendListAdapter", "課金しますか？");
        this.holder.onBuyClicked();
    }
}
