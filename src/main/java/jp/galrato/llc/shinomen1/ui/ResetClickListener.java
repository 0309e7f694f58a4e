/*
 * On click, runs the supplied refresh callback and only then triggers the owning
 * CharacterProfileDialog's animation.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
    final CharacterProfileDialog owner;
    final OnRefreshListener callback;

    ResetClickListener(CharacterProfileDialog owner, OnRefreshListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public final void onClick(View it) {
        callback.onRefresh();

        owner.triggerAnimation();
    }
}
