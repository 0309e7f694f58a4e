/*
 * Schedules exact AlarmManager alarms for character appearances, chat messages and birthday
 * greetings, and cancels the previous set before each reschedule. setNotification first cancels
 * every alarm whose request code was saved last time and checks the notification preference. It
 * then collects Notification records from three sources, sorts them and passes them to
 * setCreateNotification. setCreateNotification takes consecutive request codes from a persisted
 * counter, sets the alarms and saves the new id list for the next clear. Each alarm carries name,
 * message, request code, character id and type as extras, which the receive methods read back for
 * NotificationHelper.
 */
package jp.galrato.llc.shinomen1.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.format.DateFormat
import android.util.Log
import jp.galrato.llc.shinomen1.AppConfig
import jp.galrato.llc.shinomen1.model.HelpCharacter
import jp.galrato.llc.shinomen1.model.HelpMessage
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter
import jp.galrato.llc.shinomen1.receiver.AlarmBroadcastReceiver
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class NotificationScheduler {
    companion object {
        /**
         * Evaluated inside the companion object, so this is the companion's class name, not the
         * enclosing class's.
         */
        val tag = javaClass.simpleName
        @SuppressWarnings("unused")
        private var receiveAction: String = "receive_message"

        private var retryAction: String = "retry_talk"

        // 通知のアラームを全て設定し直す。
        @JvmStatic
        fun setNotification(context: Context, intentId: Int, charId: Int?) {
            Log.v(tag, "setNotification")
            val pref = PreferenceManager.getDefaultSharedPreferences(context)
            // Clearing comes first because setCreateNotification overwrites the stored id list
            // with only the new ids. Without this step the old alarms could never be cancelled
            // later.
            clearNotification(context, pref) //一度Notificationを全削除

            // off の場合はchatが登録されていても何もせずにreturnする
            if (!UserPrefs.accessor.getBooleanValue(pref, PreferenceKey.Notification)) {
                return
            }

            Log.i("NotificationManager", "ここからnotification作成")

            // Appear, message and birthday lists are merged here; an empty result still reaches
            // setCreateNotification, which then stores an empty id list.
            val notifications = mutableListOf<Notification>()
            notifications.addAll(getAppearNotifications())
            notifications.addAll(getMessageNotifications())
            notifications.addAll(getBirthdayNotifications(context))
            Log.v(tag, "notificationsCount :" + notifications.size)

            if (notifications.size > 1) {
                // 時刻順にソートする
                notifications.sortWith(DateComparator())
            }

            setCreateNotification(context, pref, notifications, intentId, charId)
            Log.i(tag, "setNotification---end---")
        }

        @JvmStatic
        fun receiveIntervalPendingIntent(context: Context, intent: Intent) {
            Log.v(tag, "receiveIntervalPendingIntent")
            // Keys and defaults mirror the extras written in getIntervalPendingIntent; a missing
            // charID reads as -1 and a missing intentId as 0.
            val intentId = intent.getIntExtra("intentId",0)
            val message = intent.getStringExtra("message")
            val name = intent.getStringExtra("char_name")
            val charId = intent.getIntExtra("charID", -1)
            NotificationHelper.showNotification(context, intentId, name, message, charId, false)
        }

        @JvmStatic
        fun receiveIntervalPendingIntentForeground(context: Context, intent: Intent) {
            Log.v(tag, "receiveIntervalPendingIntentForeground")
            val intentId = intent.getIntExtra("intentId",0)
            val message = intent.getStringExtra("message")
            val name = intent.getStringExtra("char_name")
            val charId = intent.getIntExtra("charID", -1)
            NotificationHelper.showNotification(context, intentId, name, message, charId, true)
        }

        /**
         * Explicit intent aimed at AlarmBroadcastReceiver; clearNotification rebuilds the same
         * component and action so the cancel matches it.
         */
        private fun createReceiverPendingIntent(
            context: Context,
            notification: Notification,
            intentId: Int
        ): PendingIntent {
            return getIntervalPendingIntent(
                Intent(
                    context,
                    AlarmBroadcastReceiver::class.java
                ), context, notification, intentId
            )
        }

        private fun getIntervalPendingIntent(
            intent: Intent,
            context: Context,
            notification: Notification,
            intentId: Int
        ): PendingIntent {
            Log.v(tag, "getIntervalPendingIntent")
            // Extras are not part of Intent matching, so clearNotification can find this
            // PendingIntent without knowing them.
            intent.putExtra("char_name", notification.name)
            intent.putExtra("message", notification.message)
            intent.putExtra("intentId", intentId)
            intent.putExtra("charID", notification.charID)
            // Type 1 marks a Message notification; any other type, here Birthday, is sent as 2.
            intent.putExtra(
                "type",
                if (notification.type == NotificationType.Message) 1 else 2
            )
            intent.action = AppConfig.notificationAction
            // The request code is the allocated intent id. With FLAG_UPDATE_CURRENT, an existing
            // matching PendingIntent with that code keeps its identity but gets these new extras.
            return PendingIntent.getBroadcast(
                context,
                intentId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        /**
         * Implicit intent with only the action and no component, set alongside the receiver alarm
         * for Message notifications under its own request code.
         */
        private fun createActionPendingIntent(
            context: Context,
            notification: Notification,
            intentId: Int
        ): PendingIntent {
            return getIntervalPendingIntent(
                Intent(AppConfig.notificationAction),
                context,
                notification,
                intentId
            )
        }

        /**
         * Returns null instead of throwing, both for an invalid pattern and for text that does not
         * parse. SimpleDateFormat uses the default locale and time zone and is lenient by default,
         * so out-of-range fields roll over.
         */
        fun String.parseDate(
            pattern: String = "yyyy/MM/dd HH:mm:ss"
        ): Date? {
            // SimpleDateFormatクラスのコンストラクタの引数にパターンを指定して、instanceを取得する
            val sdf = try {
                SimpleDateFormat(pattern)
            } catch (e: IllegalArgumentException) {
                null
            }

            return try {
                sdf?.parse(this)
            } catch (e: ParseException) {
                null
            }
        }

        @Suppress("SameParameterValue")
        fun createDate(
            year: Int,
            mon: Int,
            day: Int,
            hour: Int,
            min: Int,
            sec: Int
        ): Date {
            // Fields are not zero-padded, e.g. 2024/3/5 8:0:0, which the MM/dd/HH numeric fields
            // still parse. mon is the calendar month starting at 1, as written in text.
            val dstr = String.format("%d/%d/%d %d:%d:%d", year, mon, day, hour, min, sec)
            // The double-bang throws if parsing fails, so a caller gets an exception rather than a
            // null date.
            return dstr.parseDate()!!
        }

        private fun getBirthdayNotifications(context: Context): MutableList<Notification> {
            val notifications: MutableList<Notification> = mutableListOf()
            val pref = PreferenceManager.getDefaultSharedPreferences(context)
            // The triple is used as year, month, day for createDate below.
            val birthday = TalkCommon.instance.getCardProgress(pref)

            val now = Date()
            // Five greetings at 0, 8, 12, 17 and 22 o'clock on that date; each is kept only if
            // strictly later than now. For example, at 10:30 on the day only the 12, 17 and 22
            // alarms are added, and after 22:00 the list is empty.
            val alarm0 = createDate(birthday.first, birthday.second, birthday.third, 0, 0, 0)
            if (alarm0.compareTo(now) > 0) {
                // Birthday entries use "-" as name and a null charID; setCreateNotification never
                // reads charID for this type.
                notifications.add(
                    Notification(
                        alarm0,
                        "-",
                        "お誕生日おめでとう",
                        null,
                        NotificationType.Birthday
                    )
                )
            }
            val alarm8 = createDate(birthday.first, birthday.second, birthday.third, 8, 0, 0)
            if (alarm8.compareTo(now) > 0) {
                notifications.add(
                    Notification(
                        alarm8,
                        "-",
                        "お誕生日おめでとう",
                        null,
                        NotificationType.Birthday
                    )
                )
            }
            val alarm12 = createDate(birthday.first, birthday.second, birthday.third, 12, 0, 0)
            if (alarm12.compareTo(now) > 0) {
                notifications.add(
                    Notification(
                        alarm12,
                        "-",
                        "お誕生日おめでとう",
                        null,
                        NotificationType.Birthday
                    )
                )
            }
            val alarm17 = createDate(birthday.first, birthday.second, birthday.third, 17, 0, 0)
            if (alarm17.compareTo(now) > 0) {
                notifications.add(
                    Notification(
                        alarm17,
                        "-",
                        "お誕生日おめでとう",
                        null,
                        NotificationType.Birthday
                    )
                )
            }
            val alarm22 = createDate(birthday.first, birthday.second, birthday.third, 22, 0, 0)
            if (alarm22.compareTo(now) > 0) {
                notifications.add(
                    Notification(
                        alarm22,
                        "-",
                        "お誕生日おめでとう",
                        null,
                        NotificationType.Birthday
                    )
                )
            }
            return notifications
        }

        private fun getAppearNotifications(): MutableList<Notification> {
            val notifications = mutableListOf<Notification>()

            // Each character must have non-null charID, appearTime and name, or the double-bangs
            // throw; characters without a first message are skipped.
            val allCharacters = HelpCharacter.getAppearNotificationCharacters()
            for (character in allCharacters) {
                val charID = character.charID!!
                val firstMessage = HelpMessage.getFirstMessageCharacter(charID)
                if (firstMessage != null) {
                    notifications.add(
                        Notification(character.appearTime!!,
                            character.name!!,
                            firstMessage.lastMessage,
                            character.charID, NotificationType.Message)
                    )
                }
            }

            return notifications
        }

        private fun getMessageNotifications(): MutableList<Notification> {
            val notifications = mutableListOf<Notification>()

            // Each talk character needs non-null nextMessageID, charID, nextMessageTime and
            // nickName; a message ID that getMessageByID cannot resolve skips that character via
            // continue.
            val allCharacters = HelpTalkCharacter.getMessageNotification()
            for (talkCharacter in allCharacters) {
                val nextMessageID = talkCharacter.nextMessageID!!
                val charID = talkCharacter.charID!!
                val msg = HelpMessage.getMessageByID(nextMessageID, charID) ?: continue

                Log.d(
                    "getMessageNotification",
                    " MessageNoti message charID ${msg.lastMessage}, date ${talkCharacter.nextMessageTime}))"
                )

                // The nickName is used as the displayed name, and the next message time as the
                // fire date.
                notifications.add(
                    Notification(talkCharacter.nextMessageTime!!,
                        talkCharacter.nickName!!,
                        msg.lastMessage,
                        talkCharacter.charID!!, NotificationType.Message)
                )
            }

            return notifications
        }

        fun setCreateNotification(
            context: Context,
            pref: SharedPreferences,
            notifications: MutableList<Notification>,
            intentId: Int,
            charId: Int?
        ) {
            Log.v(tag, "setCreateNotification")
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // Collects every request code used in this run; it becomes the list clearNotification
            // cancels next time.
            val ids = mutableListOf<Int>()

            Log.v(tag, "notificationsCount" + notifications.size)

            for (notification in notifications) {
                if (notification.type == NotificationType.Message) {

                    val message = notification.name + ": " + notification.message
                    Log.d(tag, "noti message $message")

                    var storedIntentId = UserPrefs.accessor.getIntentId(pref)
                    // Codes continue from the last stored value, restarting at 1 once it reaches
                    // Int.MAX_VALUE. Example: stored 5 gives receiver 6 and action 7, and the next
                    // notification starts from 7 and takes 8 and 9.
                    val receiverIntentId = (if (storedIntentId == Int.MAX_VALUE) 0 else storedIntentId) + 1

                    Log.d(
                        tag,
                        "Next interval job is on " +
                                DateFormat.format(
                                    "yyyy/MM/dd HH:mm:ss",
                                    notification.fireDate
                                )
                    )

                    // charIdと同じキャラの場合はアラームをセットしない
                    if (charId != null) {
                        // A receiver alarm is skipped only for notifications of the given
                        // character. The action alarm below is still set, and receiverIntentId is
                        // still recorded, so it stays cancellable.
                        if (charId != notification.charID!!) {
                            Log.v(tag, "charID $charId :: " + notification.charID!!)
                            Log.v(
                                tag,
                                "作成した通知intentId:$receiverIntentId"
                            )

                            // RTC_WAKEUP with an exact, idle-allowed alarm fires at wall-clock
                            // time and can wake the device even in Doze.
                            alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                notification.fireDate.time,
                                createReceiverPendingIntent(
                                    context,
                                    notification,
                                    receiverIntentId
                                )
                            )
                        }
                    } else {
                        Log.v(tag, "charID == null")
                        Log.v(
                            tag,
                            "作成した通知intentId:$receiverIntentId"
                        )

                        alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            notification.fireDate.time,
                            createReceiverPendingIntent(
                                context,
                                notification,
                                receiverIntentId
                            )
                        )
                    }

                    // The counter is saved after each alarm, so a later notification in this loop,
                    // and a later run, never reuses this code.
                    storedIntentId = receiverIntentId
                    ids.add(storedIntentId)
                    UserPrefs.accessor.setIntentId(pref, storedIntentId)
                    // One above the receiver code. If the receiver code is Int.MAX_VALUE, this
                    // overflows to Int.MIN_VALUE, which is then stored, and allocation continues
                    // from there.
                    val actionIntentId = receiverIntentId + 1

                    // Set for every Message notification, including those for the skipped
                    // character.
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        notification.fireDate.time,
                        createActionPendingIntent(context, notification, actionIntentId)
                    )

                    storedIntentId = actionIntentId
                    ids.add(storedIntentId)
                    UserPrefs.accessor.setIntentId(pref, storedIntentId)

                } else {
                    // Birthday notifications get only the receiver alarm and a single request
                    // code, with no action alarm.
                    Log.v(tag, "BirthdayNotification Alarmset")
                    var storedIntentId = UserPrefs.accessor.getIntentId(pref)
                    val receiverIntentId = (if (storedIntentId == Int.MAX_VALUE) 0 else storedIntentId) + 1

                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        notification.fireDate.time,
                        createReceiverPendingIntent(
                            context,
                            notification,
                            receiverIntentId
                        )
                    )


                    storedIntentId = receiverIntentId
                    UserPrefs.accessor.setIntentId(pref, storedIntentId)
                    ids.add(storedIntentId)
                }
            }
            // Replaces the stored list; ids from earlier runs are dropped, which is why
            // setNotification clears before calling this.
            UserPrefs.accessor.setIntentIds(pref, ids)
        }

        fun clearNotification(context: Context, pref: SharedPreferences) {
            Log.v("NotificationManager", "clearNotification")
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Only ids saved by the last setCreateNotification are cancelled; alarms set under
            // other codes remain.
            val intentIds = UserPrefs.accessor.getIntentIds(pref)
            for (i in intentIds.indices) {
                Log.v("clear ", "intentId = " + intentIds[i])
                // The intent is rebuilt with the same component and action used when scheduling,
                // so it matches the stored PendingIntent regardless of extras.
                val receiverIntent = Intent(context, AlarmBroadcastReceiver::class.java)
                receiverIntent.action = AppConfig.notificationAction
                val receiverPendingIntent =
                    PendingIntent.getBroadcast(context, intentIds[i], receiverIntent, 0)
                // Cancels the PendingIntent itself, so it can no longer be sent, and then removes
                // any alarm registered with it.
                receiverPendingIntent.cancel()
                alarmManager.cancel(receiverPendingIntent)

                // Both variants are cancelled for every id, although Birthday ids and
                // receiver-only ids were scheduled with just one of them.
                val actionIntent = Intent(AppConfig.notificationAction)
                val actionPendingIntent =
                    PendingIntent.getBroadcast(context, intentIds[i], actionIntent, 0)
                actionPendingIntent.cancel()
                alarmManager.cancel(actionPendingIntent)
            }
        }
    }

    /**
     * One scheduled alert: wall-clock fire time, display name and message, and a character id that
     * is null for Birthday entries. The type decides whether an action alarm is added and which
     * type extra is sent.
     */
    data class Notification(
        val fireDate: Date,
        val name: String,
        val message: String,
        val charID: Int?,
        val type: NotificationType
    )
}
