/*
 * Forwards a tap on the submit button to onYesClicked, which starts billing for the stored item
 * and closes the dialog.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class ScenarioPurchaseYesListener implements View.OnClickListener {
    final PurchaseScenarioDialog dialog;

    ScenarioPurchaseYesListener(PurchaseScenarioDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onYesClicked();
    }
}
