/*
 * Holds one downloaded batch of Ending records along with the response's status, modified text and
 * counts, and imports such a batch from a zipped JSON stream. importJSONWithLocalContext unzips
 * the stream, lets Gson build an EndingSet from it, and stamps the set with the caller's key. It
 * passes a successful set to the static HelpEnding.saveWithJSON and reports the result to the
 * listener. getModifiedDatetime parses the modified text with a pattern of its own into epoch
 * milliseconds. The remaining members are plain accessors.
 */
package jp.galrato.llc.shinomen1.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipInputStream;

public class EndingSet extends RealmObject {
    public static String TAG = "EndingSet";

    private String key;
    private String status;
    private String modified;
    private RealmList<Ending> endings;
    private int current_count;
    private int total_count;
    private int limit;

    /**
     * Gson builds instances through this constructor, so omitted endings give an empty list and
     * omitted counts give 0 instead of null.
     */
    public EndingSet() {this(null, null, null, new RealmList<Ending>(), 0, 0, 0);}

    /**
     * The listener is called once the streams are closed, whether or not the import worked. It
     * gets done as true, and the set's modified text and counts, only after a "success" set has
     * passed through HelpEnding.saveWithJSON. Otherwise it gets false, null, 0 and 0. Any
     * exception from unzipping, parsing or saving is caught and logged instead of being thrown.
     */
    public static void importJSONWithLocalContext(String dbKey, InputStream inputStream, OnCompleteTransaction listener) {
        Gson gson = new GsonBuilder().create();
        boolean done = false;
        String lastModified = null;
        int currentCount = 0;
        int totalCount = 0;

        JsonReader jsonReader;
        InputStreamReader inputStreamReader = null;
        ZipInputStream zipInputStream = null;
        EndingSet endingSet = null;

        try {
            zipInputStream = new ZipInputStream(inputStream);
            inputStreamReader = new InputStreamReader(zipInputStream);
            // every entry is parsed; the last one is kept
            while (zipInputStream.getNextEntry() != null) {
                jsonReader = new JsonReader(inputStreamReader);
                // Field names double as JSON names here, so the body needs key, status, modified,
                // endings, current_count, total_count and limit, with each element of endings
                // shaped like an Ending.
                endingSet = gson.fromJson(jsonReader, EndingSet.class);
                zipInputStream.closeEntry();
            }

            inputStreamReader.close();
            zipInputStream.close();
            // Stays null when the zip held no entries or the last one had no content.
            if (endingSet != null) {
                // The caller's dbKey replaces any key the JSON carried, so the saved set is filed
                // under dbKey.
                endingSet.setKey(dbKey);
                // A null status fails this check without throwing, because equals is called on the
                // literal.
                if ("success".equals(endingSet.getStatus())) {
                    HelpEnding.saveWithJSON(endingSet);
                    // An empty modified string is left out of the report, so lastModified is null
                    // both for "" and for a missing value.
                    if (!"".equals(endingSet.getModified())) lastModified = endingSet.getModified();
                    currentCount=endingSet.getCurrent_count();
                    totalCount=endingSet.getTotal_count();
                    done = true;
                    Log.i(TAG, "[SPLASH]Done Ending database transaction.");
                }
                else {
                    Log.i(MessageSet.TAG, "[SPLASH]Eror response data.");
                }
            } else {
                Log.i(EndingSet.TAG, "[SPLASH]Empty data.");
            }
        } catch (Exception e) {
            Log.e(TAG, "Json import failed.", e);
        } finally {
            try {
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                // A failure while closing is rethrown unchecked, which skips the listener call
                // below.
                throw new RuntimeException(e);
            }
        }
        listener.onCompleteTransaction(done, lastModified, currentCount, totalCount);
    }

    public EndingSet(String key, String status, String modified, RealmList<Ending> endings, int current_count, int total_count, int limit) {
        this.key = key;
        this.status = status;
        this.modified = modified;
        this.endings = endings;
        this.current_count = current_count;
        this.total_count = total_count;
        this.limit = limit;
    }

    public RealmList<Ending> getEndings() {
        return endings;
    }

    public void setEndings(RealmList<Ending> endings) {
        this.endings = endings;
    }

    public int getCurrent_count() {
        return current_count;
    }

    public void setCurrent_count(int current_count) {
        this.current_count = current_count;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    /**
     * Unlike CharacterSet, this uses its own format. The text must hold year, month, day, hour,
     * minute and second, read in the device's default time zone, and a date without the time fails
     * and yields null, as does a set without modified.
     */
    public Long getModifiedDatetime() {
        if (this.modified == null) return null;
        Long lastModifiedDate;
        try {
            // A new formatter on each call means no parser state is shared between calls. Parsing
            // is lenient by default, so out-of-range fields roll over instead of failing, and text
            // after the seconds is ignored.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date lastModified = sdf.parse(this.modified);
            lastModifiedDate = lastModified.getTime();
        } catch (ParseException e) {
            lastModifiedDate = null;
        }
        return lastModifiedDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
