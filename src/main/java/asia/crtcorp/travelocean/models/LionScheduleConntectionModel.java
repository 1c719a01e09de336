/*
 * Holds one flight leg as ten strings plus a chosen fare and a list of fare options, and parcels
 * them in a fixed order. The protected Parcel constructor reads flight_number through char_, then
 * normal_price, then normal_prices, mirroring writeToParcel. LionScheduleModel calls both of these
 * first and appends its own fields after them, so this base order must stay at the front of every
 * schedule parcel and any change here also changes what that subclass reads.
 */
package asia.crtcorp.travelocean.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A later leg of a connecting flight (leg 0 is the LionScheduleModel itself, which extends this).
 * Travels inside LionScheduleModel's parcel.
 */
public class LionScheduleConntectionModel implements Parcelable {

    /**
     * Builds a plain leg only; it does not read the fields a LionScheduleModel appends, so a
     * schedule parcel must be read with that subclass's own CREATOR.
     */
    public static final Creator<LionScheduleConntectionModel> CREATOR = new Creator<LionScheduleConntectionModel>() {
        @Override
        public LionScheduleConntectionModel createFromParcel(Parcel in) {
            return new LionScheduleConntectionModel(in);
        }

        @Override
        public LionScheduleConntectionModel[] newArray(int size) {
            return new LionScheduleConntectionModel[size];
        }
    };

    /**
     * The ten string fields are parcelled in declaration order and may each be null.
     */
    private String flight_number;
    private String airline;
    private String org;
    private String des;
    private String time_org;
    private String time_des;
    private String transit;
    private String cons;
    private String viewstate;
    private String char_;
    /**
     * normal_price is written with writeParcelable, so its class name is stored; normal_prices is
     * written with writeTypedList, without class names, and is read back with
     * LionFareModel.CREATOR.
     */
    private LionFareModel normal_price;
    private ArrayList<LionFareModel> normal_prices;

    public LionScheduleConntectionModel() {
    }

    /**
     * Subclass constructors call this first, so it must consume exactly what this class's
     * writeToParcel produces and no more.
     */
    protected LionScheduleConntectionModel(Parcel in) {
        flight_number = in.readString();
        airline = in.readString();
        org = in.readString();
        des = in.readString();
        time_org = in.readString();
        time_des = in.readString();
        transit = in.readString();
        cons = in.readString();
        viewstate = in.readString();
        char_ = in.readString();
        // A null normal_price is allowed: writeParcelable writes a null marker and readParcelable
        // returns null for it.
        normal_price = in.readParcelable(LionFareModel.class.getClassLoader());
        normal_prices = in.createTypedArrayList(LionFareModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flight_number);
        dest.writeString(airline);
        dest.writeString(org);
        dest.writeString(des);
        dest.writeString(time_org);
        dest.writeString(time_des);
        dest.writeString(transit);
        dest.writeString(cons);
        dest.writeString(viewstate);
        dest.writeString(char_);
        dest.writeParcelable(normal_price, flags);
        // A null list is written as a -1 length and comes back as null, not as an empty list.
        dest.writeTypedList(normal_prices);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFlight_number() {
        return flight_number;
    }

    public void setFlight_number(String flight_number) {
        this.flight_number = flight_number;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getTime_org() {
        return time_org;
    }

    public void setTime_org(String time_org) {
        this.time_org = time_org;
    }

    public String getTime_des() {
        return time_des;
    }

    public void setTime_des(String time_des) {
        this.time_des = time_des;
    }

    public void setTransit(String transit) {
        this.transit = transit;
    }

    public String getCons() {
        return cons;
    }

    public void setCons(String cons) {
        this.cons = cons;
    }

    public String getViewstate() {
        return viewstate;
    }

    public void setViewstate(String viewstate) {
        this.viewstate = viewstate;
    }

    public String getChar_() {
        return char_;
    }

    public void setChar_(String char_) {
        this.char_ = char_;
    }

    public LionFareModel getNormal_price() {
        return normal_price;
    }

    /**
     * Stores the reference, so changing that fare object later also changes this leg's fare; after
     * a parcel round trip the rebuilt leg holds its own copy.
     */
    public void setNormal_price(LionFareModel normal_price) {
        this.normal_price = normal_price;
    }

    public void setNormal_prices(ArrayList<LionFareModel> normal_prices) {
        this.normal_prices = normal_prices;
    }
}
