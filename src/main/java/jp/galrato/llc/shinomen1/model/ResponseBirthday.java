/*
 * Gson target for a birthday response: a background image and a character image, each with a type
 * string. Every JSON key matches its field name. The accessors only store and return values, and a
 * key absent from the JSON leaves its field null.
 */
package jp.galrato.llc.shinomen1.model;

import com.google.gson.annotations.SerializedName;

public final class ResponseBirthday {
   @SerializedName("background_image")
   private String background_image;
   @SerializedName("background_image_type")
   private String background_image_type;
   @SerializedName("character_image")
   private String character_image;
   @SerializedName("character_image_type")
   private String character_image_type;

   public final String getBackground_image() {
      return this.background_image;
   }

   public final String getBackground_image_type() {
      return this.background_image_type;
   }

   public final String getCharacter_image() {
      return this.character_image;
   }

   public final String getCharacter_image_type() {
      return this.character_image_type;
   }

   public final void setBackground_image(String background_image) {
      this.background_image = background_image;
   }

   public final void setBackground_image_type(String background_image_type) {
      this.background_image_type = background_image_type;
   }

   public final void setCharacter_image(String character_image) {
      this.character_image = character_image;
   }

   public final void setCharacter_image_type(String character_image_type) {
      this.character_image_type = character_image_type;
   }
}
