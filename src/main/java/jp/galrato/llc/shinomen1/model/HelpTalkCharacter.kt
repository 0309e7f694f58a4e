/*
 * Stores one conversation record per unlocked character in Realm and drives it through its life:
 * unlocking characters, delivering scheduled messages, tracking favorite points, recording endings
 * and restarting after them. Companion functions open the default Realm, filter rows by the sex
 * value from User.sexRawValue(), and write inside executeTransaction, while instance methods
 * change the fields of a record inside a transaction on the default Realm. A pending message is
 * held either as nextMessageID plus nextMessageTime or, while it waits on a story flag, as
 * nextMessageFlag with a null time. updateAnswerStatus picks one of these two states,
 * flagCheckAndUpdate turns a satisfied flag into a time, and updateNextMessage moves a due message
 * into the last-message fields and the history. updateEndingStatus sets endingID, and
 * continueMessage later schedules the ending's restart message and clears endingID.
 */
package jp.galrato.llc.shinomen1.model

import android.content.SharedPreferences
import android.util.Log
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date
import jp.galrato.llc.shinomen1.AppConfig
import jp.galrato.llc.shinomen1.notification.TalkCommon

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * that Realm needs to build objects; the defaults are only starting values, since the create
 * functions overwrite them after copyToRealm.
 */
