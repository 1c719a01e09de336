/*
 * Holds one booking leg as plain strings plus a schedule and two passenger lists, and moves it
 * between screens as a Parcelable. The protected Parcel constructor, reached through CREATOR,
 * reads fields in exactly the order writeToParcel writes them: fifteen strings, then the nested
 * SchedulesModel, then paxModel, then paxModelResponse. Getters and setters only store and return
 * references, and nothing is validated or converted, so prices, limits and dates stay strings
 * exactly as the caller set them.
 */
package asia.crtcorp.travelocean.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One leg of a ship booking as ShipGetRoomActivity builds it and passes it to
 * ShipBookingRespondActivity: the buyer, what get_ship_room and set_ship_booking answered, the
 * chosen schedule, the passengers sent and the passengers booked (with deck, cabin, bed, fare).
 */
public class BookingModel implements Parcelable {
    /**
     * The fifteen string fields from here to issuedDateTime are parcelled in declaration order; a
     * null value survives the round trip because Parcel.writeString accepts null and readString
     * gives it back.
     */
    private String ticketBuyerName;
    private String ticketBuyerEmail;
    private String ticketBuyerAddress;
    private String ticketBuyerPhone;
    private String numCode;
    private String bookTimeLimit;
    /**
     * The price and discount fields are kept as strings, so any reader must parse them before
     * adding or comparing amounts.
     */
    private String ticketPrice;
    private String salesPrice;
    private String memberDiscount;
    private String issuedDateTimeLimit;
    private String bookingDateTime;
    private String bokingNumber;
    private String totalTicket;
    private String ticketStatus;
    private String issuedDateTime;
    /**
     * The nested schedule is written with writeParcelable, which stores its class name, so the
     * reading side needs SchedulesModel's class loader to resolve it.
     */
    private SchedulesModel schedulesModel;
    /**
     * Either list may be null: writeTypedList then writes a -1 length and createTypedArrayList
     * returns null, so a null list comes back null rather than empty.
     */
    private ArrayList<PaxModel> paxModel;
    private ArrayList<PaxModel> paxModelResponse;

    /**
     * Leaves every field null; callers fill the object through the setters before parcelling it.
     */
    public BookingModel() {
    }

    /**
     * Any change in the count or order of reads here must be mirrored in writeToParcel, or every
     * later field is read from the wrong position and comes back shifted or garbled.
     */
    protected BookingModel(Parcel in) {
        ticketBuyerName = in.readString();
        ticketBuyerEmail = in.readString();
        ticketBuyerAddress = in.readString();
        ticketBuyerPhone = in.readString();
        numCode = in.readString();
        bookTimeLimit = in.readString();
        ticketPrice = in.readString();
        salesPrice = in.readString();
        memberDiscount = in.readString();
        issuedDateTimeLimit = in.readString();
        bookingDateTime = in.readString();
        bokingNumber = in.readString();
        totalTicket = in.readString();
        ticketStatus = in.readString();
        issuedDateTime = in.readString();
        schedulesModel = in.readParcelable(SchedulesModel.class.getClassLoader());
        // Both lists are rebuilt with PaxModel.CREATOR, matching writeTypedList, which writes each
        // element without its class name.
        paxModel = in.createTypedArrayList(PaxModel.CREATOR);
        paxModelResponse = in.createTypedArrayList(PaxModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticketBuyerName);
        dest.writeString(ticketBuyerEmail);
        dest.writeString(ticketBuyerAddress);
        dest.writeString(ticketBuyerPhone);
        dest.writeString(numCode);
        dest.writeString(bookTimeLimit);
        dest.writeString(ticketPrice);
        dest.writeString(salesPrice);
        dest.writeString(memberDiscount);
        dest.writeString(issuedDateTimeLimit);
        dest.writeString(bookingDateTime);
        dest.writeString(bokingNumber);
        dest.writeString(totalTicket);
        dest.writeString(ticketStatus);
        dest.writeString(issuedDateTime);
        // flags are passed on so the nested schedule is written with the same write flags as this
        // object.
        dest.writeParcelable(schedulesModel, flags);
        dest.writeTypedList(paxModel);
        dest.writeTypedList(paxModelResponse);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    /**
     * The Parcelable machinery looks up this static CREATOR to rebuild a BookingModel from a
     * Parcel, calling the protected constructor above.
     */
    public static final Creator<BookingModel> CREATOR = new Creator<BookingModel>() {
        @Override
        public BookingModel createFromParcel(Parcel in) {
            return new BookingModel(in);
        }

        @Override
        public BookingModel[] newArray(int size) {
            // Only allocates the array; every slot stays null.
            return new BookingModel[size];
        }
    };

    public String getTicketBuyerName() {
        return ticketBuyerName;
    }

    public void setTicketBuyerName(String ticketBuyerName) {
        this.ticketBuyerName = ticketBuyerName;
    }

    public String getTicketBuyerEmail() {
        return ticketBuyerEmail;
    }

    public void setTicketBuyerEmail(String ticketBuyerEmail) {
        this.ticketBuyerEmail = ticketBuyerEmail;
    }

    public String getTicketBuyerAddress() {
        return ticketBuyerAddress;
    }

    public void setTicketBuyerAddress(String ticketBuyerAddress) {
        this.ticketBuyerAddress = ticketBuyerAddress;
    }

    public String getTicketBuyerPhone() {
        return ticketBuyerPhone;
    }

    public void setTicketBuyerPhone(String ticketBuyerPhone) {
        this.ticketBuyerPhone = ticketBuyerPhone;
    }

    public String getNumCode() {
        return numCode;
    }

    public void setNumCode(String numCode) {
        this.numCode = numCode;
    }

    public String getBookTimeLimit() {
        return bookTimeLimit;
    }

    public void setBookTimeLimit(String bookTimeLimit) {
        this.bookTimeLimit = bookTimeLimit;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(String memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public String getIssuedDateTimeLimit() {
        return issuedDateTimeLimit;
    }

    public void setIssuedDateTimeLimit(String issuedDateTimeLimit) {
        this.issuedDateTimeLimit = issuedDateTimeLimit;
    }

    public String getBookingDateTime() {
        return bookingDateTime;
    }

    public void setBookingDateTime(String bookingDateTime) {
        this.bookingDateTime = bookingDateTime;
    }

    public String getBokingNumber() {
        return bokingNumber;
    }

    public String getTotalTicket() {
        return totalTicket;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public String getIssuedDateTime() {
        return issuedDateTime;
    }

    public SchedulesModel getSchedulesModel() {
        return schedulesModel;
    }

    public void setSchedulesModel(SchedulesModel schedulesModel) {
        this.schedulesModel = schedulesModel;
    }

    /**
     * Returns the stored list itself, so changes the caller makes are seen by this object and by
     * the next parcel written.
     */
    public ArrayList<PaxModel> getPaxModel() {
        return paxModel;
    }

    /**
     * Keeps the caller's list by reference; later edits to that list show up here too.
     */
    public void setPaxModel(ArrayList<PaxModel> paxModel) {
        this.paxModel = paxModel;
    }

    public ArrayList<PaxModel> getPaxModelResponse() {
        return paxModelResponse;
    }

    public void setPaxModelResponse(ArrayList<PaxModel> paxModelResponse) {
        this.paxModelResponse = paxModelResponse;
    }
}
