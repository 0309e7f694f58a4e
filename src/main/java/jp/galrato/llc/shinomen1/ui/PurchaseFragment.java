/*
 * Runs an in-app purchase screen for three timed tickets, one character and five scenarios, using
 * the Play Billing library, a server receipt check and grants stored in shared preferences. A
 * billing update, restore or re-check fills the per-SKU Purchase fields and sends each purchase to
 * verifyReceipt. Its answer reaches onReceiptVerifyComplete, which consumes tickets and records
 * character and scenario items as owned. Once a ticket is consumed, onItemConsumed sets its
 * expiry. checkItemBought reads the stored expiry and owned items, starts the countdown and posts
 * UI updates through the shared Handler. Listener classes reach the private state through the
 * static accessors.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.ViewIds;
import jp.galrato.llc.shinomen1.api.ApiClient;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * アイテム購入画面フラグメント
 */
public final class PurchaseFragment extends Fragment implements PurchasesUpdatedListener {

    /**
     * Maps a boxed view id to the View found under getView(). findCachedView fills it lazily and
     * onDestroyView empties it, so a recreated view is looked up again rather than served stale.
     */
    private HashMap viewCache;
    /**
     * Set in onCreate. The temp SKU list, owned items, ticket expiry and uuid are all read and
     * written through UserPrefs.accessor on this object.
     */
    private SharedPreferences preferences;
    /**
     * Built in onCreate with this fragment as its PurchasesUpdatedListener, connected by
     * connectBillingClient and closed in onDestroy.
     */
    private BillingClient billingClient;
    /**
     * Replaced on every verifyReceipt call, so it refers only to the most recent receipt request.
     */
    private ApiClient receiptVerifier;
    /**
     * Product details for each SKU are written only through the static setters; nothing in this
     * class assigns them directly.
     */
    private SkuDetails ticket10mDetails;
    private SkuDetails ticket20mDetails;
    private SkuDetails ticket30mDetails;
    private SkuDetails chara001Details;
    private SkuDetails story001Details;
    private SkuDetails story002Details;
    private SkuDetails story003Details;
    private SkuDetails story004Details;
    private SkuDetails story005Details;
    /**
     * Last Purchase seen for each SKU. onReceiptVerifyComplete reads the ticket fields by SKU, so
     * a ticket purchase must be stored here before its receipt answer arrives.
     */
    private Purchase ticket10mPurchase;
    private Purchase story001Purchase;
    private Purchase story002Purchase;
    private Purchase story003Purchase;
    private Purchase story004Purchase;
    private Purchase story005Purchase;
    private Purchase chara001Purchase;
    private Purchase ticket20mPurchase;
    private Purchase ticket30mPurchase;
    /**
     * One indicator shared by all receipt checks; verifyReceipt creates a new one only when this
     * is null or no longer showing.
     */
    private IndicatorDialog progressDialog;
    private PurchaseTicketDialog ticketDialog;
    private PurchaseCharaDialog charaDialog;
    private PurchaseScenarioDialog storyDialog;
    /**
     * Each SKU string below is matched with equals against Purchase.getSku() and sent as a product
     * id in queryProductDetails.
     */
    private final String logTag = "PurchaseFragment";
    private final String ticket10mSku = "stime10m";
    private final String ticket20mSku = "stime20m";
    private final String ticket30mSku = "stime30m";
    private final String chara001Sku = "chara001";
    private final String story001Sku = "story001";
    private final String story002Sku = "story002";
    private final String story003Sku = "story003";
    private final String story004Sku = "story004";
    private final String story005Sku = "story005";
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment;
     * checkItemBought and onItemConsumed post their work through it.
     */
    private final Handler handler = new Handler();
    /**
     * Starts as a 100 ms timer with 100 ms ticks; checkItemBought replaces it with one sized to
     * the remaining ticket time whenever its running flag is false.
     */
    private TickCountDownTimer countDownTimer = new TickCountDownTimer(100L, 100L);

    // 他クラスから状態を参照・更新するためのアクセサ

