/*
 * Realm change listener for the friend list's HelpTalkCharacter results. Every change is logged
 * and then makes the adapter redraw all of its rows.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;

class FriendListAdapterChangeListener implements OrderedRealmCollectionChangeListener<RealmResults<HelpTalkCharacter>> {

    final FriendListAdapter adapter;

    FriendListAdapterChangeListener(FriendListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChange(RealmResults<HelpTalkCharacter> results, OrderedCollectionChangeSet changeSet) {
        Log.d("FriendListAdapter", "onChange");
        // The change set is ignored, so inserts, deletions and moves are not animated one by one.
        this.adapter.notifyDataSetChanged();
    }

}