open class HelpTalkCharacter(
        var charID: Int? = null,
        var character: HelpCharacter? = null,
        var clearFlag: Boolean? = false,
        var endingID: Int? = null,
        var favoritePoint: Int? = 0,
        var favoriteRate: Int? = 0,
        var helpFlag: Boolean? = false,
        var helpTime: Date? = null,
        var highestFavoritePoint: Int? = 0,
        var highestFavoriteRate: Int? = 0,
        var lastMessage: String? = null,
        var lastMessageID: Int? = null,
        var lastMessageTime: Date? = null,
        var nextMessageFlag: String? = null,
        var nextMessageFlagInterval: Int? = null,
        var nextMessageID: Int? = null,
        var nextMessageTime: Date? = null,
        var nickName: String? = null,
        var name: String? = null,
        var sex: Int? = Sex.Male.rawValue,
        var unreadFlag: Boolean? = false,
        var ending: HelpEnding? = null
): RealmObject() {
    companion object {
        /**
         * The setter is private, so other code can read the log tag but cannot reassign it.
         */
        var TAG = "HelpTalkCharacter"
            private set

        @JvmStatic
        fun continueMessage(pref: SharedPreferences) {
            val realm = Realm.getDefaultInstance()
            realm.use {
                it.executeTransaction { realm ->
                    val talks = realm.where(HelpTalkCharacter::class.java)
                            .isNotNull("endingID")
                            .findAll()
                    talks.forEach { talk ->
                        val ending = HelpEnding.getEndingByID(realm, talk.endingID!!, talk.charID!!) ?: return@forEach
                        if (ending.restartMessageID == null) return@forEach

                        // Any nextChargeFlag value other than 1 counts as free, but a null flag
                        // throws because of the !! operator.
                        when (ending.nextChargeFlag!!) {
                            1 -> {
                                Log.d(TAG, "課金続編")
                                if (TalkCommon.instance.isStoryOwned(ending.key!!, pref)) {
                                    Log.d(TAG, "課金続編購入済み")
                                } else {
                                    Log.d(TAG, "課金続編まだ買っていない")
                                    return@forEach
                                }
                            }// 続行可能
                            else -> Log.d(TAG, "課金じゃ無い通常")// 続行可能
                        }

                        // The record is managed by the current transaction, so the fields set by
                        // the callee are committed with it.
                        continueMessageReceive(talk, ending)
                    }
                }
            }
        }

        @JvmStatic
        fun continueMessageReceive(talkCharacter: HelpTalkCharacter, ending: HelpEnding) {
            Log.d(TAG, "continueMessageReceive")
            talkCharacter.nextMessageID = ending.restartMessageID
            HelpMessage.getMessageByID(ending.restartMessageID!!, talkCharacter.charID!!)?.let {
                talkCharacter.nextMessageTime = intervalAddNow(ending.restartIntarval ?: 1)
                talkCharacter.endingID = null
            }
        }


        @JvmStatic
        fun createAppearCharacterClear() {
            val realm = Realm.getDefaultInstance()
            realm.use {
                it.executeTransaction { realm ->
                    val clearTalks = realm.where(HelpTalkCharacter::class.java)
                            .equalTo("sex", User.sexRawValue())
                            .equalTo("clearFlag", true)
                            .greaterThanOrEqualTo("highestFavoriteRate", 80)
                            .findAll()
                    Log.d(TAG, "好感度80以上でクリアした人数: " + clearTalks.size)
                    val appearCharacters = HelpCharacter.getAppearTargetCharactersClear(clearTalks.size)
                    Log.d(TAG, "クリアで追加されるキャラ数: " + appearCharacters.size)
                    createTalkCharachterTransaction(realm, appearCharacters)

                }
            }
        }

        /**
         * A dependent character unlocks once the record for its completeCharID exists and that
         * record's current favoriteRate has reached completeCharRate. For example, with
         * completeCharRate 50, a rate of 50 unlocks it and a rate of 49 does not. A missing record
         * keeps it locked.
         */
        fun createAppearCharacterDepends() {
            val realm = Realm.getDefaultInstance()
            realm.use {
                it.executeTransaction { realm ->
                    val dependsCharacters = HelpCharacter.getDependsCharacter()
                    val appearCharacters = dependsCharacters.filter { character ->
                        character.completeCharID?.let {
                            val talkChar = getTalkCharacterByID(it)
                            talkChar?.let {
                                return@filter (character.completeCharRate!! <= talkChar.favoriteRate!!)
                            }
                        }
                        return@filter false
                    }
                    createTalkCharachterTransaction(realm, appearCharacters)
                }
            }
        }

        /**
         * Runs no transaction of its own, because createTalkCharachter opens and commits its own.
         */
        fun createAppearCharacterSNS() {
            // This instance keeps the thread's Realm open, so the characters found stay usable
            // until createTalkCharachter has set their appearFlag.
            val realm = Realm.getDefaultInstance()
            realm.use {
                val appearCharacters = HelpCharacter.getAppearTargetCharactersSNS()
                createTalkCharachter(appearCharacters)
            }
        }

        @JvmStatic
        fun createAppearCharacterBuy(pref: SharedPreferences) {
            val realm = Realm.getDefaultInstance()
            realm.use {
                it.executeTransaction { realm ->
                    val appearCharacters = realm.where(HelpCharacter::class.java)
                            .equalTo("appearType", AppConfig.UnlockType.Buy.value)
                            .equalTo("targetSex", User.sexRawValue())
                            .equalTo("appearFlag", false)
                            .equalTo("deleteFlag", false)
                            .findAll()
                            .filter {
                                val productKey = TalkCommon.instance.getCharaId(it.charID!!)
                                if (productKey != null && TalkCommon.instance.hasProduct(productKey, pref)) {
                                    return@filter true
                                }
                                return@filter false
                            }
                    createTalkCharachterTransaction(realm, appearCharacters)
                }
            }
        }

        /**
         * Unlocks time-based characters whose appearTime is at or before the current time from
         * TalkCommon, limited to the current sex and to characters that have not appeared and are
         * not deleted.
         */
        fun createAppearCharacterElapsed() {
            val realm = Realm.getDefaultInstance()
            realm.use { it ->
                it.executeTransaction { realm ->
                    val elapsedCharacters = realm.where(HelpCharacter::class.java)
                            .equalTo("appearType", AppConfig.UnlockType.Elapsed.value)
                            .lessThanOrEqualTo("appearTime", Date(TalkCommon.instance.getNowMillis()))
                            .equalTo("targetSex", User.sexRawValue())
                            .equalTo("appearFlag", false)
                            .equalTo("deleteFlag", false)
                            .findAll()
                    createTalkCharachterTransaction(realm, elapsedCharacters)
                }
            }
        }

        @JvmStatic
        val appearCharacterList: List<HelpTalkCharacter>
            get() {
                // copyFromRealm returns unmanaged copies, so the list stays readable after use
                // closes the Realm. Sorting helpFlag in descending order puts helped characters
                // first.
                val realm = Realm.getDefaultInstance()
                realm.use {
                    return it.copyFromRealm(it.where(HelpTalkCharacter::class.java)
                            .equalTo("sex", User.sexRawValue())
                            .findAll()
                            .sort("helpFlag", Sort.DESCENDING))
                }
            }

        @JvmStatic
        fun getTalkList(realm: Realm): RealmResults<HelpTalkCharacter> {
            // Returns live managed results tied to the caller's Realm, sorted by newest last
            // message first; the caller must keep that Realm open while it reads them.
            return realm.where(HelpTalkCharacter::class.java)
                    .equalTo("sex", User.sexRawValue())
                    .sort("lastMessageTime", Sort.DESCENDING)
                    .findAll()
        }

        @JvmStatic
        val helpedList: List<HelpTalkCharacter>
            get() {
                val realm = Realm.getDefaultInstance()
                realm.use {
                    // Copies are returned for the same reason as in appearCharacterList, so the
                    // list outlives the closed instance.
                    return it.copyFromRealm(it.where(HelpTalkCharacter::class.java)
                            .equalTo("helpFlag", true)
                            .equalTo("sex", User.sexRawValue())
                            .findAll())
                }
            }

        @JvmStatic
        val helpedCount: Int
            get() = helpedList.size

        @JvmStatic
        fun createInstance(character: HelpCharacter): HelpTalkCharacter {
            val talk = HelpTalkCharacter(charID = character.charID)
            talk.character = character
            return talk
        }

        @JvmStatic
        fun createTalkCharachter(appearCharacters: List<HelpCharacter>) {
            val realm = Realm.getDefaultInstance()
            realm.use {
                it.executeTransaction { realm ->
                    appearCharacters.forEach {
                        val firstMessageCharacter = HelpMessage.getFirstMessageCharacter(it.charID!!)
                        if (firstMessageCharacter == null) return@forEach

                        val createData = createInstance(it)
                        realm.where(HelpTalkCharacter::class.java)
                                .equalTo("charID", createData.charID)
                                .findFirst()?.let {
                            Log.d(TAG, "HelpTalkCharacter exist." + it.charID)
                            return@forEach
                        }

                        // From here on, fields are set on the managed copy that copyToRealm
                        // returns, not on createData. The block first resets the state, then fills
                        // in the first message.
                        val talk = realm.copyToRealm(createData)
                        talk.sex = User.sexRawValue()
                        talk.nickName = it.nickName
                        talk.name = it.name
                        talk.nextMessageID = null
                        talk.nextMessageTime = null
                        talk.nextMessageFlag = null
                        talk.nextMessageFlagInterval = null
                        talk.lastMessageID = null
                        talk.lastMessage = null
                        talk.lastMessageTime = null
                        talk.unreadFlag = false
                        talk.favoritePoint = 0
                        talk.favoriteRate = 0
                        talk.clearFlag = false
                        talk.endingID = null
                        talk.highestFavoritePoint = 0
                        talk.highestFavoriteRate = 0
                        talk.helpFlag = false
                        talk.helpTime = null
                        talk.lastMessageID = firstMessageCharacter.messageID
                        talk.lastMessage = firstMessageCharacter.lastMessage
                        // A character with no appearTime is stamped with the current time, so new
                        // records still sort sensibly in getTalkList.
                        talk.lastMessageTime = (it.appearTime ?: Date(TalkCommon.instance.getNowMillis()))
                        talk.unreadFlag = true
                        // Writing the history entry in the same transaction as the record and
                        // appearFlag means all three commit or roll back together.
                        HelpHistory.addReceiveTransaction(realm, talk.charID!!, firstMessageCharacter)
                        it.appearFlag = true
                    }
                }
            }
        }

        @JvmStatic
        fun createTalkCharachterTransaction(realm: Realm, appearCharacters: List<HelpCharacter>) {
            appearCharacters.forEach {
                Log.d(TAG, "createTalkChar LOOP")
                val firstMessageCharacter = HelpMessage.getFirstMessageCharacter(it.charID!!)
                if (firstMessageCharacter == null) return@forEach

                val createData = createInstance(it)
                realm.where(HelpTalkCharacter::class.java)
                        .equalTo("charID", createData.charID)
                        .findFirst()?.let {
                    Log.d(TAG, "HelpTalkCharacter exist." + it.charID)
                    return@forEach
                }

                var talk = realm.copyToRealm(createData)
                talk.sex = User.sexRawValue()
                talk.nickName = it.nickName
                talk.name = it.name
                talk.nextMessageID = null
                talk.nextMessageTime = null
                talk.nextMessageFlag = null
                talk.nextMessageFlagInterval = null
                talk.lastMessageID = null
                talk.lastMessage = null
                talk.lastMessageTime = null
                talk.unreadFlag = false
                talk.favoritePoint = 0
                talk.favoriteRate = 0
                talk.clearFlag = false
                talk.endingID = null
                talk.highestFavoritePoint = 0
                talk.highestFavoriteRate = 0
                talk.helpFlag = false
                talk.helpTime = null
                talk.lastMessageID = firstMessageCharacter.messageID
                talk.lastMessage = firstMessageCharacter.lastMessage
                talk.lastMessageTime = (it.appearTime ?: Date(TalkCommon.instance.getNowMillis()))
                talk.unreadFlag = true
                HelpHistory.addReceiveTransaction(realm, talk.charID!!, firstMessageCharacter)
                it.appearFlag = true
            }
        }


        /**
         * Delivers every message whose nextMessageTime has passed, across both sexes. Records
         * still waiting on nextMessageFlag are skipped.
         */
        fun updateNextMessage() {
            val realm = Realm.getDefaultInstance()
            realm.use {
                it.executeTransaction { realm ->
                    val talks = realm.where(HelpTalkCharacter::class.java).findAll()
                    talks.forEach {
                        if (it.nextMessageTime == null) return@forEach
                        it.nextMessageTime!!.toLocaleString()
                    }
                    val talkNotis = realm.where(HelpTalkCharacter::class.java)
                            .lessThanOrEqualTo("nextMessageTime", Date(TalkCommon.instance.getNowMillis()))
                            .findAll()
                    talkNotis.forEach {
                        if (it.nextMessageFlag != null) return@forEach
                        Log.d(TAG, "メッセージ追加キャラ: " + it.nickName)
                        // Records with a due time are expected to have nextMessageID set, or !!
                        // throws. If the message is not found, nothing changes and the record
                        // stays due for the next run.
                        HelpMessage.getMessageByID(it.nextMessageID!!, it.charID!!)?.let { message ->
                            it.lastMessageID = it.nextMessageID
                            it.lastMessage = message.lastMessage
                            it.lastMessageTime = it.nextMessageTime
                            it.unreadFlag = true
                            // Clearing both next fields stops the same message from being
                            // delivered again on the next run.
                            it.nextMessageID = null
                            it.nextMessageTime = null
                            HelpHistory.addReceiveTransaction(realm, it.charID!!, message)
                        }
                    }

                }
            }
        }

        @JvmStatic
        fun updateTalkCharacter() {
            createAppearCharacterElapsed()
            createAppearCharacterDepends()
            updateNextMessage()
        }

        @JvmStatic
        fun flagCheckAndUpdate() {
            Log.d(TAG, "flagCheckAndUpdate start")

            val realm = Realm.getDefaultInstance()
            realm.executeTransaction { realm ->
                realm.where(HelpTalkCharacter::class.java)
                        .isNotNull("nextMessageFlag")
                        .findAll()
                        .forEach {
                            Log.i("nextMessageFlag", it.nextMessageFlag!!)
                            if (TalkFlag.flagGet(it.nextMessageFlag!!)) {
                                it.nextMessageFlag = null
                                it.nextMessageTime = it.nextMessageFlagInterval?.let {
                                    return@let intervalAddNow(it)
                                } ?: intervalAddNow(30)
                            }
                        }
            }
        }

        @JvmStatic
        fun getSumFavoritePoint(): Long {
            val realm = Realm.getDefaultInstance()
            realm.use {
                val results = realm.where(HelpTalkCharacter::class.java).equalTo("sex", User.sexRawValue()).findAll()
                return results.sum("favoritePoint") as Long
            }
        }

        @JvmStatic
        fun getSumFavoriteRate(): Int {
            val realm = Realm.getDefaultInstance()
            realm.use {
                val results = it.where(HelpTalkCharacter::class.java)
                        .equalTo("helpFlag", true)
                        .equalTo("sex", User.sexRawValue())
                        .findAll()
                return results.sumBy { it.highestFavoriteRate!! }
            }
        }

        @JvmStatic
        fun getUnreadCount(): Int {
            val realm = Realm.getDefaultInstance()
            realm.use {
                val talks = it.where(HelpTalkCharacter::class.java).equalTo("unreadFlag", true).equalTo("sex", User.sexRawValue()).findAll()
                return talks.size
            }
        }

        @JvmStatic
        fun getTalkCharacterByID(charID: Int): HelpTalkCharacter? {
            val realm = Realm.getDefaultInstance()
            realm.use {
                return it.where(HelpTalkCharacter::class.java).equalTo("charID", charID).findFirst()
            }
        }

        @JvmStatic
        fun favoriteGetbyCharID(charID: Int): Int {
            val realm = Realm.getDefaultInstance()
            realm.use {
                return it.where(HelpTalkCharacter::class.java).equalTo("charID", charID).findFirst()?.let {
                    return@let it.favoritePoint!!
                } ?: -999//CharIDがない
            }
        }

        @JvmStatic
        fun getMessageNotification(): List<HelpTalkCharacter> {
            val realm = Realm.getDefaultInstance()
            realm.use {
                return it.copyFromRealm(it.where(HelpTalkCharacter::class.java)
                        .greaterThan("nextMessageTime", Date(TalkCommon.instance.getNowMillis()))
                        .equalTo("sex", User.sexRawValue())
                        .findAll())
            }
        }

        @JvmStatic
        fun intervalAddNow(interval: Int): Date {
            return Date(TalkCommon.instance.getNowMillis() + 1000 * interval)
        }
    }

    fun readMessage() {
        // Clears the unread mark on this record in a transaction on the default Realm.
        Realm.getDefaultInstance().executeTransaction {
            unreadFlag = false
        }
    }

    fun nextMessageDateFromInterval(interval: Int?, character: HelpCharacter): Date {
        // An explicit interval takes priority; otherwise the character's talk speed supplies the
        // delay in seconds.
        val nextInterval = interval ?: HelpTalkSpeed.getNextMessageInterval(character.talkSpeedID!!)
        Log.d(TAG, "次回メッセージまでの時間: " + nextInterval)
        return intervalAddNow(nextInterval)
    }

    fun retry() {
        // Restarts this conversation from the first message. It deletes the history, clears the
        // scheduling and ending state, and resets this character's TalkFlags. Favorite points,
        // clearFlag and the best values are kept. If no first message exists, lastMessage keeps
        // its old text while lastMessageID is null.
        Realm.getDefaultInstance().executeTransaction {
            HelpHistory.deleteByCharID(charID!!)

            nextMessageID = null
            nextMessageTime = null
            lastMessageID = null
            lastMessageTime = null
            unreadFlag = false
            nextMessageFlag = null
            nextMessageFlagInterval = null
            Log.d(TAG, "favoritePoint " + favoritePoint)
            Log.d(TAG, "favoriteRate " + favoriteRate)
            endingID = null
            TalkFlag.flagReset(charID!!)

            HelpMessage.getFirstMessageCharacter(charID!!)?.let {
                lastMessageID = it.messageID
                lastMessage = it.lastMessage
                lastMessageTime = Date(TalkCommon.instance.getNowMillis())
                unreadFlag = true
                HelpHistory.addReceive(charID!!, it)
            }
        }
    }

    fun retryReturn(returnMessageID: Int) {
        // Moves the conversation back to returnMessageID as the latest message, with the current
        // time. Unlike retry, it keeps the history and the TalkFlags.
        Realm.getDefaultInstance().executeTransaction { realm ->
            nextMessageID = null
            nextMessageTime = null
            lastMessageID = null
            lastMessageTime = null
            unreadFlag = false
            nextMessageFlag = null
            nextMessageFlagInterval = null
            Log.d(TAG, "favoritePoint " + favoritePoint)
            Log.d(TAG, "favoriteRate " + favoriteRate)
            endingID = null

            HelpMessage.getMessageByID(returnMessageID, charID!!)?.let {
                lastMessageID = it.messageID
                lastMessage = it.lastMessage
                lastMessageTime = Date(TalkCommon.instance.getNowMillis())
                unreadFlag = true
                HelpHistory.addReceiveTransaction(realm, charID!!, it)
            }

        }
    }

    fun retryReturnFirst(deleteHistory: Boolean) {
        // The history is deleted before the transaction starts, and only on request. After that
        // the record is reset to its first message as in retry, but the TalkFlags are kept.
        if (deleteHistory) {
            HelpHistory.deleteByCharID(charID!!)
        }
        Realm.getDefaultInstance().executeTransaction { realm ->
            nextMessageID = null
            nextMessageTime = null
            lastMessageID = null
            lastMessageTime = null
            unreadFlag = false
            nextMessageFlag = null
            nextMessageFlagInterval = null
            endingID = null

            HelpMessage.getFirstMessageCharacter(charID!!)?.let {
                lastMessageID = it.messageID
                lastMessage = it.lastMessage
                lastMessageTime = Date(TalkCommon.instance.getNowMillis())
                unreadFlag = true
                HelpHistory.addReceiveTransaction(realm, charID!!, it)
            }
        }
    }

    fun updateNextMessageTime(date: Date) {
        Realm.getDefaultInstance().executeTransaction {
            // Only replaces a time that is already scheduled; a record waiting on a flag, whose
            // time is null, is left unchanged.
            nextMessageTime?.let {
                nextMessageTime = date
            }
        }
    }

    fun setFavorite(point: Int, character: HelpCharacter) {
        // Adds point, clamps the total at 0 and recomputes the rate as floor(100 * points /
        // favoritePointMax), using 0 when the max is 0. For example, 190 of 250 gives 76. The rate
        // is not capped, so 300 of 250 gives 120.
        Realm.getDefaultInstance().executeTransaction {
            favoritePoint = favoritePoint!! + point
            if (favoritePoint!! < 0) favoritePoint = 0
            Log.d(TAG, "好感度ポイント: " + favoritePoint!!)
            favoriteRate = Math.floor(100 * if (character.favoritePointMax == 0) 0.0 else favoritePoint!!.toDouble() / character.favoritePointMax.toDouble()).toInt()
            Log.d(TAG, "好感度: " + favoriteRate + "%")
        }
    }

    fun setFavoriteTransaction(realm: Realm, point: Int, character: HelpCharacter) {
        // Same arithmetic as setFavorite, but with no transaction of its own, so the caller must
        // already be inside one.
        favoritePoint = favoritePoint!! + point
        if (favoritePoint!! < 0) favoritePoint = 0
        Log.d(TAG, "好感度ポイント: " + favoritePoint!!)
        favoriteRate = Math.floor(100 * if (character.favoritePointMax == 0) 0.0 else favoritePoint!!.toDouble() / character.favoritePointMax.toDouble()).toInt()
        Log.d(TAG, "好感度: " + favoriteRate + "%")
    }

    fun updateAnswerStatus(next: Int, point: Int, answer: String, interval: Int?, type: Int) {
        // After an answer, if the next message depends on a story flag that is not yet set, it
        // waits on that flag with the interval kept for later, and the time stays null. Otherwise
        // the message is timed directly. Favorite points are applied in the same transaction. Type
        // 0 also shows the answer as the latest message.
        Realm.getDefaultInstance().executeTransaction {
            val character = HelpCharacter.getCharacterByID(it, charID!!)
            val message = HelpMessage.getMessageByID(next, charID!!)
            if (message?.appearFlag != null && !TalkFlag.flagGet(message.appearFlag!!)) {
                nextMessageFlag = message.appearFlag
                nextMessageFlagInterval = interval
                nextMessageTime = null
                Log.d(TAG, "次回メッセージまでの時間:未定")
            } else {
                nextMessageTime = nextMessageDateFromInterval(interval, character)
            }
            nextMessageID = next
            setFavoriteTransaction(this.realm, point, character)
            // Clearing lastMessageID keeps a null ID alongside the answer preview set below.
            lastMessageID = null
            if (type == 0) {
                lastMessage = answer
                lastMessageTime = Date(TalkCommon.instance.getNowMillis())
            }
        }
    }

    fun updateEndingStatus(endingID: Int, point: Int) {
        // Applies the final points, marks the record cleared and stores endingID, which
        // continueMessage later uses for a restart. The best values change only on a strict
        // increase; for example, a best of 120 and a new total of 120 leave them as they are.
        Realm.getDefaultInstance().executeTransaction {
            val character = HelpCharacter.getCharacterByID(it, charID!!)
            setFavoriteTransaction(it, point, character)
            lastMessageID = null
            lastMessageTime = Date(TalkCommon.instance.getNowMillis())
            this.endingID = endingID
            clearFlag = true
            if (favoritePoint!! > highestFavoritePoint!!) {
                highestFavoritePoint = favoritePoint
                highestFavoriteRate = favoriteRate
            }
            Log.d(TAG, "最高好感度ポイント: " + highestFavoritePoint)
            Log.d(TAG, "最高好感度: " + highestFavoriteRate + "%")

            HelpEnding.getEndingByID(it, endingID, charID!!)?.let {
                // A happy ending marks the character as helped. helpTime is set for any ending
                // that is found, and helpFlag is never set back to false here.
                if (it.happyFlag!!) {
                    helpFlag = true
                }
                helpTime = Date(TalkCommon.instance.getNowMillis())
            }
        }
    }
}
