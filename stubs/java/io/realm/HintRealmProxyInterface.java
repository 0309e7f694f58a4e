// In-memory stand-in for Realm: the accessor interface that Realm generates for Hint, with the
// accessors that Hint marks @Override.
package io.realm;

public interface HintRealmProxyInterface {
    Integer realmGet$id();
    void realmSet$id(Integer id);
    Integer realmGet$priority();
    void realmSet$priority(Integer priority);
    String realmGet$flag_condition();
    void realmSet$flag_condition(String flag_condition);
    Integer realmGet$point_character_id();
    void realmSet$point_character_id(Integer point_character_id);
    Integer realmGet$point_value();
    void realmSet$point_value(Integer point_value);
    Integer realmGet$deleted();
    void realmSet$deleted(Integer deleted);
    String realmGet$created();
    void realmSet$created(String created);
    String realmGet$modified();
    void realmSet$modified(String modified);
}
