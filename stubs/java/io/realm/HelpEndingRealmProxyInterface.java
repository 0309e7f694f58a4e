// In-memory stand-in for Realm: the accessor interface that Realm generates for HelpEnding, with the
// accessors that HelpEnding marks @Override.
package io.realm;

import java.util.Date;
import jp.galrato.llc.shinomen1.model.HelpCharacter;

public interface HelpEndingRealmProxyInterface {
    Integer realmGet$charID();
    HelpCharacter realmGet$character();
    Date realmGet$created();
    Boolean realmGet$deleteFlag();
    Integer realmGet$endingID();
    String realmGet$endingTitle();
    Integer realmGet$happyEndRate();
    Boolean realmGet$happyFlag();
    String realmGet$key();
    String realmGet$message();
    Date realmGet$modified();
    Integer realmGet$nextChargeFlag();
    Integer realmGet$restartIntarval();
    Integer realmGet$restartMessageID();
    Integer realmGet$returnMessageID();
}
