package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.R;

/**
 * Posted by PostResponseHandler when the response is not successful. It shows the network-error
 * alert.
 */
class NetworkErrorAlertTask implements Runnable {

    final PostResponseHandler owner;

    NetworkErrorAlertTask(PostResponseHandler apiResultHandler) {
        owner = apiResultHandler;
    }

    @Override
    public void run() {
        owner.fragment.showAlert(owner.fragment.getString(R.string.alert_network_error));
    }
}
