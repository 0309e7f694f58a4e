package jp.galrato.llc.shinomen1;

/**
 * Posted by NoticeFailureListener to restart the splash flow.
 */
final class NoticeRequestFailedRunnable implements Runnable {

    final NoticeFailureListener owner;

    NoticeRequestFailedRunnable(NoticeFailureListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SplashActivity.onNoticeFailed(this.owner.splashActivity);
    }
}
