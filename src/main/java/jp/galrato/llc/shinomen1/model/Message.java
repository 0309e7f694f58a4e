/*
 * Defines the Realm-persisted message record: a message text, up to three answers with their
 * points, flags, delays and follow-up message ids, and the conditions that govern its appearance.
 * Every public getter and setter goes through the realmGet$ and realmSet$ accessors, so a Realm
 * proxy subclass can redirect reads and writes to the database. The static
 * getFirstMessageCharacter forwards to the nested Companion. The Companion opens the default
 * Realm, runs one query, and closes the Realm again before returning.
 */
package jp.galrato.llc.shinomen1.model;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.MessageRealmProxyInterface;
import io.realm.RealmQuery;
import io.realm.internal.RealmObjectProxy;

/**
 * メッセージ
 */
public class Message extends RealmObject implements MessageRealmProxyInterface {

	/**
	 * Single shared helper instance. It is created during class initialization, so it already
	 * exists when any static method below forwards to it.
	 */
	public static final Companion
	Companion = new Companion(null);

	/**
	 * Realm needs a public no-argument constructor to create both plain instances and its
	 * generated proxies.
	 */
	public Message() {
		// When Realm instantiates its proxy subclass, this call hands the proxy its object
		// context. On a plain unmanaged instance the check is false and nothing happens.
		if		(this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
	}

	/**
	 * Returns the starting message of a character, or null when no row matches; see
	 * Companion.getFirstMessageCharacter for the query conditions.
	 */
	public static final Message getFirstMessageCharacter(int character_id) {
		return Companion.getFirstMessageCharacter(character_id);
	}

	/**
	 * The three answer slots share one layout: answerN is the text, answerN_point its point value,
	 * and answerN_flag and answerN_read_chara_times are strings. The fields interval_timeN and
	 * nextN further down complete the same slot.
	 */
	private String					answer1;//回答1文字列
	private Integer					answer1_point;//回答1ポイント
	private String					answer1_flag;//回答1対応フラグ
	private String					answer1_read_chara_times;//回答1

	private String					answer2;//回答2文字列
	private Integer					answer2_point;//回答2ポイント
	private String					answer2_flag;//回答2対応フラグ
	private String					answer2_read_chara_times;//回答2の読み上げ時間

	private String					answer3;//回答3文字列
	private Integer					answer3_point;//回答3ポイント
	private String					answer3_flag;//回答3対応フラグ
	private String					answer3_read_chara_times;//回答3の読み上げ時間

	/**
	 * character_id, init_flag and deleted are the three columns filtered by
	 * getFirstMessageCharacter, which expects init_flag 1 and deleted 0 for a starting message.
	 */
	private Integer					character_id;//キャラクター
	private Integer					clock_off_flag;//時計消すフラグ
	private String					created;//作成日時
	private Integer					deleted;//削除フラグ
	private Integer					ending_flag;//エンディングフラグ
	private String					flag_condition;//登場に必要なフラグ

	/**
	 * Unlike MessageImage.id, this id has no PrimaryKey annotation, so Realm does not enforce
	 * uniqueness on it.
	 */
	private Integer					id;//メッセージID

	private Integer					image_id;//画像ID
	private Integer					init_flag;//初期登場に設定
	private Integer					interval_time1;//回答1の表示までの時間

	private Integer					interval_time2;//回答2の表示までの時間

	private Integer					interval_time3;//回答3の表示までの時間

	private String					message;//メッセージ
	private String					message_appear_flag;//登場後に設定するフラグ
	private String					modified;//更新日時

	/**
	 * Each answer N has a pair of next-message ids. This class only stores them; nothing here
	 * chooses between the change id and the plain id.
	 */
	private Integer					next1_change_message_id;//回答1反映前の次のメッセージ
	private Integer					next1_message_id;//回答1反映後の次のメッセージ
	private Integer					next2_change_message_id;//回答2反映前の次のメッセージ
	private Integer					next2_message_id;//回答2反映後の次のメッセージ
	private Integer					next3_change_message_id;//回答3反映前の次のメッセージ
	private Integer					next3_message_id;//回答3反映後の次のメッセージ
	private Integer					point_condition;//登場に必要なポイント
	private Integer					sound_id;//音楽
	/**
	 * Setters write through realmSet$ rather than the field, so on a managed proxy the value goes
	 * to the database. Realm then requires an open write transaction.
	 */
	public final void setAnswer1(String value) { realmSet$answer1(value); }
	public final void setAnswer1_flag(String value) { realmSet$answer1_flag(value); }
	public final void setAnswer1_point(Integer value) { realmSet$answer1_point(value); }
	public final void setAnswer1_read_chara_times(String value) { realmSet$answer1_read_chara_times(value); }
	public final void setAnswer2(String value) { realmSet$answer2(value); }
	public final void setAnswer2_flag(String value) { realmSet$answer2_flag(value); }
	public final void setAnswer2_point(Integer value) { realmSet$answer2_point(value); }
	public final void setAnswer2_read_chara_times(String value) { realmSet$answer2_read_chara_times(value); }
	public final void setAnswer3(String value) { realmSet$answer3(value); }
	public final void setAnswer3_flag(String value) { realmSet$answer3_flag(value); }
	public final void setAnswer3_point(Integer value) { realmSet$answer3_point(value); }
	public final void setAnswer3_read_chara_times(String value) { realmSet$answer3_read_chara_times(value); }
	public final void setCharacter_id(Integer value) { realmSet$character_id(value); }
	public final void setClock_off_flag(Integer value) { realmSet$clock_off_flag(value); }
	public final void setCreated(String value) { realmSet$created(value); }
	public final void setDeleted(Integer value) { realmSet$deleted(value); }
	public final void setEnding_flag(Integer value) { realmSet$ending_flag(value); }
	public final void setFlag_condition(String value) { realmSet$flag_condition(value); }
	public final void setId(Integer value) { realmSet$id(value); }
	public final void setImage_id(Integer value) { realmSet$image_id(value); }
	public final void setInit_flag(Integer value) { realmSet$init_flag(value); }
	public final void setInterval_time1(Integer value) { realmSet$interval_time1(value); }
	public final void setInterval_time2(Integer value) { realmSet$interval_time2(value); }
	public final void setInterval_time3(Integer value) { realmSet$interval_time3(value); }
	public final void setMessage(String value) { realmSet$message(value); }
	public final void setMessage_appear_flag(String value) { realmSet$message_appear_flag(value); }
	public final void setModified(String value) { realmSet$modified(value); }
	public final void setNext1_change_message_id(Integer value) { realmSet$next1_change_message_id(value); }
	public final void setNext1_message_id(Integer value) { realmSet$next1_message_id(value); }
	public final void setNext2_change_message_id(Integer value) { realmSet$next2_change_message_id(value); }
	public final void setNext2_message_id(Integer value) { realmSet$next2_message_id(value); }
	public final void setNext3_change_message_id(Integer value) { realmSet$next3_change_message_id(value); }
	public final void setNext3_message_id(Integer value) { realmSet$next3_message_id(value); }
	public final void setPoint_condition(Integer value) { realmSet$point_condition(value); }

	public final void setSound_id(Integer value) { realmSet$sound_id(value); }
	/**
	 * Getters read through realmGet$, so a managed proxy returns the stored column value instead
	 * of the Java field.
	 */
	public final String getAnswer1() { return realmGet$answer1(); }
	public final String getAnswer1_flag() { return realmGet$answer1_flag(); }
	public final Integer getAnswer1_point() { return realmGet$answer1_point(); }
	public final String getAnswer1_read_chara_times() { return realmGet$answer1_read_chara_times(); }
	public final String getAnswer2() { return realmGet$answer2(); }
	public final String getAnswer2_flag() { return realmGet$answer2_flag(); }
	public final Integer getAnswer2_point() { return realmGet$answer2_point(); }
	public final String getAnswer2_read_chara_times() { return realmGet$answer2_read_chara_times(); }
	public final String getAnswer3() { return realmGet$answer3(); }
	public final String getAnswer3_flag() { return realmGet$answer3_flag(); }
	public final Integer getAnswer3_point() { return realmGet$answer3_point(); }
	public final String getAnswer3_read_chara_times() { return realmGet$answer3_read_chara_times(); }
	public final Integer getCharacter_id() { return realmGet$character_id(); }
	public final Integer getClock_off_flag() { return realmGet$clock_off_flag(); }
	public final String getCreated() { return realmGet$created(); }
	public final Integer getDeleted() { return realmGet$deleted(); }
	public final Integer getEnding_flag() { return realmGet$ending_flag(); }
	public final String getFlag_condition() { return realmGet$flag_condition(); }
	public final Integer getId() { return realmGet$id(); }
	public final Integer getImage_id() { return realmGet$image_id(); }
	public final Integer getInit_flag() { return realmGet$init_flag(); }
	public final Integer getInterval_time1() { return realmGet$interval_time1(); }
	public final Integer getInterval_time2() { return realmGet$interval_time2(); }
	public final Integer getInterval_time3() { return realmGet$interval_time3(); }
	public final String getMessage() { return realmGet$message(); }
	public final String getMessage_appear_flag() { return realmGet$message_appear_flag(); }
	public final String getModified() { return realmGet$modified(); }
	public final Integer getNext1_change_message_id() { return realmGet$next1_change_message_id(); }
	public final Integer getNext1_message_id() { return realmGet$next1_message_id(); }
	public final Integer getNext2_change_message_id() { return realmGet$next2_change_message_id(); }
	public final Integer getNext2_message_id() { return realmGet$next2_message_id(); }
	public final Integer getNext3_change_message_id() { return realmGet$next3_change_message_id(); }
	public final Integer getNext3_message_id() { return realmGet$next3_message_id(); }
	public final Integer getPoint_condition() { return realmGet$point_condition(); }
	public final Integer getSound_id() { return realmGet$sound_id(); }
	/**
	 * These accessors touch only the Java fields and serve unmanaged instances. Realm's proxy
	 * subclass overrides each of them, so for managed objects the fields are not read.
	 */
	public String realmGet$answer1() { return this.answer1; }
	public String realmGet$answer1_flag() { return this.answer1_flag; }
	public Integer realmGet$answer1_point() { return this.answer1_point; }
	public String realmGet$answer1_read_chara_times() { return this.answer1_read_chara_times; }
	public String realmGet$answer2() { return this.answer2; }
	public String realmGet$answer2_flag() { return this.answer2_flag; }
	public Integer realmGet$answer2_point() { return this.answer2_point; }
	public String realmGet$answer2_read_chara_times() { return this.answer2_read_chara_times; }
	public String realmGet$answer3() { return this.answer3; }
	public String realmGet$answer3_flag() { return this.answer3_flag; }
	public Integer realmGet$answer3_point() { return this.answer3_point; }
	public String realmGet$answer3_read_chara_times() { return this.answer3_read_chara_times; }
	public Integer realmGet$character_id() { return this.character_id; }
	public Integer realmGet$clock_off_flag() { return this.clock_off_flag; }
	public String realmGet$created() { return this.created; }
	public Integer realmGet$deleted() { return this.deleted; }
	public Integer realmGet$ending_flag() { return this.ending_flag; }
	public String realmGet$flag_condition() { return this.flag_condition; }
	public Integer realmGet$id() { return this.id; }
	public Integer realmGet$image_id() { return this.image_id; }
	public Integer realmGet$init_flag() { return this.init_flag; }
	public Integer realmGet$interval_time1() { return this.interval_time1; }
	public Integer realmGet$interval_time2() { return this.interval_time2; }
	public Integer realmGet$interval_time3() { return this.interval_time3; }
	public String realmGet$message() { return this.message; }
	public String realmGet$message_appear_flag() { return this.message_appear_flag; }
	public String realmGet$modified() { return this.modified; }
	public Integer realmGet$next1_change_message_id() { return this.next1_change_message_id; }
	public Integer realmGet$next1_message_id() { return this.next1_message_id; }
	public Integer realmGet$next2_change_message_id() { return this.next2_change_message_id; }
	public Integer realmGet$next2_message_id() { return this.next2_message_id; }
	public Integer realmGet$next3_change_message_id() { return this.next3_change_message_id; }
	public Integer realmGet$next3_message_id() { return this.next3_message_id; }
	public Integer realmGet$point_condition() { return this.point_condition; }
	public Integer realmGet$sound_id() { return this.sound_id; }
	/**
	 * Plain field writes for unmanaged instances; a value set here reaches the database only once
	 * the object is copied into a Realm.
	 */
	public void realmSet$answer1(String value) { this.answer1 = value; }
	public void realmSet$answer1_flag(String value) { this.answer1_flag = value; }
	public void realmSet$answer1_point(Integer value) { this.answer1_point = value; }
	public void realmSet$answer1_read_chara_times(String value) { this.answer1_read_chara_times = value; }
	public void realmSet$answer2(String value) { this.answer2 = value; }
	public void realmSet$answer2_flag(String value) { this.answer2_flag = value; }
	public void realmSet$answer2_point(Integer value) { this.answer2_point = value; }
	public void realmSet$answer2_read_chara_times(String value) { this.answer2_read_chara_times = value; }
	public void realmSet$answer3(String value) { this.answer3 = value; }
	public void realmSet$answer3_flag(String value) { this.answer3_flag = value; }
	public void realmSet$answer3_point(Integer value) { this.answer3_point = value; }
	public void realmSet$answer3_read_chara_times(String value) { this.answer3_read_chara_times = value; }
	public void realmSet$character_id(Integer value) { this.character_id = value; }
	public void realmSet$clock_off_flag(Integer value) { this.clock_off_flag = value; }
	public void realmSet$created(String value) { this.created = value; }
	public void realmSet$deleted(Integer value) { this.deleted = value; }
	public void realmSet$ending_flag(Integer value) { this.ending_flag = value; }
	public void realmSet$flag_condition(String value) { this.flag_condition = value; }
	public void realmSet$id(Integer value) { this.id = value; }
	public void realmSet$image_id(Integer value) { this.image_id = value; }
	public void realmSet$init_flag(Integer value) { this.init_flag = value; }
	public void realmSet$interval_time1(Integer value) { this.interval_time1 = value; }
	public void realmSet$interval_time2(Integer value) { this.interval_time2 = value; }
	public void realmSet$interval_time3(Integer value) { this.interval_time3 = value; }
	public void realmSet$message(String value) { this.message = value; }
	public void realmSet$message_appear_flag(String value) { this.message_appear_flag = value; }
	public void realmSet$modified(String value) { this.modified = value; }
	public void realmSet$next1_change_message_id(Integer value) { this.next1_change_message_id = value; }
	public void realmSet$next1_message_id(Integer value) { this.next1_message_id = value; }
	public void realmSet$next2_change_message_id(Integer value) { this.next2_change_message_id = value; }
	public void realmSet$next2_message_id(Integer value) { this.next2_message_id = value; }
	public void realmSet$next3_change_message_id(Integer value) { this.next3_change_message_id = value; }
	public void realmSet$next3_message_id(Integer value) { this.next3_message_id = value; }
	public void realmSet$point_condition(Integer value) { this.point_condition = value; }
	public void realmSet$sound_id(Integer value) { this.sound_id = value; }

	/**
	 * Holds the query helper behind the static getFirstMessageCharacter of the outer class.
	 */
	public static final class Companion {

		private Companion() {}

		/**
		 * Takes an unused marker so the outer class can build the single instance while the
		 * no-argument constructor stays private; null is passed in.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * キャラクターの初期登場メッセージを取得
		 */
		public final Message getFirstMessageCharacter(int character_id) {
			// Declared outside the try so the query result is still available after the Realm has
			// been closed.
			Message message;
			// Each call opens its own reference to the default Realm and releases it further down,
			// so no Realm instance stays open between calls.
			Realm realm = Realm.getDefaultInstance();
			try {
				// The three conditions are joined with and, so a row must match character_id, have
				// init_flag 1 and have deleted 0. For example, with character_id 3, a row that has
				// init_flag 1 but deleted 1 is skipped.
				RealmQuery<Message> query = realm.where(Message.class);
				// Integer.valueOf boxes the int argument to match the Integer column type.
				query.equalTo("character_id", Integer.valueOf(character_id));
				query.and();
				query.equalTo("init_flag", Integer.valueOf(1));
				query.and();
				query.equalTo("deleted", Integer.valueOf(0));
				// findFirst returns the first matching row, or null when none match, such as for a
				// character that has no row with init_flag 1.
				message = query.findFirst();
			} catch (Throwable e) {
				CloseableKt.closeFinally(realm, e);
				throw e;
			}
			// On the success path null means no pending exception, so closeFinally only closes the
			// Realm.
			CloseableKt.closeFinally(realm, null);
			return message;
		}
	}
}
