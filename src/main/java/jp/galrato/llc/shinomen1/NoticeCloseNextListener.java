package jp.galrato.llc.shinomen1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import jp.galrato.llc.shinomen1.ui.OnNoticeCloseListener;

/**
 * Close button of the notice: the dialog does not close itself, so this dismisses it and then
 * goes on with the flow.
 */
final class NoticeCloseNextListener implements OnNoticeCloseListener {
    final SplashActivity splashActivity;
    final Function0<Unit> next;

    NoticeCloseNextListener(SplashActivity owner, Function0<Unit> next) {
        this.splashActivity = owner;
        this.next = next;
    }

    @Override
    public final void onClose() {
        SplashActivity.getNoticeDialog(this.splashActivity).dismiss();
        this.next.invoke();
    }
}
