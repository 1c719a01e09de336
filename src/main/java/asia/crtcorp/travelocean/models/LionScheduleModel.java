package asia.crtcorp.travelocean.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One flight schedule of plane.php: leg 0's flight and times, the response-wide cons, viewstate
 * and char, the chosen fare, and the later legs of a connection. Handed to the summary screen as
 * a Parcelable extra.
 */
public class LionScheduleModel implements Parcelable {

    public static final Creator<LionScheduleModel> CREATOR = new Creator<LionScheduleModel>() {
        @Override
        public LionScheduleModel createFromParcel(Parcel in) {
            return new LionScheduleModel(in);
        }

        @Override
        public LionScheduleModel[] newArray(int size) {
            return new LionScheduleModel[size];
        }
    };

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
    private LionFareModel normal_price;
    private ArrayList<LionFareModel> normal_prices;
    private ArrayList<LionScheduleConntectionModel> lionScheduleConntectionModels;
    private Boolean is_connection;

    public LionScheduleModel() {
    }

    protected LionScheduleModel(Parcel in) {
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
        normal_price = in.readParcelable(LionFareModel.class.getClassLoader());
        normal_prices = in.createTypedArrayList(LionFareModel.CREATOR);
        lionScheduleConntectionModels = in.createTypedArrayList(LionScheduleConntectionModel.CREATOR);
        is_connection = (Boolean) in.readValue(Boolean.class.getClassLoader());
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
        dest.writeTypedList(normal_prices);
        dest.writeTypedList(lionScheduleConntectionModels);
        dest.writeValue(is_connection);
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

    public void setNormal_price(LionFareModel normal_price) {
        this.normal_price = normal_price;
    }

    public void setNormal_prices(ArrayList<LionFareModel> normal_prices) {
        this.normal_prices = normal_prices;
    }

    /**
     * The legs after leg 0, or null for a direct flight.
     */
    public ArrayList<LionScheduleConntectionModel> getLionScheduleConntectionModels() {
        return lionScheduleConntectionModels;
    }

    public void setLionScheduleConntectionModels(ArrayList<LionScheduleConntectionModel> lionScheduleConntectionModels) {
        this.lionScheduleConntectionModels = lionScheduleConntectionModels;
    }

    public void setIs_connection(Boolean is_connection) {
        this.is_connection = is_connection;
    }
}
