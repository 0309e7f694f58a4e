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
 * Fills in the purchase screen once SKU details arrive: each returned entry that equals one of the
 * host's SKU fields gets its button made clickable, its price text shown and its details kept on
 * the host.
 */
class SkuDetailsListener(private val host: PurchaseFragment) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: MutableList<SkuDetails>?) {
        Log.v(host.getLogTag(), "onSkuDetailsResponse" + responseCode)
        // 0 is the billing library's OK code; any other code only shows a toast and leaves every
        // button as it was.
        if (responseCode == 0) {
            // An OK response with a null list just logs; an empty list runs no iteration and never
            // calls callCheckItemBought.
            if (skuDetailsList != null) {
                Log.v(host.getLogTag(), "listCount" + skuDetailsList.size)
                for(skuDetails:SkuDetails in skuDetailsList) {
                    Log.v(host.getLogTag(), "item:" + skuDetails.c() + "price:" + skuDetails.a())

                    var commodity = skuDetails.b()
                    // Entries matching none of the host's SKU fields fall through without any
                    // change. Ticket buttons are only made clickable, while the chara and story
                    // branches also set alpha to 1.0.
                    if (commodity == host.ticket10mSku) {
                        (host.findCachedViewById(ViewIds.ticket10mButton) as ImageButton).setClickable(true)
                        (host.findCachedViewById(ViewIds.ticket10mprice_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedViewById(ViewIds.ticket10mprice_text) as TextView).text = skuDetails.a()
                        // Details are stored only for SKUs present in this response; a SKU absent
                        // from it leaves its field untouched.
                        host.ticket10mDetails = skuDetails
                    } else if (commodity == host.ticket20mSku) {
                        (host.findCachedViewById(ViewIds.ticket20mButton) as ImageButton).setClickable(true)
                        (host.findCachedViewById(ViewIds.ticket20mprice_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedViewById(ViewIds.ticket20mprice_text) as TextView).text = skuDetails.a()
                        host.ticket20mDetails = skuDetails
                    } else if (commodity == host.ticket30mSku) {
                        (host.findCachedViewById(ViewIds.ticket30mButton) as ImageButton).setClickable(true)
                        (host.findCachedViewById(ViewIds.ticket30mprice_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedViewById(ViewIds.ticket30mprice_text) as TextView).text = skuDetails.a()
                        host.ticket30mDetails = skuDetails
                    } else if (commodity == host.chara001Sku) {
                        (host.findCachedViewById(ViewIds.chara001Button) as ImageButton).setClickable(true)
                        (host.findCachedViewById(ViewIds.chara001Button) as ImageButton).setAlpha(1.0f)
                        (host.findCachedViewById(ViewIds.chara001Button) as ImageButton).setEnabled(true)
                        (host.findCachedViewById(ViewIds.chara1_price_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedViewById(ViewIds.chara1_price_text) as TextView).text = skuDetails.a()
                        host.chara001Details = skuDetails
                    } else if (commodity == host.story001Sku) {
                        (host.findCachedViewById(ViewIds.story01Button) as ImageButton).setClickable(true)
                        (host.findCachedViewById(ViewIds.story01Button) as ImageButton).setAlpha(1.0f)
                        (host.findCachedViewById(ViewIds.story01_price_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedViewById(ViewIds.story01_price_text) as TextView).text = skuDetails.a()
                        host.story001Details = skuDetails
                    } else if (commodity == host.story002Sku) {
                        (host.findCachedViewById(ViewIds.story02Button) as ImageButton).setClickable(true)
                        (host.findCachedViewById(ViewIds.story02Button) as ImageButton).setAlpha(1.0f)
                        (host.findCachedViewById(ViewIds.story02_price_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedViewById(ViewIds.story02_price_text) as TextView).text = skuDetails.a()
                        host.story002Details = skuDetails
                    } else if (commodity == host.story003Sku) {
                        (host.findCachedViewById(ViewIds.story03Button) as ImageButton).setClickable(true)
                        (host.findCachedViewById(ViewIds.story03Button) as ImageButton).setAlpha(1.0f)
                        (host.findCachedViewById(ViewIds.story03_price_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedViewById(ViewIds.story03_price_text) as TextView).text = skuDetails.a()
                        host.story003Details = skuDetails
                    } else if (commodity == host.story004Sku) {
                        (host.findCachedViewById(ViewIds.story04Button) as ImageButton).setClickable(true)
                        (host.findCachedViewById(ViewIds.story04Button) as ImageButton).setAlpha(1.0f)
                        (host.findCachedViewById(ViewIds.story04_price_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedViewById(ViewIds.story04_price_text) as TextView).text = skuDetails.a()
                        host.story004Details = skuDetails
                    } else if (commodity == host.story005Sku) {
                        (host.findCachedViewById(ViewIds.story05Button) as ImageButton).setClickable(true)
                        (host.findCachedViewById(ViewIds.story05Button) as ImageButton).setAlpha(1.0f)
                        (host.findCachedViewById(ViewIds.story05_price_text) as TextView).visibility = View.VISIBLE
                        (host.findCachedViewById(ViewIds.story05_price_text) as TextView).text = skuDetails.a()
                        host.story005Details = skuDetails
                    }
                    // Runs once per returned entry, matched or not, after that entry's views are
                    // updated; three entries mean three calls.
                    host.callCheckItemBought()
                }
            } else {
                Log.i(host.getLogTag(), "SKUが取得できませんでした")
            }
        }else{
            // A failed request surfaces only as this long toast; nothing here retries it.
            Toast.makeText(host.k(),"購入準備に失敗しました。",Toast.LENGTH_LONG).show()
        }
    }
}
