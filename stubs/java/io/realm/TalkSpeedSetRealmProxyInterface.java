// In-memory stand-in for Realm: the accessor interface that Realm generates for TalkSpeedSet, with the
// accessors that TalkSpeedSet marks @Override.
package io.realm;

public interface TalkSpeedSetRealmProxyInterface {
    int realmGet$current_count();
    String realmGet$key();
    int realmGet$limit();
    String realmGet$modified();
    String realmGet$status();
    RealmList realmGet$talk_speed();
    int realmGet$total_count();
}