    public static final SkuDetails getTicket30mDetails(PurchaseFragment fragment) {
        return fragment.ticket30mDetails;
    }

    /**
     * Gives listener classes a way to run the private checkItemBought, which re-reads stored state
     * and refreshes the ticket and scenario UI.
     */
    public static final void callCheckItemBought(PurchaseFragment fragment) {
        fragment.checkItemBought();
    }

    public static final void setChara001Details(PurchaseFragment fragment, SkuDetails details) {
        fragment.chara001Details = details;
    }

    public static final void setStoryDialog(PurchaseFragment fragment, PurchaseScenarioDialog dialog) {
        fragment.storyDialog = dialog;
    }

    public static final void setTicketDialog(PurchaseFragment fragment, PurchaseTicketDialog dialog) {
        fragment.ticketDialog = dialog;
    }

    public static final void setCharaDialog(PurchaseFragment fragment, PurchaseCharaDialog dialog) {
        fragment.charaDialog = dialog;
    }

    public static final BillingClient getBillingClient(PurchaseFragment fragment) {
        return fragment.billingClient;
    }

    public static final void setStory001Details(PurchaseFragment fragment, SkuDetails details) {
        fragment.story001Details = details;
    }

    public static final SkuDetails getChara001Details(PurchaseFragment fragment) {
        return fragment.chara001Details;
    }

    public static final void setStory002Details(PurchaseFragment fragment, SkuDetails details) {
        fragment.story002Details = details;
    }

    /**
     * Returns the current instance, which checkItemBought may replace, so a caller holding an
     * earlier reference can end up with a timer that is no longer in use.
     */
    public static final TickCountDownTimer getCountDownTimer(PurchaseFragment fragment) {
        return fragment.countDownTimer;
    }

    public static final void setStory003Details(PurchaseFragment fragment, SkuDetails details) {
        fragment.story003Details = details;
    }

    public static final Handler getHandler(PurchaseFragment fragment) {
        return fragment.handler;
    }

    public static final void setStory004Details(PurchaseFragment fragment, SkuDetails details) {
        fragment.story004Details = details;
    }

    public static final String getChara001Sku(PurchaseFragment fragment) {
        return fragment.chara001Sku;
    }

    public static final void setStory005Details(PurchaseFragment fragment, SkuDetails details) {
        fragment.story005Details = details;
    }

    public static final String getStory001Sku(PurchaseFragment fragment) {
        return fragment.story001Sku;
    }

    public static final void setTicket10mDetails(PurchaseFragment fragment, SkuDetails details) {
        fragment.ticket10mDetails = details;
    }

    public static final String getStory002Sku(PurchaseFragment fragment) {
        return fragment.story002Sku;
    }

    public static final void setTicket20mDetails(PurchaseFragment fragment, SkuDetails details) {
        fragment.ticket20mDetails = details;
    }

    public static final String getStory003Sku(PurchaseFragment fragment) {
        return fragment.story003Sku;
    }

    public static final void setTicket30mDetails(PurchaseFragment fragment, SkuDetails details) {
        fragment.ticket30mDetails = details;
    }

    public static final String getStory004Sku(PurchaseFragment fragment) {
        return fragment.story004Sku;
    }

    public static final String getStory005Sku(PurchaseFragment fragment) {
        return fragment.story005Sku;
    }

    public static final String getTicket10mSku(PurchaseFragment fragment) {
        return fragment.ticket10mSku;
    }

    public static final String getTicket20mSku(PurchaseFragment fragment) {
        return fragment.ticket20mSku;
    }

    public static final String getTicket30mSku(PurchaseFragment fragment) {
        return fragment.ticket30mSku;
    }

    public static final IndicatorDialog getProgressDialog(PurchaseFragment fragment) {
        return fragment.progressDialog;
    }

    public static final PurchaseCharaDialog getCharaDialog(PurchaseFragment fragment) {
        return fragment.charaDialog;
    }

    public static final PurchaseScenarioDialog getStoryDialog(PurchaseFragment fragment) {
        return fragment.storyDialog;
    }

