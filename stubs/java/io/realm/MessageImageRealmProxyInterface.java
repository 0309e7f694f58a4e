// In-memory stand-in for Realm: the accessor interface that Realm generates for MessageImage, with the
// accessors that MessageImage marks @Override.
package io.realm;

public interface MessageImageRealmProxyInterface {
}
