/*
 * Holds one batch of message images as a Realm object under a database key chosen by the caller,
 * and imports such a batch from a zipped JSON stream. The static importJSONWithLocalContext
 * forwards to the Companion singleton. That singleton opens the default Realm and runs one write
 * transaction. Inside it, Gson parses the zip's JSON into a detached instance, the instance is
 * stamped with dbKey and copied into Realm, which replaces any record with the same key. The
 * listener is told whether the stored status was "success" and gets the modified string; the
 * counts this path passes are 0. getModifiedDatetime turns the stored date text into epoch
 * milliseconds.
 */
package jp.galrato.llc.shinomen1.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.zip.ZipInputStream;

/**
 * Gson fills these fields by matching JSON keys to the field names as written, so keys such as
 * message_images and current_count must appear with the underscores.
 */
public class MessageImageSet extends RealmObject {

    // --------------------------------------------------------------------
    // 定数
    // --------------------------------------------------------------------

    public static final Companion Companion = new Companion();

    // Log messages
    public static final String TAG = MessageImageSet.class.getSimpleName();

    // --------------------------------------------------------------------
    // プロパティ
    // --------------------------------------------------------------------
    @PrimaryKey
    private String key;

    /**
     * Only the exact string "success" here, read back from the stored copy, makes an import count
     * as successful.
     */
    private String status;

    // 更新日時(yyyy-MM-dd HH:mm:ss)
    private String modified;

    /**
     * If the JSON has no message_images key, the empty unmanaged list set by the no-arg
     * constructor stays.
     */
    private RealmList<MessageImage> message_images;

    /**
     * These counts come from the JSON and are stored, but this class's import reports 0 for both
     * to the listener.
     */
    private int current_count;

    private int total_count;

    private int limit;

    // --------------------------------------------------------------------
    // コンストラクタ
    // --------------------------------------------------------------------
    public MessageImageSet(){
        // Gson builds instances through this no-arg constructor, so keys missing from the JSON
        // leave null strings, an empty list and zero counts.
        this(null, null, null, new RealmList<MessageImage>(), 0, 0, 0);
    }

    public MessageImageSet(String key, String status, String modified, RealmList<MessageImage> message_images, int current_count, int total_count, int limit) {
        this.key = key;
        this.status = status;
        this.modified = modified;
        this.message_images = message_images;
        this.current_count = current_count;
        this.total_count = total_count;
        this.limit = limit;
    }

    // --------------------------------------------------------------------
    // メソッド
    // --------------------------------------------------------------------
    public static final void importJSONWithLocalContext(final String dbKey, final InputStream inputStream, final OnCompleteTransaction listener) {
        // Static shortcut so callers need not go through the Companion field.
        Companion.importJSONWithLocalContext(dbKey, inputStream, listener);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void importJSONWithLocalContext(final String dbKey, final InputStream inputStream, final OnCompleteTransaction listener) {

            // try-with-resources closes this Realm instance once executeTransaction returns or
            // throws.
            try (Realm realm = Realm.getDefaultInstance()) {

                // executeTransaction runs the callback on this thread inside a write transaction
                // and commits after it returns unless the transaction was cancelled.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // ファイル展開
                        ZipInputStream zis = null;
                        InputStreamReader isr = null;
                        String modified = null;
                        boolean isSuccess = false;
                        MessageImageSet imageSet = null;

                        Gson gson = new GsonBuilder().create();
                        try {
                            zis = new ZipInputStream(inputStream);
                            isr = new InputStreamReader(zis);
                            // Each entry is parsed on its own and imageSet is overwritten, so only the
                            // last entry's object survives. A zip with no entries leaves it null and
                            // takes the Empty data branch.
                            while (zis.getNextEntry() != null) {
                                // Each zip entry gets its own JsonReader over the shared reader,
                                // and Gson reads one JSON value from it.
                                JsonReader reader = new JsonReader(isr);
                                imageSet = gson.fromJson(reader, MessageImageSet.class);
                                zis.closeEntry();
                            }
                            // Streams are closed before the Realm write; the finally block closes
                            // them again and ignores any IOException from that.
                            isr.close();
                            zis.close();
                            if(imageSet != null){
                                // dbKey replaces any key from the JSON, so the caller decides
                                // which record the copy below overwrites.
                                imageSet.setKey(dbKey);
                                // copyToRealmOrUpdate inserts or overwrites by primary key and
                                // returns the managed copy, whose status is then checked.
                                MessageImageSet stored = realm.copyToRealmOrUpdate(imageSet);
                                if("success".equals(stored.getStatus())) {
                                    isSuccess = true;
                                    // An empty modified string is not reported, so the listener
                                    // gets null; for example "" leaves modified null, while any
                                    // other value, including null, is passed through.
                                    if(!"".equals(imageSet.getModified())){
                                        modified = imageSet.getModified();
                                    }
                                    Log.i(MessageSet.TAG, "[SPLASH]Done database transaction.");
                                }else{
                                    Log.i(MessageSet.TAG, "[SPLASH]Eror response data.");
                                    isSuccess = false;
                                }
                            }else{
                                Log.i(MessageSet.TAG, "[SPLASH]Empty data.");
                                isSuccess = false;
                            }
                        } catch (Exception e) {
                            Log.e(MessageSet.TAG, "Json import failed.", e);
                        } finally {
                            // 後始末での失敗は無視する
                            if (zis != null) {
                                try {
                                    zis.close();
                                } catch (IOException e) {
                                }
                            }
                            if (isr != null) {
                                try {
                                    isr.close();
                                } catch (IOException e) {
                                }
                            }
                            // Any non-success outcome, whether a parse exception, empty data or a
                            // non-success status after the copy, cancels the write so the copied
                            // record is not committed.
                            if (!isSuccess) {
                                realm.cancelTransaction();
                            }
                            try {
                                // The caller's stream is closed here on every path through the
                                // try.
                                inputStream.close();
                            } catch (IOException e) {
                            }
                        }
                        // The listener runs inside the transaction callback, so it fires before
                        // the commit, with both count arguments fixed at 0.
                        listener.onCompleteTransaction(isSuccess, modified,0, 0);
                    }
                });
            }

        }
    }

    // --------------------------------------------------------------------
    // セッター・ゲッター
    // --------------------------------------------------------------------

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
        // A null modified gives null without parsing; otherwise the text is read with the
        // yyyy-MM-dd HH:mm:ss pattern in the device's default locale and time zone.
        if (modified == null) return null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // parse only needs a matching leading date and time, so trailing text is ignored; text
            // with no time part, such as a bare date, throws ParseException and gives null.
            return sdf.parse(modified).getTime();
        }catch(java.text.ParseException e){
            return null;
        }
    }

    public final void setModified(String modified) {
        this.modified = modified;
    }

    public final RealmList<MessageImage> getMessage_images() {
        return message_images;
    }

    public final void setMessage_images(RealmList<MessageImage> message_images) {
        this.message_images = message_images;
    }

    public final int getCurrent_count() {
        return current_count;
    }

    public final void setCurrent_count(int current_count) {
        this.current_count = current_count;
    }

    /**
     * total_count is kept from the JSON, but this class's import does not forward it to the
     * listener.
     */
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
