/*
 * Describes one saved booking as a Room table row and as an Android Parcelable, so the same object
 * can be stored through BookingDao or written into a Parcel. Apart from the generated key bid,
 * every trip, buyer, price and time value is kept as a String. The passenger list is stored in a
 * single column through DataTypeConverter. Parceling writes and reads the fields in one fixed
 * order, so writeToParcel and the Parcel constructor must change together whenever a field is
 * added, removed or reordered.
 */
package asia.crtcorp.travelocean.database;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import asia.crtcorp.travelocean.models.PaxModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Entity
public class Booking implements Parcelable {

    /**
     * Lets Android rebuild a Booking from a Parcel, for example from an Intent extra. newArray
     * only allocates an empty array of the given size.
     */
    public static final Creator<Booking> CREATOR = new Creator<Booking>() {
        @Override
        public Booking createFromParcel(Parcel in) {
            return new Booking(in);
        }

        @Override
        public Booking[] newArray(int size) {
            return new Booking[size];
        }
    };
    /**
     * Room assigns the key on insert when this is 0. Both the no-argument constructor and the
     * first full constructor leave it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @NotNull
    private int bid;
    /**
     * These values are stored as plain text. Prices and times are not parsed or checked here, so
     * their format is whatever the caller set.
     */
    private String numCode;
    private String bookingDateTime;
    private String bokingNumber;
    private String totalTicket;
    private String ticketStatus;
    private String issuedDateTime;
    private String issuedDateTimeLimit;
    private String salesPrice;
    private String ticketPrice;
    private String memberDiscount;
    private String ticketBuyerName;
    private String ticketBuyerEmail;
    private String ticketBuyerAddress;
    private String ticketBuyerPhone;
    private String bookTimeLimit;
    private String originName;
    private String originPort;
    private String destinationName;
    private String destinationPort;
    private String shipNumber;
    private String shipName;
    private String departDateTime;
    private String arrivalDateTime;
    private String originCall;
    private String destCall;
    private String routeInfo;
    /**
     * Room converts the whole list to and from one column through DataTypeConverter. The column is
     * named ListData rather than after the field, which matters for hand-written SQL. On the
     * no-argument path the list stays null until Room or a setter fills it.
     */
    @TypeConverters({DataTypeConverter.class})
    @ColumnInfo(name = "ListData")
    private List<PaxModel> paxModelList = null;

    public Booking() {
    }

    /**
     * Used for new bookings. bid stays 0, so Room generates the key when this object is inserted.
     * The list is kept by reference.
     */
    @Ignore
    public Booking(String numCode, String bookingDateTime, String bokingNumber, String totalTicket, String ticketStatus, String issuedDateTime, String issuedDateTimeLimit, String salesPrice, String ticketPrice, String memberDiscount, String ticketBuyerName, String ticketBuyerEmail, String ticketBuyerAddress, String ticketBuyerPhone, String bookTimeLimit, String originName, String originPort, String destinationName, String destinationPort, String shipNumber, String shipName, String departDateTime, String arrivalDateTime, String originCall, String destCall, String routeInfo, List<PaxModel> paxModelList) {
        this.numCode = numCode;
        this.bookingDateTime = bookingDateTime;
        this.bokingNumber = bokingNumber;
        this.totalTicket = totalTicket;
        this.ticketStatus = ticketStatus;
        this.issuedDateTime = issuedDateTime;
        this.issuedDateTimeLimit = issuedDateTimeLimit;
        this.salesPrice = salesPrice;
        this.ticketPrice = ticketPrice;
        this.memberDiscount = memberDiscount;
        this.ticketBuyerName = ticketBuyerName;
        this.ticketBuyerEmail = ticketBuyerEmail;
        this.ticketBuyerAddress = ticketBuyerAddress;
        this.ticketBuyerPhone = ticketBuyerPhone;
        this.bookTimeLimit = bookTimeLimit;
        this.originName = originName;
        this.originPort = originPort;
        this.destinationName = destinationName;
        this.destinationPort = destinationPort;
        this.shipNumber = shipNumber;
        this.shipName = shipName;
        this.departDateTime = departDateTime;
        this.arrivalDateTime = arrivalDateTime;
        this.originCall = originCall;
        this.destCall = destCall;
        this.routeInfo = routeInfo;
        this.paxModelList = paxModelList;
    }

