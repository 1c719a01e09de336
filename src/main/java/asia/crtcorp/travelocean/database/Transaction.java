/*
 * Room entity for one booking's payment record. Each row holds the transaction number, the
 * departure and arrival codes, the booking time and the payment deadline as text, plus nullable
 * flags with timestamps for the payment-type choice, payment, failure and success. TransactionDao
 * reads and writes these rows, and its UPDATE queries name columns by these field names, so
 * renaming a field also means changing those queries. Room builds rows through the no-argument
 * constructor and the setters, since both argument-taking constructors are marked @Ignore.
 */
package asia.crtcorp.travelocean.database;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

@Entity
public class Transaction {

    /**
     * With autoGenerate, Room treats an id of 0 on insert as unset and SQLite assigns the next
     * key, so new objects can leave id alone. A nonzero id is inserted as given.
     */
    @PrimaryKey(autoGenerate = true)
    @NotNull
    private int id;
    private String transactionNumber;
    private String departureNumCode;
    private String arrivalNumCode;
    private String booking_date_time;
    /**
     * Stored separately from payment_date_time_expired. Nothing here computes one from the other
     * or from booking_date_time, so callers must keep the three consistent.
     */
    private int payment_minutes_limit;
    private String payment_date_time_expired;
    /**
     * The payment-state fields from here on are wrapper types, so a column can hold NULL as well
     * as 0 or 1. A row inserted without setting them reads back null, while the DAO's UPDATE
     * queries store 1.
     */
    private Boolean is_PaymentTypeSelected;
    private String paymentTypeSelected;
    private Long paymentTypeSelectedTime;
    private Boolean isPayment;
    private Long paymentTime;
    private Boolean isPaymentFail;
    private Boolean isPaymentSuccess;

    /**
     * Used by Room when reading rows; each column is then applied through its setter because the
     * fields are private.
     */
    public Transaction(){}

    public String getArrivalNumCode() {
        return arrivalNumCode;
    }

    public String getBooking_date_time() {
        return booking_date_time;
    }

    public String getDepartureNumCode() {
        return departureNumCode;
    }

    @NotNull
    public int getId() {
        return id;
    }

    public Boolean getIs_PaymentTypeSelected() {
        return is_PaymentTypeSelected;
    }

    /**
     * The getter and setter for isPayment drop the "is" prefix, but the column name still comes
     * from the field, isPayment, which is what TransactionDao's queries use.
     */
    public Boolean getPayment() {
        return isPayment;
    }

    public Boolean getPaymentFail() {
        return isPaymentFail;
    }

    public Boolean getPaymentSuccess() {
        return isPaymentSuccess;
    }

    public Long getPaymentTime() {
        return paymentTime;
    }

    public String getPaymentTypeSelected() {
        return paymentTypeSelected;
    }

    public Long getPaymentTypeSelectedTime() {
        return paymentTypeSelectedTime;
    }

    public String getPayment_date_time_expired() {
        return payment_date_time_expired;
    }

    public int getPayment_minutes_limit() {
        return payment_minutes_limit;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setArrivalNumCode(String arrivalNumCode) {
        this.arrivalNumCode = arrivalNumCode;
    }

    public void setBooking_date_time(String booking_date_time) {
        this.booking_date_time = booking_date_time;
    }

    public void setDepartureNumCode(String departureNumCode) {
        this.departureNumCode = departureNumCode;
    }

    public void setId(@NotNull int id) {
        this.id = id;
    }

    public void setIs_PaymentTypeSelected(Boolean is_PaymentTypeSelected) {
        this.is_PaymentTypeSelected = is_PaymentTypeSelected;
    }

    public void setPayment(Boolean payment) {
        isPayment = payment;
    }

    public void setPaymentFail(Boolean paymentFail) {
        isPaymentFail = paymentFail;
    }

    public void setPaymentSuccess(Boolean paymentSuccess) {
        isPaymentSuccess = paymentSuccess;
    }

    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setPaymentTypeSelected(String paymentTypeSelected) {
        this.paymentTypeSelected = paymentTypeSelected;
    }

    public void setPaymentTypeSelectedTime(Long paymentTypeSelectedTime) {
        this.paymentTypeSelectedTime = paymentTypeSelectedTime;
    }

    public void setPayment_date_time_expired(String payment_date_time_expired) {
        this.payment_date_time_expired = payment_date_time_expired;
    }

    public void setPayment_minutes_limit(int payment_minutes_limit) {
        this.payment_minutes_limit = payment_minutes_limit;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    @Ignore
    public Transaction(String transactionNumber, String departureNumCode, String arrivalNumCode, String booking_date_time, int payment_minutes_limit, String payment_date_time_expired, Boolean is_PaymentTypeSelected, String paymentTypeSelected, Long paymentTypeSelectedTime, Boolean isPayment, Long paymentTime, Boolean isPaymentFail, Boolean isPaymentSuccess) {
        this.transactionNumber = transactionNumber;
        this.departureNumCode = departureNumCode;
        this.arrivalNumCode = arrivalNumCode;
        this.booking_date_time = booking_date_time;
        this.payment_minutes_limit = payment_minutes_limit;
        this.payment_date_time_expired = payment_date_time_expired;
        this.is_PaymentTypeSelected = is_PaymentTypeSelected;
        this.paymentTypeSelected = paymentTypeSelected;
        this.paymentTypeSelectedTime = paymentTypeSelectedTime;
        this.isPayment = isPayment;
        this.paymentTime = paymentTime;
        this.isPaymentFail = isPaymentFail;
        this.isPaymentSuccess = isPaymentSuccess;
    }

    @Ignore
    public Transaction(@NotNull int id, String transactionNumber, String departureNumCode, String arrivalNumCode, String booking_date_time, int payment_minutes_limit, String payment_date_time_expired, Boolean is_PaymentTypeSelected, String paymentTypeSelected, Long paymentTypeSelectedTime, Boolean isPayment, Long paymentTime, Boolean isPaymentFail, Boolean isPaymentSuccess) {
        this.id = id;
        this.transactionNumber = transactionNumber;
        this.departureNumCode = departureNumCode;
        this.arrivalNumCode = arrivalNumCode;
        this.booking_date_time = booking_date_time;
        this.payment_minutes_limit = payment_minutes_limit;
        this.payment_date_time_expired = payment_date_time_expired;
        this.is_PaymentTypeSelected = is_PaymentTypeSelected;
        this.paymentTypeSelected = paymentTypeSelected;
        this.paymentTypeSelectedTime = paymentTypeSelectedTime;
        this.isPayment = isPayment;
        this.paymentTime = paymentTime;
        this.isPaymentFail = isPaymentFail;
        this.isPaymentSuccess = isPaymentSuccess;
    }
}
