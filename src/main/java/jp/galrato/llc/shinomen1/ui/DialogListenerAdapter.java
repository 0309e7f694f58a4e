/*
 * Bridges profile dialog buttons back to the FriendListFragment that owns the click listener,
 * reaching it through owner.owner. Every callback first plays the tap sound when a sound listener
 * is set; each listener field is null-checked, so unset ones are skipped.
 */
package jp.galrato.llc.shinomen1.ui;

class DialogListenerAdapter implements ProfileDialog.ProfileListener {
    final ShowDialogClickListener owner;

    DialogListenerAdapter(final ShowDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onShare() {
        if (owner.owner.friendButtonSoundListener != null) {
            owner.owner.friendButtonSoundListener.onButtonTapped();
        }
    }

    @Override
    public void onSettings() {
        // The tap sound plays before settings open, so feedback comes first.
        if (owner.owner.friendButtonSoundListener != null) {
            owner.owner.friendButtonSoundListener.onButtonTapped();
        }

        if (owner.owner.profileSettingsListener != null) {
            owner.owner.profileSettingsListener.openProfileSettings();
        }
    }

    @Override
    public void onClose() {
        if (owner.owner.friendButtonSoundListener != null) {
            owner.owner.friendButtonSoundListener.onButtonTapped();
        }

        if (owner.owner.shareListener != null) {
            owner.owner.shareListener.share(null);
        }
    }
}
