// In-memory stand-in for Realm: the accessor interface that Realm generates for TalkSpeed, with the
// accessors that TalkSpeed marks @Override.
package io.realm;

public interface TalkSpeedRealmProxyInterface {
    String realmGet$created();
    Integer realmGet$deleted();
    Integer realmGet$id();
    Integer realmGet$interval_id();
    Integer realmGet$interval_time();
    String realmGet$modified();
}
