/*
 * Logs the position held by the owning ChatRoomNativeAdCallback each time a native ad is clicked,
 * and does nothing else on the click.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import net.nend.android.NendAdNative;

class AdClickListener implements NendAdNative.OnClickListener {

    final ChatRoomNativeAdCallback owner;

    AdClickListener(ChatRoomNativeAdCallback owner) {
        this.owner = owner;
    }

    /**
     * クリックを検出する
     *
     * @param adNative クリックされたNendAdNativeオブジェクト
     */
    @Override
    public void onClick(NendAdNative adNative) {
        Log.i("ChatRoomAdapter", "クリック" + owner.position);
    }

}
