package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.R;

/**
 * Posted by ApiResultHandler when the response is not successful. It shows the network-error
 * alert.
 */
class NetworkErrorAlertTask implements Runnable {

    final ApiResultHandler owner;

    NetworkErrorAlertTask(ApiResultHandler apiResultHandler) {
        owner = apiResultHandler;
    }

    @Override
    public void run() {
        owner.activity.showAlert(owner.activity.getString(R.string.alert_network_error));
    }
}
