/*
 * When a native ad is clicked, logs the list position held by the owning ad callback; nothing else
 * happens.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import net.nend.android.NendAdNative;

class NendAdClickListener implements NendAdNative.OnClickListener {

    final FriendListNativeAdCallback owner;

    NendAdClickListener(FriendListNativeAdCallback owner) {
        this.owner = owner;
    }

    /**
     * 広告がクリックされたときに呼び出されるメソッド。
     */
    @Override
    public void onClick(NendAdNative nendAdNative) {
        Log.i("FriendListAdapter", "クリック"+this.owner.position);
    }
}