    public static final PurchaseTicketDialog getTicketDialog(PurchaseFragment fragment) {
        return fragment.ticketDialog;
    }

    public static final SkuDetails getStory001Details(PurchaseFragment fragment) {
        return fragment.story001Details;
    }

    public static final SkuDetails getStory002Details(PurchaseFragment fragment) {
        return fragment.story002Details;
    }

    public static final SkuDetails getStory003Details(PurchaseFragment fragment) {
        return fragment.story003Details;
    }

    public static final SkuDetails getStory004Details(PurchaseFragment fragment) {
        return fragment.story004Details;
    }

    public static final SkuDetails getStory005Details(PurchaseFragment fragment) {
        return fragment.story005Details;
    }

    public static final String getLogTag(PurchaseFragment fragment) {
        return fragment.logTag;
    }

    public static final SkuDetails getTicket10mDetails(PurchaseFragment fragment) {
        return fragment.ticket10mDetails;
    }

    public static final SkuDetails getTicket20mDetails(PurchaseFragment fragment) {
        return fragment.ticket20mDetails;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_purchase, container, false);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Cached views belong to the destroyed view hierarchy and must not be returned after the
        // view is recreated.
        clearViewCache();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Preferences are read here, before the view exists, so onViewCreated can use them at
        // once.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        Context context = this.getContext();
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        // Registering this fragment routes every purchase flow result to onPurchasesUpdated.
        builder.setListener(this);
        this.billingClient = builder.build();
        // super.onCreate runs after the client is built; nothing before it depends on the
        // superclass state.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pending SKU list is read here only for the log line; checkTempSkus uses it for any
        // action.
        ArrayList<String> tempSku = UserPrefs.accessor.getTempPurchasesSkuList(this.preferences);
        Log.i(this.logTag, "tempSKU = " + tempSku);

        // 購入機能の初期化
        this.connectBillingClient(new BillingSetupSuccessListener(this), new BillingSetupFailureListener(this), new BillingDisconnectedListener(this));


        // 10分ボタン
        ((ImageButton) this.findCachedView(ViewIds.ticket10mButton)).setOnClickListener(new Ticket10mPurchaseClickListener(this));

        // 20分ボタン
        ((ImageButton) this.findCachedView(ViewIds.ticket20mButton)).setOnClickListener(new Ticket20mPurchaseClickListener(this));

        // 30分ボタン
        ((ImageButton) this.findCachedView(ViewIds.ticket30mButton)).setOnClickListener(new Ticket30mPurchaseClickListener(this));

        // キャラ001ボタン
        ((ImageButton) this.findCachedView(ViewIds.chara001Button)).setOnClickListener(new Chara001PurchaseClickListener(this));

        // シナリオ01ボタン
        ((ImageButton) this.findCachedView(ViewIds.story01Button)).setOnClickListener(new Story001PurchaseClickListener(this));

        // シナリオ02ボタン
        ((ImageButton) this.findCachedView(ViewIds.story02Button)).setOnClickListener(new Story002PurchaseClickListener(this));

        // シナリオ03ボタン
        ((ImageButton) this.findCachedView(ViewIds.story03Button)).setOnClickListener(new Story003PurchaseClickListener(this));

        // シナリオ04ボタン
        ((ImageButton) this.findCachedView(ViewIds.story04Button)).setOnClickListener(new Story004PurchaseClickListener(this));

        // シナリオ05ボタン
        ((ImageButton) this.findCachedView(ViewIds.story05Button)).setOnClickListener(new Story005PurchaseClickListener(this));

