/*
 * On a hint click, it calls the fragment's soundListener.onRefresh() first and then
 * hintNewGetAndSaveAndShow().
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

/**
 * Hint押下リスナー
 */
class HintClickListener implements View.OnClickListener {
    private final HintFragment hintFragment;

    HintClickListener(HintFragment hintFragment) {
        this.hintFragment = hintFragment;
    }

    @Override
    public void onClick(View view) {
        hintFragment.soundListener.onRefresh();
        hintFragment.hintNewGetAndSaveAndShow();
    }
}
