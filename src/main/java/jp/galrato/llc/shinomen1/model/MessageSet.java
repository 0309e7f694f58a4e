/*
 * Holds one set of messages parsed from a zipped JSON file and hands a successful set to
 * HelpMessage for saving. The static importJSONWithLocalContext forwards to the Companion
 * singleton. That singleton reads every zip entry with Gson, keeps the last parsed set, and
 * overwrites its key with dbKey. If the status is "success", it passes the set to
 * HelpMessage.Companion.saveWithJSON. No Realm transaction is opened here, so any storing is left
 * to that call. The listener then gets the success flag and the modified string, plus the JSON's
 * current and total counts on success or 0 and 0 otherwise.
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
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.zip.ZipInputStream;

/**
 * Gson maps JSON keys to these field names as written, so current_count, total_count and messages
 * must appear under those exact keys.
 */
public class MessageSet extends RealmObject {

    // 定数
    public static final Companion Companion = new Companion();

    /**
     * MessageImageSet's import also logs under this tag.
     */
    public static String TAG = "MessageSet";

    // プロパティ
    private String key;

    private String status;

    // 更新日時(yyyy-MM-dd HH:mm:ss)
    private String modified;

    /**
     * If the JSON has no messages key, the empty list from the no-arg constructor stays.
     */
    private RealmList<Message> messages;

    private int current_count;

    private int total_count;

    private int limit;

    // コンストラクタ
    public MessageSet(){
        // Gson builds instances through this constructor, so missing keys leave null strings, an
        // empty list and zero counts.
        this(null, null, null, new RealmList<Message>(), 0, 0, 0);
    }

    public MessageSet(String key, String status, String modified, RealmList<Message> messages, int current_count, int total_count, int limit) {
        this.key = key;
        this.status = status;
        this.modified = modified;
        this.messages = messages;
        this.current_count = current_count;
        this.total_count = total_count;
        this.limit = limit;
    }

    // メソッド
    public static final void importJSONWithLocalContext(final String dbKey, final InputStream inputStream, final OnCompleteTransaction listener) {
        Companion.importJSONWithLocalContext(dbKey, inputStream, listener);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void importJSONWithLocalContext(final String dbKey, final InputStream inputStream, final OnCompleteTransaction listener) {

            Gson gson = new GsonBuilder().create();

            // The reported counts stay 0 unless the status is success.
            int current = 0;
            int total = 0;
            InputStreamReader isr = null;
            ZipInputStream zis = null;
            String modified = null;
            boolean isSuccess = false;
            MessageSet messageSet = null;
            try {
                zis = new ZipInputStream(inputStream);
                isr = new InputStreamReader(zis);
                // Only the last entry's parsed object is kept. An empty zip leaves messageSet null.
                while (zis.getNextEntry() != null) {
                    JsonReader reader = new JsonReader(isr);
                    messageSet = gson.fromJson(reader, MessageSet.class);
                    zis.closeEntry();
                }
                // The caller's stream is closed here and again in finally. There an IOException
                // from one close skips the closes after it and is otherwise ignored.
                inputStream.close();
                isr.close();
                zis.close();
                if(messageSet != null){
                    // dbKey replaces any key from the JSON before the set is saved.
                    messageSet.setKey(dbKey);
                    if("success".equals(messageSet.getStatus())){
                        // Only a status of exactly "success" reaches saveWithJSON; any other
                        // value, null included, skips saving and reports failure.
                        HelpMessage.Companion.saveWithJSON(messageSet);
                        // An empty modified string is reported as null; any other value is passed
                        // through.
                        if(!"".equals(messageSet.getModified())){
                            modified = messageSet.getModified();
                        }
                        // The counts come straight from the JSON; for example current_count 50 and
                        // total_count 120 reach the listener as 50 and 120.
                        current = messageSet.getCurrent_count();
                        total = messageSet.getTotal_count();
                        isSuccess = true;
                        Log.i(TAG, "[SPLASH]Done Message database transaction.");
                    }else{
                        Log.i(TAG, "[SPLASH]Eror response data.");
                        isSuccess = false;
                    }

                }else{
                    Log.i(TAG, "[SPLASH]Empty data.");
                    isSuccess = false;
                }
            } catch (Exception e) {
                // Parse or save errors are only logged, and isSuccess stays false.
                Log.e(TAG, "Json import failed.", e);
            } finally {
                // 後始末での失敗は無視する
                try {
                    inputStream.close();
                    if (zis != null) {
                        zis.close();
                    }
                    if (isr != null) {
                        isr.close();
                    }
                } catch (IOException e) {
                }
            }
            // The listener is called on the calling thread after cleanup, with the values gathered
            // above.
            listener.onCompleteTransaction(isSuccess, modified, current, total);
        }
    }



    // セッター・ゲッター
    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getModified() {
        return modified;
    }

    // 日付の型の取得
    // 解析できない場合はnull
    public final Long getModifiedDatetime() {
        // Reads modified with the yyyy-MM-dd HH:mm:ss pattern in the default locale and time zone
        // and returns epoch milliseconds. Text that does not start with that shape throws
        // ParseException and gives null.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            return sdf.parse(modified).getTime();
        }catch(java.text.ParseException e){
            return null;
        }
    }

    public final void setModified(String modified) {
        this.modified = modified;
    }

    public final RealmList<Message> getMessages() {
        return messages;
    }

    public final void setMessages(RealmList<Message> messages) {
        this.messages = messages;
    }

    /**
     * Set from the JSON and forwarded to the listener as the current count when the import
     * succeeds.
     */
    public final int getCurrent_count() {
        return current_count;
    }

    public final void setCurrent_count(int current_count) {
        this.current_count = current_count;
    }

    public final int getTotal_count() {
        return total_count;
    }

    public final void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public final int getLimit() {
        return limit;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

}
