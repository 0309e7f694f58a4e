// In-memory stand-in for Realm: the accessor interface that Realm generates for HelpReadHistory, with the
// accessors that HelpReadHistory marks @Override.
package io.realm;

import java.util.Date;

public interface HelpReadHistoryRealmProxyInterface {
    Integer realmGet$charID();
    Integer realmGet$groupCharID();
    Integer realmGet$historyID();
    String realmGet$key();
    Boolean realmGet$readFlag();
    Integer realmGet$readMessageID();
    Date realmGet$readTime();
}
