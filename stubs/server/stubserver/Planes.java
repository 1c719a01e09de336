// Replacement backend (stubs/server): the flight data set (airports, daily flights, fare classes) and the
// search and pricing behind plane.php.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

final class Planes {

    static final class Airport {
        final String code, name;
        Airport(String code, String name) { this.code = code; this.name = name; }
    }

    /** A flight that runs every day. basePrice is the adult price of the cheapest class. */
    static final class Flight {
        final String number, airline, org, des;
        final LocalTime departs;
        final int minutes, basePrice;
        Flight(String number, String airline, String org, String des, String departs, int minutes, int basePrice) {
            this.number = number; this.airline = airline; this.org = org; this.des = des;
            this.departs = LocalTime.parse(departs); this.minutes = minutes; this.basePrice = basePrice;
        }
        LocalDateTime departure(LocalDate d) { return d.atTime(departs); }
        LocalDateTime arrival(LocalDate d) { return departure(d).plusMinutes(minutes); }
        String code() { return number.replace(" ", ""); }
    }

    static final class FareClass {
        final String code;
        final double factor;
        FareClass(String code, double factor) { this.code = code; this.factor = factor; }
    }

    static final Airport[] AIRPORTS = {
            new Airport("CGK", "Jakarta (CGK)"),
            new Airport("SUB", "Surabaya (SUB)"),
            new Airport("DPS", "Denpasar (DPS)"),
            new Airport("UPG", "Makassar (UPG)"),
            new Airport("KNO", "Medan (KNO)"),
    };

    static final Flight[] FLIGHTS = {
            new Flight("JT 690", "Lion Air", "CGK", "SUB", "06:00", 90, 650000),
            new Flight("JT 692", "Lion Air", "CGK", "SUB", "13:30", 90, 720000),
            new Flight("ID 6584", "Batik Air", "CGK", "SUB", "18:10", 95, 890000),
            new Flight("JT 691", "Lion Air", "SUB", "CGK", "09:00", 90, 640000),
            new Flight("JT 693", "Lion Air", "SUB", "CGK", "16:00", 90, 700000),
            new Flight("JT 34", "Lion Air", "CGK", "DPS", "07:15", 115, 980000),
            new Flight("JT 35", "Lion Air", "DPS", "CGK", "12:00", 115, 950000),
            new Flight("IW 1812", "Wings Air", "SUB", "DPS", "09:30", 55, 420000),
            new Flight("IW 1813", "Wings Air", "DPS", "SUB", "16:00", 55, 410000),
            new Flight("JT 776", "Lion Air", "CGK", "UPG", "05:30", 140, 1150000),
            new Flight("JT 777", "Lion Air", "UPG", "CGK", "10:30", 140, 1100000),
            new Flight("JT 300", "Lion Air", "CGK", "KNO", "08:00", 140, 1200000),
            new Flight("JT 301", "Lion Air", "KNO", "CGK", "13:00", 140, 1180000),
    };

    // Cheapest first: the app takes the first class that is not sold out.
    static final FareClass[] CLASSES = {
            new FareClass("V", 1.0), new FareClass("M", 1.3), new FareClass("Y", 1.8),
    };

    static final int MIN_CONNECTION_MINUTES = 45;
    static final int TAX_PER_SEAT_PER_LEG = 60000;

    static Flight flight(String code) {
        for (Flight f : FLIGHTS) if (f.code().equals(code)) return f;
        return null;
    }

    static FareClass fareClass(String code) {
        for (FareClass c : CLASSES) if (c.code.equals(code)) return c;
        return null;
    }

    /** Seats left in a class of a flight on a day: the promo class comes and goes, the others are fixed. */
    static int seats(Flight f, FareClass c, LocalDate d) {
        if (c.code.equals("V")) return Math.floorMod(d.toEpochDay() * 3 + f.code().hashCode(), 5) * 2;
        return c.code.equals("M") ? 9 : 20;
    }

    static int price(Flight f, FareClass c) {
        return Ships.roundThousand(f.basePrice * c.factor);
    }

    /** Direct flights and one-stop connections from org to des on day d, leaving after now. */
    static List<Flight[]> itineraries(String org, String des, LocalDate d, LocalDateTime now) {
        List<Flight[]> out = new ArrayList<>();
        for (Flight f : FLIGHTS) {
            if (!f.org.equals(org) || !f.departure(d).isAfter(now)) continue;
            if (f.des.equals(des)) out.add(new Flight[]{f});
            for (Flight g : FLIGHTS) {
                if (g.org.equals(f.des) && g.des.equals(des)
                        && !g.departure(d).isBefore(f.arrival(d).plusMinutes(MIN_CONNECTION_MINUTES))) {
                    out.add(new Flight[]{f, g});
                }
            }
        }
        out.sort((a, b) -> a[0].departs.compareTo(b[0].departs));
        return out;
    }

    /** The fare id of an itinerary (or of one leg) in a class: day_FLIGHT+FLIGHT_class. */
    static String fareId(LocalDate d, Flight[] legs, FareClass c) {
        StringBuilder sb = new StringBuilder();
        for (Flight f : legs) {
            if (sb.length() > 0) sb.append('+');
            sb.append(f.code());
        }
        return d + "_" + sb + "_" + c.code;
    }
}
