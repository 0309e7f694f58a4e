package jp.galrato.llc.shinomen1.ui;

/**
 * Host of the friend list: receives the number of friends listed.
 */
public interface OnSetFriendsListListener extends ProgressCallback {
}
