/*
 * Runs on the fragment's handler after a successful post. It dismisses the fragment's dialog
 * whenever one is set, then clears the message input and notifies the listener.
 */
package jp.galrato.llc.shinomen1.ui;

class PostSuccessTask implements Runnable {

    final PostResponseHandler responseHandler;

    PostSuccessTask(PostResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        if (responseHandler.fragment.dialog != null) {
            responseHandler.fragment.dialog.dismiss();
        }
        // The input and listener are skipped unless the fragment is added, not detached and not
        // being removed.
        if (responseHandler.fragment.isAdded()) {
            if (!responseHandler.fragment.isDetached()) {
                if (!responseHandler.fragment.isRemoving()) {
                    responseHandler.fragment.messageInput.setText(null);
                    if (responseHandler.fragment.listener != null) {
                        responseHandler.fragment.listener.onCompletePostMessage();
                    }
                }
            }
        }
    }
}
