/*
 * Records in the default Realm that a gift was received for a given year, month, day and card
 * number, and answers whether such a record exists. createInstance builds an object that is not
 * yet stored and holds only a key made from those four numbers. gotGift copies that object into
 * Realm inside a write transaction and then fills the date fields on the stored copy. isGotGift
 * queries the four integer fields. Both Realm methods open the default instance and close it
 * before returning, so no Realm is held between calls.
 */
package jp.galrato.llc.shinomen1.model;

import android.util.Log;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.BirthdayGiftRealmProxyInterface;

import java.util.Date;

public class BirthdayGift extends RealmObject implements BirthdayGiftRealmProxyInterface {

    private static String TAG = "BirthdayGift";

    public BirthdayGift() {
        // 63 is binary 111111, so all six arguments become null.
        this(null, null, null, null, null, null, 63, null);
    }

    public BirthdayGift(
            String key,
            Date giftBirthday,
            Integer giftBirthdayCardNumber,
            Integer giftBirthdayYear,
            Integer giftBirthdayMonth,
            Integer giftBirthdayDay ) {
        realmSet$key(key);
        realmSet$giftBirthday(giftBirthday);
        realmSet$giftBirthdayCardNumber(giftBirthdayCardNumber);
        realmSet$giftBirthdayYear(giftBirthdayYear);
        realmSet$giftBirthdayMonth(giftBirthdayMonth);
        realmSet$giftBirthdayDay(giftBirthdayDay);
    }

    // Default-argument constructor: every bit set in mask replaces the matching argument with null
    public BirthdayGift(
            String key,
            Date giftBirthday,
            Integer giftBirthdayCardNumber,
            Integer giftBirthdayYear,
            Integer giftBirthdayMonth,
            Integer giftBirthdayDay,
            int mask,
            DefaultConstructorMarker marker ) {
        // For example, mask 62 (binary 111110) keeps only key and nulls the other five, which is
        // how createInstance calls it.
        this((mask & 1) != 0 ? null : key, (mask & 2) != 0 ? null : giftBirthday,
                (mask & 4) != 0 ? null : giftBirthdayCardNumber, (mask & 8) != 0 ? null : giftBirthdayYear,
                (mask & 0x10) != 0 ? null : giftBirthdayMonth, (mask & 0x20) != 0 ? null : giftBirthdayDay);
    }

    /**
     * key is the only value createInstance sets. isGotGift never queries key and matches on the
     * four Integer fields instead.
     */
    private String key;
    private Date giftBirthday;
    private Integer giftBirthdayYear;
    private Integer giftBirthdayMonth;
    private Integer giftBirthdayDay;
    private Integer giftBirthdayCardNumber;

    public final Date getGiftBirthday() {
        return realmGet$giftBirthday();
    }

    public final Integer getGiftBirthdayCardNumber() {
        return realmGet$giftBirthdayCardNumber();
    }

    public final Integer getGiftBirthdayDay() {
        return realmGet$giftBirthdayDay();
    }

    public final Integer getGiftBirthdayMonth() {
        return realmGet$giftBirthdayMonth();
    }

    public final Integer getGiftBirthdayYear() {
        return realmGet$giftBirthdayYear();
    }

    public final String getKey() {
        return realmGet$key();
    }

    public final void setGiftBirthday(Date giftBirthday) {
        realmSet$giftBirthday(giftBirthday);
    }

    public final void setGiftBirthdayCardNumber(Integer giftBirthdayCardNumber) {
        realmSet$giftBirthdayCardNumber(giftBirthdayCardNumber);
    }

    public final void setGiftBirthdayDay(Integer giftBirthdayDay) {
        realmSet$giftBirthdayDay(giftBirthdayDay);
    }

    public final void setGiftBirthdayMonth(Integer giftBirthdayMonth) {
        realmSet$giftBirthdayMonth(giftBirthdayMonth);
    }

    public final void setGiftBirthdayYear(Integer giftBirthdayYear) {
        realmSet$giftBirthdayYear(giftBirthdayYear);
    }

