/*
 * Stores a keyed collection of hints in Realm and imports one from a zipped JSON download. The
 * import opens the default Realm and, inside a single write transaction, reads each archive entry
 * with Gson into an unmanaged set. It stamps that set with the caller's key and copies it in with
 * copyToRealmOrUpdate, so an existing set with that key is replaced. The import succeeds only when
 * the stored status is "success"; otherwise the transaction's writes are cancelled. Unless closing
 * the streams throws, the listener then learns whether the import succeeded and receives the set's
 * modified text, which getModifiedDatetime can turn into epoch milliseconds.
 */
package jp.galrato.llc.shinomen1.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import kotlin.text.StringsKt;

import android.util.Log;

import io.realm.Realm;
import io.realm.HintSetRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.zip.ZipInputStream;

/**
 * Gson fills this class by field name, so the JSON keys must be key, status, modified, hints,
 * current_count, total_count and limit, and each hint's keys must match the Hint field names.
 */
public class HintSet extends RealmObject implements HintSetRealmProxyInterface {
    public static String TAG = "HintSet";
    public static final Companion Companion = new Companion();

    /**
     * The import overwrites key with dbKey, so the key comes from the caller rather than the JSON,
     * and a later import with the same dbKey replaces this row.
     */
    @PrimaryKey
    private String key;
    private String status;
    private String modified;
    private RealmList<Hint> hints;
    private int current_count;
    private int total_count;
    private int limit;

