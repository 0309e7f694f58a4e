/*
 * Refreshes a ChatRoomAdapter whenever its Realm results of HelpTalkCharacter change.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;

class ChatRoomAdapterChangeListener implements OrderedRealmCollectionChangeListener<RealmResults<HelpTalkCharacter>> {
    final ChatRoomAdapter adapter;

    ChatRoomAdapterChangeListener(ChatRoomAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChange(RealmResults<HelpTalkCharacter> results, OrderedCollectionChangeSet changeSet) {
        Log.d("ChatRoomAdapter", "onChange");
        // The change set is ignored, so every change rebinds all rows instead of animating single
        // inserts or removals.
        adapter.notifyDataSetChanged();
    }
}
