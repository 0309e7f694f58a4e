/*
 * Holds stateless helpers for the talk and notification screens. They pick a card number from the
 * Tokyo time of day and turn an experience count into a level and percentage through a fixed
 * threshold table. They also map story ids to product ids and back, read owned products and the
 * birthday from shared preferences, and split talk text on "[##...]" tags. All the work sits in
 * the nested TalkHelper; the object keeps one shared instance of it, plus static wrappers that
 * forward to it for Java callers. TalkHelper has no fields, so calls carry no state and can come
 * in any order.
 */
package jp.galrato.llc.shinomen1.notification

import android.content.SharedPreferences
import android.util.Log
import android.util.Pair
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TalkCommon {
    private val TAG: String = TalkCommon::class.java.simpleName
    @JvmField
    val instance = TalkHelper()
    
    class TalkHelper {

        //時間帯(0時/8時/12時/17時/22時区切り)からカード番号(1～5)を決定
        fun getCardNumber(date: Date):Int {
            // The boundaries are parsed with the Tokyo-zoned formatter, so the slot follows Tokyo
            // wall-clock time whatever the device zone is; for example, 13:30 Tokyo falls in
            // [12:00, 17:00) and yields 3.
            val simpleDateFormat = getDateFormat()

            // Year, month and day of the date argument, in the zone the boundaries are read in.
            val calendar = Calendar.getInstance(simpleDateFormat.timeZone)
            calendar.time = date
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            val hour0 = simpleDateFormat.parse(String.format("%04d-%02d-%02d 00:00:00", year, month, day))
            val hour8 = simpleDateFormat.parse(String.format("%04d-%02d-%02d 08:00:00", year, month, day))
            val hour12 = simpleDateFormat.parse(String.format("%04d-%02d-%02d 12:00:00", year, month, day))
            val hour17 = simpleDateFormat.parse(String.format("%04d-%02d-%02d 17:00:00", year, month, day))
            val hour22 = simpleDateFormat.parse(String.format("%04d-%02d-%02d 22:00:00", year, month, day))
            val lastSecond = simpleDateFormat.parse(String.format("%04d-%02d-%02d 23:59:59", year, month, day))

            // lastSecond is the day's last second, so the last window runs on through it to midnight.
            var cardType = 1
            // Each window is half-open and starts where the previous one ends, so exactly 08:00
            // gives 2, not 1.
            if ((hour0 <= date) && (date < hour8)) {
                cardType = 1
            } else if ((hour8 <= date) && (date < hour12)) {
                cardType = 2
            } else if ((hour12 <= date) && (date < hour17)) {
                cardType = 3
            } else if ((hour17 <= date) && (date < hour22)) {
                cardType = 4
            } else if ((hour22 <= date) && (date.time < lastSecond.time + 1000)) {
                cardType = 5
            }
            return cardType
        }
    
        fun getNowMillis(): Long {
            return System.currentTimeMillis() //現在時間をミリ秒で取得
        }

        // Get user level and progress
        // param:  exp(経験人数)
        // return: LEVEL, PROGRESS(%)
        fun getLevelProgress(exp:Float): Pair<Int, Float> {
            // Holds 99 cumulative thresholds, at indices 0 to 98; entry i is the experience needed
            // to reach level i + 1, so the loop bound 98 must match the array size.
            val accumulate = arrayOf(
                    0.0f, 20.0f, 40.0f, 60.0f, 80.0f,
                    100.0f, 121.0f, 141.0f, 162.0f, 182.0f,
                    203.0f, 224.0f, 244.0f, 265.0f, 286.0f,
                    307.0f, 329.0f, 350.0f, 371.0f, 393.0f,
                    414.0f, 436.0f, 457.0f, 479.0f, 501.0f,
                    523.0f, 545.0f, 567.0f, 590.0f, 612.0f,
                    634.0f, 657.0f, 679.0f, 702.0f, 725.0f,
                    748.0f, 771.0f, 794.0f, 817.0f, 841.0f,
                    864.0f, 887.0f, 911.0f, 935.0f, 958.0f,
                    982.0f, 1006.0f, 1030.0f, 1055.0f, 1079.0f,
                    1103.0f, 1128.0f, 1152.0f, 1177.0f, 1202.0f,
                    1227.0f, 1252.0f, 1277.0f, 1302.0f, 1327.0f,
                    1353.0f, 1378.0f, 1404.0f, 1429.0f, 1455.0f,
                    1481.0f, 1507.0f, 1533.0f, 1560.0f, 1586.0f,
                    1612.0f, 1639.0f, 1666.0f, 1692.0f, 1719.0f,
                    1746.0f, 1774.0f, 1801.0f, 1828.0f, 1856.0f,
                    1883.0f, 1911.0f, 1939.0f, 1967.0f, 1995.0f,
                    2023.0f, 2051.0f, 2080.0f, 2108.0f, 2137.0f,
                    2166.0f, 2194.0f, 2223.0f, 2253.0f, 2282.0f,
                    2311.0f, 2341.0f, 2370.0f, 2400.0f)
            var level = 0 //レベル
            var progress = 0.0f //進捗率
            var expDev = exp //経験人数

            var prev = 0.0f //1つ前の経験人数
            // Level counts the thresholds not above exp; at the first threshold above it, progress
            // is the share of that band already covered. For example, exp 30 gives level 2 (0 and
            // 20 passed) and (30 - 20) / (40 - 20) * 100 = 50. At or above 2400 the loop never
            // breaks, giving level 99 with progress 0.
            for (i in 0 .. 98 ) {
                if ((accumulate[i] <= expDev)) {level++};
                if ((expDev < accumulate[i])) {
                    expDev -= prev
                    val expLevel = accumulate[i] - prev
                    // The band width is zero only when index 0 is the first threshold above exp,
                    // that is when exp is negative; level and progress then stay 0.
                    if (expLevel != 0.0f) {
                        progress = expDev / expLevel * 100
                    }
                    break
                }
                prev = accumulate[i]
            }
            return Pair(level, progress)
        }
        
        fun getCharaId(aptitude: Int): String? {
            var character_id = ""
            // Only aptitude 6 maps to an id; any other value returns null.
            when (aptitude) {
                6 -> character_id = "chara001"
            }
            if (character_id == "" ) { return null }
            return character_id
        }
        
        fun isLeapYear (year: Int) : Boolean {
            // Gregorian rule: a year divisible by 4 is a leap year, except century years, which
            // must also be divisible by 400; 2000 is a leap year, 1900 is not.
            return if (year % 4 == 0) {
                if (year % 100 == 0) {
                    if (year % 400 == 0) {
                        true
                    } else {
                        false
                    }
                } else {
                    true
                }
            } else {
                false
            }
        }
        
        fun getCardProgress(pref: SharedPreferences): Triple<Int, Int, Int> {
            var baseYear:Int
            // Returns the year of the next birthday, counting today, together with the month and
            // day after any Feb 29 adjustment.
            var month = UserPrefs.accessor.getUserBirthdayMonth(pref)
            var day = UserPrefs.accessor.getUserBirthdayDay(pref)
            // Today comes from getYearMonthDay, which reads the device's default zone, not Tokyo.
            val yearMonthDay = getYearMonthDay(Date())
            //閏年対策（閏年ではないときに3月1日に）
            if ((month == 2) && (day == 29) && isLeapYear(yearMonthDay.first)==false) {
                month = 3; day = 1
            }
            //今年の日付に未到達なら今年、過ぎていれば翌年を基準年に
            if (month <= yearMonthDay.second) {
                if (month == yearMonthDay.second) {
                    if (day >= yearMonthDay.third) {
                        baseYear = yearMonthDay.first
                    } else {
                        baseYear = yearMonthDay.first + 1
                    }
                } else if (month >= yearMonthDay.second) {
                    baseYear = 0
                } else {
                    baseYear = yearMonthDay.first + 1
                }
            } else {
                baseYear = yearMonthDay.first
            }
            return Triple(baseYear, month, day)
        }
        
        fun toProductId(storyID: String): String? {
            var productID: String? = null
            // Five fixed story-to-product pairs; toStoryId holds the exact inverse, so both maps
            // must be edited together. Unknown ids return null.
            when (storyID) {
                "1-4" -> productID = "story001"
                "3-6" -> productID = "story002"
                "2-5" -> productID = "story003"
                "8-2" -> productID = "story004"
                "7-4" -> productID = "story005"
            }
            return productID
        }
        
        fun hasProduct(productID: String, pref: SharedPreferences): Boolean {
            val productList = UserPrefs.accessor.getUserItems(pref)
            // Ownership is an exact string match against the stored item list.
            return if (productList.size == 0) {
                false
            } else productList.contains(productID)
        }
        
        fun getYearMonthDay(date: Date): Triple<Int, Int, Int> {
            // Each part uses its own formatter in the device's default zone; the month is 1-based
            // and nothing is zero-padded, so all three parse as plain integers.
            return Triple(SimpleDateFormat("yyyy").format(date).toInt(), SimpleDateFormat("M").format(date).toInt(), SimpleDateFormat("d").format(date).toInt())
        }

        // Get story ID
        // param:  productID(商品ID)
        // return：storyID(ストーリーID)
        fun toStoryId(productID: String): String? {
            return when (productID) {
                "story001" -> "1-4"
                "story002" -> "3-6"
                "story003" -> "2-5"
                "story004" -> "8-2"
                "story005" -> "7-4"
                else -> null
            }
        }

        fun getDateFormat(): SimpleDateFormat {
            // A fresh formatter is built on each call, so a caller that changes its zone or parses
            // with it does not affect other callers; Locale.US fixes how the fields are read and
            // written whatever the device locale is.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("Asia/Tokyo")
            return sdf
        }
        
        fun isStoryOwned(storyID: String, pref: SharedPreferences): Boolean {
            val productID: String? = toProductId(storyID)
            // A story with no product id counts as not owned, and preferences are never read for
            // it.
            if (productID == null) return false
            return hasProduct(productID, pref)
        }
           
        //"[##...]"タグで区切られたテキストを(種別, 内容)の配列に分解
        fun parseTalkText(text: String?): MutableList<Array<String>> {
            // Null text gives an empty list.
            val result = mutableListOf<Array<String>>()
            if (text == null) { return result }
            var target: String = text
            while (true) {
                // Each pass consumes one tag; the text before it is trimmed and held in smsg.
                val i = target.indexOf("[##")
                if (i < 0) break
                var smsg = target.subSequence(0, i).trim().toString()
                target = target.substring(i)
                
                // j is counted from the tag's start, so typeStr is the whole tag including ]. If
                // no ] follows, j is -1, typeStr is empty and the else branch ends the parse.
                val j = target.indexOf("]")
                var typeStr = target.substring(0, j + 1)
                target = target.substring(j + 1)
                // Only a single newline directly after the tag is dropped.
                if (target.startsWith("\n")) target = target.substring(1)
                
                // A more tag flushes the preceding text as its own entry, even when it is empty,
                // and then adds the marker.
                if (typeStr.indexOf("[##more]") != -1) {
                    result.add(arrayOf("text", smsg))
                    result.add(arrayOf("more", "more"))
                } else if (typeStr.indexOf("[##vib]") != -1) {
                    // Marker-only tags put the preceding text back in front of the rest, joined
                    // with no separator: "Hi\n[##vib]\nthere" gives (vib, vib) then (text,
                    // Hithere).
                    result.add(arrayOf("vib", "vib"))
                    target = "$smsg$target"
                } else if (typeStr.indexOf("[##callres]") != -1) {
                    result.add(arrayOf("callres", "callres"))
                    target = "$smsg$target"
                } else if (typeStr.indexOf("[##callmis]") != -1) {
                    result.add(arrayOf("callmis", "callmis"))
                    target = "$smsg$target"
                } else if (typeStr.indexOf("[##ch") != -1) {
                    // Drops the 5 characters of "[##ch" and the closing ], so "[##ch7]" yields
                    // "7".
                    typeStr = typeStr.substring(5, j)
                    Log.i("TalkCommon","character_id:"+typeStr)
                    result.add(arrayOf("ch", typeStr))
                    target = "$smsg$target"
                } else {
                    //ここには来ないはずだが、意味不明なものがあった場合表示されるようにする
                    result.add(arrayOf("text", text))
                    // Entries added before the unknown tag stay in the list, ahead of the full
                    // original text.
                    return result
                }
            }
            // Whatever follows the last tag becomes the final text entry, unless it is blank.
            target = target.trim()
            if (target.isNotEmpty()) {
                result.add(arrayOf("text", target))
            }
            return result
        }
    }

    /**
     * These static wrappers forward to instance, so Java code can call TalkCommon.getCardNumber()
     * and the rest directly.
     */
    @JvmStatic
    fun getCardNumber(date: Date): Int { return instance.getCardNumber(date) }
    @JvmStatic
    fun getNowMillis(): Long { return instance.getNowMillis() }
    @JvmStatic
    fun getLevelProgress(accumulateCount: Float): Pair<Int, Float> { return instance.getLevelProgress(accumulateCount) }
    @JvmStatic
    fun getCharaId(aptitude: Int): String? { instance.getCharaId(aptitude)?.let { return it }; return null }
    @JvmStatic
    fun toStoryId(productID:String): String? { instance.toStoryId(productID)?.let { return it }; return null }
    @JvmStatic
    fun hasProduct(productID: String, pref: SharedPreferences): Boolean { return instance.hasProduct(productID, pref) }
    @JvmStatic
    fun getYearMonthDay(date: Date): Triple<Int, Int, Int> { return instance.getYearMonthDay(date) }
    @JvmStatic
    fun getDateFormat(): SimpleDateFormat { return instance.getDateFormat() }
    // Friend list: the level gauge, the product id of a buyable character and its ownership gate.
    @JvmStatic
    fun calculateLikeLevel(value: Long): Pair<Int, Float> { return instance.getLevelProgress(value.toFloat()) }
    /**
     * A null charID gives null without a lookup; otherwise only 6 yields an id.
     */
    @JvmStatic
    fun getDeepLink(charID: Int?): String? { return charID?.let { instance.getCharaId(it) } }
    @JvmStatic
    fun isPurchased(productID: String, pref: SharedPreferences): Boolean { return instance.hasProduct(productID, pref) }

}
