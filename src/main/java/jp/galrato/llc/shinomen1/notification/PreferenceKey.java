package jp.galrato.llc.shinomen1.notification;

import jp.galrato.llc.shinomen1.AppConfig;

/**
 * Each constant pairs a stored preference key string with a default value; stored data is found
 * only by that exact string.
 */
public enum PreferenceKey {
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
    TempPurchasesSKU("temp_purchases_SKU"),
    AppearRecentNoticeId("appear_recent_notice_id");

    private final String key;

    PreferenceKey(String rawValue) {
        d.e.b.d_2.b(rawValue, "rawValue");
        this.key = rawValue;
    }

    public final Object getDefaultValue() {
        // Cases match declaration order, so inserting or reordering constants shifts every
        // default, e.g. HintId must stay ordinal 18.
        int ord = ordinal();
        Integer async;
        long base;
        switch (ord) {
            case 0:   // UserName
            case 16:  // UUID
                return "";
            case 1:  // UserBirthdayMonth
            case 2:  // UserBirthdayDay
                return 1;
            case 3:  // UserSex
                return AppConfig.IntHolder.INSTANCE.getValue();
            case 4:  // Notification
            case 5:  // Sound
            case 6: // SE
            case 12: // InitialApp
                return true;
            case 7: // TalkListDescription
            case 8: // HelpedListDescription
            case 9: // MessageListDescription
            case 21: // PastNumberOne
                return false;
            case 10:  // CountClear
            case 14:  // MovieAdCount
            case 19: // IntentId
            case 32:  // AppearRecentNoticeId
                return 0;
            case 11: // InitialProfileIDs
            case 15:  // InitialHelpCharProfileViews
            case 20: // IntentIds
            case 29:  // UserItems
            case 31:  // TempPurchasesSKU
                // Defaults here are the text of an empty JSON array, returned as a String, not a
                // list.
                return "[]";
            case 13:  // LastUpdateDate
                // Time-like defaults are boxed Long 1000, while counters return Integer 0, so
                // callers must cast to the matching type.
                base = 1000;
                return base;
            case 17:   // HintNextDate
                base = 1000;
                return base;
            case 18:
                async = -1; // HintId
                return async;
            case 22: // LastCharacter
            case 23: // LastMessage
            case 24: // LastEnding
            case 28: // LastSound
            // Ordinals 25, 26, 27 and 30 are LastImage, LastTalkSpeed, LastHints and
            // TicketExpirationDate.
            case 25:
            case 27:
            case 26:
            case 30:
                base = 1000;
                return base;
            // Every ordinal 0 to 32 has a case, so this is reached only by a constant added
            // without one.
            default:
                throw new d.e_2();
        }
    }

    public final String getKey() {
        return key;
    }
}
