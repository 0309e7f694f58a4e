package jp.galrato.llc.shinomen1;

/**
 * Passed to showNotice; runs once the notice is dismissed.
 */
final class DismissNoticeLambda extends d.e.b.Lambda implements d.e.a.Function0 {
    final ShowNoticeAndMarkRunnable owner;

    DismissNoticeLambda(ShowNoticeAndMarkRunnable owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        dismissNotice();
        return d.Unit.INSTANCE;
    }

    /**
     * Runs the onFailure function held by the NoticeCallback that created the notice.
     */
    public final void dismissNotice() {
        this.owner.owner.onFailure.invoke();
    }
}
