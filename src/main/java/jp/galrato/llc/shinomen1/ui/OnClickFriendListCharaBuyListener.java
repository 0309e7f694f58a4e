package jp.galrato.llc.shinomen1.ui;

/**
 * This interface must be implemented by activities that contain this
 * fragment to allow an interaction in this fragment to be communicated
 * to the activity and potentially other fragments contained in that
 * activity.
 */
public interface OnClickFriendListCharaBuyListener {
    /**
     * Takes no arguments, so the host gets no character from the list.
     */
    void onCharaBuyRequested();
}