    @Ignore
    public Booking(@NotNull int bid,String numCode, String bookingDateTime, String bokingNumber, String totalTicket, String ticketStatus, String issuedDateTime, String issuedDateTimeLimit, String salesPrice, String ticketPrice, String memberDiscount, String ticketBuyerName, String ticketBuyerEmail, String ticketBuyerAddress, String ticketBuyerPhone, String bookTimeLimit, String originName, String originPort, String destinationName, String destinationPort, String shipNumber, String shipName, String departDateTime, String arrivalDateTime, String originCall, String destCall, String routeInfo, List<PaxModel> paxModelList) {
        this.bid = bid;
        this.numCode = numCode;
        this.bookingDateTime = bookingDateTime;
        this.bokingNumber = bokingNumber;
        this.totalTicket = totalTicket;
        this.ticketStatus = ticketStatus;
        this.issuedDateTime = issuedDateTime;
        this.issuedDateTimeLimit = issuedDateTimeLimit;
        this.salesPrice = salesPrice;
        this.ticketPrice = ticketPrice;
        this.memberDiscount = memberDiscount;
        this.ticketBuyerName = ticketBuyerName;
        this.ticketBuyerEmail = ticketBuyerEmail;
        this.ticketBuyerAddress = ticketBuyerAddress;
        this.ticketBuyerPhone = ticketBuyerPhone;
        this.bookTimeLimit = bookTimeLimit;
        this.originName = originName;
        this.originPort = originPort;
        this.destinationName = destinationName;
        this.destinationPort = destinationPort;
        this.shipNumber = shipNumber;
        this.shipName = shipName;
        this.departDateTime = departDateTime;
        this.arrivalDateTime = arrivalDateTime;
        this.originCall = originCall;
        this.destCall = destCall;
        this.routeInfo = routeInfo;
        this.paxModelList = paxModelList;
    }
    /**
     * Reads in exactly the order writeToParcel writes: the int key, twenty-six strings, then the
     * passenger list. One field out of order would shift every later value into the wrong field.
     */
    protected Booking(Parcel in) {
        bid = in.readInt();
        numCode = in.readString();
        bookingDateTime = in.readString();
        bokingNumber = in.readString();
        totalTicket = in.readString();
        ticketStatus = in.readString();
        issuedDateTime = in.readString();
        issuedDateTimeLimit = in.readString();
        salesPrice = in.readString();
        ticketPrice = in.readString();
        memberDiscount = in.readString();
        ticketBuyerName = in.readString();
        ticketBuyerEmail = in.readString();
        ticketBuyerAddress = in.readString();
        ticketBuyerPhone = in.readString();
        bookTimeLimit = in.readString();
        originName = in.readString();
        originPort = in.readString();
        destinationName = in.readString();
        destinationPort = in.readString();
        shipNumber = in.readString();
        shipName = in.readString();
        departDateTime = in.readString();
        arrivalDateTime = in.readString();
        originCall = in.readString();
        destCall = in.readString();
        routeInfo = in.readString();
        // Needs PaxModel.CREATOR to rebuild each passenger. A null list written by writeTypedList
        // comes back as null, and an empty list comes back as an empty ArrayList.
        paxModelList = in.createTypedArrayList(PaxModel.CREATOR);
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    /**
     * Insert does not write the generated key back into this object. A Booking built with the
     * first constructor therefore still reports 0 here until it is loaded again through
     * BookingDao.
     */
    @NotNull
    public int getBid() {
        return bid;
    }

    /**
     * Room also calls this setter to fill in the key when it reads a row.
     */
    public void setBid(@NotNull int bid) {
        this.bid = bid;
    }

    public String getBokingNumber() {
        return bokingNumber;
    }

    public void setBokingNumber(String bokingNumber) {
        this.bokingNumber = bokingNumber;
    }

    public String getBookTimeLimit() {
        return bookTimeLimit;
    }

    public void setBookTimeLimit(String bookTimeLimit) {
        this.bookTimeLimit = bookTimeLimit;
    }

    public String getBookingDateTime() {
        return bookingDateTime;
    }

    public void setBookingDateTime(String bookingDateTime) {
        this.bookingDateTime = bookingDateTime;
    }

    public String getDepartDateTime() {
        return departDateTime;
    }

    public void setDepartDateTime(String departDateTime) {
        this.departDateTime = departDateTime;
    }

    public String getDestCall() {
        return destCall;
    }

    public void setDestCall(String destCall) {
        this.destCall = destCall;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getDestinationPort() {
        return destinationPort;
    }

    public void setDestinationPort(String destinationPort) {
        this.destinationPort = destinationPort;
    }

    public String getIssuedDateTime() {
        return issuedDateTime;
    }

    public void setIssuedDateTime(String issuedDateTime) {
        this.issuedDateTime = issuedDateTime;
    }

    public String getIssuedDateTimeLimit() {
        return issuedDateTimeLimit;
    }

    public void setIssuedDateTimeLimit(String issuedDateTimeLimit) {
        this.issuedDateTimeLimit = issuedDateTimeLimit;
    }

    public String getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(String memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public String getNumCode() {
        return numCode;
    }

    public void setNumCode(String numCode) {
        this.numCode = numCode;
    }

    public String getOriginCall() {
        return originCall;
    }

    public void setOriginCall(String originCall) {
        this.originCall = originCall;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getOriginPort() {
        return originPort;
    }

    public void setOriginPort(String originPort) {
        this.originPort = originPort;
    }

    /**
     * Returns the stored list itself, so changes to it alter this booking without a setter call.
     * Those changes reach the database only through updateBooking.
     */
    public List<PaxModel> getPaxModelList() {
        return paxModelList;
    }

    public void setPaxModelList(List<PaxModel> paxModelList) {
        this.paxModelList = paxModelList;
    }

    public String getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(String routeInfo) {
        this.routeInfo = routeInfo;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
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

    public String getTicketBuyerAddress() {
        return ticketBuyerAddress;
    }

    public void setTicketBuyerAddress(String ticketBuyerAddress) {
        this.ticketBuyerAddress = ticketBuyerAddress;
    }

    public String getTicketBuyerEmail() {
        return ticketBuyerEmail;
    }

    public void setTicketBuyerEmail(String ticketBuyerEmail) {
        this.ticketBuyerEmail = ticketBuyerEmail;
    }

    public String getTicketBuyerName() {
        return ticketBuyerName;
    }

    public void setTicketBuyerName(String ticketBuyerName) {
        this.ticketBuyerName = ticketBuyerName;
    }

    public String getTicketBuyerPhone() {
        return ticketBuyerPhone;
    }

    public void setTicketBuyerPhone(String ticketBuyerPhone) {
        this.ticketBuyerPhone = ticketBuyerPhone;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public String getTotalTicket() {
        return totalTicket;
    }

    public void setTotalTicket(String totalTicket) {
        this.totalTicket = totalTicket;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bid);
        dest.writeString(numCode);
        dest.writeString(bookingDateTime);
        dest.writeString(bokingNumber);
        dest.writeString(totalTicket);
        dest.writeString(ticketStatus);
        dest.writeString(issuedDateTime);
        dest.writeString(issuedDateTimeLimit);
        dest.writeString(salesPrice);
        dest.writeString(ticketPrice);
        dest.writeString(memberDiscount);
        dest.writeString(ticketBuyerName);
        dest.writeString(ticketBuyerEmail);
        dest.writeString(ticketBuyerAddress);
        dest.writeString(ticketBuyerPhone);
        dest.writeString(bookTimeLimit);
        dest.writeString(originName);
        dest.writeString(originPort);
        dest.writeString(destinationName);
        dest.writeString(destinationPort);
        dest.writeString(shipNumber);
        dest.writeString(shipName);
        dest.writeString(departDateTime);
        dest.writeString(arrivalDateTime);
        dest.writeString(originCall);
        dest.writeString(destCall);
        dest.writeString(routeInfo);
        // Each PaxModel is written through its own writeToParcel. The list goes after the strings,
        // so the reading side finds it last.
        dest.writeTypedList(paxModelList);
    }
}
