package jp.galrato.llc.shinomen1.ui;

/**
 * Host of the board writing screen: told when a message has been posted.
 */
public interface OnCompletePostMessageListener {
    void onCompletePostMessage();
}
