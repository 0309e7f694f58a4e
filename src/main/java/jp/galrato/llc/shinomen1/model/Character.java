/*
 * Holds one character record as a Realm model with 25 fields: mostly nullable Integer and String
 * values, plus a primitive int gender. Each field has a realmGet$/realmSet$ pair that reads or
 * writes it directly. Each public final getter and setter calls that pair instead of the field, so
 * an override of the pair changes what the public accessors see. There is no conversion,
 * validation or query code, and values come out exactly as they went in.
 */
package jp.galrato.llc.shinomen1.model;

import io.realm.RealmObject;
import io.realm.CharacterRealmProxyInterface;

public class Character extends RealmObject implements CharacterRealmProxyInterface {

    /**
     * Leaves every reference field null and gender at 0. Realm needs this public no-argument
     * constructor to create instances, and there is no other constructor.
     */
    public Character() {

    }

    /**
     * id is a nullable Integer that this class neither generates nor checks for uniqueness, so two
     * instances may hold the same id.
     */
    private Integer id;
    /**
     * deleted is an Integer rather than a boolean, so it can hold null or any number. This class
     * gives no meaning to particular values.
     */
    private Integer deleted;
    /**
     * created and modified are kept as plain strings, with no date parsing or format check.
     */
    private String created;
    private String modified;
    /**
     * name, job and nickname are separate strings. None falls back to another when it is empty or
     * null.
     */
    private String name;
    private String job;
    private String nickname;
    /**
     * age is nullable, unlike gender, so an unset age (null) and an age of 0 are different states.
     */
    private Integer age;
    /**
     * gender is the only primitive field, so it cannot be null. It reads 0 until set, whereas the
     * Integer fields read null.
     */
    private int gender;
    private Integer appear_type;
    /**
     * appear_type, appear_elapsed_time and interval_id are independent Integers. No relation
     * between them is enforced here.
     */
    private Integer appear_elapsed_time;
    private Integer interval_id;
    /**
     * Nothing in this class compares any other value against like_point_max.
     */
    private Integer like_point_max;
    private Integer complete_character_id;
    /**
     * complete_character_rate is stored as given, with no range check, so negative or very large
     * values pass through.
     */
    private Integer complete_character_rate;
    private String icon_image;
    /**
     * Each image field (icon, profile_simple, profile_detail, talk_background) has a matching
     * _image_type string. The two are set by separate setters, so nothing keeps a pair consistent.
     */
    private String icon_image_type;
    private String profile_simple;
    /**
     * profile_simple_image and profile_detail_image are separate fields, and setting one does not
     * fill the other.
     */
    private String profile_simple_image;
    private String profile_simple_image_type;
    private String profile_detail;
    private String profile_detail_image;
    private String profile_detail_image_type;
    private String talk_background_image;
    private String talk_background_image_type;


    @Override
    public Integer realmGet$id() {
        return id;
    }

    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public Integer realmGet$deleted() {
        return deleted;
    }

    public void realmSet$deleted(Integer deleted) {
        this.deleted = deleted;
    }

    @Override
    public String realmGet$created() {
        return created;
    }

    public void realmSet$created(String created) {
        this.created = created;
    }

    @Override
    public String realmGet$modified() {
        return modified;
    }

