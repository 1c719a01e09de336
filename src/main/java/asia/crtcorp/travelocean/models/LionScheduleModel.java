package asia.crtcorp.travelocean.models;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * One flight schedule of plane.php: leg 0's flight and times, the response-wide cons, viewstate
 * and char, the chosen fare (all as a leg has them), and the later legs of a connection. Handed to
 * the summary screen as a Parcelable extra.
 */
public class LionScheduleModel extends LionScheduleConntectionModel {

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

    private ArrayList<LionScheduleConntectionModel> lionScheduleConntectionModels;
    private Boolean is_connection;

    public LionScheduleModel() {
    }

    protected LionScheduleModel(Parcel in) {
        super(in);
        lionScheduleConntectionModels = in.createTypedArrayList(LionScheduleConntectionModel.CREATOR);
        is_connection = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(lionScheduleConntectionModels);
        dest.writeValue(is_connection);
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
