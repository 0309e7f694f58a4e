// In-memory stand-in for Realm: the accessor interface that Realm generates for BirthdayGift, with the
// accessors that BirthdayGift marks @Override.
package io.realm;

import java.util.Date;

public interface BirthdayGiftRealmProxyInterface {
    String realmGet$key();
    Date realmGet$giftBirthday();
    Integer realmGet$giftBirthdayYear();
    Integer realmGet$giftBirthdayMonth();
    Integer realmGet$giftBirthdayDay();
    Integer realmGet$giftBirthdayCardNumber();
}
