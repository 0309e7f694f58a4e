package jp.galrato.llc.shinomen1;

/**
 * Passed to showNotice; runs once the notice is dismissed.
 */
final class DismissNoticeLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final ShowNoticeAndMarkRunnable owner;

    DismissNoticeLambda(ShowNoticeAndMarkRunnable owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public kotlin.Unit invoke() {
        dismissNotice();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Runs the onFailure function held by the NoticeCallback that created the notice.
     */
    public final void dismissNotice() {
        this.owner.owner.onFailure.invoke();
    }
}
