package jp.galrato.llc.shinomen1.ui;

/**
 * Host of the friend list: plays the button sound of a tap.
 */
public interface OnFriendListButtonTapSoundListener {
    void onButtonTapped();
}
