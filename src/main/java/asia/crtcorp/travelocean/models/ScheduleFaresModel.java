/*
 * Holds one fare class as five strings and moves it through a Parcel; the protected constructor
 * reads class_, subClass, adultFare, childFare and infantFare in the order writeToParcel writes
 * them.
 */
package asia.crtcorp.travelocean.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One fare class of a ship schedule, as get_ship_schedule returns it (class, subClass and the
 * three fares, all strings). Travels inside SchedulesModel's parcel.
 */
public class ScheduleFaresModel implements Parcelable {

    /**
     * Found by readParcelable when SchedulesModel reads its chosen fare, and passed to
     * createTypedArrayList for its fare list.
     */
    public static final Creator<ScheduleFaresModel> CREATOR = new Creator<ScheduleFaresModel>() {
        @Override
        public ScheduleFaresModel createFromParcel(Parcel in) {
            return new ScheduleFaresModel(in);
        }

        @Override
        public ScheduleFaresModel[] newArray(int size) {
            return new ScheduleFaresModel[size];
        }
    };

    private String class_;
    private String subClass;
    /**
     * The three fares stay strings exactly as received; callers parse them before adding or
     * comparing amounts.
     */
    private String adultFare;
    private String childFare;
    private String infantFare;

    public ScheduleFaresModel() {
    }

    /**
     * Keep this read order identical to writeToParcel; if two reads were swapped, for example, the
     * adult fare would come back in subClass.
     */
    protected ScheduleFaresModel(Parcel in) {
        class_ = in.readString();
        subClass = in.readString();
        adultFare = in.readString();
        childFare = in.readString();
        infantFare = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(class_);
        dest.writeString(subClass);
        dest.writeString(adultFare);
        dest.writeString(childFare);
        dest.writeString(infantFare);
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

    public String getSubClass() {
        return subClass;
    }

    public void setSubClass(String subClass) {
        this.subClass = subClass;
    }

    public String getAdultFare() {
        return adultFare;
    }

    public void setAdultFare(String adultFare) {
        this.adultFare = adultFare;
    }

    public String getChildFare() {
        return childFare;
    }

    public void setChildFare(String childFare) {
        this.childFare = childFare;
    }

    public String getInfantFare() {
        return infantFare;
    }

    public void setInfantFare(String infantFare) {
        this.infantFare = infantFare;
    }
}
