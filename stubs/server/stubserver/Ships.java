// Replacement backend (stubs/server): the ship data set (ports, ships, their sailing circuits, classes, decks,
// cabins, beds) and the ship state kept in memory (held and booked beds, bookings, transactions).
package stubserver;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Ships {

    static final class Port {
        final String code, name;
        Port(String code, String name) { this.code = code; this.name = name; }
    }

    static final class ShipClass {
        final String name, subClass, deck;
        final int ratePerHour;
        final String[] cabins;
        final int bedsPerCabin;
        ShipClass(String name, String subClass, int ratePerHour, String deck, String[] cabins, int bedsPerCabin) {
            this.name = name; this.subClass = subClass; this.ratePerHour = ratePerHour; this.deck = deck;
            this.cabins = cabins; this.bedsPerCabin = bedsPerCabin;
        }
    }

    /** A ship sails its circuit of ports every periodDays days, leaving the first port at departHour. */
    static final class Ship {
        final String number, name;
        final String[] ports;
        final int[] legHours;
        final int periodDays, phase, departHour;
        Ship(String number, String name, String[] ports, int[] legHours, int periodDays, int phase, int departHour) {
            this.number = number; this.name = name; this.ports = ports; this.legHours = legHours;
            this.periodDays = periodDays; this.phase = phase; this.departHour = departHour;
        }
        boolean sailsOn(LocalDate d) {
            return Math.floorMod(d.toEpochDay() - phase, periodDays) == 0;
        }
        int circuitDays() {
            int h = 0;
            for (int l : legHours) h += l + DWELL_HOURS;
            return h / 24 + 1;
        }
    }

    static final int DWELL_HOURS = 4;

    // ---- the data set ----
    static final Port[] PORTS = {
            new Port("TPK", "TANJUNG PRIOK"),
            new Port("SUB", "SURABAYA"),
            new Port("SRG", "SEMARANG"),
            new Port("MAK", "MAKASSAR"),
            new Port("BPN", "BALIKPAPAN"),
            new Port("KIJ", "KIJANG"),
    };

    // Listed from the dearest to the cheapest: the app shows the last one by default.
    static final ShipClass[] CLASSES = {
            new ShipClass("1A", "A", 30000, "7", new String[]{"701", "702", "703", "704"}, 2),
            new ShipClass("2A", "C", 20000, "6", new String[]{"601", "602", "603"}, 6),
            new ShipClass("EKO", "P", 11000, "4", new String[]{"4A", "4B"}, 20),
    };

    static final Ship[] SHIPS = {
            new Ship("KM01", "KM KELUD", new String[]{"TPK", "SUB", "MAK", "BPN", "MAK", "SUB", "TPK"},
                    new int[]{22, 26, 20, 20, 26, 22}, 7, 0, 10),
            new Ship("KM02", "KM DOBONSOLO", new String[]{"TPK", "SRG", "SUB", "SRG", "TPK"},
                    new int[]{14, 12, 12, 14}, 4, 2, 20),
            new Ship("KM03", "KM LAWIT", new String[]{"TPK", "KIJ", "TPK"},
                    new int[]{30, 30}, 5, 1, 14),
    };

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");

    static Port port(String code) {
        for (Port p : PORTS) if (p.code.equals(code)) return p;
        return null;
    }

    static Ship ship(String number) {
        for (Ship s : SHIPS) if (s.number.equals(number)) return s;
        return null;
    }

    static ShipClass shipClass(String subClass) {
        for (ShipClass c : CLASSES) if (c.subClass.equals(subClass)) return c;
        return null;
    }

    static int roundThousand(double v) {
        return (int) (Math.round(v / 1000.0) * 1000);
    }

    /** One passage of a ship's sailing from call i to call j. */
    static final class Leg {
        final Ship ship;
        final LocalDate sailing;
        final int from, to;
        Leg(Ship ship, LocalDate sailing, int from, int to) {
            this.ship = ship; this.sailing = sailing; this.from = from; this.to = to;
        }
        LocalDateTime arrive(int call) {
            LocalDateTime t = sailing.atTime(ship.departHour, 0);
            for (int k = 0; k < call; k++) t = t.plusHours(ship.legHours[k] + (k == 0 ? 0 : DWELL_HOURS));
            return t;
        }
        LocalDateTime depart(int call) {
            return call == 0 ? arrive(0) : arrive(call).plusHours(DWELL_HOURS);
        }
        LocalDateTime departure() { return depart(from); }
        LocalDateTime arrival() { return arrive(to); }
        String originPort() { return ship.ports[from]; }
        String destinationPort() { return ship.ports[to]; }
        String call(int k) { return ship.number + "-" + sailing.format(COMPACT) + "-" + k; }
        String routeInfo() {
            StringBuilder sb = new StringBuilder();
            for (int k = from; k <= to; k++) {
                if (k > from) sb.append('-');
                sb.append(port(ship.ports[k]).name);
            }
            return sb.toString();
        }
        int adultFare(ShipClass c) {
            return roundThousand(c.ratePerHour * Duration.between(departure(), arrival()).toMinutes() / 60.0);
        }
        int childFare(ShipClass c) { return roundThousand(adultFare(c) * 0.75); }
        int infantFare(ShipClass c) { return roundThousand(adultFare(c) * 0.10); }
        boolean overlaps(Leg o) {
            return ship == o.ship && sailing.equals(o.sailing) && from < o.to && o.from < to;
        }
    }

    /** Passages from origin to destination leaving on a day in [fromDay, toDay]. */
    static List<Leg> legs(String origin, String destination, LocalDate fromDay, LocalDate toDay) {
        List<Leg> out = new ArrayList<>();
        for (Ship s : SHIPS) {
            for (LocalDate d = fromDay.minusDays(s.circuitDays()); !d.isAfter(toDay); d = d.plusDays(1)) {
                if (!s.sailsOn(d)) continue;
                for (int i = 0; i < s.ports.length; i++) {
                    if (!s.ports[i].equals(origin)) continue;
                    int j = i + 1;
                    while (j < s.ports.length && !s.ports[j].equals(destination) && !s.ports[j].equals(origin)) j++;
                    if (j >= s.ports.length || !s.ports[j].equals(destination)) continue;
                    Leg leg = new Leg(s, d, i, j);
                    LocalDate day = leg.departure().toLocalDate();
                    if (!day.isBefore(fromDay) && !day.isAfter(toDay)) out.add(leg);
                }
            }
        }
        out.sort((a, b) -> a.departure().compareTo(b.departure()));
        return out;
    }

    /** The passage named by two call codes as get_ship_schedule gave them, or null. */
    static Leg leg(String shipNumber, String originCall, String destCall) {
        Ship s = ship(shipNumber);
        if (s == null || originCall == null || destCall == null) return null;
        String[] a = originCall.split("-"), b = destCall.split("-");
        if (a.length != 3 || b.length != 3 || !a[0].equals(s.number) || !b[0].equals(s.number) || !a[1].equals(b[1])) {
            return null;
        }
        try {
            LocalDate d = LocalDate.parse(a[1], COMPACT);
            int i = Integer.parseInt(a[2]), j = Integer.parseInt(b[2]);
            if (!s.sailsOn(d) || i < 0 || j >= s.ports.length || i >= j) return null;
            return new Leg(s, d, i, j);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- state ----
    static final class Pax {
        String name, type, gender, birthDate, id, phone, deck, cabin, bed;
        int fare;
    }

    static final class Booking {
        String numCode, bookingDateTime, bookTimeLimit, issuedDateTimeLimit, issuedDateTime, bookingNumber;
        String ticketStatus = "HELD";
        String buyerName, buyerEmail, buyerAddress, buyerPhone;
        Leg leg;
        ShipClass shipClass;
        int adults, children, infants, ticketPrice;
        final List<String[]> beds = new ArrayList<>();   // {deck, cabin, bed}
        final List<Pax> pax = new ArrayList<>();
    }

    static final class Transaction {
        String number, departureNumCode, arrivalNumCode, email, departureClass, arrivalClass, emergencyCallNumber;
        String bookingDateTime, paymentDateTimeExpired, paymentTypeSelected;
        int paymentMinutesLimit;
        Long paymentTypeSelectedTime, paymentTime;
    }

    final Map<String, Booking> bookings = new LinkedHashMap<>();
    final Map<String, Transaction> transactions = new LinkedHashMap<>();
    private int bookingSeq, transactionSeq;

    List<String[]> freeBeds(Leg leg, ShipClass c) {
        List<String[]> free = new ArrayList<>();
        for (String cabin : c.cabins) {
            for (int b = 1; b <= c.bedsPerCabin; b++) {
                boolean taken = false;
                for (Booking bk : bookings.values()) {
                    if (bk.shipClass != c || !bk.leg.overlaps(leg)) continue;
                    for (String[] bed : bk.beds) {
                        if (bed[1].equals(cabin) && bed[2].equals(String.valueOf(b))) taken = true;
                    }
                }
                if (!taken) free.add(new String[]{c.deck, cabin, String.valueOf(b)});
            }
        }
        return free;
    }

    Booking hold(Leg leg, ShipClass c, int adults, int children, int infants, LocalDateTime now) {
        List<String[]> free = freeBeds(leg, c);
        if (adults + children == 0 || free.size() < adults + children) return null;
        Booking b = new Booking();
        b.numCode = "PN" + now.format(DateTimeFormatter.ofPattern("yyMMdd")) + String.format("%04d", ++bookingSeq);
        b.leg = leg;
        b.shipClass = c;
        b.adults = adults;
        b.children = children;
        b.infants = infants;
        b.beds.addAll(free.subList(0, adults + children));
        b.ticketPrice = adults * leg.adultFare(c) + children * leg.childFare(c) + infants * leg.infantFare(c);
        b.bookTimeLimit = now.plusMinutes(60).format(TIME);
        bookings.put(b.numCode, b);
        return b;
    }

    String newTransactionNumber(LocalDateTime now) {
        return "TRX" + now.format(DateTimeFormatter.ofPattern("yyMMdd")) + String.format("%04d", ++transactionSeq);
    }

    static String dateOnly(String bookingDateTime) {
        return bookingDateTime == null ? null : bookingDateTime.split("\\.")[0];
    }
}
