// In-memory stand-in for Realm: the accessor interface that Realm generates for UserPurchase, with the
// accessors that UserPurchase marks @Override.
package io.realm;

public interface UserPurchaseRealmProxyInterface {
    String realmGet$ItemId();
    int realmGet$count();
}
