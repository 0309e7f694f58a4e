/*
 * Gson target for a hint response holding an image, its type and a message; keys absent from the
 * JSON stay null.
 */
package jp.galrato.llc.shinomen1.model;

import com.google.gson.annotations.SerializedName;

public class ResponseHint {
   @SerializedName("image")
   private String image;
   /**
    * The JSON key image_type maps to the camel-case field imageType.
    */
   @SerializedName("image_type")
   private String imageType;
   @SerializedName("message")
   private String message;

   public String getImage() {
      return this.image;
   }

   public String getImageType() {
      return this.imageType;
   }

   public String getMessage() {
      return this.message;
   }

   public void setImage(String image) {
      this.image = image;
   }

   public void setImageType(String imageType) {
      this.imageType = imageType;
   }

   public void setMessage(String message) {
      this.message = message;
   }
}
