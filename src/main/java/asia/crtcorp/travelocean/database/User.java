/*
 * Room entity for the app's user profile: identity, contact, birth and address data, document
 * numbers and the URLs of their images, plus city, country, language and continent ids. Its
 * primary key is set by the caller, not generated. UserDao reads and deletes only the row with id
 * 1, so only that row is visible through it. Room builds instances through the no-argument
 * constructor and the setters; the two argument-taking constructors are @Ignore.
 */
package asia.crtcorp.travelocean.database;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

@Entity
public class User {
    /**
     * There is no autoGenerate, so the id is stored exactly as set. A second insert with an id
     * already present fails under UserDao_Impl's INSERT OR ABORT.
     */
    @PrimaryKey
    @NotNull
    private int id;
    /**
     * uid is stored as its own column and plays no part in the key or in UserDao's lookups, which
     * use id.
     */
    private int uid;
    /**
     * Every String field may be null: the insert binds NULL for it and the read maps NULL back to
     * null.
     */
    private String name;
    private String email;
    private String gender;
    private String photo_url;
    private String address;
    /**
     * city_id and country_id are primitive ints, so they are always written as numbers and cannot
     * be stored as NULL through this class.
     */
    private int city_id;
    private int country_id;
    /**
     * Dates and the remaining text fields are kept as plain strings with no format check.
     */
    private String date_of_birth;
    private String place_of_birth;
    private String phone_number;
    private String passport_number;
    /**
     * Each document has a number here and a separate image URL further down (passport, id card,
     * license, tax). The two are set independently and nothing links or checks them.
     */
    private String id_card_number;
    private String id_license_number;
    private String id_tax_number;
    private String passport_image_url;
    private String id_card_image_url;
    private String id_license_image_url;
    private String id_tax_image_url;
    /**
     * Unlike city_id and country_id, language_id and continent_id are Strings, so they bind and
     * read back as text.
     */
    private String language_id;
    private String continent_id;

    /**
     * Room's constructor for reading rows; every column, id included, is then set through its
     * setter.
     */
    public User(){
    }

    public String getAddress() {
        return address;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getContinent_id() {
        return continent_id;
    }

    public int getCountry_id() {
        return country_id;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    @NotNull
    public int getId() {
        return id;
    }

    public String getId_card_image_url() {
        return id_card_image_url;
    }

    public String getId_card_number() {
        return id_card_number;
    }

    public String getId_license_image_url() {
        return id_license_image_url;
    }

    public String getId_license_number() {
        return id_license_number;
    }

    public String getId_tax_image_url() {
        return id_tax_image_url;
    }

    public String getId_tax_number() {
        return id_tax_number;
    }

    public String getLanguage_id() {
        return language_id;
    }

    public String getName() {
        return name;
    }

    public String getPassport_image_url() {
        return passport_image_url;
    }

    public String getPassport_number() {
        return passport_number;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getPlace_of_birth() {
        return place_of_birth;
    }

    public int getUid() {
        return uid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setContinent_id(String continent_id) {
        this.continent_id = continent_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(@NotNull int id) {
        this.id = id;
    }

    public void setId_card_image_url(String id_card_image_url) {
        this.id_card_image_url = id_card_image_url;
    }

    public void setId_card_number(String id_card_number) {
        this.id_card_number = id_card_number;
    }

    public void setId_license_image_url(String id_license_image_url) {
        this.id_license_image_url = id_license_image_url;
    }

    public void setId_license_number(String id_license_number) {
        this.id_license_number = id_license_number;
    }

    public void setId_tax_image_url(String id_tax_image_url) {
        this.id_tax_image_url = id_tax_image_url;
    }

    public void setId_tax_number(String id_tax_number) {
        this.id_tax_number = id_tax_number;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassport_image_url(String passport_image_url) {
        this.passport_image_url = passport_image_url;
    }

    public void setPassport_number(String passport_number) {
        this.passport_number = passport_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setPlace_of_birth(String place_of_birth) {
        this.place_of_birth = place_of_birth;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Leaves id at 0. An object built here and inserted lands at id 0, which UserDao's fetch and
     * delete (both WHERE id = 1) never match, so it is only found if setId(1) is called before
     * inserting.
     */
    @Ignore
    public User(int uid, String name, String email, String gender, String photo_url, String address, int city_id, int country_id, String date_of_birth, String place_of_birth, String phone_number, String passport_number, String id_card_number, String id_license_number, String id_tax_number, String passport_image_url, String id_card_image_url, String id_license_image_url, String id_tax_image_url, String language_id, String continent_id) {
        this.uid = uid;
        this.name = name;
        this.email = email;
        this.gender = gender;
        this.photo_url = photo_url;
        this.address = address;
        this.city_id = city_id;
        this.country_id = country_id;
        this.date_of_birth = date_of_birth;
        this.place_of_birth = place_of_birth;
        this.phone_number = phone_number;
        this.passport_number = passport_number;
        this.id_card_number = id_card_number;
        this.id_license_number = id_license_number;
        this.id_tax_number = id_tax_number;
        this.passport_image_url = passport_image_url;
        this.id_card_image_url = id_card_image_url;
        this.id_license_image_url = id_license_image_url;
        this.id_tax_image_url = id_tax_image_url;
        this.language_id = language_id;
        this.continent_id = continent_id;
    }

    /**
     * Sets every field including id; pass 1 for the row that UserDao reads and deletes.
     */
    @Ignore
    public User(@NotNull int id, int uid, String name, String email, String gender, String photo_url, String address, int city_id, int country_id, String date_of_birth, String place_of_birth, String phone_number, String passport_number, String id_card_number, String id_license_number, String id_tax_number, String passport_image_url, String id_card_image_url, String id_license_image_url, String id_tax_image_url, String language_id, String continent_id) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.email = email;
        this.gender = gender;
        this.photo_url = photo_url;
        this.address = address;
        this.city_id = city_id;
        this.country_id = country_id;
        this.date_of_birth = date_of_birth;
        this.place_of_birth = place_of_birth;
        this.phone_number = phone_number;
        this.passport_number = passport_number;
        this.id_card_number = id_card_number;
        this.id_license_number = id_license_number;
        this.id_tax_number = id_tax_number;
        this.passport_image_url = passport_image_url;
        this.id_card_image_url = id_card_image_url;
        this.id_license_image_url = id_license_image_url;
        this.id_tax_image_url = id_tax_image_url;
        this.language_id = language_id;
        this.continent_id = continent_id;
    }


}
