// In-memory stand-in for Realm: the accessor interface that Realm generates for TalkEnding, with the
// accessors that TalkEnding marks @Override.
package io.realm;

public interface TalkEndingRealmProxyInterface {
    Integer realmGet$charID();
    Integer realmGet$endingID();
    String realmGet$key();
}
