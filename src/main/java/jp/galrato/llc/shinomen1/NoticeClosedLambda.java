package jp.galrato.llc.shinomen1;

/**
 * Passed to showNotice; runs once the notice is dismissed.
 */
final class NoticeClosedLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final ShowNoticeAndMarkRunnable owner;

    NoticeClosedLambda(ShowNoticeAndMarkRunnable owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public kotlin.Unit invoke() {
        continueFlow();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Runs the next function held by the NoticeCallback that created the notice.
     */
    public final void continueFlow() {
        this.owner.owner.next.invoke();
    }
}
