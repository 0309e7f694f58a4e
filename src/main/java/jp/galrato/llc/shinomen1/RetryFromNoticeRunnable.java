package jp.galrato.llc.shinomen1;

/**
 * Posted to restart the splash flow on the NoticeCallback's activity.
 */
final class RetryFromNoticeRunnable implements Runnable {

    final NoticeCallback owner;

    RetryFromNoticeRunnable(NoticeCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SplashActivity.retry(this.owner.activity);
    }
}