        // 復元ボタン
        ((ImageButton) this.findCachedView(ViewIds.fukugenButton)).setOnClickListener(new RestorePurchasesClickListener(this));

    }

    /**
     * Consumes asynchronously; ConsumeListener receives the Purchase so its SKU can be handed on
     * once consumption finishes. A consumable has to be consumed before the store lets it be
     * bought again.
     */
    public final void consumePurchase(Purchase purchase) {

        Log.i(this.logTag, "Consume " + purchase.getSku());

        String token = purchase.getPurchaseToken();
        ConsumeListener consumeListener = new ConsumeListener(this, purchase);
        this.billingClient.consumeAsync(token, consumeListener);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Pairs with startConnection in connectBillingClient and releases the billing service
        // binding when the fragment goes away.
        this.billingClient.endConnection();
    }

    /**
     * Receives the outcome of a purchase flow. Only code 0 carries purchases to process; 7 shows
     * an already-owned toast, 1 and -2 only log, and 4 and 8 return without logging.
     */
    @Override
    public void onPurchasesUpdated(int resultCode, List<Purchase> purchases) {

        Log.i(this.logTag, "onPurchasesUpdated");
        String sku;
        switch (resultCode) {
            case 1:
                Log.i(this.logTag, "USER_CANCELED");
                break;
            case 4:
                break;
            case 0:
                Log.i(this.logTag, "OK");
                // For each purchase the matching field is set and its SKU added to the temp list
                // before verifyReceipt. This way a ticket can be re-checked by checkTempSkus if
                // the receipt answer never comes.
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (this.ticket10mSku.equals(purchase.getSku())) {
                            this.ticket10mPurchase = purchase;
                            sku = purchase.getSku();
                            this.addPurchasedSku(sku);
                        }

                        if (this.ticket20mSku.equals(purchase.getSku())) {
                            this.ticket20mPurchase = purchase;
                            sku = purchase.getSku();
                            this.addPurchasedSku(sku);
                        }

                        if (this.ticket30mSku.equals(purchase.getSku())) {
                            this.ticket30mPurchase = purchase;
                            sku = purchase.getSku();
                            this.addPurchasedSku(sku);
                        }

                        if (this.chara001Sku.equals(purchase.getSku())) {
                            this.chara001Purchase = purchase;
                            sku = purchase.getSku();
                            this.addPurchasedSku(sku);
                        }

                        if (this.story001Sku.equals(purchase.getSku())) {
                            this.story001Purchase = purchase;
                            sku = purchase.getSku();
                            this.addPurchasedSku(sku);
                        }

                        if (this.story002Sku.equals(purchase.getSku())) {
                            this.story002Purchase = purchase;
                            sku = purchase.getSku();
                            this.addPurchasedSku(sku);
                        }

                        if (this.story003Sku.equals(purchase.getSku())) {
                            this.story003Purchase = purchase;
                            sku = purchase.getSku();
                            this.addPurchasedSku(sku);
                        }

                        if (this.story004Sku.equals(purchase.getSku())) {
                            this.story004Purchase = purchase;
                            sku = purchase.getSku();
                            this.addPurchasedSku(sku);
                        }

                        if (this.story005Sku.equals(purchase.getSku())) {
                            this.story005Purchase = purchase;
                            sku = purchase.getSku();
                            this.addPurchasedSku(sku);
                        }

                        // Runs for every purchase in the list, including one whose SKU matches
                        // none of the nine above.
                        this.verifyReceipt(purchase);
                    }
                }

                return;
            case 7:
                Log.i(this.logTag, "ITEM_ALREADY_OWNED");
                Toast.makeText(this.getContext(), "既に購入済みです。", Toast.LENGTH_SHORT).show();
                return;
            case 8:
                return;
            case -2:
                Log.i(this.logTag, "FEATURE_NOT_SUPPORTED");
                return;
            default:
                // Any other code only logs; the method then ends without touching purchase state.
                Log.i(this.logTag, "ELSE");
        }
    }

    /**
     * Wraps three Kotlin callbacks for setup success, setup failure and disconnection.
     * BillingCallbacks takes them in the order disconnected, OK, NG, which differs from this
     * method's parameters.
     */
    public final void connectBillingClient(Function1<? super Integer, Unit> finishedOKAction, Function1<? super Integer, Unit> finishedNGAction, Function0<Unit> disconnectedAction) {

        BillingCallbacks callbacks = new BillingCallbacks(disconnectedAction, finishedOKAction, finishedNGAction);
        this.billingClient.startConnection(callbacks);
    }

    public final void queryProductDetails() {


        // Requests details for all nine SKUs in one in-app query. The results arrive
        // asynchronously in SkuDetailsListener, which can store them through the static setters.
        Log.v(this.logTag, "purchasesItemInfoGet");
        ArrayList<String> itemIds = new ArrayList<>();
        itemIds.add(this.ticket10mSku);
        itemIds.add(this.ticket20mSku);
        itemIds.add(this.ticket30mSku);
        itemIds.add(this.chara001Sku);
        itemIds.add(this.story001Sku);
        itemIds.add(this.story002Sku);
        itemIds.add(this.story003Sku);
        itemIds.add(this.story004Sku);
        itemIds.add(this.story005Sku);
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(itemIds);
        // "inapp" is the billing library's type string for one-time products, as opposed to
        // subscriptions.
        builder.setType("inapp");
        SkuDetailsParams query = builder.build();

        SkuDetailsListener listener = new SkuDetailsListener(this);
        // The query is only useful once the client is connected; this method does not check
        // readiness itself.
        this.billingClient.querySkuDetailsAsync(query, listener);
    }

    /**
     * Re-reads owned in-app purchases from the billing client and re-verifies each known SKU.
     * Unknown SKUs are logged and skipped. If the client is not ready, or the response code is
     * non-zero, it only logs, so the user sees no message in those cases.
     */
    public final void restorePurchases() {

        Log.i(this.logTag, "リストア");

        if (!this.billingClient.isReady()) {

            Log.i(this.logTag, "Restore not ready");
        } else {
            // queryPurchases returns synchronously, so this runs on the calling thread without a
            // listener.
            Purchase.PurchasesResult result = this.billingClient.queryPurchases("inapp");
            if (result.getResponseCode() == 0) {
                Log.i(this.logTag, "responseCode 0");
                List<Purchase> list = result.getPurchasesList();
                if (!list.isEmpty()) {
                    for (Purchase purchase : list) {
                        Log.i(this.logTag, purchase.getSku());
                        // Every purchase is verified again: a ticket is consumed and granted only
                        // once its receipt passes. recordBoughtItem skips items already recorded,
                        // so repeated restores do not duplicate them.
                        if (this.ticket10mSku.equals(purchase.getSku())) {
                            this.ticket10mPurchase = purchase;
                            this.verifyReceipt(this.ticket10mPurchase);


                        }

                        if (this.ticket20mSku.equals(purchase.getSku())) {
                            this.ticket20mPurchase = purchase;
                            this.verifyReceipt(this.ticket20mPurchase);
                        }

                        if (this.ticket30mSku.equals(purchase.getSku())) {
                            this.ticket30mPurchase = purchase;
                            this.verifyReceipt(this.ticket30mPurchase);
                        }

                        if (this.chara001Sku.equals(purchase.getSku())) {
                            this.chara001Purchase = purchase;
                            this.verifyReceipt(this.chara001Purchase);
                        }

                        if (this.story001Sku.equals(purchase.getSku())) {
                            this.story001Purchase = purchase;
                            this.verifyReceipt(this.story001Purchase);
                        }

                        if (this.story002Sku.equals(purchase.getSku())) {
                            this.story002Purchase = purchase;
                            this.verifyReceipt(this.story002Purchase);
                        }

                        if (this.story003Sku.equals(purchase.getSku())) {
                            this.story003Purchase = purchase;
                            this.verifyReceipt(this.story003Purchase);
                        }

                        if (this.story004Sku.equals(purchase.getSku())) {
                            this.story004Purchase = purchase;
                            this.verifyReceipt(this.story004Purchase);
                        }

                        if (this.story005Sku.equals(purchase.getSku())) {
                            this.story005Purchase = purchase;
                            this.verifyReceipt(this.story005Purchase);
                        }
                    }

                    return;
                } else {
                    // The only user-visible outcome when the store reports no owned in-app
                    // purchases.
                    Toast.makeText(this.getContext(), "復元するものがありませんでした(4)", Toast.LENGTH_SHORT).show();
                    Log.i(this.logTag, "Empty...");
                    return;
                }
            } else {
                Log.i(this.logTag, "Restore not good response");
            }
        }
    }

    /**
     * Runs only when the temp SKU list is non-empty. It then re-verifies any ticket purchase still
     * held by the store, while character and scenario purchases are only stored in their fields.
     * Example: list ["stime20m"] and the store returns a stime20m purchase, so verifyReceipt runs,
     * and on a pass the SKU leaves the list and the ticket is consumed.
     */
    public final void checkTempSkus() {
        if (UserPrefs.accessor.getTempPurchasesSkuList(this.preferences).size() > 0) {
            Purchase.PurchasesResult result = this.billingClient.queryPurchases("inapp");
            if (result.getResponseCode() == 0) {
                Log.i(this.logTag, "tempSKUCheck responseCode 0");
                List<Purchase> list = result.getPurchasesList();
                if (!list.isEmpty()) {
                    for (Purchase purchase : list) {
                        Log.i(this.logTag, purchase.getSku());
                        if (this.ticket10mSku.equals(purchase.getSku())) {
                            this.ticket10mPurchase = purchase;
                            this.verifyReceipt(this.ticket10mPurchase);
                        }

                        if (this.ticket20mSku.equals(purchase.getSku())) {
                            this.ticket20mPurchase = purchase;
                            this.verifyReceipt(this.ticket20mPurchase);
                        }

                        if (this.ticket30mSku.equals(purchase.getSku())) {
                            this.ticket30mPurchase = purchase;
                            this.verifyReceipt(this.ticket30mPurchase);
                        }

                        if (this.chara001Sku.equals(purchase.getSku())) {
                            this.chara001Purchase = purchase;
                        }

                        if (this.story001Sku.equals(purchase.getSku())) {
                            this.story001Purchase = purchase;
                        }

                        if (this.story002Sku.equals(purchase.getSku())) {
                            this.story002Purchase = purchase;
                        }

                        if (this.story003Sku.equals(purchase.getSku())) {
                            this.story003Purchase = purchase;
                        }

                        if (this.story004Sku.equals(purchase.getSku())) {
                            this.story004Purchase = purchase;
                        }

                        if (this.story005Sku.equals(purchase.getSku())) {
                            this.story005Purchase = purchase;
                        }
                    }

                    return;
                }
                // Reached when the temp list had entries but the store returned no purchases; the
                // list itself is left unchanged.
                Log.i(this.logTag, "keep item Empty...");
            } else {
                Log.i(this.logTag, "Restore not good response");
            }
        }
    }

    /**
     * Only purchases whose receipt passed are consumed, so this grants the ticket time. It runs on
     * the handler's thread, where checkItemBought can start the countdown.
     */
    public final void onItemConsumed(String sku) {
        // Posting defers the grant to the handler's Looper instead of running it on the thread
        // that delivered the consume result.
        this.handler.post(() -> this.grantPurchaseReward(sku));
    }

    /**
     * Tickets get an expiry via setTicketExpiry, and the character and scenarios are added to
     * owned items. An unknown id grants nothing but still reaches checkItemBought.
     */
    public final void grantPurchaseReward(String productId) {
        if (this.ticket10mSku.equals(productId)) {
            Log.i(this.logTag, "10分チケット付与");
            this.setTicketExpiry(productId);
        } else if (this.ticket20mSku.equals(productId)) {
            Log.i(this.logTag, "20分チケット付与");
            this.setTicketExpiry(productId);
        } else if (this.ticket30mSku.equals(productId)) {
            Log.i(this.logTag, "30分チケット付与");
            this.setTicketExpiry(productId);
        } else if (this.chara001Sku.equals(productId)) {
            Log.i(this.logTag, "キャラ００１付与");
            this.recordBoughtItem(productId);
        } else if (this.story001Sku.equals(productId)) {
            Log.i(this.logTag, "ストーリー1付与");
            this.recordBoughtItem(productId);
        } else if (this.story002Sku.equals(productId)) {
            Log.i(this.logTag, "ストーリー2付与");
            this.recordBoughtItem(productId);
        } else if (this.story003Sku.equals(productId)) {
            Log.i(this.logTag, "ストーリー3付与");
            this.recordBoughtItem(productId);
        } else if (this.story004Sku.equals(productId)) {
            Log.i(this.logTag, "ストーリー4付与");
            this.recordBoughtItem(productId);
        } else if (this.story005Sku.equals(productId)) {
            Log.i(this.logTag, "ストーリー5付与");
            this.recordBoughtItem(productId);
        }

        // Refreshes the countdown, ticket buttons and scenario locks from the state just written.
        this.checkItemBought();
    }


    /**
     * Sends the device uuid, the purchase's original JSON and its signature to the receipt API.
     * Both listeners are attached before execute, so neither answer can arrive without a handler.
     */
    public final void verifyReceipt(Purchase purchase) {
        Log.i(this.logTag, "receiptVerify");

        FragmentActivity activity = this.getActivity();

        // Every call creates a fresh ApiClient. Several purchases checked at once share the one
        // indicator, which the first answer closes.
        if (this.progressDialog == null || !this.progressDialog.isShowing()) {
            this.progressDialog = new IndicatorDialog(activity);
            this.progressDialog.showIndicator();
        }
        this.receiptVerifier = new ApiClient();

        String uuid = UserPrefs.accessor.getUuid(this.preferences);
        String signedData = purchase.getOriginalJson();
        String signature = purchase.getSignature();
        ApiClient verifier = this.receiptVerifier;

        verifier.requestReceiptCheck(uuid, signedData, signature);
        verifier.setErrorListener(new PurchaseFailureCallback(this));
        verifier.setResponseListener(new PurchaseResponseCallback(this, purchase));
        verifier.execute();
    }

    /**
     * On a pass, a ticket's SKU is removed from the temp list and its stored Purchase is consumed;
     * the grant follows in onItemConsumed. Character and scenario items are granted at once and
     * never consumed, so they stay owned and restorePurchases can find them again. A failed check
     * only logs.
     */
    public final void onReceiptVerifyComplete(boolean result, String productId) {
        Log.i(this.logTag, "receiptVerifyComplete");
        if (result) {
            if (this.ticket10mSku.equals(productId)) {
                // Reads the stored field, not the purchase that was verified, so the field must
                // already hold the purchase for this SKU.
                String sku = this.ticket10mPurchase.getSku();
                this.removePurchasedSku(sku);
                this.consumePurchase(this.ticket10mPurchase);
            }

            if (this.ticket20mSku.equals(productId)) {
                String sku = this.ticket20mPurchase.getSku();
                this.removePurchasedSku(sku);
                this.consumePurchase(this.ticket20mPurchase);
            }

            if (this.ticket30mSku.equals(productId)) {
                String sku = this.ticket30mPurchase.getSku();
                this.removePurchasedSku(sku);
                this.consumePurchase(this.ticket30mPurchase);
            }

            if (this.chara001Sku.equals(productId) || this.story001Sku.equals(productId) || this.story002Sku.equals(productId) || this.story003Sku.equals(productId) || this.story004Sku.equals(productId) || this.story005Sku.equals(productId)) {
                // grantPurchaseReward itself calls checkItemBought, so for these items the refresh
                // below runs a second time.
                this.grantPurchaseReward(productId);
            }

            this.checkItemBought();
        } else {
            Log.i(this.logTag, "不正レシートです。:" + productId);
        }

    }

    /**
     * Shows a short toast to the user; the log line records that the failure came from the network
     * path rather than a rejected receipt.
     */
    public final void showReceiptNetError() {

        Log.i(this.logTag, "receiptVerifyNetError");
        Toast.makeText(this.getContext(), "購入後の検証に失敗しました(2)", Toast.LENGTH_SHORT).show();
    }

    /**
     * Appends without a duplicate check, so two updates for the same SKU leave two entries, for
     * example ["stime10m", "stime10m"].
     */
    public final void addPurchasedSku(String sku) {

        ArrayList<String> listSKU = UserPrefs.accessor.getTempPurchasesSkuList(this.preferences);
        listSKU.add(sku);
        UserPrefs.accessor.setTempPurchasesSkuList(this.preferences, listSKU);
    }

    /**
     * Removes every matching entry, so ["stime10m", "stime10m"] becomes [] after one call. The
     * list is written back even when nothing matched.
     */
    public final void removePurchasedSku(String sku) {

        ArrayList<String> listSKU = UserPrefs.accessor.getTempPurchasesSkuList(this.preferences);
        Iterator<String> iterator = listSKU.iterator();

        while (iterator.hasNext()) {
            String element = iterator.next();
            if (sku.equals(element)) {
                iterator.remove();
            }
        }

        UserPrefs.accessor.setTempPurchasesSkuList(this.preferences, listSKU);
    }

    /**
     * Adds the product only if absent, so repeated grants leave one entry. The buy-triggered
     * helper character setup runs only when an item is newly added.
     */
    public final void recordBoughtItem(String productId) {

        ArrayList<String> items = UserPrefs.accessor.getUserItems(this.preferences);
        if (!items.contains(productId)) {
            items.add(productId);
            UserPrefs.accessor.setUserItems(this.preferences, items);
            HelpTalkCharacter.Companion companion = HelpTalkCharacter.Companion;
            companion.createAppearCharacterBuy(this.preferences);
        }

    }

    /**
     * Sets the expiry to now plus the ticket's length, replacing any earlier expiry rather than
     * adding to it. For example, "stime20m" gives 1200 seconds, so the expiry becomes now + 1200
     * s.
     */
    public final void setTicketExpiry(String ticketProductId) {

        Date date = new Date();
        // 不明なIDは10分扱い
        int seconds = 600;
        if (!this.ticket10mSku.equals(ticketProductId)) {
            if (this.ticket20mSku.equals(ticketProductId)) {
                seconds = 1200;
            } else if (this.ticket30mSku.equals(ticketProductId)) {
                seconds = 1800;
            }
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Field 13 is Calendar.SECOND, so the seconds are added to the current time.
        calendar.add(13, seconds);
        UserPrefs.accessor.setTicketExpirationDate(this.preferences, new Date(calendar.getTimeInMillis()));
    }

    /**
     * Returns null while the fragment has no view. A failed lookup stores null, which counts as a
     * miss and is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Listeners are attached per timer instance, so this must run again each time checkItemBought
     * creates a new TickCountDownTimer.
     */
    public final void setTimerCallbacks() {
        this.countDownTimer.setOnTickListener(new TimeLimitTickListener(this));
        this.countDownTimer.setOnFinishListener(new TimeLimitFinishedListener(this));
    }

    /**
     * An expiry at or after now counts as an active ticket. In that case the time limit is shown,
     * the countdown starts if idle and ticket buttons are disabled; otherwise the ticket buttons
     * are re-enabled. Scenario locks are always updated from the owned-item list. All UI work is
     * posted to the handler.
     */
    private void checkItemBought() {

        Log.i(this.logTag, "checkItemBought START");
        Date expirationDate = UserPrefs.accessor.getTicketExpirationDate(this.preferences);
        ArrayList<String> items = UserPrefs.accessor.getUserItems(this.preferences);

        if (expirationDate != null && expirationDate.compareTo(new Date()) >= 0) {
            this.handler.post(new ShowTimeLimitRunnable(this));
            // Remaining milliseconds until expiry; for example, an expiry 90 s ahead gives 90000,
            // which the new timer counts down in 100 ms ticks.
            long remaining = expirationDate.getTime() - (new Date()).getTime();
            // タイマー未起動の場合のみ残り時間で開始
            if (!this.countDownTimer.running) {
                this.countDownTimer = new TickCountDownTimer(remaining, 100L);
                this.setTimerCallbacks();
                this.countDownTimer.start();
                // The running flag is set here, after start, and is what stops a later call from
                // replacing a timer that is still counting.
                this.countDownTimer.running = true;
            }

            this.handler.post(new TicketButtonsDisabler(this));
        } else {
            this.handler.post(new TicketButtonsEnabler(this));
        }

        this.handler.post(new ScenarioLockRunnable(this, items));
    }
}
