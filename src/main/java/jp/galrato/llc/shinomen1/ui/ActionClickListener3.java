package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class ActionClickListener3 implements android.view.View.OnClickListener {
    final FriendListCharaBuyDialog owner;

    ActionClickListener3(FriendListCharaBuyDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        owner.purchaseByChat();
    }
}
