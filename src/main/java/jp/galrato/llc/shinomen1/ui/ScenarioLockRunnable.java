/*
 * Sets each of the shop screen's five items to bought or not bought according to a list of
 * purchased SKUs. For each item, it checks whether the list contains the SKU from that item's
 * PurchaseFragment getter. If not, the button becomes clickable with its 01 image and the price
 * text is shown. If so, the button becomes unclickable with its 02 image and the price text is
 * hidden. Every view comes from findCachedView and is skipped when null.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.ViewIds;
import kotlin.jvm.internal.Intrinsics;

final class ScenarioLockRunnable implements Runnable {
    /**
     * Source of both the SKUs to compare, through its static getters, and the views to change,
     * through findCachedView.
     */
    final PurchaseFragment shopFragment;
    /**
     * Purchased identifiers tested with contains, which uses equals, so entries must be equal to
     * the SKU getters' values; an empty list marks all five items as not bought.
     */
    final ArrayList purchasedScenarios;

    /**
     * The list is stored by reference, so changes made to it before run executes are what run
     * sees.
     */
    ScenarioLockRunnable(PurchaseFragment purchaseFragment, ArrayList arrayList) {
        this.shopFragment = purchaseFragment;
        this.purchasedScenarios = arrayList;
    }

    @Override
    public final void run() {
        // First item. Both branches set clickability, image and price visibility, so running again
        // with a changed list fully resets the item whatever state an earlier run left.
        if (!this.purchasedScenarios.contains(PurchaseFragment.getChara001Sku(this.shopFragment))) {
            // A null lookup skips only this view; the price text below is still handled on its
            // own.
            if (this.shopFragment.findCachedView(ViewIds.chara001Button) != null) {
                ImageButton imageButton = (ImageButton) this.shopFragment.findCachedView(ViewIds.chara001Button);
                // The second lookup is cast and checked again; a null here throws
                // NullPointerException, though the test above has already seen a non-null view.
                Intrinsics.checkNotNullExpressionValue(imageButton, "chara001Button");
                // Not bought: the button must respond to clicks again, even if an earlier run
                // turned that off.
                imageButton.setClickable(true);
                ((ImageButton) this.shopFragment.findCachedView(ViewIds.chara001Button)).setImageResource(R.drawable.sinario_reo01);
            }
            // The price text is looked up independently of the button, so a layout lacking either
            // still updates the other.
            if (this.shopFragment.findCachedView(ViewIds.chara1_price_text) != null) {
                TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.chara1_price_text);
                Intrinsics.checkNotNullExpressionValue(textView, "chara1_price_text");
                // Price shown while the item is not bought.
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            // Bought: the button stops taking clicks and switches to its 02 drawable.
            if (this.shopFragment.findCachedView(ViewIds.chara001Button) != null) {
                ImageButton imageButton = (ImageButton) this.shopFragment.findCachedView(ViewIds.chara001Button);
                Intrinsics.checkNotNullExpressionValue(imageButton, "chara001Button");
                imageButton.setClickable(false);
                ((ImageButton) this.shopFragment.findCachedView(ViewIds.chara001Button)).setImageResource(R.drawable.sinario_reo02);
            }
            if (this.shopFragment.findCachedView(ViewIds.chara1_price_text) != null) {
                TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.chara1_price_text);
                Intrinsics.checkNotNullExpressionValue(textView, "chara1_price_text");
                // INVISIBLE, not GONE, hides the price but keeps its space, so the layout around
                // it does not shift.
                textView.setVisibility(View.INVISIBLE);
            }
        }
        // Second item, same rule with the story01 SKU and views. For example, a list holding only
        // the story01 SKU leaves chara001 and story02 to story05 clickable with prices shown, and
        // makes only story01Button unclickable with its 02 image.
        if (!this.purchasedScenarios.contains(PurchaseFragment.getStory001Sku(this.shopFragment))) {
            if (this.shopFragment.findCachedView(ViewIds.story01Button) != null) {
                ImageButton imageButton = (ImageButton) this.shopFragment.findCachedView(ViewIds.story01Button);
                Intrinsics.checkNotNullExpressionValue(imageButton, "story01Button");
                imageButton.setClickable(true);
                ((ImageButton) this.shopFragment.findCachedView(ViewIds.story01Button)).setImageResource(R.drawable.sinario_taiyo01);
            }
            // story01's price text follows the same test result as its button.
            if (this.shopFragment.findCachedView(ViewIds.story01_price_text) != null) {
                TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.story01_price_text);
                Intrinsics.checkNotNullExpressionValue(textView, "story01_price_text");
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.shopFragment.findCachedView(ViewIds.story01Button) != null) {
                ImageButton imageButton = (ImageButton) this.shopFragment.findCachedView(ViewIds.story01Button);
                Intrinsics.checkNotNullExpressionValue(imageButton, "story01Button");
                imageButton.setClickable(false);
                ((ImageButton) this.shopFragment.findCachedView(ViewIds.story01Button)).setImageResource(R.drawable.sinario_taiyo02);
            }
            if (this.shopFragment.findCachedView(ViewIds.story01_price_text) != null) {
                TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.story01_price_text);
                Intrinsics.checkNotNullExpressionValue(textView, "story01_price_text");
                textView.setVisibility(View.INVISIBLE);
            }
        }
        // Third item, keyed by the story02 SKU; its result does not depend on the items before it.
        if (!this.purchasedScenarios.contains(PurchaseFragment.getStory002Sku(this.shopFragment))) {
            if (this.shopFragment.findCachedView(ViewIds.story02Button) != null) {
                ImageButton imageButton = (ImageButton) this.shopFragment.findCachedView(ViewIds.story02Button);
                Intrinsics.checkNotNullExpressionValue(imageButton, "story02Button");
                imageButton.setClickable(true);
                ((ImageButton) this.shopFragment.findCachedView(ViewIds.story02Button)).setImageResource(R.drawable.sinario_shion01);
            }
            // Shown only when the story02 SKU is absent from the list.
            if (this.shopFragment.findCachedView(ViewIds.story02_price_text) != null) {
                TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.story02_price_text);
                Intrinsics.checkNotNullExpressionValue(textView, "story02_price_text");
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.shopFragment.findCachedView(ViewIds.story02Button) != null) {
                ImageButton imageButton = (ImageButton) this.shopFragment.findCachedView(ViewIds.story02Button);
                Intrinsics.checkNotNullExpressionValue(imageButton, "story02Button");
                imageButton.setClickable(false);
                ((ImageButton) this.shopFragment.findCachedView(ViewIds.story02Button)).setImageResource(R.drawable.sinario_shion02);
            }
            if (this.shopFragment.findCachedView(ViewIds.story02_price_text) != null) {
                TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.story02_price_text);
                Intrinsics.checkNotNullExpressionValue(textView, "story02_price_text");
                textView.setVisibility(View.INVISIBLE);
            }
        }
        // Fourth item, keyed by the story03 SKU, with the same null-skipping per view.
        if (!this.purchasedScenarios.contains(PurchaseFragment.getStory003Sku(this.shopFragment))) {
            if (this.shopFragment.findCachedView(ViewIds.story03Button) != null) {
                ImageButton imageButton = (ImageButton) this.shopFragment.findCachedView(ViewIds.story03Button);
                Intrinsics.checkNotNullExpressionValue(imageButton, "story03Button");
                imageButton.setClickable(true);
                ((ImageButton) this.shopFragment.findCachedView(ViewIds.story03Button)).setImageResource(R.drawable.sinario_rintaro01);
            }
            // Shown only when the story03 SKU is absent from the list.
            if (this.shopFragment.findCachedView(ViewIds.story03_price_text) != null) {
                TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.story03_price_text);
                Intrinsics.checkNotNullExpressionValue(textView, "story03_price_text");
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.shopFragment.findCachedView(ViewIds.story03Button) != null) {
                ImageButton imageButton = (ImageButton) this.shopFragment.findCachedView(ViewIds.story03Button);
                Intrinsics.checkNotNullExpressionValue(imageButton, "story03Button");
                imageButton.setClickable(false);
                ((ImageButton) this.shopFragment.findCachedView(ViewIds.story03Button)).setImageResource(R.drawable.sinario_rintaro02);
            }
            if (this.shopFragment.findCachedView(ViewIds.story03_price_text) != null) {
                TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.story03_price_text);
                Intrinsics.checkNotNullExpressionValue(textView, "story03_price_text");
                textView.setVisibility(View.INVISIBLE);
            }
        }
        // Fifth item, keyed by the story04 SKU.
        if (!this.purchasedScenarios.contains(PurchaseFragment.getStory004Sku(this.shopFragment))) {
            if (this.shopFragment.findCachedView(ViewIds.story04Button) != null) {
                ImageButton imageButton = (ImageButton) this.shopFragment.findCachedView(ViewIds.story04Button);
                Intrinsics.checkNotNullExpressionValue(imageButton, "story04Button");
                imageButton.setClickable(true);
                ((ImageButton) this.shopFragment.findCachedView(ViewIds.story04Button)).setImageResource(R.drawable.sinario_taiga01);
            }
            // Shown only when the story04 SKU is absent from the list.
            if (this.shopFragment.findCachedView(ViewIds.story04_price_text) != null) {
                TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.story04_price_text);
                Intrinsics.checkNotNullExpressionValue(textView, "story04_price_text");
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.shopFragment.findCachedView(ViewIds.story04Button) != null) {
                ImageButton imageButton = (ImageButton) this.shopFragment.findCachedView(ViewIds.story04Button);
                Intrinsics.checkNotNullExpressionValue(imageButton, "story04Button");
                imageButton.setClickable(false);
                ((ImageButton) this.shopFragment.findCachedView(ViewIds.story04Button)).setImageResource(R.drawable.sinario_taiga02);
            }
            if (this.shopFragment.findCachedView(ViewIds.story04_price_text) != null) {
                TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.story04_price_text);
                Intrinsics.checkNotNullExpressionValue(textView, "story04_price_text");
                textView.setVisibility(View.INVISIBLE);
            }
        }
        // Last item, keyed by the story05 SKU; run returns nothing about which items changed.
        if (!this.purchasedScenarios.contains(PurchaseFragment.getStory005Sku(this.shopFragment))) {
            if (this.shopFragment.findCachedView(ViewIds.story05Button) != null) {
                ImageButton imageButton = (ImageButton) this.shopFragment.findCachedView(ViewIds.story05Button);
                Intrinsics.checkNotNullExpressionValue(imageButton, "story05Button");
                imageButton.setClickable(true);
                ((ImageButton) this.shopFragment.findCachedView(ViewIds.story05Button)).setImageResource(R.drawable.sinario_hibiki01);
            }
            if (this.shopFragment.findCachedView(ViewIds.story05_price_text) != null) {
                TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.story05_price_text);
                Intrinsics.checkNotNullExpressionValue(textView, "story05_price_text");
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.shopFragment.findCachedView(ViewIds.story05Button) != null) {
                ImageButton imageButton = (ImageButton) this.shopFragment.findCachedView(ViewIds.story05Button);
                Intrinsics.checkNotNullExpressionValue(imageButton, "story05Button");
                imageButton.setClickable(false);
                ((ImageButton) this.shopFragment.findCachedView(ViewIds.story05Button)).setImageResource(R.drawable.sinario_hibiki02);
            }
            // Bought: hidden but still taking space, as for the other four items.
            if (this.shopFragment.findCachedView(ViewIds.story05_price_text) != null) {
                TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.story05_price_text);
                Intrinsics.checkNotNullExpressionValue(textView, "story05_price_text");
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