    public HintSet() {
        // Mask 127 sets all seven bits, so every argument is replaced: key, status and modified
        // become null, hints becomes a new RealmList, and the three counts become 0.
        this(null, null, null, null, 0, 0, 0, 127, null);
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public HintSet(String key, String status, String modified, RealmList<Hint> hints, int current_count, int total_count, int limit) {

        super();
        // A null hints list is rejected with an exception before any field is set; the no-argument
        // path avoids this by passing a new empty RealmList.
        Intrinsics.checkNotNullParameter(hints, "hints");
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        realmSet$key(key);
        realmSet$status(status);
        realmSet$modified(modified);
        realmSet$hints(hints);
        realmSet$current_count(current_count);
        realmSet$total_count(total_count);
        realmSet$limit(limit);
    }

    // Each set bit of mask replaces the matching argument with its default value
    public HintSet(String key, String status, String modified, RealmList hints, int current_count, int total_count, int limit, int mask, DefaultConstructorMarker marker) {
        // For instance, mask 8 keeps every argument except hints, which becomes a fresh empty
        // RealmList.
        this((mask & 1) != 0 ? null : key, (mask & 2) != 0 ? null : status, (mask & 4) != 0 ? null : modified,
                (mask & 8) != 0 ? new RealmList() : hints, (mask & 0x10) != 0 ? 0 : current_count, (mask & 0x20) != 0 ? 0 : total_count,
                (mask & 0x40) != 0 ? 0 : limit);
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    /**
     * Static shortcut to the Companion import so callers need not go through Companion.
     */
    public static final void importJSONWithLocalContext(String dbKey, InputStream inputStream, OnCompleteTransaction listener) {
        Companion.importJSONWithLocalContext(dbKey, inputStream, listener);
    }

    public final String getKey() {
        return realmGet$key();
    }

    public final String getStatus() {
        return realmGet$status();
    }

    public final String getModified() {
        return realmGet$modified();
    }

    /**
     * Parses modified with the pattern yyyy-MM-dd HH:mm:ss in the default locale and time zone and
     * returns milliseconds since the epoch. Returns null when the text is missing or does not match
     * the pattern.
     */
    public final Long getModifiedDatetime() {
        if (this.getModified() == null) return null;
        // SimpleDateFormat is lenient by default and parse ignores trailing characters, so
        // out-of-range fields roll over and extra text after the seconds is accepted, while text
        // with a date but no time throws and yields null.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault());

        Date date = null;
        try {
            date = sdf.parse(this.getModified());
            return date.getTime();
        } catch (java.text.ParseException pe) {
            return null;
        }

    }

    public final RealmList<Hint> getHints() {
        return realmGet$hints();
    }

    public final int getCurrent_count() {
        return realmGet$current_count();
    }

    public final int getTotal_count() {
        return realmGet$total_count();
    }

    public final int getLimit() {
        return realmGet$limit();
    }

    public final void setKey(String key) {
        realmSet$key(key);
    }

    public final void setStatus(String status) {
        realmSet$status(status);
    }

    public final void setModified(String modified) {
        realmSet$modified(modified);
    }

    public final void setHints(RealmList<Hint> hints) {
        // Rejects null here, as the constructor does.
        Intrinsics.checkNotNullParameter(hints, "<set-?>");
        realmSet$hints(hints);
    }

    public final void setCurrent_count(int current_count) {
        realmSet$current_count(current_count);
    }

    public final void setTotal_count(int total_count) {
        realmSet$total_count(total_count);
    }

    public final void setLimit(int limit) {
        realmSet$limit(limit);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public String realmGet$modified() {
        return modified;
    }

    @Override
    public void realmSet$modified(String modified) {
        this.modified = modified;
    }

    @Override
    public RealmList realmGet$hints() {
        return hints;
    }

    @Override
    public void realmSet$hints(RealmList hints) {
        this.hints = hints;
    }

    @Override
    public int realmGet$current_count() {
        return current_count;
    }

    @Override
    public void realmSet$current_count(int current_count) {
        this.current_count = current_count;
    }

    @Override
    public int realmGet$total_count() {
        return total_count;
    }

    @Override
    public void realmSet$total_count(int total_count) {
        this.total_count = total_count;
    }

    @Override
    public int realmGet$limit() {
        return limit;
    }

    @Override
    public void realmSet$limit(int limit) {
        this.limit = limit;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The listener is invoked from inside the transaction body, so it runs before the
         * transaction commits.
         */
        public final void importJSONWithLocalContext(final String dbKey, final InputStream inputStream, final OnCompleteTransaction listener) {
            Intrinsics.checkNotNullParameter(dbKey, "dbKey");
            Intrinsics.checkNotNullParameter(inputStream, "inputStream");
            Intrinsics.checkNotNullParameter(listener, "listener");

            // Try-with-resources closes the Realm after executeTransaction returns or throws.
            try (Realm realm = Realm.getDefaultInstance()) {

                realm.executeTransaction(new Realm.Transaction() {
                    public final void execute(Realm realm) {
                        Intrinsics.checkNotNullParameter(realm, "it");


                        Gson gson = new GsonBuilder().create();
                        boolean isSuccess = false;
                        String modified = null;

                        InputStreamReader inputStreamReader = null;
                        ZipInputStream zis = null;

                        try {
                            inputStreamReader = null;
                            zis = null;
                            // Closing either wrapper also closes the caller's inputStream, so the
                            // caller cannot reuse it after this call.
                            zis = new ZipInputStream(inputStream);
                            inputStreamReader = new InputStreamReader(zis);

                            HintSet hintSet = null;
                            // Each entry is parsed in turn and overwrites hintSet, so only the last
                            // entry's data is stored; an archive with no entries leaves hintSet null.
                            while (zis.getNextEntry() != null) {
                                // A new JsonReader over the shared reader is created for each
                                // entry; closeEntry then skips any unread rest of the entry before
                                // the next getNextEntry.
                                JsonReader reader = new JsonReader(inputStreamReader);
                                hintSet = gson.fromJson(reader, HintSet.class);
                                zis.closeEntry();
                            }

                            inputStreamReader.close();
                            zis.close();

                            if (hintSet != null) {
                                // The key is set before realm.copyToRealmOrUpdate(hintSet) so the stored copy
                                // carries dbKey; the status check then reads the returned object.
                                hintSet.setKey(dbKey);
                                // copyToRealmOrUpdate replaces any stored set with the same key
                                // and also copies or updates each Hint in hints by its id.
                                HintSet stored = realm.copyToRealmOrUpdate(hintSet);
                                if ("success".equals(stored.getStatus())) {
                                    // With ignoreCase false, this check only rules out the empty
                                    // string: an empty or null modified leaves the reported value
                                    // null, and any other text is passed on.
                                    if( !StringsKt.equals(hintSet.getModified(), "", false) ) {
                                        modified = hintSet.getModified();
                                    }
                                    isSuccess = true;

                                    Log.i(HintSet.TAG, "[SPLASH]Done database transaction.");
                                } else {
                                    Log.i(MessageSet.TAG, "[SPLASH]Eror response data.");
                                }
                            } else {
                                Log.i(HintSet.TAG, "[SPLASH]Empty data.");
                            }
                        } catch (Exception e) {
                            // Any parse or Realm failure is logged and leaves isSuccess false, so
                            // the finally block cancels the transaction.
                            Log.e(HintSet.TAG, "Json import failed.", e);
                        } finally {
                            // Repeats the closes so the streams are released when parsing throws;
                            // a second close on these stream types does nothing.
                            try {
                                if (zis != null) {
                                    zis.close();
                                }
                                if (inputStreamReader != null) {
                                    inputStreamReader.close();
                                }
                            } catch (IOException e) {
                                // An IOException from closing escapes execute unchecked, so the
                                // listener call below is skipped.
                                throw sneakyThrow(e);
                            }
                            // Cancelling discards the set written by copyToRealmOrUpdate when the
                            // status was not success or an exception occurred.
                            if (isSuccess != true) {
                                realm.cancelTransaction();
                            }
                        }

                        // The modified value is null unless the import succeeded with non-empty
                        // modified text, and the last two arguments are fixed at 0.
                        listener.onCompleteTransaction(isSuccess, modified, 0, 0);
                    }
                });
            }
        }

        // Rethrows a checked exception unchanged, without wrapping it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast lets a checked exception leave without a throws clause, and the
            // declared RuntimeException return type lets callers write throw sneakyThrow(e).
            throw (T) thrown;
        }
    }
}
