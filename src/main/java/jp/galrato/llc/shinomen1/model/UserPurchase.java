/*
 * Stores each purchased item's count in Realm, keyed by item id. The companion reads a count with
 * getPItemCount and adds to it with pItemUpdate. Each of those opens the default Realm, runs one
 * transaction and closes the Realm when done. Field access always goes through the
 * realmGet$/realmSet$ pairs, so the public getters and setters reach the same data whether the
 * object is a plain instance or a Realm proxy.
 */
package jp.galrato.llc.shinomen1.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.UserPurchaseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class UserPurchase extends RealmObject implements UserPurchaseRealmProxyInterface {
    public static final Companion Companion = new Companion(null);
    /**
     * The companion's queries name this field by the string "ItemId", so renaming the field breaks
     * both lookups.
     */
    @PrimaryKey
    private String ItemId;
    private int count = 0;

    public UserPurchase() {
        // Mask 3 sets both default bits, so the no-argument form yields a null id and a count of
        // 0.
        this(null, 0, 3, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public UserPurchase(String itemId, int count) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$ItemId(itemId);
        realmSet$count(count);
    }

    // Default-argument bridge: bit 0 of mask defaults ItemId, bit 1 defaults count.
    public UserPurchase(String itemId, int count, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps itemId but forces count to 0.
        this((mask & 1) != 0 ? null : itemId, (mask & 2) != 0 ? 0 : count);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$count rather than the field, so a proxy subclass that overrides the
     * accessor supplies the stored value.
     */
    public final int getCount() {
        return realmGet$count();
    }

    public final String getItemId() {
        return realmGet$ItemId();
    }

    @Override
    public String realmGet$ItemId() {
        return this.ItemId;
    }

    @Override
    public int realmGet$count() {
        return this.count;
    }

    public void realmSet$ItemId(String itemId) {
        this.ItemId = itemId;
    }

    public void realmSet$count(int count) {
        this.count = count;
    }

    public final void setCount(int count) {
        realmSet$count(count);
    }

    public final void setItemId(String itemId) {
        realmSet$ItemId(itemId);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Integer getPItemCount(String itemId) {
            // A one-element array is used because the transaction lambda can only capture
            // effectively final locals. It stays 0 when no row matches, so an unknown id reads as
            // a count of 0.
            int[] count = {0};
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(transactionRealm -> {
                    RealmQuery<UserPurchase> query = transactionRealm.where(UserPurchase.class);
                    query.equalTo("ItemId", itemId);
                    UserPurchase purchase = query.findFirst();
                    if (purchase != null) {
                        count[0] = purchase.getCount();
                    }
                });
            }
            return count[0];
        }

        public final void pItemUpdate(String itemId, int pNumber) {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(transactionRealm -> {
                    RealmQuery<UserPurchase> query = transactionRealm.where(UserPurchase.class);
                    query.equalTo("ItemId", itemId);
                    UserPurchase purchase = query.findFirst();
                    // With no existing row the transaction body throws, so nothing is written for
                    // an unknown id.
                    if (purchase == null) {
                        throw new NullPointerException();
                    }
                    // For example, a stored count of 2 and a pNumber of 3 give 5; a negative
                    // pNumber lowers the count.
                    int newCount = purchase.getCount() + pNumber;
                    // The new total is set on an object created with itemId as its primary key,
                    // not on the row just read.
                    transactionRealm.createObject(UserPurchase.class, itemId).setCount(newCount);
                });
            }
        }
    }
}
