/*
 * Handles the result of a billing SKU details query for PurchaseFragment and turns each returned
 * product into a usable button on its screen. Each SkuDetails is matched by SKU string against the
 * host's ticket, character and story SKUs. A match makes that product's button clickable, shows
 * its localized price in the matching text view and stores the details back on the host through
 * PurchaseFragment's static setters. A failed response only shows a toast and touches no button.
 */
package jp.galrato.llc.shinomen1.ui

import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import jp.galrato.llc.shinomen1.ViewIds

/**
 * The host must still hold its cached views, since every findCachedView result is cast straight to
 * ImageButton or TextView, and a null result makes that cast throw.
 */
class SkuDetailsListener(private val host: PurchaseFragment) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: MutableList<SkuDetails>?) {
        Log.v(PurchaseFragment.getLogTag(host), "onSkuDetailsResponse" + responseCode)
        // Zero is the billing library's OK response code; any other code goes to the toast branch.
        if (responseCode == 0) {
            if (skuDetailsList != null) {
                Log.v(PurchaseFragment.getLogTag(host), "listCount" + skuDetailsList.size)
                // The order of the list does not matter to the views, because each SKU updates
                // only its own button and price text.
                for(skuDetails:SkuDetails in skuDetailsList) {
                    Log.v(PurchaseFragment.getLogTag(host), "item:" + skuDetails.getTitle() + "price:" + skuDetails.getPrice())

                    // An SKU that matches none of the branches changes no view, but
                    // callCheckItemBought still runs for it.
                    var commodity = skuDetails.getSku()
                    // Ticket branches only make the button clickable and show the price; unlike
                    // the character and story branches they set neither alpha nor enabled state.
                    if (commodity == PurchaseFragment.getTicket10mSku(host)) {
                        (host.findCachedView(ViewIds.ticket10mButton) as ImageButton).setClickable(true)
                        (host.findCachedView(ViewIds.ticket10mprice_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedView(ViewIds.ticket10mprice_text) as TextView).text = skuDetails.getPrice()
                        // These details stay on the host so later code can refer to this SKU's
                        // SkuDetails.
                        PurchaseFragment.setTicket10mDetails(host, skuDetails)
                    } else if (commodity == PurchaseFragment.getTicket20mSku(host)) {
                        (host.findCachedView(ViewIds.ticket20mButton) as ImageButton).setClickable(true)
                        (host.findCachedView(ViewIds.ticket20mprice_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedView(ViewIds.ticket20mprice_text) as TextView).text = skuDetails.getPrice()
                        PurchaseFragment.setTicket20mDetails(host, skuDetails)
                    } else if (commodity == PurchaseFragment.getTicket30mSku(host)) {
                        (host.findCachedView(ViewIds.ticket30mButton) as ImageButton).setClickable(true)
                        (host.findCachedView(ViewIds.ticket30mprice_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedView(ViewIds.ticket30mprice_text) as TextView).text = skuDetails.getPrice()
                        PurchaseFragment.setTicket30mDetails(host, skuDetails)
                    } else if (commodity == PurchaseFragment.getChara001Sku(host)) {
                        (host.findCachedView(ViewIds.chara001Button) as ImageButton).setClickable(true)
                        (host.findCachedView(ViewIds.chara001Button) as ImageButton).setAlpha(1.0f)
                        (host.findCachedView(ViewIds.chara001Button) as ImageButton).setEnabled(true)
                        (host.findCachedView(ViewIds.chara1_price_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedView(ViewIds.chara1_price_text) as TextView).text = skuDetails.getPrice()
                        // By this point the character button is clickable, fully opaque and
                        // enabled; this is the only branch that calls setEnabled.
                        PurchaseFragment.setChara001Details(host, skuDetails)
                    } else if (commodity == PurchaseFragment.getStory001Sku(host)) {
                        (host.findCachedView(ViewIds.story01Button) as ImageButton).setClickable(true)
                        (host.findCachedView(ViewIds.story01Button) as ImageButton).setAlpha(1.0f)
                        (host.findCachedView(ViewIds.story01_price_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedView(ViewIds.story01_price_text) as TextView).text = skuDetails.getPrice()
                        // Story buttons get clickable state and alpha 1.0 for full opacity, but no
                        // setEnabled call.
                        PurchaseFragment.setStory001Details(host, skuDetails)
                    } else if (commodity == PurchaseFragment.getStory002Sku(host)) {
                        (host.findCachedView(ViewIds.story02Button) as ImageButton).setClickable(true)
                        (host.findCachedView(ViewIds.story02Button) as ImageButton).setAlpha(1.0f)
                        (host.findCachedView(ViewIds.story02_price_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedView(ViewIds.story02_price_text) as TextView).text = skuDetails.getPrice()
                        PurchaseFragment.setStory002Details(host, skuDetails)
                    } else if (commodity == PurchaseFragment.getStory003Sku(host)) {
                        (host.findCachedView(ViewIds.story03Button) as ImageButton).setClickable(true)
                        (host.findCachedView(ViewIds.story03Button) as ImageButton).setAlpha(1.0f)
                        (host.findCachedView(ViewIds.story03_price_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedView(ViewIds.story03_price_text) as TextView).text = skuDetails.getPrice()
                        PurchaseFragment.setStory003Details(host, skuDetails)
                    } else if (commodity == PurchaseFragment.getStory004Sku(host)) {
                        (host.findCachedView(ViewIds.story04Button) as ImageButton).setClickable(true)
                        (host.findCachedView(ViewIds.story04Button) as ImageButton).setAlpha(1.0f)
                        (host.findCachedView(ViewIds.story04_price_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedView(ViewIds.story04_price_text) as TextView).text = skuDetails.getPrice()
                        PurchaseFragment.setStory004Details(host, skuDetails)
                    } else if (commodity == PurchaseFragment.getStory005Sku(host)) {
                        (host.findCachedView(ViewIds.story05Button) as ImageButton).setClickable(true)
                        (host.findCachedView(ViewIds.story05Button) as ImageButton).setAlpha(1.0f)
                        (host.findCachedView(ViewIds.story05_price_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedView(ViewIds.story05_price_text) as TextView).text = skuDetails.getPrice()
                        PurchaseFragment.setStory005Details(host, skuDetails)
                    }
                    // This runs once per returned item, not once per response, so a list of three
                    // SKUs makes three calls, each made when only the items up to that point have
                    // been stored.
                    PurchaseFragment.callCheckItemBought(host)
                }
            } else {
                // A null list with an OK code is only logged; no toast is shown and no button
                // changes.
                Log.i(PurchaseFragment.getLogTag(host), "SKUが取得できませんでした")
            }
        }else{
            // Needs host.context at call time; the message tells the user that preparing the
            // purchase failed.
            Toast.makeText(host.context,"購入準備に失敗しました。",Toast.LENGTH_LONG).show()
        }
    }
}
