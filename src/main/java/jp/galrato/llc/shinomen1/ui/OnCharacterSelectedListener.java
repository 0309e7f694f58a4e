package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;

/**
 * This interface must be implemented by activities that contain this
 * fragment to allow an interaction in this fragment to be communicated
 * to the activity and potentially other fragments contained in that
 * activity.
 */
public interface OnCharacterSelectedListener {
    /**
     * Receives the character chosen in the list. The host activity implements it.
     */
    void onCharacterSelected(HelpTalkCharacter helpTalkCharacter);
}
