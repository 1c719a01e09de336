// Replacement backend (stubs/server): a small working stand-in for the app's web server (time.php, the ship
// actions, login, the payment gateway calls, plane.php) on the JDK's com.sun.net.httpserver, plus SNTP on UDP.
// State is kept in memory. Data set: Ships.java and Planes.java. By hand, from the project directory:
// java -cp <compiled stubs/server>:gson-2.8.6.jar stubserver.BackendServer [httpPort [sntpPort [salt]]]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    static final ZoneId ZONE = ZoneId.of("Asia/Jakarta");
    static final Locale INDONESIAN = new Locale("in", "ID");
    static final String VA_PREFIX = "8808";
    static final int VA_FEE = 4500;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter BOOKED_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    private final HttpServer http;
    private final SntpResponder sntp;
    private final String salt;

    final Ships ships = new Ships();
    private final Map<String, User> users = new HashMap<>();   // by provider + ":" + provider_id
    private final Map<String, VirtualAccount> accounts = new HashMap<>();   // by trans_id
    final Set<String> paid = new HashSet<>();
    // What the tests have the server answer instead, by path or by action: an empty body is a 500 error, any other
    // body is sent as it is; and how often each path and action was asked (src/test's stubserver.Faults).
    final Map<String, String> faults = new HashMap<>();
    final Map<String, Integer> hits = new HashMap<>();
    private int userSeq = 1000, searchSeq;

    private static final class User {
        int uid;
        String name, email;
    }

    private static final class VirtualAccount {
        int amount;
        String name, number;
    }

    private BackendServer(int httpPort, int sntpPort, String salt) throws IOException {
        this.salt = salt;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), httpPort), 0);
        http.createContext("/", this::handle);
        http.start();
        try {
            sntp = new SntpResponder(sntpPort);
        } catch (IOException e) {
            http.stop(0);
            throw e;
        }
    }

    public static BackendServer start(int httpPort, int sntpPort, String salt) {
        try {
            return new BackendServer(httpPort, sntpPort, salt);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        sntp.stop();
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int sntpPort = args.length > 1 ? Integer.parseInt(args[1]) : 11123;
        String salt = args.length > 2 ? args[2] : saltFromResources(Paths.get("src/main/res/values"));
        if (salt == null) {
            System.err.println("No salt: pass it as the third argument, or run from the project directory where "
                    + "src/main/res/values/strings.xml holds <string name=\"key_salt_security\">.");
            System.exit(2);
        }
        start(httpPort, sntpPort, salt);
        System.out.println("Backend listening on http://127.0.0.1:" + httpPort + "/ and SNTP on udp 127.0.0.1:" + sntpPort);
        Thread.currentThread().join();
    }

    /** The key_salt_security string, from strings.xml first, else from any other values file. */
    static String saltFromResources(Path dir) throws IOException {
        Pattern p = Pattern.compile("<string\\s+name=\"key_salt_security\"[^>]*>(.*?)</string>", Pattern.DOTALL);
        List<Path> files = new ArrayList<>();
        files.add(dir.resolve("strings.xml"));
        if (Files.isDirectory(dir)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.xml")) {
                for (Path f : ds) files.add(f);
            }
        }
        for (Path f : files) {
            if (!Files.isRegularFile(f)) continue;
            Matcher m = p.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
            if (m.find()) {
                return m.group(1).trim().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                        .replace("&apos;", "'").replace("&amp;", "&");
            }
        }
        return null;
    }

    // ------------------------------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        byte[] body;
        int code = 200;
        try {
            Map<String, String> p = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            Object reply;
            String fault;
            synchronized (this) {
                String path = ex.getRequestURI().getPath(), action = String.valueOf(p.get("action"));
                hits.merge(path, 1, Integer::sum);
                hits.merge(action, 1, Integer::sum);
                fault = faults.containsKey(path) ? faults.get(path) : faults.get(action);
                reply = fault != null ? null : route(path, p);
            }
            if (fault != null) {
                code = fault.isEmpty() ? 500 : 200;
                body = fault.getBytes(StandardCharsets.UTF_8);
            } else {
                if (reply == null) {
                    code = 404;
                    reply = m("status", "NOT_FOUND", "message", "no such path");
                }
                body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            body = GSON.toJson(m("status", "ERROR", "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> p) {
        switch (path) {
            case "/time.php":
                return m("time", String.valueOf(Instant.now().getEpochSecond()));
            case "/login/login_provider.php":
                return login(p);
            case "/payment/payment_virtual_account.php":
                return issueVirtualAccount(p);
            case "/payment/payment_virtual_account_again.php":
                return virtualAccountAgain(p);
            case "/payment/payment_virtual_account_check.php":
                return m("trans_id", p.get("trans_id"), "payment_status", paid.contains(p.get("trans_id")) ? "SUCCESS" : "PENDING");
            case "/payment/notify/check.php":
                return m("trans_id", p.get("trans_id"), "status", paid.contains(p.get("trans_id")) ? "SUCCESS" : "PENDING");
            case "/":
            case "/plane.php":
                break;
            default:
                return null;
        }
        if (!signed(p)) return m("status", "INVALID_KEY", "message", "timestamp or key does not match");
        String action = String.valueOf(p.get("action"));
        if (path.equals("/plane.php")) {
            switch (action) {
                case "get_plane_lion_airlines": return planeSearch(p);
                case "get_plane_lion_fare_airlines": return planeFare(p);
                default: return m("status", "UNKNOWN_ACTION", "message", action);
            }
        }
        switch (action) {
            case "get_ship_routes": return shipRoutes();
            case "get_ship_schedule": return shipSchedule(p);
            case "get_ship_arrival_schedule": return shipArrivalSchedule(p);
            case "get_ship_availability": return shipAvailability(p);
            case "get_ship_room": return shipRoom(p);
            case "set_ship_booking": return setShipBooking(p);
            case "save_ship_transaction": return saveShipTransaction(p);
            case "get_ship_transaction_list": return transactionList(p);
            case "get_ship_booking_list": return bookingList(p);
            case "get_ship_transaction_detail": return transactionDetail(p);
            case "get_ship_booking_detail": return bookingDetail(p);
            case "get_ship_booking_number": return bookingNumber(p);
            default: return m("status", "UNKNOWN_ACTION", "message", action);
        }
    }

    /** timestamp = Base64 of t (line breaks ignored); key = md5(salt + md5(t + md5(md5(t) + t)) + md5(md5(t))). */
    private boolean signed(Map<String, String> p) {
        String timestamp = p.get("timestamp"), key = p.get("key");
        if (timestamp == null || key == null) return false;
        String t;
        try {
            t = new String(Base64.getMimeDecoder().decode(timestamp), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return key.equals(md5(salt + md5(t + md5(md5(t) + t)) + md5(md5(t))));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> ok(Object data) {
        return m("status", "SUCCESS", "data", data);
    }

    /** A business refusal inside a SUCCESS envelope, as the ship booking screens expect. */
    private static Map<String, Object> refused(String message) {
        return ok(m("status", "FAILED", "respMessage", message));
    }

    static LocalDateTime now() {
        return LocalDateTime.now(ZONE);
    }

    private static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // ------------------------------------------------------------------------------------------ login

    private Object login(Map<String, String> p) {
        String provider = p.get("provider"), id = p.get("provider_id");
        if (provider == null || id == null || id.isEmpty()) return m("status", "FAILED", "message", "provider and provider_id are required");
        User u = users.get(provider + ":" + id);
        if (u == null) {
            u = new User();
            u.uid = ++userSeq;
            users.put(provider + ":" + id, u);
        }
        if (p.get("name") != null) u.name = p.get("name");
        if (p.get("email") != null) u.email = p.get("email");
        return ok(m("uid", String.valueOf(u.uid), "name", u.name, "email", u.email));
    }

    private User userById(String uid) {
        for (User u : users.values()) if (String.valueOf(u.uid).equals(uid)) return u;
        return null;
    }

    // ------------------------------------------------------------------------------------------ ships

    private Object shipRoutes() {
        List<Object> origins = new ArrayList<>(), destinations = new ArrayList<>();
        for (Ships.Port port : Ships.PORTS) {
            origins.add(m("originName", port.name, "originPort", port.code));
            destinations.add(m("destinationName", port.name, "destinationPort", port.code));
        }
        return ok(m("origins", origins, "destinations", destinations));
    }

    private Map<String, Object> scheduleMap(Ships.Leg leg, boolean withFares) {
        Map<String, Object> s = m("shipNumber", leg.ship.number, "shipName", leg.ship.name,
                "departDateTime", leg.departure().format(Ships.TIME), "arrivalDateTime", leg.arrival().format(Ships.TIME),
                "originCall", leg.call(leg.from), "destCall", leg.call(leg.to), "routeInfo", leg.routeInfo());
        if (withFares) {
            List<Object> fares = new ArrayList<>();
            for (Ships.ShipClass c : Ships.CLASSES) {
                fares.add(m("class", c.name, "subClass", c.subClass, "adultFare", String.valueOf(leg.adultFare(c)),
                        "childFare", String.valueOf(leg.childFare(c)), "infantFare", String.valueOf(leg.infantFare(c))));
            }
            s.put("scheduleFares", fares);
        }
        return s;
    }

    private Object shipSchedule(Map<String, String> p) {
        LocalDate from, to;
        try {
            from = LocalDate.parse(p.get("departStartDate"));
            to = p.get("departEndDate") == null ? from.plusDays(30) : LocalDate.parse(p.get("departEndDate"));
        } catch (RuntimeException e) {
            return m("status", "FAILED", "message", "departStartDate/departEndDate must be yyyy-MM-dd");
        }
        LocalDateTime now = now();
        List<Object> schedules = new ArrayList<>();
        for (Ships.Leg leg : Ships.legs(p.get("originPort"), p.get("destinationPort"), from, to)) {
            if (leg.departure().isAfter(now)) schedules.add(scheduleMap(leg, true));
        }
        return ok(m("accessToken", UUID.randomUUID().toString(), "schedules", schedules));
    }

    private Object shipArrivalSchedule(Map<String, String> p) {
        LocalDate day;
        try {
            day = LocalDate.parse(p.get("departEndDate"));
        } catch (RuntimeException e) {
            return m("status", "FAILED", "message", "departEndDate must be yyyy-MM-dd");
        }
        List<Object> schedules = new ArrayList<>();
        for (Ships.Leg leg : Ships.legs(p.get("originPort"), p.get("destinationPort"), day.minusDays(14), day)) {
            if (leg.arrival().toLocalDate().equals(day)) schedules.add(scheduleMap(leg, false));
        }
        return ok(m("accessToken", UUID.randomUUID().toString(), "schedules", schedules));
    }

    private static Ships.Leg requestedLeg(Map<String, String> p) {
        Ships.Leg leg = Ships.leg(p.get("shipNumber"), p.get("originCall"), p.get("destinationCall"));
        if (leg == null || !leg.originPort().equals(p.get("originPort")) || !leg.destinationPort().equals(p.get("destinationPort"))) {
            return null;
        }
        return leg;
    }

    /** Sums pax[n][paxTotal] by pax[n][paxType], n from 1: {adults, children, infants}. */
    private static int[] paxCounts(Map<String, String> p) {
        int[] c = new int[3];
        for (int n = 1; p.containsKey("pax[" + n + "][paxType]"); n++) {
            int total = intOf(p.get("pax[" + n + "][paxTotal]"), 0);
            switch (p.get("pax[" + n + "][paxType]")) {
                case "Adult": c[0] += total; break;
                case "Child": c[1] += total; break;
                case "Infant": c[2] += total; break;
                default: break;
            }
        }
        return c;
    }

    private Object shipAvailability(Map<String, String> p) {
        Ships.Leg leg = requestedLeg(p);
        Ships.ShipClass c = Ships.shipClass(p.get("subClass"));
        if (leg == null || c == null) return refused("Schedule or class not found");
        int[] pax = paxCounts(p);
        List<String[]> free = ships.freeBeds(leg, c);
        if (pax[0] + pax[1] == 0 || free.size() < pax[0] + pax[1]) {
            return refused("Room not available: " + free.size() + " beds left in class " + c.name);
        }
        Set<String> cabins = new HashSet<>();
        for (String[] bed : free) cabins.add(bed[1]);
        return ok(m("status", "SUCCESS", "availabilityInfo", "Masih tersedia " + free.size() + " tempat tidur di "
                + cabins.size() + " kamar kelas " + c.name));
    }

    private Object shipRoom(Map<String, String> p) {
        Ships.Leg leg = requestedLeg(p);
        Ships.ShipClass c = Ships.shipClass(p.get("subClass"));
        if (leg == null || c == null) return refused("Schedule or class not found");
        int[] pax = paxCounts(p);
        Ships.Booking b = ships.hold(leg, c, pax[0], pax[1], pax[2], now());
        if (b == null) return refused("Room not available");
        b.buyerName = p.get("ticketBuyerName");
        b.buyerEmail = p.get("ticketBuyerEmail");
        b.buyerAddress = p.get("ticketBuyerAddress");
        b.buyerPhone = p.get("ticketBuyerPhone");
        return ok(m("status", "SUCCESS", "ticketBuyerName", b.buyerName, "ticketBuyerEmail", b.buyerEmail,
                "ticketBuyerAddress", b.buyerAddress, "ticketBuyerPhone", b.buyerPhone, "numCode", b.numCode,
                "bookTimeLimit", b.bookTimeLimit, "ticketPrice", String.valueOf(b.ticketPrice)));
    }

    private Object setShipBooking(Map<String, String> p) {
        Ships.Booking b = ships.bookings.get(p.get("numCode"));
        if (b == null || !b.leg.ship.number.equals(p.get("shipNumber"))) return refused("Booking not found");
        List<Ships.Pax> list = new ArrayList<>();
        int seated = 0, infants = 0;
        for (int i = 0; p.containsKey("paxDetails[" + i + "][paxType]"); i++) {
            String k = "paxDetails[" + i + "]";
            Ships.Pax x = new Ships.Pax();
            x.name = (p.getOrDefault(k + "[firstName]", "") + " " + p.getOrDefault(k + "[lastName]", "")).trim();
            x.type = p.get(k + "[paxType]");
            x.gender = p.get(k + "[paxGender]");
            x.birthDate = p.get(k + "[birthDate]");
            x.id = p.get(k + "[ID]");
            x.phone = p.get(k + "[phone]");
            String[] bed;
            if ("Infant".equals(x.type)) {
                bed = b.beds.get(infants++ % b.beds.size());   // an infant shares an adult's bed
                x.fare = b.leg.infantFare(b.shipClass);
            } else {
                if (seated >= b.beds.size()) return refused("More passengers than the beds held");
                bed = b.beds.get(seated++);
                x.fare = "Child".equals(x.type) ? b.leg.childFare(b.shipClass) : b.leg.adultFare(b.shipClass);
            }
            x.deck = bed[0];
            x.cabin = bed[1];
            x.bed = bed[2];
            list.add(x);
        }
        if (list.isEmpty()) return refused("No passengers");
        LocalDateTime now = now();
        b.pax.clear();
        b.pax.addAll(list);
        b.ticketStatus = "BOOKED";
        b.bookingDateTime = now.format(BOOKED_AT);
        b.issuedDateTimeLimit = now.plusHours(6).format(Ships.TIME);
        return ok(m("status", "SUCCESS", "salesPrice", String.valueOf(b.ticketPrice), "memberDiscount", "0",
                "issuedDateTimeLimit", b.issuedDateTimeLimit, "bookingDateTime", b.bookingDateTime,
                "paxBookingDetails", paxList(b)));
    }

    private static List<Object> paxList(Ships.Booking b) {
        List<Object> out = new ArrayList<>();
        for (Ships.Pax x : b.pax) {
            out.add(m("paxName", x.name, "paxType", x.type, "paxGender", x.gender, "birthDate", x.birthDate, "ID", x.id,
                    "phone", x.phone, "deck", x.deck, "cabin", x.cabin, "bed", x.bed, "fare", String.valueOf(x.fare)));
        }
        return out;
    }

    private Ships.Booking bookingOf(String json) {
        JsonElement o = json == null ? null : GSON.fromJson(json, JsonElement.class);
        JsonElement numCode = o == null || !o.isJsonObject() ? null : o.getAsJsonObject().get("numCode");
        return numCode == null || numCode.isJsonNull() ? null : ships.bookings.get(numCode.getAsString());
    }

    private Object saveShipTransaction(Map<String, String> p) {
        Ships.Booking dep = bookingOf(p.get("departure_json"));
        Ships.Booking arr = bookingOf(p.get("arrival_json"));
        if (dep == null || dep.bookingDateTime == null || (p.get("arrival_json") != null && arr == null)) {
            return m("status", "FAILED", "message", "booking not found or not set");
        }
        for (Ships.Transaction t : ships.transactions.values()) {
            if (t.departureNumCode.equals(dep.numCode)) return ok(m("transactionNumber", t.number));   // sent again
        }
        JsonElement email = GSON.fromJson(p.get("departure_json"), JsonObject.class).get("ticketBuyerEmail");
        Ships.Transaction t = new Ships.Transaction();
        t.number = ships.newTransactionNumber(now());
        t.departureNumCode = dep.numCode;
        t.arrivalNumCode = arr == null ? null : arr.numCode;
        t.email = email == null || email.isJsonNull() ? dep.buyerEmail : email.getAsString();
        t.departureClass = p.get("departure_class");
        t.arrivalClass = p.get("arrival_class");
        t.emergencyCallNumber = p.get("emergency_call_number");
        // The payment deadline, worked out as the app does: the sooner of the issue limit and the departure, at most 6 h.
        t.bookingDateTime = Ships.dateOnly(dep.bookingDateTime);
        LocalDateTime booked = LocalDateTime.parse(t.bookingDateTime, Ships.TIME);
        long toLimit = Duration.between(booked, LocalDateTime.parse(dep.issuedDateTimeLimit, Ships.TIME)).toMinutes();
        long toDeparture = Duration.between(booked, dep.leg.departure()).toMinutes();
        t.paymentMinutesLimit = (int) Math.min(360, Math.min(toLimit, toDeparture));
        t.paymentDateTimeExpired = booked.plusMinutes(t.paymentMinutesLimit).format(Ships.TIME);
        ships.transactions.put(t.number, t);
        return ok(m("transactionNumber", t.number));
    }

    private List<Ships.Transaction> transactionsOf(String userId) {
        User u = userById(userId);
        List<Ships.Transaction> out = new ArrayList<>();
        if (u == null || u.email == null) return out;
        for (Ships.Transaction t : ships.transactions.values()) {
            if (u.email.equalsIgnoreCase(t.email)) out.add(t);
        }
        return out;
    }

    private Object transactionList(Map<String, String> p) {
        if (userById(p.get("user_id")) == null) return m("status", "FAILED", "message", "unknown user_id");
        List<Object> data = new ArrayList<>();
        for (Ships.Transaction t : transactionsOf(p.get("user_id"))) {
            boolean isPaid = t.paymentTime != null;
            data.add(m("transactionNumber", t.number, "departureNumCode", t.departureNumCode, "arrivalNumCode", t.arrivalNumCode,
                    "booking_date_time", t.bookingDateTime, "payment_minutes_limit", t.paymentMinutesLimit,
                    "payment_date_time_expired", t.paymentDateTimeExpired,
                    "is_PaymentTypeSelected", t.paymentTypeSelected != null, "paymentTypeSelected", t.paymentTypeSelected,
                    "paymentTypeSelectedTime", t.paymentTypeSelectedTime, "isPayment", isPaid, "paymentTime", t.paymentTime,
                    "isPaymentFail", false, "isPaymentSuccess", isPaid));
        }
        return ok(data);
    }

    private Object bookingList(Map<String, String> p) {
        if (userById(p.get("user_id")) == null) return m("status", "FAILED", "message", "unknown user_id");
        List<Object> data = new ArrayList<>();
        for (Ships.Transaction t : transactionsOf(p.get("user_id"))) {
            data.add(bookingMap(ships.bookings.get(t.departureNumCode)));
            if (t.arrivalNumCode != null) data.add(bookingMap(ships.bookings.get(t.arrivalNumCode)));
        }
        return ok(data);
    }

    private static Map<String, Object> bookingMap(Ships.Booking b) {
        Ships.Leg leg = b.leg;
        return m("numCode", b.numCode, "bookingDateTime", b.bookingDateTime, "bokingNumber", b.bookingNumber,
                "totalTicket", String.valueOf(b.adults + b.children + b.infants), "ticketStatus", b.ticketStatus,
                "issuedDateTime", b.issuedDateTime, "issuedDateTimeLimit", b.issuedDateTimeLimit,
                "salesPrice", String.valueOf(b.ticketPrice), "ticketPrice", String.valueOf(b.ticketPrice), "memberDiscount", "0",
                "ticketBuyerName", b.buyerName, "ticketBuyerEmail", b.buyerEmail, "ticketBuyerAddress", b.buyerAddress,
                "ticketBuyerPhone", b.buyerPhone, "bookTimeLimit", b.bookTimeLimit,
                "originName", Ships.port(leg.originPort()).name, "originPort", leg.originPort(),
                "destinationName", Ships.port(leg.destinationPort()).name, "destinationPort", leg.destinationPort(),
                "shipNumber", leg.ship.number, "shipName", leg.ship.name,
                "departDateTime", leg.departure().format(Ships.TIME), "arrivalDateTime", leg.arrival().format(Ships.TIME),
                "originCall", leg.call(leg.from), "destCall", leg.call(leg.to), "routeInfo", leg.routeInfo(),
                "pax", paxList(b));
    }

    private int ticketTotal(Ships.Transaction t) {
        int total = ships.bookings.get(t.departureNumCode).ticketPrice;
        if (t.arrivalNumCode != null) total += ships.bookings.get(t.arrivalNumCode).ticketPrice;
        return total;
    }

    private Object transactionDetail(Map<String, String> p) {
        Ships.Transaction t = ships.transactions.get(p.get("transaction_number"));
        if (t == null) return m("status", "NOT_FOUND", "message", "unknown transaction_number");
        Ships.Booking dep = ships.bookings.get(t.departureNumCode);
        VirtualAccount va = accounts.get(t.number);
        Instant paidAt = Instant.ofEpochMilli(t.paymentTime == null ? 0L : t.paymentTime);
        return ok(m("eticket_link_pdf", t.number + ".pdf",
                "transaction_total_price", String.valueOf(va != null ? va.amount : ticketTotal(t)),
                "transaction_date", DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", INDONESIAN).format(paidAt.atZone(ZONE)),
                "origin_name", Ships.port(dep.leg.originPort()).name, "destination_name", Ships.port(dep.leg.destinationPort()).name,
                "backagain", String.valueOf(t.arrivalNumCode != null)));
    }

    private Object bookingDetail(Map<String, String> p) {
        Ships.Transaction t = ships.transactions.get(p.get("transaction_number"));
        if (t == null) return m("status", "NOT_FOUND", "message", "unknown transaction_number");
        String numCode = "ARRIVAL".equals(p.get("eticket_request")) ? t.arrivalNumCode : t.departureNumCode;
        if (numCode == null) return m("status", "NOT_FOUND", "message", "this transaction has no return trip");
        Ships.Booking b = ships.bookings.get(numCode);
        Ships.Leg leg = b.leg;
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd MMM yyyy", INDONESIAN);
        DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm");
        long minutes = Duration.between(leg.departure(), leg.arrival()).toMinutes();
        String duration = ((minutes / 1440 > 0 ? minutes / 1440 + " hari " : "") + (minutes / 60 % 24 > 0 ? minutes / 60 % 24 + " jam " : "")
                + (minutes % 60 > 0 ? minutes % 60 + " menit" : "")).trim();
        List<Object> passengers = new ArrayList<>();
        for (Ships.Pax x : b.pax) {
            passengers.add(m("full_name", x.name, "pax_type", x.type, "pax_gender", x.gender, "deck", x.deck,
                    "cabin", x.cabin, "bed", x.bed, "class", b.shipClass.name));
        }
        return ok(m("eticket_link_pdf", b.numCode + ".pdf", "numcode", b.numCode,
                "booking_date", b.bookingDateTime == null ? null : b.bookingDateTime.substring(0, 10),
                "boking_number", b.bookingNumber, "ship_name", leg.ship.name,
                "departure_time", leg.departure().format(time), "departure_date", leg.departure().format(day),
                "duration", duration, "arrival_time", leg.arrival().format(time), "arrival_date", leg.arrival().format(day),
                "origin_name", Ships.port(leg.originPort()).name, "destination_name", Ships.port(leg.destinationPort()).name,
                "passenger", passengers));
    }

    private Object bookingNumber(Map<String, String> p) {
        Ships.Booking b = ships.bookings.get(p.get("numCode"));
        if (b == null) return m("status", "NOT_FOUND", "message", "unknown numCode");
        // Given once the transaction is paid and the ticket issued; empty while it is still in process.
        return ok(m("numCode", b.numCode, "booking_number", b.bookingNumber == null ? "" : b.bookingNumber));
    }

    // ------------------------------------------------------------------------------------------ payment gateway

    private VirtualAccount virtualAccount(String transId, int amount, String name) {
        VirtualAccount va = new VirtualAccount();
        String digits = transId.replaceAll("[^0-9]", "");
        va.number = VA_PREFIX + (digits.isEmpty() ? String.format("%010d", Math.floorMod(transId.hashCode(), 1_000_000_000)) : digits);
        va.amount = amount;
        va.name = name;
        accounts.put(transId, va);
        Ships.Transaction t = ships.transactions.get(transId);
        if (t != null && t.paymentTypeSelected == null) {
            t.paymentTypeSelected = "VA";
            t.paymentTypeSelectedTime = System.currentTimeMillis();
        }
        return va;
    }

    private Object issueVirtualAccount(Map<String, String> p) {
        String transId = p.get("trans_id");
        if (transId == null || transId.isEmpty()) return m("status", "FAILED", "message", "trans_id is required");
        VirtualAccount va = accounts.get(transId);
        if (va == null) {
            int amount;
            try {
                amount = new BigDecimal(p.get("amount").trim()).intValue();
            } catch (RuntimeException e) {
                return m("status", "FAILED", "message", "amount is required");
            }
            va = virtualAccount(transId, amount, p.get("name"));
        }
        return ok(m("doku_response", m("res_pay_code", va.number.substring(VA_PREFIX.length())),
                "bank_info", m("virtual_account_perfix", VA_PREFIX)));
    }

    private Object virtualAccountAgain(Map<String, String> p) {
        String transId = p.get("trans_id");
        VirtualAccount va = transId == null ? null : accounts.get(transId);
        Ships.Transaction t = transId == null ? null : ships.transactions.get(transId);
        if (va == null && t != null) {
            va = virtualAccount(transId, ticketTotal(t) + VA_FEE, ships.bookings.get(t.departureNumCode).buyerName);
        }
        if (va == null) return m("status", "NOT_FOUND", "message", "no virtual account for this trans_id");
        return ok(m("amount", String.valueOf(va.amount), "buyer_name", va.name, "virtual_account_number", va.number));
    }

    // ------------------------------------------------------------------------------------------ planes

    private static Map<String, Object> legMap(LocalDate d, Planes.Flight[] legs, int k, int seatsWanted) {
        Planes.Flight f = legs[k];
        List<Object> fares = new ArrayList<>();
        for (Planes.FareClass c : Planes.CLASSES) {
            int seats = Planes.seats(f, c, d);
            String id = k == 0 ? Planes.fareId(d, legs, c) : Planes.fareId(d, new Planes.Flight[]{f}, c);
            fares.add(m("id_value", md5(id).substring(0, 12), "price", String.valueOf(Planes.price(f, c)), "id", id,
                    "status", seats >= seatsWanted ? "Available" : "Sold Out", "seat", String.valueOf(seats), "class", c.code));
        }
        return m("flight_number", f.number, "airline", f.airline, "org", f.org, "des", f.des,
                "time_org", f.departure(d).format(Ships.TIME), "time_des", f.arrival(d).format(Ships.TIME),
                "transit", String.valueOf(legs.length - 1), "normal_price", fares);
    }

    private static List<Object> flights(String org, String des, LocalDate d, int seatsWanted) {
        List<Object> out = new ArrayList<>();
        for (Planes.Flight[] legs : Planes.itineraries(org, des, d, now())) {
            List<Object> schedule = new ArrayList<>();
            for (int k = 0; k < legs.length; k++) schedule.add(legMap(d, legs, k, seatsWanted));
            out.add(schedule);
        }
        return out;
    }

    private Object planeSearch(Map<String, String> p) {
        int adt = intOf(p.getOrDefault("adt", "1"), 1), chd = intOf(p.getOrDefault("chd", "0"), 0), inf = intOf(p.getOrDefault("inf", "0"), 0);
        LocalDate depart;
        try {
            depart = LocalDate.parse(p.get("depart"));
        } catch (RuntimeException e) {
            return m("status", "FAILED", "message", "depart must be yyyy-MM-dd");
        }
        Map<String, Object> data = m("flight", flights(p.get("org"), p.get("des"), depart, adt + chd));
        if ("1".equals(p.get("return"))) {
            try {
                data.put("ret_flight", flights(p.get("des"), p.get("org"), LocalDate.parse(p.get("ret_depart")), adt + chd));
            } catch (RuntimeException e) {
                return m("status", "FAILED", "message", "ret_depart must be yyyy-MM-dd");
            }
        }
        // The search session the fare calls send back: cons names it, viewstate carries the passenger counts.
        data.put("cons", "S" + (++searchSeq));
        data.put("viewstate", Base64.getEncoder().encodeToString((adt + "," + chd + "," + inf).getBytes(StandardCharsets.UTF_8)));
        data.put("char", "utf-8");
        return ok(data);
    }

    private Object planeFare(Map<String, String> p) {
        String[] id = String.valueOf(p.get("id")).split("_");
        LocalDate d;
        try {
            d = LocalDate.parse(id[0]);
        } catch (RuntimeException e) {
            return m("status", "FAILED", "message", "unknown fare id");
        }
        Planes.FareClass c = id.length == 3 ? Planes.fareClass(id[2]) : null;
        String[] codes = id.length == 3 ? id[1].split("\\+") : new String[0];
        Planes.Flight[] legs = new Planes.Flight[codes.length];
        for (int k = 0; k < codes.length; k++) legs[k] = Planes.flight(codes[k]);
        if (c == null || legs.length == 0 || java.util.Arrays.asList(legs).contains(null)) {
            return m("status", "FAILED", "message", "unknown fare id");
        }
        int adt = 1, chd = 0, inf = 0;
        try {
            String[] n = new String(Base64.getDecoder().decode(p.get("viewstate")), StandardCharsets.UTF_8).split(",");
            adt = Integer.parseInt(n[0]);
            chd = Integer.parseInt(n[1]);
            inf = Integer.parseInt(n[2]);
        } catch (RuntimeException ignored) {
            // no usable search session: price one adult
        }
        int fare = 0;
        StringBuilder numbers = new StringBuilder();
        for (Planes.Flight f : legs) {
            int price = Planes.price(f, c);
            fare += adt * price + chd * Ships.roundThousand(price * 0.75) + inf * Ships.roundThousand(price * 0.10);
            if (numbers.length() > 0) numbers.append(" / ");
            numbers.append(f.number);
        }
        int other = (adt + chd) * Planes.TAX_PER_SEAT_PER_LEG * legs.length;
        Planes.Flight first = legs[0], last = legs[legs.length - 1];
        List<Object> flight = new ArrayList<>();
        flight.add(m("airline", first.airline, "org", first.org, "des", last.des, "depart", d.toString(),
                "flight_number", numbers.toString(), "time_org", first.departure(d).format(Ships.TIME),
                "time_des", last.arrival(d).format(Ships.TIME), "class", c.code));
        return ok(m("flight", flight, "cons", p.get("cons"), "viewstate", p.get("viewstate"), "char", p.get("char"),
                "fare", String.valueOf(fare), "other", String.valueOf(other), "total", String.valueOf(fare + other),
                "id_value", p.get("id_value")));
    }
}
