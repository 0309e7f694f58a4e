/*
 * Holds one downloaded batch of Character records along with the response's status, modified text
 * and counts, and imports such a batch from a zipped JSON stream. importJSONWithLocalContext
 * unzips the stream and lets Gson build a CharacterSet from it. It stamps the set with the
 * caller's key and passes a successful set to HelpCharacter.Companion.saveWithJSON. It then
 * reports the outcome to the listener. Apart from plain accessors, getModifiedDatetime turns the
 * modified text into epoch milliseconds.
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
import java.util.Date;
import java.util.zip.ZipInputStream;

import jp.galrato.llc.shinomen1.notification.TalkCommon;

public class CharacterSet extends RealmObject {
    public static String TAG = "CharacterSet";

    private String key;
    private String status;
    private String modified;
    private RealmList<Character> characters;
    private int current_count;
    private int total_count;
    private int limit;

    /**
     * Gson creates instances through this constructor, so a JSON body that lacks characters or the
     * counts leaves an empty list and zeros rather than null.
     */
    public CharacterSet() {
        this(null, null, null, new RealmList<Character>(), 0, 0, 0);
    }

    /**
     * Ends by calling the listener. done, lastModified, currentCount and totalCount stay false,
     * null, 0 and 0 unless the last entry parsed to a set whose status is exactly "success". Bad
     * zip data, parse errors and failures inside saveWithJSON are caught and logged, so the caller
     * sees them only as done being false.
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
        CharacterSet characterSet = null;

        try {
            zipInputStream = new ZipInputStream(inputStream);
            inputStreamReader = new InputStreamReader(zipInputStream);
            // every entry is parsed; the last one is kept
            while (zipInputStream.getNextEntry() != null) {
                jsonReader = new JsonReader(inputStreamReader);
                // Gson matches JSON names to the field names, so the body must use key, status,
                // modified, characters, current_count, total_count and limit. An entry with no
                // content yields null.
                characterSet = gson.fromJson(jsonReader, CharacterSet.class);
                zipInputStream.closeEntry();
            }

            inputStreamReader.close();
            zipInputStream.close();
            // Null here means the zip had no entries or its last entry was empty.
            if (characterSet != null) {
                // Any key read from the JSON is replaced by the caller's dbKey before saving.
                characterSet.setKey(dbKey);
                // Calling equals on the literal makes a missing status count as a failure instead
                // of throwing.
                if ("success".equals(characterSet.getStatus())) {
                    HelpCharacter.Companion.saveWithJSON(characterSet);
                    // An empty and a missing modified both leave lastModified null: "" is skipped
                    // here, and null would be copied as null.
                    if (!"".equals(characterSet.getModified())) lastModified = characterSet.getModified();
                    currentCount=characterSet.getCurrent_count();
                    totalCount=characterSet.getTotal_count();
                    done = true;
                    Log.i(TAG, "[SPLASH]Done Character database transaction.");
                }
                else {
                    Log.i(MessageSet.TAG, "[SPLASH]Eror response data.");
                }
            } else {
                Log.i(CharacterSet.TAG, "[SPLASH]Empty data.");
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
                // If closing fails, the exception escapes unchecked and the listener call below is
                // never reached.
                throw new RuntimeException(e);
            }
        }
        listener.onCompleteTransaction(done, lastModified, currentCount, totalCount);
    }

    public CharacterSet(String key, String status, String modified, RealmList<Character> characters, int current_count, int total_count, int limit) {
        this.key = key;
        this.status = status;
        this.modified = modified;
        this.characters = characters;
        this.current_count = current_count;
        this.total_count = total_count;
        this.limit = limit;
    }

    public RealmList<Character> getCharacters() {
        return characters;
    }

    public void setCharacters(RealmList<Character> characters) {
        this.characters = characters;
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
     * Returns epoch milliseconds parsed with the shared format, or null when the text does not
     * match it or is missing.
     */
    public Long getModifiedDatetime() {
        if (this.modified == null) return null;
        Long lastModifiedDate;
        try {
            Date lastModified = TalkCommon.instance.getDateFormat().parse(this.modified);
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

    public int getCurrent_count() {
        return current_count;
    }

    public void setCurrent_count(int current_count) {
        this.current_count = current_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
