/*
 * Completes one native ad request that FriendListAdapter made for a given position and view
 * holder. On success the ad is cached in the adapter under that position and the position is added
 * to adIndexes. The holder is then made non-recyclable and the ad is drawn into it. On failure, if
 * any ad is cached, shuffling adIndexes and taking the first entry draws a random cached ad into
 * the holder instead.
 */
package jp.galrato.llc.shinomen1.ui;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import java.util.Collections;

import net.nend.android.NendAdNative;
import net.nend.android.NendAdNativeClient;

class FriendListNativeAdCallback implements NendAdNativeClient.Callback {
    final FriendListAdapter adapter;
    final int position;
    final RecyclerView.ViewHolder holder;

    FriendListNativeAdCallback(FriendListAdapter friendListAdapter, int n, RecyclerView.ViewHolder holder) {
        this.adapter = friendListAdapter;
        this.position = n;
        this.holder = holder;
    }

    @Override
    public void onFailure(NendAdNativeClient.NendError nendError) {
        Log.i("FriendListAdapter", "\u5e83\u544a\u53d6\u5f97\u5931\u6557 " + nendError.getMessage() + ", code:" + nendError.getCode());
        if (!this.adapter.nativeAds.isEmpty()) {
            Collections.shuffle(this.adapter.adIndexes);
            ItemViewHolder itemViewHolder = (ItemViewHolder) this.holder;
            this.adapter.nativeAds.get(this.adapter.adIndexes.get(0)).intoView(itemViewHolder.rootView, itemViewHolder.binder);
        }
    }

    @Override
    public void onSuccess(NendAdNative nendAdNative) {
        Log.i("FriendListAdapter", "\u5e83\u544a\u53d6\u5f97\u6210\u529f");
        this.adapter.nativeAds.put(this.position, nendAdNative);
        this.adapter.adIndexes.add(this.position);
        // Keeping this holder out of the recycle pool stops its views, which now show this ad,
        // from being reused for another row.
        this.holder.setIsRecyclable(false);
        ItemViewHolder itemViewHolder = (ItemViewHolder) this.holder;
        this.adapter.nativeAds.get(this.position).intoView(itemViewHolder.rootView, itemViewHolder.binder);
        this.adapter.nativeAds.get(this.position).setOnClickListener(new NendAdClickListener(this));
    }
}
