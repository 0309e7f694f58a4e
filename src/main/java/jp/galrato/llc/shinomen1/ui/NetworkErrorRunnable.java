/*
 * When run, shows the network-error alert on the fragment held by its PostFailureHandler.
 */
package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.R;

class NetworkErrorRunnable implements Runnable {

    final PostFailureHandler owner;

    NetworkErrorRunnable(PostFailureHandler postFailureHandler) {
        owner = postFailureHandler;
    }

    @Override
    public void run() {
        owner.fragment.showAlert(owner.fragment.getString(R.string.alert_network_error));
    }
}
