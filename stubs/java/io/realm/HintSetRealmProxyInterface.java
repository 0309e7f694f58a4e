// In-memory stand-in for Realm: the accessor interface that Realm generates for HintSet, with the
// accessors that HintSet marks @Override.
package io.realm;

public interface HintSetRealmProxyInterface {
    String realmGet$key();
    void realmSet$key(String key);
    String realmGet$status();
    void realmSet$status(String status);
    String realmGet$modified();
    void realmSet$modified(String modified);
    RealmList realmGet$hints();
    void realmSet$hints(RealmList hints);
    int realmGet$current_count();
    void realmSet$current_count(int current_count);
    int realmGet$total_count();
    void realmSet$total_count(int total_count);
    int realmGet$limit();
    void realmSet$limit(int limit);
}
