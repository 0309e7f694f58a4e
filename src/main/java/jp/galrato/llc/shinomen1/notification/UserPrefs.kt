/*
 * Stores and reads the app's user settings and counters in an Android SharedPreferences, one typed
 * slot per PreferenceKey. All logic lives in the companion. initializePreferences writes every
 * key's default. putValue and getValue map each key to the type it is held as: String, Boolean,
 * Int, Long millis for dates, or Gson JSON text for lists. The named setters and getters are thin
 * wrappers over those two. Each write opens its own editor and commits it at once, and the caller
 * passes the SharedPreferences on every call, so nothing here holds a reference to it.
 */
package jp.galrato.llc.shinomen1.notification

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.galrato.llc.shinomen1.notification.PreferenceKey.*
import java.util.Date

open class UserPrefs {

    companion object PrefsAccessor {
        /** The companion itself, for callers that reach the preferences as UserPrefs.accessor. */
        @JvmField
        val accessor = this

        /**
         * Empty until initializePreferences runs, which replaces it with a fresh map. The getters
         * never read it: their fallbacks come from each key's own defaultValue.
         */
        var defaultValues: MutableMap<PreferenceKey, Any> = mutableMapOf()

        /** Writes the default value of every key to the preferences, using the given UUID. */
        fun initializePreferences(pref: SharedPreferences, uuid: String) {

            // Elements of MutableMap are kept in insertion order
            defaultValues = mutableMapOf(
                UserName to UserName.defaultValue,
                UserBirthdayMonth to UserBirthdayMonth.defaultValue,
                UserBirthdayDay to UserBirthdayDay.defaultValue,
                UserSex to UserSex.defaultValue,
                Notification to Notification.defaultValue,
                Sound to Sound.defaultValue,
                SE to SE.defaultValue,
                TalkListDescription to TalkListDescription.defaultValue,
                HelpedListDescription to HelpedListDescription.defaultValue,
                MessageListDescription to MessageListDescription.defaultValue,
                CountClear to CountClear.defaultValue,
                InitialProfileIDs to InitialProfileIDs.defaultValue,
                InitialApp to InitialApp.defaultValue,
                LastUpdateDate to LastUpdateDate.defaultValue,
                MovieAdCount to MovieAdCount.defaultValue,
                InitialHelpCharProfileViews to InitialHelpCharProfileViews.defaultValue,
                UUID to uuid,
                HintNextDate to HintNextDate.defaultValue,
                HintId to HintId.defaultValue,
                IntentId to IntentId.defaultValue,
                IntentIds to IntentIds.defaultValue,
                PastNumberOne to PastNumberOne.defaultValue,
                LastCharacter to LastCharacter.defaultValue,
                LastMessage to LastMessage.defaultValue,
                LastEnding to LastEnding.defaultValue,
                LastSound to LastSound.defaultValue,
                LastImage to LastImage.defaultValue,
                LastHints to LastHints.defaultValue,
                LastTalkSpeed to LastTalkSpeed.defaultValue,
                UserItems to UserItems.defaultValue,
                TicketExpirationDate to TicketExpirationDate.defaultValue,
                TempPurchasesSKU to TempPurchasesSKU.defaultValue,
                AppearRecentNoticeId to AppearRecentNoticeId.defaultValue
            )
            // Each entry goes through putValue, so each key is committed separately, and any value
            // already stored under these keys is overwritten with its default.
            defaultValues.forEach {
                putValue(pref, it.key, it.value)
            }
        }

        /**
         * Writes one value under key.key, choosing the SharedPreferences type by the key's group.
         * The value must be non-null and of that group's type, or the cast throws. Each branch
         * yields the editor returned by its put call, and the commit after the when writes it
         * synchronously.
         */
        fun putValue(pref: SharedPreferences, key: PreferenceKey, value: Any?) {
            // These groups must stay the same as in getValue: a key written as one type and read
            // as another makes the SharedPreferences read throw ClassCastException.
            when (key) {
                UserName,
                UUID ->
                    pref.edit().putString(key.key, value as String)
                Notification,
                Sound,
                SE,
                TalkListDescription,
                HelpedListDescription,
                MessageListDescription,
                InitialApp,
                PastNumberOne ->
                    pref.edit().putBoolean(key.key, value as Boolean)
                // Values are cast, not converted, so a Long such as 5L passed for one of these
                // keys throws rather than being stored as 5.
                UserSex,
                CountClear,
                IntentId,
                MovieAdCount,
                HintId,
                UserBirthdayMonth,
                UserBirthdayDay,
                AppearRecentNoticeId ->
                    pref.edit().putInt(key.key, value as Int)
                LastUpdateDate,
                HintNextDate,
                LastCharacter,
                LastMessage,
                LastEnding,
                LastSound,
                LastImage,
                LastHints,
                LastTalkSpeed,
                TicketExpirationDate ->
                    // A setter passes a Date, a default (initializePreferences) its epoch millis.
                    pref.edit().putLong(key.key, (value as? Date)?.time ?: value as Long)
                // Holds JSON text built by the setters, for example an ArrayList of 3 and 5
                // becomes "[3,5]". Here it is only checked to be a String.
                InitialProfileIDs,
                IntentIds,
                InitialHelpCharProfileViews,
                UserItems,
                TempPurchasesSKU ->
                    pref.edit().putString(key.key, value as String)
                else -> return
            }.commit()
        }

        /**
         * Reads each key from the same type group putValue writes it to, falling back to the key's
         * own defaultValue when nothing is stored. That default must have the group's type, or the
         * cast throws. The when has no else, so every PreferenceKey must appear in one branch.
         */
        fun getValue(pref: SharedPreferences, key: PreferenceKey): Any? {
            return when (key) {
                // The default is cast to a nullable String, so this can return null. getUserName
                // and getUuid turn null into an empty string.
                UserName,
                UUID ->
                    pref.getString(key.key, key.defaultValue as String?)
                Notification,
                Sound,
                SE,
                TalkListDescription,
                HelpedListDescription,
                MessageListDescription,
                InitialApp,
                PastNumberOne ->
                    pref.getBoolean(key.key, key.defaultValue as Boolean)
                UserSex,
                IntentId,
                CountClear,
                MovieAdCount,
                HintId,
                UserBirthdayMonth,
                UserBirthdayDay,
                AppearRecentNoticeId ->
                    pref.getInt(key.key, key.defaultValue as Int)
                // Always builds a new Date, even for a key never written, using the default
                // millis. So for these keys getDateValue and the date getters never return null.
                LastUpdateDate,
                HintNextDate,
                LastCharacter,
                LastMessage,
                LastEnding,
                LastSound,
                LastImage,
                LastHints,
                LastTalkSpeed,
                TicketExpirationDate ->
                    Date(pref.getLong(key.key, key.defaultValue as Long))
                InitialProfileIDs,
                IntentIds,
                InitialHelpCharProfileViews,
                UserItems,
                TempPurchasesSKU ->
                    pref.getString(key.key, key.defaultValue as String)
            }
        }

        /* Set */

        fun setBooleanValue(pref: SharedPreferences, value: Boolean, key: PreferenceKey) {
            // The typed setters only narrow the parameter type and do not check the key. The key
            // must belong to the matching group in putValue.
            putValue(pref, key, value)
        }

        fun setStringValue(pref: SharedPreferences, value: String?, key: PreferenceKey) {
            // A null value reaches putValue's non-null String cast and throws there, so callers
            // must pass a non-null String.
            putValue(pref, key, value)
        }

        fun setIdListValue(pref: SharedPreferences, list: ArrayList<Int>, key: PreferenceKey) {
            // Serialises the list to JSON, for example [1, 2] as "[1,2]", and stores it as a
            // String. getIdListValue parses it back.
            putValue(pref, key, Gson().toJson(list))
        }

        fun setIntValue(pref: SharedPreferences, value: Int, key: PreferenceKey) {
            putValue(pref, key, value)
        }

        fun setDateValue(pref: SharedPreferences, date: Date, key: PreferenceKey) {
            putValue(pref, key, date)
        }

        @JvmStatic
        fun setUuid(pref: SharedPreferences, uuid: String) {
            setStringValue(pref, uuid, UUID)
        }

        @JvmStatic
        fun setHintId(pref: SharedPreferences, value: Int) {
            setIntValue(pref, value, HintId)
        }

        @JvmStatic
        fun setHintNextDate(pref: SharedPreferences, hintNextDate: Date) {
            setDateValue(pref, hintNextDate, HintNextDate)
        }

        @JvmStatic
        fun setUserName(pref: SharedPreferences, userName: String) {
            setStringValue(pref, userName, UserName)
        }

        @JvmStatic
        fun setSound(pref: SharedPreferences, value: Boolean) {
            setBooleanValue(pref, value, Sound)
        }

        @JvmStatic
        fun setMessageListDescription(pref: SharedPreferences) {
            // Always writes true. Writing false needs setBooleanValue with this key, or a reset
            // through initializePreferences.
            setBooleanValue(pref, true, MessageListDescription)
        }

        fun setUserItems(pref: SharedPreferences, userItemsList: ArrayList<String>) {
            // The items are kept as one JSON array of strings, which getUserItems parses back with
            // Gson.
            setStringValue(pref, Gson().toJson(userItemsList), UserItems)
        }

        @JvmStatic
        fun setPastNumberOne(pref: SharedPreferences, isNumberOne: Boolean) {
            setBooleanValue(pref, isNumberOne, PastNumberOne)
        }

        @JvmStatic
        fun setInitialProfileIds(pref: SharedPreferences, initialProfileIdsList: ArrayList<Int>) {
            setStringValue(pref, Gson().toJson(initialProfileIdsList), InitialProfileIDs)
        }

        fun setTicketExpirationDate(pref: SharedPreferences, ticketExpirationDate: Date) {
            setDateValue(pref, ticketExpirationDate, TicketExpirationDate)
        }

        fun setTempPurchasesSkuList(pref: SharedPreferences, tempPurchasesSKUList: ArrayList<String>) {
            setStringValue(pref, Gson().toJson(tempPurchasesSKUList), TempPurchasesSKU)
        }

        fun setIntentIds(pref: SharedPreferences, ids: List<Int>) {
            // Accepts any List. Gson writes the same JSON array text either way, and getIntentIds
            // returns it as an ArrayList.
            setStringValue(pref, Gson().toJson(ids), IntentIds)
        }

        fun setIntentId(pref: SharedPreferences, id: Int) {
            setIntValue(pref, id, IntentId)
        }

        fun setAppearRecentNoticeId(pref: SharedPreferences, id: Int) {
            setIntValue(pref, id, AppearRecentNoticeId)
        }

        @JvmStatic
        fun setLastCharacter(pref: SharedPreferences, date: Date) {
            setDateValue(pref, date, LastCharacter)
        }

        @JvmStatic
        fun setLastMessage(pref: SharedPreferences, date: Date) {
            setDateValue(pref, date, LastMessage)
        }

        @JvmStatic
        fun setLastEnding(pref: SharedPreferences, date: Date) {
            setDateValue(pref, date, LastEnding)
        }

        @JvmStatic
        fun setLastSound(pref: SharedPreferences, date: Date) {
            setDateValue(pref, date, LastSound)
        }

        @JvmStatic
        fun setLastImage(pref: SharedPreferences, date: Date) {
            setDateValue(pref, date, LastImage)
        }

        @JvmStatic
        fun setLastHints(pref: SharedPreferences, date: Date) {
            setDateValue(pref, date, LastHints)
        }

        @JvmStatic
        fun setLastTalkSpeed(pref: SharedPreferences, date: Date) {
            setDateValue(pref, date, LastTalkSpeed)
        }

        @JvmStatic
        fun setLastUpdateDate(pref: SharedPreferences, date: Date) {
            setDateValue(pref, date, LastUpdateDate)
        }

        /* Get */

        fun getBooleanValue(pref: SharedPreferences, key: PreferenceKey): Boolean {
            // The cast holds only for keys in getValue's Boolean group. Any other key throws
            // ClassCastException here.
            return getValue(pref, key) as Boolean
        }

        fun getStringValue(pref: SharedPreferences, key: PreferenceKey): String? {
            return getValue(pref, key) as String?
        }

        fun getIdListValue(pref: SharedPreferences, key: PreferenceKey): ArrayList<Int>? {
            // When getValue yields null, the let is skipped and the result is null. Otherwise Gson
            // parses the JSON, for example "[3,5]" into a list of 3 and 5. The TypeToken carries
            // the Int element type, which erasure would otherwise lose.
            return (getValue(pref, key) as String?)?.let {
                Gson().fromJson<ArrayList<Int>>(it, object : TypeToken<ArrayList<Int>>() {}.type)
            }
        }

        fun getIntValue(pref: SharedPreferences, key: PreferenceKey): Int {
            return getValue(pref, key) as Int
        }

        fun getDateValue(pref: SharedPreferences, key: PreferenceKey): Date? {
            // The cast holds for the date keys, whose branch in getValue always builds a Date. For
            // other keys it throws.
            return getValue(pref, key) as Date?
        }

        @JvmStatic
        fun getUserName(pref: SharedPreferences): String {
            // A stored null becomes an empty string, so hasUserName is true only when a non-empty
            // name is stored.
            return getStringValue(pref, UserName) ?: ""
        }

        fun hasUserName(pref: SharedPreferences): Boolean {
            return getUserName(pref).isNotEmpty()
        }

        @JvmStatic
        fun getUserBirthdayMonth(pref: SharedPreferences): Int {
            return getIntValue(pref, UserBirthdayMonth)
        }

        @JvmStatic
        fun getUserBirthdayDay(pref: SharedPreferences): Int {
            return getIntValue(pref, UserBirthdayDay)
        }

        @JvmStatic
        fun isSound(pref: SharedPreferences): Boolean {
            return getBooleanValue(pref, Sound)
        }

        fun getCountClear(pref: SharedPreferences): Int {
            return getIntValue(pref, CountClear)
        }

        // Increments the clear count unless the stored value is negative
        @JvmStatic
        fun incrementCountClear(pref: SharedPreferences) {
            // For example, a stored 4 is written back as 5, while a stored -1 is left as -1 and
            // nothing is written.
            var count = getCountClear(pref)
            if (count < 0) {
                return
            }
            count++
            setIntValue(pref, count, CountClear)
        }

        @JvmStatic
        fun isMessageListDescription(pref: SharedPreferences): Boolean {
            return getBooleanValue(pref, MessageListDescription)
        }

        @JvmStatic
        fun getLastUpdateDate(pref: SharedPreferences): Date? {
            return getDateValue(pref, LastUpdateDate)
        }

        @JvmStatic
        fun incrementMovieAdCount(pref: SharedPreferences) {
            // Unlike incrementCountClear, there is no negative check: a stored 2 becomes 3 and a
            // stored -1 becomes 0.
            setIntValue(pref, getMovieAdCount(pref) + 1, MovieAdCount)
        }

        fun isInitialApp(pref: SharedPreferences): Boolean {
            return getBooleanValue(pref, InitialApp)
        }

        @JvmStatic
        fun getUuid(pref: SharedPreferences): String {
            return getStringValue(pref, UUID) ?: ""
        }

        @JvmStatic
        fun getInitialProfileIds(pref: SharedPreferences): ArrayList<Int> {
            // Gson builds an ArrayList for a List type, which this ArrayList return type relies
            // on. A stored "[]" gives an empty list. getTempPurchasesSkuList, getIntentIds and
            // getUserItems parse the same way.
            return Gson().fromJson(
                getStringValue(pref, InitialProfileIDs),
                object : TypeToken<List<Int>>() {}.type
            )
        }

        @JvmStatic
        fun getMovieAdCount(pref: SharedPreferences): Int {
            return getIntValue(pref, MovieAdCount)
        }

        fun getTempPurchasesSkuList(pref: SharedPreferences): ArrayList<String> {
            return Gson().fromJson(
                getStringValue(pref, TempPurchasesSKU),
                object : TypeToken<List<String>>() {}.type
            )
        }

        @JvmStatic
        fun getTicketExpirationDate(pref: SharedPreferences): Date? {
            return getDateValue(pref, TicketExpirationDate)
        }

        fun getIntentIds(pref: SharedPreferences): ArrayList<Int> {
            return Gson().fromJson(
                getStringValue(pref, IntentIds),
                object : TypeToken<List<Int>>() {}.type
            )
        }

        @JvmStatic
        fun getHintId(pref: SharedPreferences): Int {
            return getIntValue(pref, HintId)
        }

        @JvmStatic
        fun getHintNextDate(pref: SharedPreferences): Date? {
            return getDateValue(pref, HintNextDate)
        }

        fun getIntentId(pref: SharedPreferences): Int {
            return getIntValue(pref, IntentId)
        }

        fun getAppearRecentNoticeId(pref: SharedPreferences): Int {
            return getIntValue(pref, AppearRecentNoticeId)
        }

        @JvmStatic
        fun isPastNumberOne(pref: SharedPreferences): Boolean {
            return getBooleanValue(pref, PastNumberOne)
        }

        @JvmStatic
        fun getLastCharacter(pref: SharedPreferences): Date? {
            return getDateValue(pref, LastCharacter)
        }

        @JvmStatic
        fun getLastMessage(pref: SharedPreferences): Date? {
            return getDateValue(pref, LastMessage)
        }

        @JvmStatic
        fun getLastEnding(pref: SharedPreferences): Date? {
            return getDateValue(pref, LastEnding)
        }

        @JvmStatic
        fun getLastSound(pref: SharedPreferences): Date? {
            return getDateValue(pref, LastSound)
        }

        @JvmStatic
        fun getLastImage(pref: SharedPreferences): Date? {
            return getDateValue(pref, LastImage)
        }

        @JvmStatic
        fun getLastHints(pref: SharedPreferences): Date? {
            return getDateValue(pref, LastHints)
        }

        @JvmStatic
        fun getLastTalkSpeed(pref: SharedPreferences): Date? {
            // Like the other Last getters, this returns a Date rebuilt from the stored millis, or
            // from the key's default millis if it was never set.
            return getDateValue(pref, LastTalkSpeed)
        }

        @JvmStatic
        fun getUserItems(pref: SharedPreferences): ArrayList<String> {
            return Gson().fromJson(
                getStringValue(pref, UserItems),
                object : TypeToken<List<String>>() {}.type
            )
        }

        /**
         * Writes the profile as five separate commits in order: name, sex, month, day, then
         * InitialApp set to true. The month and day arrive as text and are parsed with toInt, so
         * "07" gives 7. Input such as "" or "May" throws NumberFormatException. In that case the
         * writes made before the failing parse are already committed, and InitialApp is not set.
         */
        fun saveProfile(pref: SharedPreferences, username: String, sex: Int, usermonth: String, userday: String) {
            setStringValue(pref, username, UserName)
            setIntValue(pref, sex, UserSex)
            setIntValue(pref, usermonth.toInt(), UserBirthdayMonth)
            setIntValue(pref, userday.toInt(), UserBirthdayDay)
            setBooleanValue(pref, true, InitialApp)
        }

    }
}
