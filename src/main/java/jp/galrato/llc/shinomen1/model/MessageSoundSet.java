/*
 * Stores one sound set as a Realm object keyed by a string, with a status, a modified timestamp
 * string, a list of MessageSound rows and three counters. The Companion's import reads a zip
 * stream and parses each entry with Gson into this class. It then upserts the last set it parsed
 * under the caller's key, inside one Realm write transaction. That write is kept only when the
 * stored status is "success"; otherwise the transaction is cancelled. After a parse, whether it
 * worked or failed, the listener is told whether the import succeeded and, on success, the
 * modified text. Getters and setters go through the realmGet$/realmSet$ methods so that a
 * Realm-managed proxy can serve them from the database.
 */
package jp.galrato.llc.shinomen1.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.MessageSoundSetRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import kotlin.text.StringsKt;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipInputStream;

public class MessageSoundSet extends RealmObject
    implements MessageSoundSetRealmProxyInterface
{
    /**
     * Holds the static import logic; the static importJSONWithLocalContext on the outer class only
     * forwards to it.
     */
    public static final Companion Companion;
    /**
     * Log tag; it is public and not final, so other code can reassign it.
     */
    public static String TAG;
    /**
     * current_count, total_count and limit are stored as read from JSON; the import does not pass
     * them on and gives its listener 0 for both counts instead.
     */
    private int current_count;
    /**
     * The import overwrites any key from the JSON with the caller's dbKey, so importing again with
     * the same dbKey replaces the earlier row instead of adding a second one.
     */
    @PrimaryKey
    private String key;
    private int limit;
    /**
     * The constructors and setMessage_sounds refuse null; the masked constructor puts an empty
     * RealmList here instead.
     */
    private RealmList<MessageSound> message_sounds;
    /**
     * Text in the form yyyy-MM-dd HH:mm:ss that getModifiedDatetime parses; after a successful
     * import it goes to the listener unless it is empty.
     */
    private String modified;
    /**
     * The import treats only the exact value "success" as a good response; any other value,
     * including null, makes it cancel the write.
     */
    private String status;
    private int total_count;

    static
    {
        Companion=new Companion(null);
        TAG="MessageSoundSet";
    }

    public MessageSoundSet()
    {
        // Mask 127 is 0x7F, so all seven low bits are set and every field takes its default: null
        // strings, a new RealmList and zero counts.
        this(null, null, null, null, 0, 0, 0, 127, null);
        if(this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    /**
     * message_sounds must be non-null or Intrinsics throws. The proxy context is injected before
     * the realmSet$ calls, which a proxy subclass overrides.
     */
    public MessageSoundSet(final String key, final String status, final String modified, final RealmList<MessageSound> message_sounds, final int current_count, final int total_count, final int limit)
    {
        super();
        Intrinsics.checkNotNullParameter(message_sounds,"message_sounds");
        if(this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        this.realmSet$key(key);
        this.realmSet$status(status);
        this.realmSet$modified(modified);
        this.realmSet$message_sounds(message_sounds);
        this.realmSet$current_count(current_count);
        this.realmSet$total_count(total_count);
        this.realmSet$limit(limit);
    }

    public MessageSoundSet(final String key, final String status, final String modified, final RealmList message_sounds, final int current_count, final int total_count, final int limit, final int mask, final DefaultConstructorMarker marker) {
        // Each mask bit replaces one argument with its default, in parameter order. 0x1 key, 0x2
        // status, 0x4 modified, 0x8 message_sounds (new RealmList), 0x10 current_count, 0x20 total_count,
        // 0x40 limit. For example, mask 0x18 replaces only message_sounds and current_count.
        this((mask & 0x1) != 0x0 ? null : key, (mask & 0x2) != 0x0 ? null : status, (mask & 0x4) != 0x0 ? null : modified, (mask & 0x8) != 0x0 ? new RealmList() : message_sounds, (mask & 0x10) != 0x0 ? 0 : current_count, (mask & 0x20) != 0x0 ? 0 : total_count, (mask & 0x40) != 0x0 ? 0 : limit);
        if(this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    /**
     * Static entry point, so callers need not go through Companion.
     */
    public static final void importJSONWithLocalContext(final String dbKey, final InputStream inputStream, final OnCompleteTransaction onCompleteTransaction) {
        Companion.importJSONWithLocalContext(dbKey, inputStream, onCompleteTransaction);
    }

    public final int getCurrent_count() {
        return this.realmGet$current_count();
    }

    public final String getKey() {
        return this.realmGet$key();
    }

    public final int getLimit() {
        return this.realmGet$limit();
    }

    /**
     * For a managed object the proxy's override returns the live Realm list, not a copy held in
     * this field.
     */
    public final RealmList<MessageSound> getMessage_sounds() {
        return this.realmGet$message_sounds();
    }

    public final String getModified() {
        return this.realmGet$modified();
    }

    /**
     * Reads modified as "yyyy-MM-dd HH:mm:ss" in the default time zone and returns epoch
     * milliseconds. Text that does not parse, or no text, gives null instead of an exception.
     */
    public final Long getModifiedDatetime() {
        if (this.realmGet$modified() == null) return null;
        try {
            // A new formatter is built on each call because SimpleDateFormat instances are not
            // thread-safe, so none is shared.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = sdf.parse(this.realmGet$modified());
            Intrinsics.checkNotNullExpressionValue(date, "sdf.parse(this.modified)");
            return date.getTime();
        }
        catch (ParseException parseException) {
            return null;
        }
    }

    public final String getStatus() {
        return this.realmGet$status();
    }

    public final int getTotal_count() {
        return this.realmGet$total_count();
    }

    /**
     * On an unmanaged object these read and write the Java fields; Realm's generated proxy
     * subclass overrides them to use the database, which is why the public getters and setters go
     * through them.
     */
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
    public RealmList realmGet$message_sounds() {
        return this.message_sounds;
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
    public int realmGet$total_count() {
        return this.total_count;
    }

    public void realmSet$current_count(final int current_count) {
        this.current_count = current_count;
    }

    public void realmSet$key(final String key) {
        this.key = key;
    }

    public void realmSet$limit(final int limit) {
        this.limit = limit;
    }

    public void realmSet$message_sounds(final RealmList message_sounds) {
        this.message_sounds = message_sounds;
    }

    public void realmSet$modified(final String modified) {
        this.modified = modified;
    }

    public void realmSet$status(final String status) {
        this.status = status;
    }

    public void realmSet$total_count(final int total_count) {
        this.total_count = total_count;
    }

    public final void setCurrent_count(final int current_count) {
        this.realmSet$current_count(current_count);
    }

    public final void setKey(final String key) {
        this.realmSet$key(key);
    }

    public final void setLimit(final int limit) {
        this.realmSet$limit(limit);
    }

    /**
     * Rejects null with an exception from Intrinsics.
     */
    public final void setMessage_sounds(final RealmList<MessageSound> message_sounds) {
        Intrinsics.checkNotNullParameter(message_sounds, "<set-?>");
        this.realmSet$message_sounds(message_sounds);
    }

    public final void setModified(final String modified) {
        this.realmSet$modified(modified);
    }

    public final void setStatus(final String status) {
        this.realmSet$status(status);
    }

    public final void setTotal_count(final int total_count) {
        this.realmSet$total_count(total_count);
    }

    public static final class Companion
    {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * All three arguments must be non-null. The call runs synchronously: it opens the default
         * Realm, executes one write transaction and closes the Realm through try-with-resources
         * before returning.
         */
        public final void importJSONWithLocalContext(final String dbKey, final InputStream inputStream, final OnCompleteTransaction onCompleteTransaction) {
            Intrinsics.checkNotNullParameter(dbKey, "dbKey");
            Intrinsics.checkNotNullParameter(inputStream, "inputStream");
            Intrinsics.checkNotNullParameter(onCompleteTransaction, "listener");
            try (Realm realmInstance = Realm.getDefaultInstance()) {
                realmInstance.executeTransaction(new Realm.Transaction() {
                    public final void execute(final Realm it) {
                        try {
                            Intrinsics.checkNotNullParameter(it, "it");
                            final Gson gson = new GsonBuilder().create();
                            ZipInputStream zipStream = null;
                            InputStreamReader reader = null;
                            String modified = null;
                            // Stays false unless the stored status is "success", so parse errors,
                            // an empty zip and any other status all end in cancellation.
                            boolean success = false;
                            try {
                                zipStream = new ZipInputStream(inputStream);
                                // Decodes the bytes of each entry with the platform default
                                // charset.
                                reader = new InputStreamReader(zipStream);
                                MessageSoundSet messageSoundSet = null;
                                // The last JSON document found in the zip entries is used.
                                while (zipStream.getNextEntry() != null) {
                                    // ZipInputStream stops reads at the end of the current entry,
                                    // so Gson sees one entry's JSON at a time. With three entries,
                                    // the first two sets are parsed and then discarded.
                                    messageSoundSet = gson.fromJson(new JsonReader(reader), MessageSoundSet.class);
                                    // Skips any bytes Gson left unread so the next getNextEntry
                                    // starts cleanly.
                                    zipStream.closeEntry();
                                }
                                reader.close();
                                zipStream.close();
                                // Null when the zip has no entries or Gson returned null for the
                                // last one.
                                if (messageSoundSet != null) {
                                    // copyToRealmOrUpdate replaces an existing row with this key,
                                    // so its status check reads the stored copy, which carries the
                                    // status parsed from JSON.
                                    messageSoundSet.setKey(dbKey);
                                    if ("success".equals(it.copyToRealmOrUpdate(messageSoundSet).getStatus())) {
                                        // An empty modified string leaves the reported value null;
                                        // a null modified string is also reported as null.
                                        if (!StringsKt.equals(messageSoundSet.getModified(), "", false)) {
                                            modified = messageSoundSet.getModified();
                                        }
                                        success = true;
                                        Log.i(MessageSoundSet.TAG, "[SPLASH]Done database transaction.");
                                    }
                                    else {
                                        Log.i(MessageSet.TAG, "[SPLASH]Eror response data.");
                                    }
                                }
                                else {
                                    Log.i(MessageSoundSet.TAG, "[SPLASH]Empty data.");
                                }
                            }
                            catch (Exception ex) {
                                // Parse and I/O errors are logged here, not thrown, and success
                                // stays false.
                                Log.e(MessageSoundSet.TAG, "Json import failed.", ex);
                            }
                            finally {
                                if (zipStream != null) {
                                    zipStream.close();
                                }
                                if (reader != null) {
                                    reader.close();
                                }
                                // Cancelling inside execute rolls back the write made by
                                // copyToRealmOrUpdate, so a failed import leaves stored data as it
                                // was, and executeTransaction then has nothing to commit.
                                if (!success) {
                                    it.cancelTransaction();
                                }
                            }
                            // Runs inside execute, before executeTransaction commits. It is
                            // skipped if closing a stream or cancelling throws.
                            onCompleteTransaction.onCompleteTransaction(success, modified, 0, 0);
                        }
                        catch (Throwable throwable) {
                            // Lets checked exceptions, such as an IOException from the close calls
                            // in the finally block, leave execute, whose signature does not
                            // declare them.
                            throw rethrow(throwable);
                        }
                    }
                });
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
            // Erasure makes the cast a no-op, so the original throwable is thrown unchanged. The
            // RuntimeException return type only lets callers write throw rethrow(...).
            throw (T) thrown;
        }
    }
}
