/*
 * Holds one downloaded batch of talk speed settings: a key, a status text, a modified timestamp as
 * text, paging counts and the list of TalkSpeed entries. importJSONWithLocalContext unzips the
 * input stream, parses each entry's JSON with Gson into a TalkSpeedSet, and keeps the last one. It
 * stamps that set with the given key and, when the status is "success", hands it to HelpTalkSpeed
 * for storage. The listener is then told whether that happened and given the modified text, if
 * there is one. getModifiedDatetime turns the modified text into epoch milliseconds.
 */
package jp.galrato.llc.shinomen1.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.TalkSpeedSetRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipInputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class TalkSpeedSet extends RealmObject implements TalkSpeedSetRealmProxyInterface {
    public static final Companion Companion = new Companion(null);
    public static String TAG = "TalkSpeedSet";
    private int current_count;
    private String key;
    private int limit;
    private String modified;
    private String status;
    /**
     * The no-argument constructor gives this an empty RealmList rather than null, through mask bit
     * 8.
     */
    private RealmList<TalkSpeed> talk_speed;
    private int total_count;

    public final int getCurrent_count() {
        return realmGet$current_count();
    }

    public final String getKey() {
        return realmGet$key();
    }

    public final int getLimit() {
        return realmGet$limit();
    }

    public final String getModified() {
        return realmGet$modified();
    }

    /**
     * Reads modified as a local time in the device's default time zone and returns epoch
     * milliseconds. Text that doesn't match the pattern, or no text, yields null.
     */
    public final Long getModifiedDatetime() {
        String modified = realmGet$modified();
        if (modified == null) return null;
        try {
            // parse reads from the start of the text and ignores characters left after a full
            // match. Under the default lenient parsing, out-of-range fields such as month 13 roll
            // over instead of failing.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = simpleDateFormat.parse(modified);
            return Long.valueOf(date.getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    public final String getStatus() {
        return realmGet$status();
    }

    public final RealmList<TalkSpeed> getTalk_speed() {
        return realmGet$talk_speed();
    }

    public final int getTotal_count() {
        return realmGet$total_count();
    }

    @Override
    public int realmGet$current_count() {
        return this.current_count;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    @Override
    public int realmGet$limit() {
        return this.limit;
    }

    @Override
    public String realmGet$modified() {
        return this.modified;
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public RealmList realmGet$talk_speed() {
        return this.talk_speed;
    }

    @Override
    public int realmGet$total_count() {
        return this.total_count;
    }

    public final void setCurrent_count(int current_count) {
        realmSet$current_count(current_count);
    }

    public final void setKey(String key) {
        realmSet$key(key);
    }

    public final void setLimit(int limit) {
        realmSet$limit(limit);
    }

    public final void setModified(String modified) {
        realmSet$modified(modified);
    }

    public final void setStatus(String status) {
        realmSet$status(status);
    }

    public final void setTalk_speed(RealmList<TalkSpeed> talk_speed) {
        realmSet$talk_speed(talk_speed);
    }

    public final void setTotal_count(int total_count) {
        realmSet$total_count(total_count);
    }

    public void realmSet$current_count(int current_count) {
        this.current_count = current_count;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    public void realmSet$limit(int limit) {
        this.limit = limit;
    }

    public void realmSet$modified(String modified) {
        this.modified = modified;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }

    public void realmSet$talk_speed(RealmList talk_speed) {
        this.talk_speed = talk_speed;
    }

    public void realmSet$total_count(int total_count) {
        this.total_count = total_count;
    }

    public TalkSpeedSet(String key, String status, String modified, RealmList<TalkSpeed> talk_speed, int current_count, int total_count, int limit) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$key(key);
        realmSet$status(status);
        realmSet$modified(modified);
        realmSet$talk_speed(talk_speed);
        realmSet$current_count(current_count);
        realmSet$total_count(total_count);
        realmSet$limit(limit);
    }

    public /* synthetic */ TalkSpeedSet(String key, String status, String modified, RealmList talk_speed, int current_count, int total_count, int limit, int mask, DefaultConstructorMarker marker) {
        // Mask bits 1, 2 and 4 null key, status and modified. Bit 8 creates a new empty RealmList
        // in place of null, and bits 16, 32 and 64 set the three counts to 0.
        this((mask & 1) != 0 ? null : key, (mask & 2) != 0 ? null : status, (mask & 4) != 0 ? null : modified, (mask & 8) != 0 ? new RealmList() : talk_speed, (mask & 16) != 0 ? 0 : current_count, (mask & 32) != 0 ? 0 : total_count, (mask & 64) != 0 ? 0 : limit);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static final void importJSONWithLocalContext(String dbKey, InputStream inputStream, OnCompleteTransaction listener) {
        Companion.importJSONWithLocalContext(dbKey, inputStream, listener);
    }

    public TalkSpeedSet() {
        // Mask 127 sets all seven bits, so talk_speed starts as an empty list despite the null
        // passed here.
        this(null, null, null, null, 0, 0, 0, 127, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Reads the zipped JSON, saves it on success and reports the outcome to the listener.
        public final void importJSONWithLocalContext(final String dbKey, InputStream inputStream, final OnCompleteTransaction listener) {
            // result and modified are what the listener receives. They stay false and null unless
            // a success response has been saved.
            boolean result = false;
            Gson gson = new GsonBuilder().create();
            ZipInputStream zipIn = null;
            InputStreamReader reader = null;
            String modified = null;
            try {
                try {
                    zipIn = new ZipInputStream(inputStream);
                    // The reader wraps the zip stream and decodes with the platform default
                    // charset.
                    reader = new InputStreamReader(zipIn);
                    TalkSpeedSet speedSet = null;
                    // Each zip entry is parsed in turn and overwrites speedSet, so with several
                    // entries only the last one is kept. An archive with no entries leaves
                    // speedSet null.
                    while (zipIn.getNextEntry() != null) {
                        speedSet = gson.fromJson(new JsonReader(reader), TalkSpeedSet.class);
                        zipIn.closeEntry();
                    }
                    // The streams are closed here and again in finally; closing an already closed
                    // stream has no effect.
                    reader.close();
                    zipIn.close();
                    if (speedSet != null) {
                        speedSet.setKey(dbKey);
                        // The status must be exactly "success"; a null status also takes the error
                        // branch.
                        if ("success".equals(speedSet.getStatus())) {
                            HelpTalkSpeed.Companion.saveWithJSON(speedSet);
                            // An empty modified text is reported as null. A null modified passes
                            // this check and is reported as null anyway.
                            if (!"".equals(speedSet.getModified())) {
                                modified = speedSet.getModified();
                            }
                            // result becomes true only after saveWithJSON returns, so an exception
                            // from the save ends in the catch with result still false.
                            result = true;
                            Log.i(TalkSpeedSet.TAG, "[SPLASH]Done TalkSpeed database transaction.");
                        } else {
                            Log.i(MessageSet.TAG, "[SPLASH]Eror response data.");
                        }
                    } else {
                        Log.i(TalkSpeedSet.TAG, "[SPLASH]Empty data.");
                    }
                } catch (Exception e) {
                    // Any exception from parsing or saving is logged and swallowed, so the
                    // listener is still called, with false.
                    Log.e(TalkSpeedSet.TAG, "Json import failed.", e);
                } finally {
                    if (zipIn != null) {
                        zipIn.close();
                    }
                    if (reader != null) {
                        reader.close();
                    }
                }
            } catch (IOException e) {
                // Only an IOException from the close calls in finally reaches here. It is rethrown
                // unchecked, and the listener is then not called.
                throw sneakyThrow(e);
            }
            // The listener runs on the calling thread after any save has finished. The last two
            // arguments are 0 on every call.
            listener.onCompleteTransaction(result, modified, 0, 0);
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The erased cast rethrows the checked exception unchanged.
            throw (T) thrown;
        }
    }
}
