// In-memory stand-in for Realm: the accessor interface that Realm generates for MessageSoundSet, with the
// accessors that MessageSoundSet marks @Override.
package io.realm;

public interface MessageSoundSetRealmProxyInterface {
    int realmGet$current_count();
    String realmGet$key();
    int realmGet$limit();
    RealmList realmGet$message_sounds();
    String realmGet$modified();
    String realmGet$status();
    int realmGet$total_count();
}
