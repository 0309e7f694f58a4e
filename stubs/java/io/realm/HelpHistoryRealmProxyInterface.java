// In-memory stand-in for Realm: the accessor interface that Realm generates for HelpHistory, with the
// accessors that HelpHistory marks @Override.
package io.realm;

import java.util.Date;

public interface HelpHistoryRealmProxyInterface {
    Integer realmGet$GroupCharID();
    Integer realmGet$charID();
    String realmGet$content();
    Integer realmGet$historyID();
    boolean realmGet$isPlaying();
    boolean realmGet$isUnread();
    String realmGet$key();
    Date realmGet$messageTime();
    int realmGet$messageType();
    int realmGet$sex();
    boolean realmGet$vibratorFlag();
}
