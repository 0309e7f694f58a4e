/*
 * Passes the failed-notice case to SplashActivity.onNoticeFailed, using the activity held by the
 * owning NoticeCallback.
 */
package jp.galrato.llc.shinomen1;

final class NoticeReadFailedRunnable implements Runnable {

    final NoticeCallback owner;

    NoticeReadFailedRunnable(NoticeCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SplashActivity.onNoticeFailed(this.owner.activity);
    }
}
