/*
 * Holds one fare as nine strings and moves it through a Parcel. The protected constructor reads
 * them in exactly the order writeToParcel writes them: class_, seat, id_, price, id_value, depart,
 * fare, other, total. Fields that a given response does not fill stay null, and null strings
 * round-trip unchanged.
 */
package asia.crtcorp.travelocean.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One fare of a flight leg. The search fills class, seat, id, price and id_value; the fare call
 * replaces it with depart, class, fare, other, total and id_value (all strings). Travels inside
 * LionScheduleModel's parcel.
 */
public class LionFareModel implements Parcelable {

    /**
     * Found by readParcelable when a leg's chosen fare is read back, and passed to
     * createTypedArrayList for a leg's fare list.
     */
    public static final Creator<LionFareModel> CREATOR = new Creator<LionFareModel>() {
        @Override
        public LionFareModel createFromParcel(Parcel in) {
            return new LionFareModel(in);
        }

        @Override
        public LionFareModel[] newArray(int size) {
            return new LionFareModel[size];
        }
    };

    private String class_;
    private String seat;
    private String id_;
    private String price;
    private String id_value;
    private String depart;
    private String fare;
    private String other;
    private String total;

    public LionFareModel() {
    }

    /**
     * Reordering any read here without the same change in writeToParcel shifts every later field,
     * so for example price would come back holding id_value.
     */
    protected LionFareModel(Parcel in) {
        class_ = in.readString();
        seat = in.readString();
        id_ = in.readString();
        price = in.readString();
        id_value = in.readString();
        depart = in.readString();
        fare = in.readString();
        other = in.readString();
        total = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(class_);
        dest.writeString(seat);
        dest.writeString(id_);
        dest.writeString(price);
        dest.writeString(id_value);
        dest.writeString(depart);
        dest.writeString(fare);
        dest.writeString(other);
        dest.writeString(total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClass_() {
        return class_;
    }

    public void setClass_(String class_) {
        this.class_ = class_;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getId_() {
        return id_;
    }

    public void setId_(String id_) {
        this.id_ = id_;
    }

    public String getPrice() {
        return price;
    }

    /**
     * price, like total, is a string; readers must parse it before doing arithmetic on it.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getId_value() {
        return id_value;
    }

    public void setId_value(String id_value) {
        this.id_value = id_value;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * The price to pay, a plain integer string once the fare call has priced the flight; null
     * before.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
