/*
 * Holds one passenger as ten strings and an int prefix, built through setters or from a Parcel.
 * The protected constructor reads the fields in the same order writeToParcel writes them, ending
 * with phonePerfix as an int. A booking parcels lists of these with writeTypedList, so each
 * element is written without its class name and rebuilt with CREATOR.
 */
package asia.crtcorp.travelocean.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One passenger of a booking. Gson turns the field names into the JSON keys that the backend
 * echoes back under "pax".
 */
public class PaxModel implements Parcelable {
    private String paxName;
    private String paxType;
    private String paxGender;
    private String birthDate;
    private String ID;
    private String phone;
    /**
     * deck, cabin, bed and fare stay null until set, and a null value is kept through a parcel
     * round trip.
     */
    private String deck;
    private String cabin;
    private String bed;
    private String fare;
    /**
     * phonePerfix is a primitive int, so it reads as 0 when never set while the string fields read
     * as null.
     */
    private int phonePerfix;

    public PaxModel() {
    }

    /**
     * The order here must match writeToParcel field for field; the readInt at the end pairs with
     * the final writeInt.
     */
    protected PaxModel(Parcel in) {
        paxName = in.readString();
        paxType = in.readString();
        paxGender = in.readString();
        birthDate = in.readString();
        ID = in.readString();
        phone = in.readString();
        deck = in.readString();
        cabin = in.readString();
        bed = in.readString();
        fare = in.readString();
        phonePerfix = in.readInt();
    }

    /**
     * Used by createTypedArrayList in BookingModel to rebuild each passenger of both lists.
     */
    public static final Creator<PaxModel> CREATOR = new Creator<PaxModel>() {
        @Override
        public PaxModel createFromParcel(Parcel in) {
            return new PaxModel(in);
        }

        @Override
        public PaxModel[] newArray(int size) {
            return new PaxModel[size];
        }
    };

    public String getPaxName() {
        return paxName;
    }

    public void setPaxName(String paxName) {
        this.paxName = paxName;
    }

    public String getPaxType() {
        return paxType;
    }

    public void setPaxType(String paxType) {
        this.paxType = paxType;
    }

    public String getPaxGender() {
        return paxGender;
    }

    public void setPaxGender(String paxGender) {
        this.paxGender = paxGender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDeck() {
        return deck;
    }

    public void setDeck(String deck) {
        this.deck = deck;
    }

    public String getCabin() {
        return cabin;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public String getBed() {
        return bed;
    }

    public void setBed(String bed) {
        this.bed = bed;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    /**
     * Returns the prefix as a number, so a leading zero in the prefix cannot be kept.
     */
    public int getPhonePerfix() {
        return phonePerfix;
    }

    public void setPhonePerfix(int phonePerfix) {
        this.phonePerfix = phonePerfix;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paxName);
        dest.writeString(paxType);
        dest.writeString(paxGender);
        dest.writeString(birthDate);
        dest.writeString(ID);
        dest.writeString(phone);
        dest.writeString(deck);
        dest.writeString(cabin);
        dest.writeString(bed);
        dest.writeString(fare);
        // phonePerfix is written with writeInt and must be read with readInt; writing it any other
        // way would misalign the matching constructor.
        dest.writeInt(phonePerfix);
    }
}
