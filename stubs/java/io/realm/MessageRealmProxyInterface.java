// In-memory stand-in for Realm: the accessor interface that Realm generates for Message, with the
// accessors that Message marks @Override.
package io.realm;

public interface MessageRealmProxyInterface {
}
