// In-memory stand-in for Realm's RecyclerView adapter: shows an OrderedRealmCollection and, with
// autoUpdate, redraws after each change of the results it shows.
package io.realm;

import android.support.v7.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final OrderedRealmCollection<T> data;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.data = data;
        if (autoUpdate && data instanceof RealmResults) ((RealmResults<T>) data).listen(this::notifyDataSetChanged);
    }

    @Override
    public int getItemCount() {
        return data == null || data instanceof RealmResults && !((RealmResults<T>) data).isValid() ? 0 : data.size();
    }

    public T getItem(int index) {
        return data.get(index);
    }
}
