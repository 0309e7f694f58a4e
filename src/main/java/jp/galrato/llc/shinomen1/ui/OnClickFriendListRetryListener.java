package jp.galrato.llc.shinomen1.ui;

/**
 * Host of the friend list: asks whether to restart the talk of the picked character.
 */
public interface OnClickFriendListRetryListener extends TalkCharacterSelectListener {
}
