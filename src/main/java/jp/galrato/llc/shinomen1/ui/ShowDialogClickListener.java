/*
 * Click handler that plays the tap sound, then builds a new ProfileDialog for the fragment, shows
 * it with DialogListenerAdapter callbacks and registers a dismiss listener.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final FriendListFragment owner;

    ShowDialogClickListener(final FriendListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.friendButtonSoundListener != null) {
            owner.friendButtonSoundListener.onButtonTapped();
        }

        // A fresh dialog replaces the stored one on every click.
        owner.profileDialog = new ProfileDialog(owner.getActivity());
        owner.profileDialog.showProfile(new DialogListenerAdapter(this));
        owner.profileDialog.setOnDismissListener(new FriendListProfileDismissListener(this));
    }
}
