// In-memory stand-in for Realm: the accessor interface that Realm generates for BbsDataSet, with the
// accessors that BbsDataSet marks @Override.
package io.realm;

public interface BbsDataSetRealmProxyInterface {
    Integer realmGet$id();
    String realmGet$name();
    String realmGet$message();
    String realmGet$created();
    String realmGet$modified();
    String realmGet$uuid();
    Integer realmGet$spam_flag();
}
