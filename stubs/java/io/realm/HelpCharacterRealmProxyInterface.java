// In-memory stand-in for Realm: the accessor interface that Realm generates for HelpCharacter, with the
// accessors that HelpCharacter marks @Override.
package io.realm;

import java.util.Date;

/**
 * Declares getters alone, whereas the interface Realm generates pairs each realmGet$ with a
 * realmSet$ setter for the same field.
 */
public interface HelpCharacterRealmProxyInterface {
    Integer realmGet$age();
    int realmGet$appearElapsed();
    boolean realmGet$appearFlag();
    Date realmGet$appearTime();
    Integer realmGet$appearType();
    Integer realmGet$charID();
    Integer realmGet$completeCharID();
    Integer realmGet$completeCharRate();
    Date realmGet$created();
    boolean realmGet$deleteFlag();
    int realmGet$favoritePointMax();
    String realmGet$iconImage();
    String realmGet$iconImageType();
    String realmGet$job();
    Date realmGet$modified();
    String realmGet$name();
    String realmGet$nickName();
    String realmGet$profileDetail();
    String realmGet$profileDetailImage();
    String realmGet$profileDetailImageType();
    String realmGet$profileSimple();
    String realmGet$profileSimpleImage();
    String realmGet$profileSimpleImageType();
    String realmGet$talkBackgroundImage();
    String realmGet$talkBackgroundImageType();
    Integer realmGet$talkSpeedID();
    int realmGet$targetSex();
}
