// In-memory stand-in for Realm: the accessor interface that Realm generates for HelpTalkSpeed, with the
// accessors that HelpTalkSpeed marks @Override.
package io.realm;

import java.util.Date;

public interface HelpTalkSpeedRealmProxyInterface {
    Date realmGet$created();
    Boolean realmGet$deleted();
    Integer realmGet$interval();
    Integer realmGet$intervalID();
    Date realmGet$modified();
    Integer realmGet$talkSpeedID();
}
