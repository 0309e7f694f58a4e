/*
 * Handles the result of a native ad request made for one chat-room list row, identified by its
 * position and view holder. On success the ad is stored in the adapter's nativeAds map under that
 * position, the position is added to adPositions, and the ad is drawn into the row. On failure an
 * ad stored earlier for another row is reused. Both adapter collections are shared by every
 * callback instance.
 */
package jp.galrato.llc.shinomen1.ui;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import java.util.Collections;

import net.nend.android.NendAdNative;
import net.nend.android.NendAdNativeClient;

class ChatRoomNativeAdCallback implements NendAdNativeClient.Callback {
    final ChatRoomAdapter adapter;
    final int position;
    final RecyclerView.ViewHolder holder;

    ChatRoomNativeAdCallback(ChatRoomAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onFailure(NendAdNativeClient.NendError error) {
        Log.i("ChatRoomAdapter", "広告取得失敗 " + error.getMessage() + ", code:" + error.getCode());
        // Fall back to a randomly chosen ad that was loaded earlier
        if (!adapter.nativeAds.isEmpty()) {
            // Shuffling puts a random stored position first, so get(0) selects a random earlier
            // ad.
            Collections.shuffle(adapter.adPositions);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            adapter.nativeAds.get(adapter.adPositions.get(0)).intoView(itemViewHolder.rootView, itemViewHolder.binder);
        }
    }

    @Override
    public void onSuccess(NendAdNative nendAdNative) {
        Log.i("ChatRoomAdapter", "広告取得成功");
        adapter.nativeAds.put(position, nendAdNative);
        adapter.adPositions.add(position);
        // Marking the holder non-recyclable stops RecyclerView from reusing this row for another
        // position while the ad stays bound to it.
        holder.setIsRecyclable(false);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        adapter.nativeAds.get(position).intoView(itemViewHolder.rootView, itemViewHolder.binder);
        adapter.nativeAds.get(position).setOnClickListener(new AdClickListener(this));
    }
}
