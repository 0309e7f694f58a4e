// In-memory stand-in for Realm: the accessor interface that Realm generates for TalkFlag, with the
// accessors that TalkFlag marks @Override.
package io.realm;

public interface TalkFlagRealmProxyInterface {
    Integer realmGet$dependCharID();
    String realmGet$talkFlag();
    Boolean realmGet$talkFlagState();
}
