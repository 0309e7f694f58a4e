// In-memory stand-in for Realm: the accessor interface that Realm generates for Character, with the
// accessors that Character marks @Override.
package io.realm;

/**
 * Getters only: Realm's generated interface also declares a realmSet$ setter for each field, which
 * this one leaves out.
 */
public interface CharacterRealmProxyInterface {
    Integer realmGet$id();
    Integer realmGet$deleted();
    String realmGet$created();
    String realmGet$modified();
    String realmGet$name();
    String realmGet$job();
    String realmGet$nickname();
    Integer realmGet$age();
    int realmGet$gender();
    Integer realmGet$appear_type();
    Integer realmGet$appear_elapsed_time();
    Integer realmGet$interval_id();
    Integer realmGet$like_point_max();
    Integer realmGet$complete_character_id();
    Integer realmGet$complete_character_rate();
    String realmGet$icon_image();
    String realmGet$icon_image_type();
    String realmGet$profile_simple();
    String realmGet$profile_simple_image();
    String realmGet$profile_simple_image_type();
    String realmGet$profile_detail();
    String realmGet$profile_detail_image();
    String realmGet$profile_detail_image_type();
    String realmGet$talk_background_image();
    String realmGet$talk_background_image_type();
}
