/*
 * Holds one sailing as twelve strings plus a selected fare class and the list of all classes, and
 * parcels them so the sailing can travel inside BookingModel. The Parcel constructor reads in
 * writeToParcel's order: the twelve strings, then the selected ScheduleFaresModel, then the list.
 * The selected fare and the list are independent fields; setting one does not change the other, so
 * the caller keeps them consistent.
 */
package asia.crtcorp.travelocean.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One ship sailing from get_ship_schedule / get_ship_arrival_schedule, with the route it was asked
 * for, its fare classes and the fare class currently chosen (by default the last one).
 */
public class SchedulesModel implements Parcelable {

    /**
     * Read back through this CREATOR when BookingModel's readParcelable resolves the
     * SchedulesModel class.
     */
    public static final Creator<SchedulesModel> CREATOR = new Creator<SchedulesModel>() {
        @Override
        public SchedulesModel createFromParcel(Parcel in) {
            return new SchedulesModel(in);
        }

        @Override
        public SchedulesModel[] newArray(int size) {
            return new SchedulesModel[size];
        }
    };

    private String originPort;
    private String originName;
    private String destinationPort;
    private String destinationName;
    private String shipName;
    private String shipNumber;
    private String departDateTime;
    private String arrivalDateTime;
    private String originCall;
    private String destCall;
    private String routeInfo;
    /**
     * accessToken is an ordinary string field and is written into the parcel like the others, so
     * it travels wherever the sailing is parcelled.
     */
    private String accessToken;
    /**
     * The chosen class is a reference: after setScheduleFaresModel with an element of
     * scheduleFaresModels both fields point to the same object, but a parcel round trip rebuilds
     * them as two separate copies.
     */
    private ScheduleFaresModel scheduleFaresModel;
    /**
     * A null list round-trips as null, not as an empty list.
     */
    private ArrayList<ScheduleFaresModel> scheduleFaresModels;

    public SchedulesModel() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected SchedulesModel(Parcel in) {
        originPort = in.readString();
        originName = in.readString();
        destinationPort = in.readString();
        destinationName = in.readString();
        shipName = in.readString();
        shipNumber = in.readString();
        departDateTime = in.readString();
        arrivalDateTime = in.readString();
        originCall = in.readString();
        destCall = in.readString();
        routeInfo = in.readString();
        accessToken = in.readString();
        // The class loader lets readParcelable resolve the ScheduleFaresModel class name that
        // writeParcelable stored.
        scheduleFaresModel = in.readParcelable(ScheduleFaresModel.class.getClassLoader());
        // The list is rebuilt with the CREATOR directly because writeTypedList stores no class
        // names.
        scheduleFaresModels = in.createTypedArrayList(ScheduleFaresModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originPort);
        dest.writeString(originName);
        dest.writeString(destinationPort);
        dest.writeString(destinationName);
        dest.writeString(shipName);
        dest.writeString(shipNumber);
        dest.writeString(departDateTime);
        dest.writeString(arrivalDateTime);
        dest.writeString(originCall);
        dest.writeString(destCall);
        dest.writeString(routeInfo);
        dest.writeString(accessToken);
        // flags are forwarded to the nested fare so it is written with the same flags.
        dest.writeParcelable(scheduleFaresModel, flags);
        dest.writeTypedList(scheduleFaresModels);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOriginPort() {
        return originPort;
    }

    public void setOriginPort(String originPort) {
        this.originPort = originPort;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getDestinationPort() {
        return destinationPort;
    }

    public void setDestinationPort(String destinationPort) {
        this.destinationPort = destinationPort;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getShipNumber() {
        return shipNumber;
    }

    public void setShipNumber(String shipNumber) {
        this.shipNumber = shipNumber;
    }

    public String getDepartDateTime() {
        return departDateTime;
    }

    public void setDepartDateTime(String departDateTime) {
        this.departDateTime = departDateTime;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public String getOriginCall() {
        return originCall;
    }

    public void setOriginCall(String originCall) {
        this.originCall = originCall;
    }

    public String getDestCall() {
        return destCall;
    }

    public void setDestCall(String destCall) {
        this.destCall = destCall;
    }

    public String getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(String routeInfo) {
        this.routeInfo = routeInfo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public ScheduleFaresModel getScheduleFaresModel() {
        return scheduleFaresModel;
    }

    /**
     * Does not check that the given fare is one of scheduleFaresModels, and does not update the
     * list.
     */
    public void setScheduleFaresModel(ScheduleFaresModel scheduleFaresModel) {
        this.scheduleFaresModel = scheduleFaresModel;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this sailing.
     */
    public ArrayList<ScheduleFaresModel> getScheduleFaresModels() {
        return scheduleFaresModels;
    }

    public void setScheduleFaresModels(ArrayList<ScheduleFaresModel> scheduleFaresModels) {
        this.scheduleFaresModels = scheduleFaresModels;
    }
}