    public final void setKey(String key) {
        realmSet$key(key);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public Date realmGet$giftBirthday() {
        return giftBirthday;
    }

    public void realmSet$giftBirthday(Date giftBirthday) {
        this.giftBirthday = giftBirthday;
    }

    @Override
    public Integer realmGet$giftBirthdayYear() {
        return giftBirthdayYear;
    }

    public void realmSet$giftBirthdayYear(Integer giftBirthdayYear) {
        this.giftBirthdayYear = giftBirthdayYear;
    }

    @Override
    public Integer realmGet$giftBirthdayMonth() {
        return giftBirthdayMonth;
    }

    public void realmSet$giftBirthdayMonth(Integer giftBirthdayMonth) {
        this.giftBirthdayMonth = giftBirthdayMonth;
    }

    @Override
    public Integer realmGet$giftBirthdayDay() {
        return giftBirthdayDay;
    }

    public void realmSet$giftBirthdayDay(Integer giftBirthdayDay) {
        this.giftBirthdayDay = giftBirthdayDay;
    }

    @Override
    public Integer realmGet$giftBirthdayCardNumber() {
        return giftBirthdayCardNumber;
    }

    public void realmSet$giftBirthdayCardNumber(Integer giftBirthdayCardNumber) {
        this.giftBirthdayCardNumber = giftBirthdayCardNumber;
    }

    public static final BirthdayGift createInstance(int givenYear, int givenMonth, int givenDay, int cardNumber) {
        return Companion.createInstance(givenYear, givenMonth, givenDay, cardNumber);
    }

    /**
     * Static forwarder to the Companion instance, like createInstance and isGotGift around it, so
     * Java callers need no Companion reference.
     */
    public static final void gotGift(final Date birthday ,final int givenYear, final int givenMonth, final int givenDay, final int cardNumber) {
        Companion.gotGift(birthday, givenYear, givenMonth, givenDay, cardNumber);
    }

    public static final boolean isGotGift(int givenYear, int givenMonth, int givenDay, int cardNumber) {
        return Companion.isGotGift(givenYear, givenMonth, givenDay, cardNumber);
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public final void gotGift(final Date birthday, final int givenYear, final int givenMonth, final int givenDay, final int cardNumber) {
            // A null birthday throws here, before any Realm is opened.
            Intrinsics.checkNotNullParameter(birthday, "birthday");
            Log.v(getTAG(), "gotGift");
            // try-with-resources closes the Realm even when the transaction throws.
            // Realm.getDefaultInstance needs Realm to have been initialised with a default
            // configuration beforehand.
            try (Realm realmInstance = Realm.getDefaultInstance()) {
                // executeTransaction commits if execute returns normally and cancels the write if
                // it throws, so either all the fields below are stored or none are.
                realmInstance.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Intrinsics.checkNotNullParameter(realm, "it");
                        // copyToRealm stores the key-only object and returns the copy that Realm
                        // manages. The setters below must run on that returned object, because
                        // changes to the original would not reach the database. createInstance
                        // uses the four numbers only to build the key, so they are set again here
                        // as separate fields.
                        BirthdayGift birthdayGift = realm.copyToRealm(BirthdayGift.Companion.createInstance(givenYear, givenMonth, givenDay, cardNumber));
                        birthdayGift.setGiftBirthday(birthday);
                        birthdayGift.setGiftBirthdayYear(Integer.valueOf(givenYear));
                        birthdayGift.setGiftBirthdayMonth(Integer.valueOf(givenMonth));
                        birthdayGift.setGiftBirthdayDay(Integer.valueOf(givenDay));
                        birthdayGift.setGiftBirthdayCardNumber(Integer.valueOf(cardNumber));
                    }
                });
            }
        }

        public final boolean isGotGift(int givenYear, int givenMonth, int givenDay, int cardNumber) {
            Realm realm = Realm.getDefaultInstance();
            // cause stays null on a normal return and holds the thrown object otherwise, so
            // closeFinally in the finally block receives whichever outcome occurred.
            Throwable cause = null;
            try {
                // Matches records whose year, month, day and card number all equal the arguments,
                // and returns true when at least one exists. For example, (7, 3, 9, 12) finds a
                // record that gotGift stored with those numbers. The field-name strings must match
                // the Java field names, so renaming a field breaks this query at run time.
                return realm.where(BirthdayGift.class).equalTo("giftBirthdayYear", Integer.valueOf(givenYear)).equalTo("giftBirthdayMonth", Integer.valueOf(givenMonth)).equalTo("giftBirthdayDay", Integer.valueOf(givenDay)).equalTo("giftBirthdayCardNumber", Integer.valueOf(cardNumber)).findAll().size() > 0;
            } catch (Throwable e) {
                cause = e;
                throw e;
            } finally {
                // closeFinally closes the Realm. If cause is set and closing also fails, the
                // closing error is attached to cause as suppressed and does not replace it.
                CloseableKt.closeFinally(realm, cause);
            }
        }

        // The key has the form "yyyy-MM-dd-cardNumber"
        public final BirthdayGift createInstance(int givenYear, int givenMonth, int givenDay, int cardNumber) {
            // %04d pads the year to at least four digits and %02d pads month and day to two, so
            // (7, 3, 9, 12) gives "0007-03-09-12". Wider values are not cut short: a month of 123
            // stays "123".
            String key = String.format("%04d-%02d-%02d-%d", givenYear, givenMonth, givenDay, cardNumber);
            Intrinsics.checkNotNullExpressionValue(key, "java.lang.String.format(format, *args)");
            // 62 masks every argument except key, so the result holds only the key and is not yet
            // stored in any Realm.
            return new BirthdayGift(key, null, null, null, null, null, 62, null);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the static TAG, "BirthdayGift", which gotGift passes to Log.v.
         */
        public final String getTAG() {
            return BirthdayGift.TAG;
        }

    }
}
