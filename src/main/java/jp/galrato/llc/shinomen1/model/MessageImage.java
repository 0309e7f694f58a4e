/*
 * Defines the Realm-persisted image record keyed by id, holding an image string, its type, a
 * deleted flag and timestamps, plus a static lookup by id. The three constructors funnel into the
 * six-argument one, which sets every column through realmSet$. The mask constructor lets a caller
 * replace chosen arguments with null. getImageByID forwards to Companion, which opens the default
 * Realm, queries by id, and closes the Realm before returning.
 */
package jp.galrato.llc.shinomen1.model;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.Realm;
import io.realm.MessageImageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class MessageImage extends RealmObject implements MessageImageRealmProxyInterface {

	public static final Companion Companion = new Companion(null);
	public static final String TAG = "MessageImage";

	/**
	 * Passes mask 63, binary 111111, so all six arguments become null and the object starts empty,
	 * as Realm's no-argument constructor requires.
	 */
	public MessageImage() {
		this(null, null, null, null, null, null, 63, null);
		if		(this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
	}

	public MessageImage(Integer id, String image, String image_type, Integer deleted, String created, String modified) {
		if		(this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
		// Setting values through realmSet$ rather than the fields lets a proxy instance store them
		// in its Realm row.
		realmSet$id(id);
		realmSet$image(image);
		realmSet$image_type(image_type);
		realmSet$deleted(deleted);
		realmSet$created(created);
		realmSet$modified(modified);
	}

	// mask の各ビットが立っている引数は null に置き換える
	public MessageImage(Integer id, String image, String image_type, Integer deleted, String created, String modified, int mask, DefaultConstructorMarker marker) {
		// Bit 1 maps to id, 2 to image, 4 to image_type, 8 to deleted, 0x10 to created and 0x20 to
		// modified. For example, mask 0x21 passes null for id and modified and keeps the other
		// four arguments.
		this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : image, (mask & 4) != 0 ? null : image_type,
				(mask & 8) != 0 ? null : deleted, (mask & 0x10) != 0 ? null : created, (mask & 0x20) != 0 ? null : modified);
		if		(this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
	}

	public static final MessageImage getImageByID(int id) {
		return Companion.getImageByID(id);
	}

	private String					created;//作成日時
	private Integer					deleted;//削除フラグ
	/**
	 * Realm keeps id unique across rows, so the query in getImageByID can match at most one row.
	 */
	@PrimaryKey
	private Integer					id;
	private String					image;//画像
	private String					image_type;//画像の種類

	private String					modified;//更新日時
	public final void setCreated(String value) { realmSet$created(value); }
	public final void setDeleted(Integer value) { realmSet$deleted(value); }
	public final void setId(Integer value) { realmSet$id(value); }
	public final void setImage(String value) { realmSet$image(value); }
	public final void setImage_type(String value) { realmSet$image_type(value); }
	public final void setModified(String value) { realmSet$modified(value); }
	public final String getCreated() { return realmGet$created(); }
	public final Integer getDeleted() { return realmGet$deleted(); }
	public final Integer getId() { return realmGet$id(); }
	public final String getImage() { return realmGet$image(); }
	public final String getImage_type() { return realmGet$image_type(); }
	public final String getModified() { return realmGet$modified(); }


	public String realmGet$created() { return this.created; }
	public Integer realmGet$deleted() { return this.deleted; }
	public Integer realmGet$id() { return this.id; }
	public String realmGet$image() { return this.image; }
	public String realmGet$image_type() { return this.image_type; }
	public String realmGet$modified() { return this.modified; }
	public void realmSet$created(String value) { this.created = value; }
	public void realmSet$deleted(Integer value) { this.deleted = value; }
	public void realmSet$id(Integer value) { this.id = value; }
	public void realmSet$image(String value) { this.image = value; }
	public void realmSet$image_type(String value) { this.image_type = value; }
	public void realmSet$modified(String value) { this.modified = value; }

	public static final class Companion {

		private Companion() {}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final MessageImage getImageByID(int id) {
			MessageImage image;
			Realm realm = Realm.getDefaultInstance();
			try {
				RealmQuery<MessageImage> query = realm.where(MessageImage.class);
				// Matches on the primary key only. The deleted column is not checked, so a row
				// with deleted set is still returned.
				query.equalTo("id", Integer.valueOf(id));
				// Null when no image has this id.
				image = query.findFirst();
			} catch (Throwable e) {
				// Closes the Realm with the pending exception, so an error during close is
				// suppressed into it, then rethrows.
				CloseableKt.closeFinally(realm, e);
				throw e;
			}
			CloseableKt.closeFinally(realm, null);
			return image;
		}
	}
}
