/*
 * Click listener that ignores every click; the single shared INSTANCE serves all callers.
 */
package jp.galrato.llc.shinomen1;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
