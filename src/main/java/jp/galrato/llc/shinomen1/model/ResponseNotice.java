/*
 * Gson target for a notice: a title, content, an image and its type, start and finish strings, a
 * result flag, an id and a version number. Every field is a String or a boxed type, so any key
 * absent from the JSON stays null rather than becoming 0 or false. Callers must check for null
 * before unboxing id, result or versionNumber.
 */
package jp.galrato.llc.shinomen1.model;

import com.google.gson.annotations.SerializedName;

public final class ResponseNotice {
   @SerializedName("content")
   private String content;
   @SerializedName("finish")
   private String finish;
   @SerializedName("id")
   private Integer id;
   @SerializedName("image")
   private String image;
   /**
    * This JSON key is camel case "imageType", unlike the snake case "image_type" read by
    * ResponseHint.
    */
   @SerializedName("imageType")
   private String imageType;
   @SerializedName("result")
   private Boolean result;
   @SerializedName("start")
   private String start;
   @SerializedName("title")
   private String title;
   @SerializedName("versionNumber")
   private Integer versionNumber;

   public final String getContent() {
      return this.content;
   }

   public final String getFinish() {
      return this.finish;
   }

   public final Integer getId() {
      return this.id;
   }

   public final String getImage() {
      return this.image;
   }

   public final String getImageType() {
      return this.imageType;
   }

   public final Boolean getResult() {
      return this.result;
   }

   public final String getStart() {
      return this.start;
   }

   public final String getTitle() {
      return this.title;
   }

   public final Integer getVersionNumber() {
      return this.versionNumber;
   }

   public final void setContent(String content) {
      this.content = content;
   }

   public final void setFinish(String finish) {
      this.finish = finish;
   }

   public final void setId(Integer id) {
      this.id = id;
   }

   public final void setImage(String image) {
      this.image = image;
   }

   public final void setImageType(String imageType) {
      this.imageType = imageType;
   }

   public final void setResult(Boolean result) {
      this.result = result;
   }

   public final void setStart(String start) {
      this.start = start;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final void setVersionNumber(Integer versionNumber) {
      this.versionNumber = versionNumber;
   }
}
