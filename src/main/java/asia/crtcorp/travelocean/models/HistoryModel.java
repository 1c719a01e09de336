/*
 * Plain holder for one history row: transaction identity, booking and payment timing,
 * payment-state flags, price and route, all filled through setters after the no-argument
 * constructor. Nothing is derived or checked here, so each getter returns exactly what its setter
 * last stored, or the field's default when no setter ran. Primitive fields default to 0 and every
 * other field to null, which readers must allow for.
 */
package asia.crtcorp.travelocean.models;

/**
 * One row of the history tab: a stored Transaction with the price and route of its booking(s), as
 * MainActivity builds it and TransactionListAdapter shows it.
 */
public class HistoryModel {
    private String transactionNumber;
    private String departureNumCode;
    private String arrivalNumCode;
    private String booking_date_time;
    /**
     * payment_minutes_limit is a primitive int, so a limit that was never set reads as 0 rather
     * than null.
     */
    private int payment_minutes_limit;
    private String payment_date_time_expired;
    /**
     * The payment-state flags are boxed Booleans that stay null until set, so unboxing one in a
     * condition before its setter has run throws a NullPointerException.
     */
    private Boolean is_PaymentTypeSelected;
    private String paymentTypeSelected;
    /**
     * The two times are boxed Longs with the same null default as the flags.
     */
    private Long paymentTypeSelectedTime;
    private Boolean payment;
    private Long paymentTime;
    private Boolean paymentFail;
    private Boolean paymentSuccess;
    /**
     * price is a primitive int and reads as 0 when never set, unlike the boxed fields around it.
     */
    private int price;
    private String origin;
    private String destination;

    public HistoryModel() {
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public void setDepartureNumCode(String departureNumCode) {
        this.departureNumCode = departureNumCode;
    }

    public String getArrivalNumCode() {
        return arrivalNumCode;
    }

    public void setArrivalNumCode(String arrivalNumCode) {
        this.arrivalNumCode = arrivalNumCode;
    }

    public void setBooking_date_time(String booking_date_time) {
        this.booking_date_time = booking_date_time;
    }

    public void setPayment_minutes_limit(int payment_minutes_limit) {
        this.payment_minutes_limit = payment_minutes_limit;
    }

    public String getPayment_date_time_expired() {
        return payment_date_time_expired;
    }

    public void setPayment_date_time_expired(String payment_date_time_expired) {
        this.payment_date_time_expired = payment_date_time_expired;
    }

    public Boolean getIs_PaymentTypeSelected() {
        return is_PaymentTypeSelected;
    }

    public void setIs_PaymentTypeSelected(Boolean is_PaymentTypeSelected) {
        this.is_PaymentTypeSelected = is_PaymentTypeSelected;
    }

    public String getPaymentTypeSelected() {
        return paymentTypeSelected;
    }

    public void setPaymentTypeSelected(String paymentTypeSelected) {
        this.paymentTypeSelected = paymentTypeSelected;
    }

    public void setPaymentTypeSelectedTime(Long paymentTypeSelectedTime) {
        this.paymentTypeSelectedTime = paymentTypeSelectedTime;
    }

    public void setPayment(Boolean payment) {
        this.payment = payment;
    }

    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public Boolean getPaymentFail() {
        return paymentFail;
    }

    public void setPaymentFail(Boolean paymentFail) {
        this.paymentFail = paymentFail;
    }

    public Boolean getPaymentSuccess() {
        return paymentSuccess;
    }

    public void setPaymentSuccess(Boolean paymentSuccess) {
        this.paymentSuccess = paymentSuccess;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }
}
