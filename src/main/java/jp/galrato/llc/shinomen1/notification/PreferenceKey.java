/*
 * Names each stored preference by its key string and a default value. getKey returns the string.
 * getDefaultValue returns a boxed Object whose type (String, Integer, Boolean or Long) depends on
 * the constant, so a reader must cast to the matching type.
 */
package jp.galrato.llc.shinomen1.notification;

import jp.galrato.llc.shinomen1.AppConfig;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public enum PreferenceKey {
    /**
     * Keys are matched exactly, so the spelling and letter case of each string, such as
     * pref_key_last_Image, must stay as written or stored values are no longer found.
     */
    UserName("pref_key_user_name"),
    UserBirthdayMonth("pref_key_user_birthday_month"),
    UserBirthdayDay("pref_key_user_birthday_day"),
    UserSex("pref_key_user_sex"),
    Notification("pref_key_notification"),
    Sound("pref_key_sound"),
    SE("pref_key_se"),
    TalkListDescription("pref_key_talk_list_description"),
    HelpedListDescription("pref_key_helped_list_description"),
    MessageListDescription("pref_key_message_list_description"),
    CountClear("pref_key_count_clear"),
    InitialProfileIDs("pref_key_initial_profile_ids"),
    InitialApp("pref_key_initial_app"),
    LastUpdateDate("pref_key_last_update_date"),
    MovieAdCount("pref_key_movie_ad_count"),
    InitialHelpCharProfileViews("pref_key_initial_help_char_profile_views"),
    UUID("pref_key_device_id"),
    HintNextDate("pref_key_hint_next_date"),
    HintId("pref_key_hind_id"),
    IntentId("pref_key_intent_id"),
    IntentIds("pref_key_intent_ids"),
    PastNumberOne("pref_key_past_number_one"),
    LastCharacter("pref_key_last_character"),
    LastMessage("pref_key_last_message"),
    LastEnding("pref_key_last_ending"),
    LastImage("pref_key_last_Image"),
    LastTalkSpeed("pref_key_last_talk_speed"),
    LastHints("pref_key_last_hints"),
    LastSound("pref_key_last_sound"),
    UserItems("pref_key_user_items"),
    TicketExpirationDate("pref_key_ticket_expiration_date"),
    /**
     * These two keys have no pref_key_ prefix and are used as written.
     */
    TempPurchasesSKU("temp_purchases_SKU"),
    AppearRecentNoticeId("appear_recent_notice_id");

    private final String key;

    PreferenceKey(String rawValue) {
        Intrinsics.checkNotNullParameter(rawValue, "rawValue");
        this.key = rawValue;
    }

    /**
     * A plain 1 or 0 comes back as an Integer and 1000L as a Long. So LastUpdateDate must be cast
     * to Long and CountClear to Integer; casting the other way throws ClassCastException.
     */
    public final Object getDefaultValue() {
        switch (this) {
            case UserName:
            case UUID:
                return "";
            case UserBirthdayMonth:
            case UserBirthdayDay:
                return 1;
            case UserSex:
                // This is read from AppConfig on each call rather than fixed when the enum loads.
                return AppConfig.RegisteredSex.INSTANCE.getValue();
            case Notification:
            case Sound:
            case SE:
            case InitialApp:
                return true;
            case TalkListDescription:
            case HelpedListDescription:
            case MessageListDescription:
            case PastNumberOne:
                return false;
            case CountClear:
            case MovieAdCount:
            case IntentId:
            case AppearRecentNoticeId:
                return 0;
            case InitialProfileIDs:
            case InitialHelpCharProfileViews:
            case IntentIds:
            case UserItems:
            case TempPurchasesSKU:
                // A two-character String, so these keys default to text rather than to a
                // collection.
                return "[]";
            case LastUpdateDate:
                return 1000L;
            case HintNextDate:
                return 1000L;
            case HintId:
                return -1;
            case LastCharacter:
            case LastMessage:
            case LastEnding:
            case LastSound:
            case LastImage:
            case LastHints:
            case LastTalkSpeed:
            case TicketExpirationDate:
                return 1000L;
            // Every constant has a case, so this is reached only by a constant added without one.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getKey() {
        return key;
    }
}