    public void realmSet$modified(String modified) {
        this.modified = modified;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$job() {
        return job;
    }

    public void realmSet$job(String job) {
        this.job = job;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public Integer realmGet$age() {
        return age;
    }

    public void realmSet$age(Integer age) {
        this.age = age;
    }

    /**
     * Returns a primitive int, so there is no unboxing and no null case, unlike the Integer
     * getters.
     */
    @Override
    public int realmGet$gender() {
        return gender;
    }

    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    @Override
    public Integer realmGet$appear_type() {
        return appear_type;
    }

    public void realmSet$appear_type(Integer appear_type) {
        this.appear_type = appear_type;
    }

    @Override
    public Integer realmGet$appear_elapsed_time() {
        return appear_elapsed_time;
    }

    public void realmSet$appear_elapsed_time(Integer appear_elapsed_time) {
        this.appear_elapsed_time = appear_elapsed_time;
    }

    @Override
    public Integer realmGet$interval_id() {
        return interval_id;
    }

    public void realmSet$interval_id(Integer interval_id) {
        this.interval_id = interval_id;
    }

    @Override
    public Integer realmGet$like_point_max() {
        return like_point_max;
    }

    public void realmSet$like_point_max(Integer like_point_max) {
        this.like_point_max = like_point_max;
    }

    @Override
    public Integer realmGet$complete_character_id() {
        return complete_character_id;
    }

    public void realmSet$complete_character_id(Integer complete_character_id) {
        this.complete_character_id = complete_character_id;
    }

    @Override
    public Integer realmGet$complete_character_rate() {
        return complete_character_rate;
    }

    public void realmSet$complete_character_rate(Integer complete_character_rate) {
        this.complete_character_rate = complete_character_rate;
    }

    @Override
    public String realmGet$icon_image() {
        return icon_image;
    }

    public void realmSet$icon_image(String icon_image) {
        this.icon_image = icon_image;
    }

    @Override
    public String realmGet$icon_image_type() {
        return icon_image_type;
    }

    public void realmSet$icon_image_type(String icon_image_type) {
        this.icon_image_type = icon_image_type;
    }

    @Override
    public String realmGet$profile_simple() {
        return profile_simple;
    }

    public void realmSet$profile_simple(String profile_simple) {
        this.profile_simple = profile_simple;
    }

    @Override
    public String realmGet$profile_simple_image(){
        return profile_simple_image;
    }

    public void realmSet$profile_simple_image(String profile_simple_image) {
        this.profile_simple_image = profile_simple_image;
    }

    @Override
    public String realmGet$profile_simple_image_type() {
        return profile_simple_image_type;
    }

    public void realmSet$profile_simple_image_type(String profile_simple_image_type){
        this.profile_simple_image_type = profile_simple_image_type;
    }

    @Override
    public String realmGet$profile_detail() {
        return profile_detail;
    }

    public void realmSet$profile_detail(String profile_detail){
        this.profile_detail = profile_detail;
    }

    @Override
    public String realmGet$profile_detail_image() {
        return profile_detail_image;
    }

    public void realmSet$profile_detail_image(String profile_detail_image){
        this.profile_detail_image = profile_detail_image;
    }

    @Override
    public String realmGet$profile_detail_image_type() {
        return profile_detail_image_type;
    }

    public void realmSet$profile_detail_image_type(String profile_detail_image_type){
        this.profile_detail_image_type = profile_detail_image_type;
    }

    @Override
    public String realmGet$talk_background_image() {
        return talk_background_image;
    }

    public void realmSet$talk_background_image(String talk_background_image){
        this.talk_background_image = talk_background_image;
    }

    @Override
    public String realmGet$talk_background_image_type() {
        return talk_background_image_type;
    }

    public void realmSet$talk_background_image_type(String talk_background_image_type){
        this.talk_background_image_type = talk_background_image_type;
    }

    /**
     * Returns null when age was never set, so callers that unbox it to int must check for null
     * first.
     */
    public final Integer getAge() {
        return realmGet$age();
    }

    public final Integer getAppear_elapsed_time(){
        return realmGet$appear_elapsed_time();
    }

    public final Integer getAppear_type(){
        return realmGet$appear_type();
    }

    public final Integer getComplete_character_id(){
        return realmGet$complete_character_id();
    }

    public final Integer getComplete_character_rate(){
        return realmGet$complete_character_rate();
    }

    public final String getCreated(){
        return realmGet$created();
    }

    public final Integer getDeleted(){
        return realmGet$deleted();
    }

    /**
     * Returns 0 for a fresh instance, because gender is a primitive with the Java default value.
     */
    public final int getGender(){
        return realmGet$gender();
    }

    public final String getIcon_image(){
        return realmGet$icon_image();
    }

    public final String getIcon_image_type(){
        return realmGet$icon_image_type();
    }

    public final Integer getId(){
        return realmGet$id();
    }

    public final Integer getInterval_id(){
        return realmGet$interval_id();
    }

    public final String getJob(){
        return realmGet$job();
    }

    public final Integer getLike_point_max(){
        return realmGet$like_point_max();
    }

    public final String getModified(){
        return realmGet$modified();
    }

    public final String getName(){
        return realmGet$name();
    }

    public final String getNickname(){
        return realmGet$nickname();
    }

    public final String getProfile_detail(){
        return realmGet$profile_detail();
    }

    public final String getProfile_detail_image(){
        return realmGet$profile_detail_image();
    }

    public final String getProfile_detail_image_type(){
        return realmGet$profile_detail_image_type();
    }

    /**
     * Returns the text exactly as stored, with no trimming or formatting on the way out.
     */
    public final String getProfile_simple(){
        return realmGet$profile_simple();
    }

    public final String getProfile_simple_image(){
        return realmGet$profile_simple_image();
    }

    public final String getProfile_simple_image_type(){
        return realmGet$profile_simple_image_type();
    }

    public final String getTalk_background_image(){
        return realmGet$talk_background_image();
    }

    public final String getTalk_background_image_type(){
        return realmGet$talk_background_image_type();
    }

    /**
     * Accepts null, which clears the stored age. No range check is made.
     */
    public final void setAge(Integer age) {
        realmSet$age(age);
    }

    public final void setAppear_elapsed_time(Integer appear_elapsed_time){
        realmSet$appear_elapsed_time(appear_elapsed_time);
    }

    public final void setAppear_type(Integer appear_type){
        realmSet$appear_type(appear_type);
    }

    public final void setComplete_character_id(Integer complete_character_id){
        realmSet$complete_character_id(complete_character_id);
    }

    public final void setComplete_character_rate(Integer complete_character_rate){
        realmSet$complete_character_rate(complete_character_rate);
    }

    public final void setCreated(String created){
        realmSet$created(created);
    }

    /**
     * Stores any Integer, null included, and getDeleted returns the same value.
     */
    public final void setDeleted(Integer deleted){
        realmSet$deleted(deleted);
    }

    /**
     * Takes a primitive int, so gender can never be cleared to null. Passing a null Integer here
     * throws a NullPointerException during unboxing at the call.
     */
    public final void setGender(int gender){
        realmSet$gender(gender);
    }

    public final void setIcon_image(String icon_image){
        realmSet$icon_image(icon_image);
    }

    public final void setIcon_image_type(String icon_image_type){
        realmSet$icon_image_type(icon_image_type);
    }

    /**
     * No uniqueness check is made, so another instance may already hold the same id.
     */
    public final void setId(Integer id){
        realmSet$id(id);
    }

    public final void setInterval_id(Integer interval_id){
        realmSet$interval_id(interval_id);
    }

    public final void setJob(String job){
        realmSet$job(job);
    }

    public final void setLike_point_max(Integer like_point_max){
        realmSet$like_point_max(like_point_max);
    }

    public final void setModified(String modified){
        realmSet$modified(modified);
    }

    public final void setName(String name){
        realmSet$name(name);
    }

    public final void setNickname(String nickname){
        realmSet$nickname(nickname);
    }

    public final void setProfile_detail(String profile_detail){
        realmSet$profile_detail(profile_detail);
    }

    public final void setProfile_detail_image(String profile_detail_image){
        realmSet$profile_detail_image(profile_detail_image);
    }

    public final void setProfile_detail_image_type(String profile_detail_image_type){
        realmSet$profile_detail_image_type(profile_detail_image_type);
    }

    public final void setProfile_simple(String profile_simple){
        realmSet$profile_simple(profile_simple);
    }

    public final void setProfile_simple_image(String profile_simple_image){
        realmSet$profile_simple_image(profile_simple_image);
    }

    public final void setProfile_simple_image_type(String profile_simple_image_type){
        realmSet$profile_simple_image_type(profile_simple_image_type);
    }

    /**
     * Sets only the image string, and talk_background_image_type keeps whatever value it had.
     */
    public final void setTalk_background_image(String talk_background_image){
        realmSet$talk_background_image(talk_background_image);
    }

    /**
     * Empty strings and null are stored as given and stay distinct when read back.
     */
    public final void setTalk_background_image_type(String talk_background_image_type){
        realmSet$talk_background_image_type(talk_background_image_type);
    }

}
