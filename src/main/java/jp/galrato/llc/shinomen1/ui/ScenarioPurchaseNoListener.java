/*
 * Forwards a tap on the scenario dialog's cancel button to onNoClicked, which logs and dismisses
 * it.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class ScenarioPurchaseNoListener implements View.OnClickListener {
    final PurchaseScenarioDialog dialog;

    ScenarioPurchaseNoListener(PurchaseScenarioDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onNoClicked();
    }
}
