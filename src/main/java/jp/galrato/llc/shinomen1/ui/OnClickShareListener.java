package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.model.HelpCharacter;

/**
 * Host of the friend list: shares a character, or the app itself when it is null.
 */
public interface OnClickShareListener {
    void share(HelpCharacter character);
}
