package stubserver;

import java.time.LocalDateTime;
import java.util.Locale;

/** The tests' side of the payment gateway: the replacement server itself answers unpaid until a test marks it. */
public final class Gateway {
    private Gateway() {
    }

    /** What the payment gateway would report: the transaction (or VA trans_id) is paid, and its tickets issued. */
    public static void markPaid(BackendServer server, String transactionNumber) {
        synchronized (server) {
            server.paid.add(transactionNumber);
            Ships.Transaction t = server.ships.transactions.get(transactionNumber);
            if (t == null || t.paymentTime != null) return;
            LocalDateTime now = BackendServer.now();
            t.paymentTime = now.atZone(BackendServer.ZONE).toInstant().toEpochMilli();
            for (String numCode : new String[]{t.departureNumCode, t.arrivalNumCode}) {
                Ships.Booking b = numCode == null ? null : server.ships.bookings.get(numCode);
                if (b == null) continue;
                b.ticketStatus = "ISSUED";
                b.issuedDateTime = now.format(Ships.TIME);
                b.bookingNumber = BackendServer.md5(b.numCode).substring(0, 6).toUpperCase(Locale.ROOT);
            }
        }
    }
}
