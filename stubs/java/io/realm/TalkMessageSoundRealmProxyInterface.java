// In-memory stand-in for Realm: the accessor interface that Realm generates for TalkMessageSound, with the
// accessors that TalkMessageSound marks @Override.
package io.realm;

import java.util.Date;

public interface TalkMessageSoundRealmProxyInterface {
    Date realmGet$created();
    Boolean realmGet$deleted();
    Date realmGet$modified();
    byte[] realmGet$sound();
    Integer realmGet$soundID();
    String realmGet$soundType();
}
