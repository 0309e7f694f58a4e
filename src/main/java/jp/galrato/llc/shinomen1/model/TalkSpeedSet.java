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

/**
 * Realm model of one talk speed download as parsed by Gson with default field naming. Renaming a
 * field breaks the mapping to its JSON key. key is overwritten with the caller's dbKey after
 * parsing.
 */
public class TalkSpeedSet extends RealmObject implements TalkSpeedSetRealmProxyInterface {
    public static final Companion Companion = new Companion(null);
    public static String TAG = "TalkSpeedSet";
    private int current_count;
    private String key;
    private int limit;
    private String modified;
    private String status;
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

    public final void setCurrent_count(int i) {
        realmSet$current_count(i);
    }

    public final void setKey(String str) {
        realmSet$key(str);
    }

    public final void setLimit(int i) {
        realmSet$limit(i);
    }

    public final void setModified(String str) {
        realmSet$modified(str);
    }

    public final void setStatus(String str) {
        realmSet$status(str);
    }

    public final void setTalk_speed(RealmList<TalkSpeed> m) {
        realmSet$talk_speed(m);
    }

    public final void setTotal_count(int i) {
        realmSet$total_count(i);
    }

    public void realmSet$current_count(int i) {
        this.current_count = i;
    }

    public void realmSet$key(String str) {
        this.key = str;
    }

    public void realmSet$limit(int i) {
        this.limit = i;
    }

    public void realmSet$modified(String str) {
        this.modified = str;
    }

    public void realmSet$status(String str) {
        this.status = str;
    }

    public void realmSet$talk_speed(RealmList m) {
        this.talk_speed = m;
    }

    public void realmSet$total_count(int i) {
        this.total_count = i;
    }

    public TalkSpeedSet(String str, String str2, String str3, RealmList<TalkSpeed> m, int i, int i2, int i3) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$key(str);
        realmSet$status(str2);
        realmSet$modified(str3);
        realmSet$talk_speed(m);
        realmSet$current_count(i);
        realmSet$total_count(i2);
        realmSet$limit(i3);
    }

    public /* synthetic */ TalkSpeedSet(String str, String str2, String str3, RealmList m, int i, int i2, int i3, int i4, DefaultConstructorMarker marker) {
        // 127 sets all seven bits: key, status and modified become null, talk_speed becomes a new
        // empty RealmList rather than null, and the three counts become 0.
        this((i4 & 1) != 0 ? null : str, (i4 & 2) != 0 ? null : str2, (i4 & 4) != 0 ? null : str3, (i4 & 8) != 0 ? new RealmList() : m, (i4 & 16) != 0 ? 0 : i, (i4 & 32) != 0 ? 0 : i2, (i4 & 64) != 0 ? 0 : i3);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static final void importJSONWithLocalContext(String dbKey, InputStream inputStream, OnCompleteTransaction listener) {
        Companion.importJSONWithLocalContext(dbKey, inputStream, listener);
    }

    public TalkSpeedSet() {
        // null is passed for the list, but the bit worth 8 in 127 replaces it with an empty
        // RealmList.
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
            boolean result = false;
            Gson gson = new GsonBuilder().create();
            ZipInputStream zipIn = null;
            InputStreamReader reader = null;
            String modified = null;
            try {
                try {
                    zipIn = new ZipInputStream(inputStream);
                    reader = new InputStreamReader(zipIn);
                    TalkSpeedSet _speedSet = null;
                    // Every entry is parsed, but each result replaces the previous one, so only
                    // the last entry in the archive is saved.
                    while (zipIn.getNextEntry() != null) {
                        _speedSet = gson.fromJson(new JsonReader(reader), TalkSpeedSet.class);
                        zipIn.closeEntry();
                    }
                    reader.close();
                    zipIn.close();
                    if (_speedSet != null) {
                        _speedSet.setKey(dbKey);
                        // Only a status of exactly "success" is saved. Any other status, including
                        // null, leaves result false.
                        if ("success".equals(_speedSet.getStatus())) {
                            HelpTalkSpeed.Companion.saveWithJSON(_speedSet);
                            // modified reaches the listener as null when it is empty or missing.
                            if (!"".equals(_speedSet.getModified())) {
                                modified = _speedSet.getModified();
                            }
                            result = true;
                            Log.i(TalkSpeedSet.TAG, "[SPLASH]Done TalkSpeed database transaction.");
                        } else {
                            Log.i(MessageSet.TAG, "[SPLASH]Eror response data.");
                        }
                    } else {
                        Log.i(TalkSpeedSet.TAG, "[SPLASH]Empty data.");
                    }
                } catch (Exception e) {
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
                throw sneakyThrow(e);
            }
            // result is true only after the save ran without throwing.
            listener.onCompleteTransaction(result, modified, 0, 0);
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
