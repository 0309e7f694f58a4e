/*
 * Runnable posted by MainUserNameListener that shows its message as an alert through that
 * listener's MainActivity.
 */
package jp.galrato.llc.shinomen1;

class ShowMessageRunnable implements Runnable {
    final MainUserNameListener owner;
    final String message;

    ShowMessageRunnable(MainUserNameListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.mainActivity.showAlert(message);
    }
}
