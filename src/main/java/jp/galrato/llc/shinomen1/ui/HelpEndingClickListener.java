/*
 * Handles a click on one ending row. If the adapter has a listener, it loads the HelpEnding by
 * ending and character ID from the default Realm and passes it to onEnding.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

import io.realm.Realm;
import jp.galrato.llc.shinomen1.model.HelpEnding;

class HelpEndingClickListener implements View.OnClickListener {
    final EndingListAdapter.EndingViewHolder holder;
    final HelpEnding ending;

    HelpEndingClickListener(EndingListAdapter.EndingViewHolder endingViewHolder, HelpEnding helpEnding) {
        this.holder = endingViewHolder;
        this.ending = helpEnding;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click is ignored and no Realm is opened.
        if (this.holder.adapter.listener != null) {
            // try-with-resources closes the Realm as soon as onEnding returns.
            try (Realm realm = Realm.getDefaultInstance()) {
                HelpEnding endingByID = HelpEnding.getEndingByID(realm, this.ending.getEndingID(), this.ending.getCharID());
                this.holder.adapter.listener.onEnding(endingByID);
            }
        }
    }
}
