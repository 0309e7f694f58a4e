package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;

class FriendListAdapterChangeListener implements io.realm.x<io.realm.W<HelpTalkCharacter>> {

    final FriendListAdapter adapter;

    FriendListAdapterChangeListener(FriendListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(io.realm.W<HelpTalkCharacter> t, io.realm.w changeSet) {
        Log.d("FriendListAdapter", "onChange");
        // Calls the adapter on every change; the change set itself is never inspected.
        this.adapter.notifyDataSetChanged();
    }

}
