/*
 * Exercises the ship booking screens under Robolectric against the local backend started by
 * AppTestBase. The helpers stage the search prefs and fetch a live schedule with a signed HTTP
 * request. Each test then fills fields, taps rows and dialogs, and pumps the main looper until
 * views change. The usual path is prefs and schedule, then the rooms screen (openRooms), then
 * fillBuyer, fillAdult or fillBaby, then book into ShipBookingRespondActivity, and finally
 * storedTransaction, which reads the Room row the app wrote. Failure tests make Faults answer one
 * request badly, and failsOnce checks for the server-unreachable toast and for exactly one hit on
 * that request.
 */
package asia.crtcorp.travelocean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import asia.crtcorp.travelocean.database.Booking;
import asia.crtcorp.travelocean.database.RoomDatabases;
import asia.crtcorp.travelocean.adapter.BabyPassengerAdapter;
import asia.crtcorp.travelocean.database.Transaction;
import asia.crtcorp.travelocean.models.PaxModel;
import asia.crtcorp.travelocean.models.ScheduleFaresModel;
import asia.crtcorp.travelocean.models.SchedulesModel;
import asia.crtcorp.travelocean.service.Expired;

import com.himanshurawat.hasher.HashType;
import com.himanshurawat.hasher.Hasher;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import stubserver.Faults;
import stubserver.Gateway;

/** The ship booking jobs through their real screens, against the replacement server. */
public class BookingJobsTest extends AppTestBase {

    // ---------------------------------------------------------------- what the search screens leave

    static Context ctx() {
        // The application context serves prefs, string resources and the Room file for every
        // helper.
        return ApplicationProvider.getApplicationContext();
    }

    /** The search form's prefs: passenger counts and one way or round trip. */
    static void prefs(int men, int women, int babies, boolean roundTrip) {
        // commit writes synchronously, so the values are on disk before the activity created next
        // reads them; the child count is always zero here.
        ctx().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE).edit()
                .putString("originNameSelected", "TANJUNG PRIOK").putString("originPortSelected", "TPK")
                .putString("destinationNameSelected", "SURABAYA").putString("destinationPortSelected", "SUB")
                .putBoolean("backAgainSwitchChecked", roundTrip)
                .putInt("manPassengerCount", men).putInt("womanPassengerCount", women)
                .putInt("childPassengerCount", 0).putInt("babyPassengerCount", babies).commit();
    }

    /** The first schedule from..to departing after the given time, as ShipCheckScheduleActivity builds it. */
    static SchedulesModel schedule(String from, String to, String after) throws Exception {
        // Asks for schedules starting today in Jakarta, the same action and fields the app's
        // schedule screen sends.
        JSONObject data = signed("get_ship_schedule", "originPort", from, "destinationPort", to,
                "departStartDate", LocalDate.now(ZoneId.of("Asia/Jakarta")).toString()).getJSONObject("data");
        JSONArray list = data.getJSONArray("schedules");
        for (int i = 0; i < list.length(); i++) {
            JSONObject s = list.getJSONObject(i);
            // The string comparison works as a time order because the fixed-width
            // "yyyy-MM-ddTHH:mm" text sorts chronologically; with after = "" every non-empty time
            // is later, so the first schedule is taken.
            if (s.getString("departDateTime").compareTo(after) <= 0) continue;
            SchedulesModel m = new SchedulesModel();
            m.setOriginPort(from);
            m.setDestinationPort(to);
            m.setOriginName(from.equals("TPK") ? "TANJUNG PRIOK" : "SURABAYA");
            m.setDestinationName(to.equals("TPK") ? "TANJUNG PRIOK" : "SURABAYA");
            m.setShipNumber(s.getString("shipNumber"));
            m.setShipName(s.getString("shipName"));
            m.setDepartDateTime(s.getString("departDateTime"));
            m.setArrivalDateTime(s.getString("arrivalDateTime"));
            m.setOriginCall(s.getString("originCall"));
            m.setDestCall(s.getString("destCall"));
            m.setRouteInfo(s.getString("routeInfo"));
            // The token sits on the data object, so every schedule built from one answer carries
            // the same one.
            m.setAccessToken(data.getString("accessToken"));
            ArrayList<ScheduleFaresModel> fares = new ArrayList<>();
            JSONArray f = s.getJSONArray("scheduleFares");
            for (int k = 0; k < f.length(); k++) {
                ScheduleFaresModel fare = new ScheduleFaresModel();
                fare.setClass_(f.getJSONObject(k).getString("class"));
                fare.setSubClass(f.getJSONObject(k).getString("subClass"));
                fare.setAdultFare(f.getJSONObject(k).getString("adultFare"));
                fare.setChildFare(f.getJSONObject(k).getString("childFare"));
                fare.setInfantFare(f.getJSONObject(k).getString("infantFare"));
                fares.add(fare);
            }
            m.setScheduleFaresModels(fares);
            // The last fare in the answer becomes the selected class, which the summary test
            // expects to read as EKO.
            m.setScheduleFaresModel(fares.get(fares.size() - 1));
            return m;
        }
        throw new AssertionError("no schedule " + from + "-" + to);
    }

    /**
     * Signs a request the way the app does, using the same salt the server was started with. kv
     * holds a name followed by its value; an odd count throws ArrayIndexOutOfBoundsException at
     * kv[i + 1].
     */
    static JSONObject signed(String action, String... kv) throws Exception {
        String t = String.valueOf(System.currentTimeMillis() / 1000);
        String salt = ctx().getString(R.string.key_salt_security);
        // The timestamp is Base64 of the epoch seconds, and key is an MD5 chain over the salt and
        // that timestamp; both are URL-encoded into the form body.
        StringBuilder body = new StringBuilder("timestamp=" + enc(Base64.getEncoder().encodeToString(t.getBytes()))
                + "&key=" + md5(salt + md5(t + md5(md5(t) + t)) + md5(md5(t))));
        for (int i = 0; i < kv.length; i += 2) body.append('&').append(enc(kv[i])).append('=').append(enc(kv[i + 1]));
        // The action goes in the query string and the parameters go in the body; setDoOutput turns
        // the request into a POST.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/?action=" + action).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException for an error status, so a failing call ends the test
        // instead of returning JSON.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    static String md5(String s) {
        return Hasher.Companion.hash(s, HashType.MD5);
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    static RoomDatabases db() {
        // Opens the app's own "room_db" file, so it sees the rows the screens wrote; main-thread
        // queries are allowed because tests read on the test thread, and every caller closes the
        // instance.
        return Room.databaseBuilder(ctx(), RoomDatabases.class, "room_db").allowMainThreadQueries().build();
    }

    // ---------------------------------------------------------------- screen helpers

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        // isShown is true only when the view and all its ancestors are visible and attached.
        return a.findViewById(id).isShown();
    }

    /**
     * Sets the text directly, without key events, the same way for an EditText or a plain
     * TextView.
     */
    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Runs the action and returns the dialog it opens. */
    static Dialog dialogOf(Runnable action) {
        // The comparison is by identity, so the action must open a new dialog that is showing;
        // otherwise waitFor fails after ten seconds.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText(Dialog d) {
        return ((TextView) d.findViewById(R.id.description)).getText().toString();
    }

    /** Taps the dialog's positive button; its listener runs from the looper. */
    static void positive(Dialog d) {
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static Intent next(Activity a, Class<?> screen) {
        Intent[] found = new Intent[1];
        // A one-slot array lets the lambda store its result; getNextStartedActivity takes the
        // intent off Robolectric's queue, so each intent is consumed once.
        waitFor(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    static void settle() {
        // Advances the main looper's clock by 200 ms and runs everything that falls due, including
        // postDelayed work inside that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** A finger tap on a list row, which is what the screen's item-touch listener reacts to. */
    static void tapRow(Activity a, int listId, int position) {
        // Settling first lets the RecyclerView lay out; findViewByPosition returns null for a row
        // that is not laid out, which would throw on the next line.
        settle();
        RecyclerView list = a.findViewById(listId);
        View row = list.getLayoutManager().findViewByPosition(position);
        // The centre of the row, in the list's own coordinates, which is what dispatchTouchEvent
        // expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    static List<String> rowTexts(Activity a, int listId, int viewId) {
        settle();
        RecyclerView list = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        // Reads every adapter item, so all rows must be laid out; a row off screen would throw
        // NullPointerException.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) list.getLayoutManager().findViewByPosition(i).findViewById(viewId)).getText().toString());
        }
        return out;
    }

    /**
     * month is zero-based, as Calendar.MAY (4) shows at the callers.
     */
    static void pickDate(Activity a, int fieldId, int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) dialogOf(() -> click(a, fieldId));
        d.updateDate(year, month, day);
        // The positive button hands the chosen date to the screen's listener, which writes it into
        // the field.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static ShipGetRoomActivity openRooms(Intent intent) {
        ShipGetRoomActivity room = Robolectric.buildActivity(ShipGetRoomActivity.class, intent).setup().get();
        // Waiting for the confirm button means the screen has finished loading its data.
        waitFor(() -> shown(room, R.id.ship_get_room_button));
        return room;
    }

    static void fillBuyer(Activity room, String email) {
        // Tapping the buyer row opens the buyer editor; the field ids that follow belong to it.
        click(room, R.id.buyer_detail_layout);
        type(room, R.id.buyer_name_edittext, "Budi Santoso");
        type(room, R.id.buyer_email_edittext, email);
        type(room, R.id.buyer_phone_edittext, "8123456789");
        type(room, R.id.emergency_call_number_edittext, "8129999999");
        type(room, R.id.buyer_address_edittext, "Jl. Merdeka 1");
        // Saving validates the fields; with a bad email the editor stays open and nothing is
        // stored.
        click(room, R.id.save_buyer_data_button);
    }

    static void fillAdult(Activity room, int listId, int position, String name, String id) {
        tapRow(room, listId, position);
        // A null name keeps whatever the screen filled in, which for the first man is the buyer's
        // name.
        if (name != null) type(room, R.id.traveler_name_edittext, name);
        type(room, R.id.traveler_id_edittext, id);
        pickDate(room, R.id.traveler_birthday_edittext, 1990, Calendar.MAY, 1);
        click(room, R.id.save_passenger_data_button);
    }

    /** Opens the infant's editor and fills the name, the id and a birth date six months back, unsaved. */
    static void fillBaby(Activity room, String name, String id) {
        tapRow(room, R.id.baby_passenger_recycler_view, 0);
        type(room, R.id.traveler_name_edittext, name);
        type(room, R.id.baby_id_edittext, id);
        Calendar baby = Calendar.getInstance();
        // Calendar.add rolls the year as well, so March minus six months gives September of the
        // previous year.
        baby.add(Calendar.MONTH, -6);
        // The infant's editor stays open unsaved, so the caller can still change the gender before
        // it saves.
        pickDate(room, R.id.baby_birthday_edittext, baby.get(Calendar.YEAR), baby.get(Calendar.MONTH), baby.get(Calendar.DAY_OF_MONTH));
    }

    /** Confirms the order and books; returns the booking screen opened with what the rooms screen handed on. */
    static ShipBookingRespondActivity book(ShipGetRoomActivity room) {
        // The confirm button opens a dialog; accepting it should reveal the payment warning that
        // the next line checks.
        positive(dialogOf(() -> click(room, R.id.ship_get_room_button)));
        assertTrue(shown(room, R.id.warning_payment));
        click(room, R.id.next_to_booking);
        Intent intent = next(room, ShipBookingRespondActivity.class);
        // The booking screen is built from the intent the rooms screen handed on; Robolectric does
        // not launch it by itself.
        ShipBookingRespondActivity respond = Robolectric.buildActivity(ShipBookingRespondActivity.class, intent).setup().get();
        // The content appears only after the booking has been saved through the server.
        waitFor(() -> shown(respond, R.id.content_nested_scroll_view));
        return respond;
    }

    /**
     * The row is written on another thread, so this polls with a fresh database every loop until
     * getLastTransaction returns something.
     */
    static Transaction storedTransaction() {
        Transaction[] t = new Transaction[1];
        waitFor(() -> {
            RoomDatabases db = db();
            t[0] = db.transactionDao().getLastTransaction();
            db.close();
            return t[0] != null;
        });
        return t[0];
    }

    /** A one-way booking of one man, through the rooms and booking screens. */
    static Transaction bookOneMan(SchedulesModel dep) {
        // One man, no women or infants, one way.
        prefs(1, 0, 0, false);
        ShipGetRoomActivity room = openRooms(new Intent().putExtra("SCHEDULES_DEPARTURE_SELECTED", dep));
        fillBuyer(room, "budi@example.com");
        // A null name leaves the buyer's name in place on the first man.
        fillAdult(room, R.id.man_passenger_recycler_view, 0, null, "3171000000000001");
        book(room);
        return storedTransaction();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void summaryShowsTheLegChangesClassAndChecksAvailabilityBeforeTheRoomsScreen() throws Exception {
        prefs(2, 0, 0, false);
        // An empty "after" takes the first departure of the day's answer.
        SchedulesModel dep = schedule("TPK", "SUB", "");
        ShipSelectedScheduleSummaryActivity summary = Robolectric.buildActivity(ShipSelectedScheduleSummaryActivity.class,
                new Intent().putExtra("SCHEDULES_DEPARTURE_SELECTED", dep)).setup().get();

        assertEquals(dep.getShipName(), text(summary, R.id.ship_name_departure));
        // Characters 11 to 15 of the "yyyy-MM-ddTHH:mm" text are the HH:mm part.
        assertEquals(dep.getDepartDateTime().substring(11, 16), text(summary, R.id.departure_time_departure));
        assertEquals("EKO", text(summary, R.id.class_info_departure));
        // This label shows the adult count from prefs, here 2.
        assertEquals("2", text(summary, R.id.adult_fare_info_label_departure));
        assertFalse(shown(summary, R.id.card_view_details_arrival));

        // The class menu lists the fare classes; picking 2A reprices the leg.
        click(summary, R.id.class_info_change_button_departure);
        settle();
        // The class menu is a popup window, so it is reached through the application shadow rather
        // than the activity.
        ListView menu = shadowOf((Application) ctx()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.power_menu_listView);
        // Position 1 is the second fare in the schedule's list.
        menu.performItemClick(null, 1, 1);
        assertEquals("2A", text(summary, R.id.class_info_departure));
        int adult = Integer.parseInt(dep.getScheduleFaresModels().get(1).getAdultFare());
        // The total is two adults times that fare in Indonesian grouping, so a fare of 150000
        // shows as "Rp 300.000".
        assertEquals(String.format(new java.util.Locale("in", "ID"), "Rp %,d", 2 * adult), text(summary, R.id.total_fare_info_departure));

        Dialog available = dialogOf(() -> click(summary, R.id.find_ship_availability_departure));
        assertTrue(dialogText(available), dialogText(available).contains("kamar/seat") && dialogText(available).endsWith("pergi Anda."));
        positive(available);
        Intent rooms = next(summary, ShipGetRoomActivity.class);
        // The schedule handed to the rooms screen carries the class chosen in the summary.
        SchedulesModel handed = rooms.getParcelableExtra("SCHEDULES_DEPARTURE_SELECTED");
        assertEquals("C", handed.getScheduleFaresModel().getSubClass());
        // A one-way trip hands on no return schedule.
        assertNull(rooms.getParcelableExtra("SCHEDULES_ARRIVAL_SELECTED"));
    }

    @Test
    public void twoAdultsAndABabyAreBookedStoredAndShownWithTheirBedsAndTheTotal() throws Exception {
        prefs(1, 1, 1, false);
        SchedulesModel dep = schedule("TPK", "SUB", "");
        ShipGetRoomActivity room = openRooms(new Intent().putExtra("SCHEDULES_DEPARTURE_SELECTED", dep));
        // Each passenger group's list reuses the same label view id, so one id reads all three
        // lists.
        assertEquals(List.of("Dewasa Pria"), rowTexts(room, R.id.man_passenger_recycler_view, R.id.woman_passenger_label));
        assertEquals(List.of("Bayi"), rowTexts(room, R.id.baby_passenger_recycler_view, R.id.woman_passenger_label));

        // The buyer's name goes to the first man, the buyer's phone to everyone; the buyer is kept for next time.
        fillBuyer(room, "budi@example.com");
        assertTrue(rowTexts(room, R.id.man_passenger_recycler_view, R.id.woman_passenger_label).get(0).endsWith(" Budi Santoso"));
        // The buyer's email is kept in the search prefs under previousTicketBuyerEmail.
        assertEquals("budi@example.com", ctx().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE).getString("previousTicketBuyerEmail", null));

        fillAdult(room, R.id.man_passenger_recycler_view, 0, null, "3171000000000001");
        // A one-word name (it used to throw while the booking request was built).
        fillAdult(room, R.id.woman_passenger_recycler_view, 0, "Mary-Ann", "3171000000000002");
        fillBaby(room, "Adi", "3171000000000001");
        click(room, R.id.save_passenger_data_button);
        // This is the change-button text of a saved, complete row; an incomplete row shows
        // LENGKAPI instead, as another test checks.
        assertEquals(List.of("GANTI"), rowTexts(room, R.id.baby_passenger_recycler_view, R.id.woman_passenger_change_button));

        ShipBookingRespondActivity respond = book(room);
        assertEquals(List.of("Budi Santoso", "Mary-Ann", "Adi"),
                rowTexts(respond, R.id.departure_passenger_recycler_view, R.id.passenger_name));
        // Seats read back from the booking answer look like "Deck X, Kabin Y, Bed N".
        List<String> seats = rowTexts(respond, R.id.departure_passenger_recycler_view, R.id.passenger_seat);
        assertTrue(seats.toString(), seats.get(0).matches("Deck \\w+, Kabin \\w+, Bed \\d+"));
        // Rows 0 and 2 are the man and the infant, so the same seat text means they share one bed,
        // while the woman has her own.
        assertEquals("the baby shares the first adult's bed", seats.get(0), seats.get(2));
        assertFalse(seats.get(0).equals(seats.get(1)));
        assertEquals("Kelas EKO", text(respond, R.id.departure_class));
        assertFalse(shown(respond, R.id.arrival_cardview));

        Transaction t = storedTransaction();
        RoomDatabases db = db();
        // The transaction points to its outbound booking through departureNumCode.
        Booking stored = db.bookingDao().fetchOneBookingbyNumCode(t.getDepartureNumCode());
        db.close();
        assertEquals(3, stored.getPaxModelList().size());
        assertEquals(dep.getShipName(), stored.getShipName());
        assertNull(t.getArrivalNumCode());
        // The screen's total is the stored ticket price, formatted with Indonesian grouping.
        assertEquals("Rp " + String.format(new java.util.Locale("in", "ID"), "%,d", Integer.parseInt(stored.getTicketPrice())),
                text(respond, R.id.total_ticket_price));
        assertTrue(respond.getSupportActionBar().getSubtitle().toString().contains(t.getTransactionNumber()));

        // Opening the booking screen started the deadline service with this transaction's number.
        Intent service = shadowOf((Application) ctx()).getNextStartedService();
        assertEquals(Expired.class.getName(), service.getComponent().getClassName());
        assertEquals(t.getTransactionNumber(), service.getStringExtra("TRANSACTION_NUMBER"));

        // On this screen this button leads on to the payment screen.
        click(respond, R.id.find_ship_availability_arrival);
        next(respond, PaymentActivity.class);
    }

    @Test
    public void aRoundTripChecksBothLegsAndStoresBothBookings() throws Exception {
        // One man on a round trip.
        prefs(1, 0, 0, true);
        SchedulesModel dep = schedule("TPK", "SUB", "");
        // The return leg must leave after the outbound leg arrives, hence the arrival time as the
        // lower bound.
        SchedulesModel ret = schedule("SUB", "TPK", dep.getArrivalDateTime());
        ShipSelectedScheduleSummaryActivity summary = Robolectric.buildActivity(ShipSelectedScheduleSummaryActivity.class,
                new Intent().putExtra("SCHEDULES_DEPARTURE_SELECTED", dep).putExtra("SCHEDULES_ARRIVAL_SELECTED", ret)).setup().get();
        positive(dialogOf(() -> click(summary, R.id.find_ship_availability_departure)));
        // After the outbound leg is accepted the summary swaps cards after a short delay, so the
        // clock is run one second forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(summary, R.id.card_view_details_arrival));
        assertFalse(shown(summary, R.id.card_view_details_departure));
        assertEquals(ret.getShipName(), text(summary, R.id.ship_name_arrival));
        Dialog available = dialogOf(() -> click(summary, R.id.find_ship_availability_arrival));
        assertTrue(dialogText(available).endsWith("pulang Anda."));
        positive(available);

        // The rooms screen gets the intent the summary handed on, with both legs in it.
        ShipGetRoomActivity room = openRooms(next(summary, ShipGetRoomActivity.class));
        fillBuyer(room, "budi@example.com");
        fillAdult(room, R.id.man_passenger_recycler_view, 0, null, "3171000000000001");
        ShipBookingRespondActivity respond = book(room);
        assertTrue(shown(respond, R.id.arrival_cardview));
        assertEquals("SURABAYA \u2192 TANJUNG PRIOK", text(respond, R.id.arrival_origin_destination));

        Transaction t = storedTransaction();
        assertNotNull(t.getArrivalNumCode());
        RoomDatabases db = db();
        Booking out = db.bookingDao().fetchOneBookingbyNumCode(t.getDepartureNumCode());
        Booking back = db.bookingDao().fetchOneBookingbyNumCode(t.getArrivalNumCode());
        db.close();
        assertEquals(ret.getDepartDateTime(), back.getDepartDateTime());
        // Both legs are stored as bookings, and the shown total, stripped to its digits, equals
        // their summed ticket prices.
        assertEquals(Integer.parseInt(out.getTicketPrice()) + Integer.parseInt(back.getTicketPrice()),
                Integer.parseInt(text(respond, R.id.total_ticket_price).replaceAll("\\D", "")));
    }

    @Test
    public void theEticketShowsTheLegAndTheRequestedBookingNumberAndOpensThePdf() throws Exception {
        SchedulesModel dep = schedule("TPK", "SUB", "");
        String trans = bookOneMan(dep).getTransactionNumber();

        ShipEticketActivity eticket = Robolectric.buildActivity(ShipEticketActivity.class,
                new Intent().putExtra("TRANS_ID", trans).putExtra("IS_DEPARTURE", true)).setup().get();
        waitFor(() -> shown(eticket, R.id.main_content_nested_scroll_view));
        assertEquals(dep.getShipName(), text(eticket, R.id.ship_name));
        assertEquals(dep.getDepartDateTime().substring(11, 16), text(eticket, R.id.departure_time));
        assertEquals(dep.getArrivalDateTime().substring(11, 16), text(eticket, R.id.arrival_time));
        assertEquals("TANJUNG PRIOK", text(eticket, R.id.info_origin));
        assertEquals(List.of("Kelas EKO"), rowTexts(eticket, R.id.passenger_details, R.id.passenger_fare));
        // The booking number stays hidden until the server has issued one.
        assertFalse(shown(eticket, R.id.booking_number));

        // Not issued yet: the code is still in process.
        Dialog processing = dialogOf(() -> click(eticket, R.id.request_ship_booking_number_button));
        // Before payment, the request answers with the still-in-process message and the button
        // keeps its request label.
        assertTrue(dialogText(processing).startsWith("Kode booking Anda masih dalam proses"));
        assertEquals("Minta Kode Booking", text(eticket, R.id.request_ship_booking_number_button));
        processing.dismiss();

        // Marks the transaction paid on the server, so the next request is given a code.
        Gateway.markPaid(server, trans);
        click(eticket, R.id.request_ship_booking_number_button);
        waitFor(() -> shown(eticket, R.id.booking_number));
        // The issued code is six upper-case hexadecimal characters.
        assertTrue(text(eticket, R.id.booking_number).matches("[0-9A-F]{6}"));
        assertFalse(shown(eticket, R.id.no_booking_number_tools));

        click(eticket, R.id.download_eticket_button);
        Intent chooser = shadowOf(eticket).getNextStartedActivity();
        // The download starts a chooser that wraps the PDF view intent in EXTRA_INTENT.
        Intent pdf = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(pdf.getDataString().startsWith("http://api.bahari-tour.example/tools/file/eticket/"));
        assertEquals("application/pdf", pdf.getType());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void theChecksRefuseAnEmptyNameABadEmailAndMissingIds() throws Exception {
        prefs(1, 0, 0, false);
        ShipGetRoomActivity room = openRooms(new Intent().putExtra("SCHEDULES_DEPARTURE_SELECTED", schedule("TPK", "SUB", "")));

        // An address without a top-level domain is refused: the editor stays open and no email is
        // stored in prefs.
        fillBuyer(room, "budi@example");
        assertTrue(shown(room, R.id.buyer_editor));
        assertNull(ctx().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE).getString("previousTicketBuyerEmail", null));
        type(room, R.id.buyer_email_edittext, "budi@example.com");
        click(room, R.id.save_buyer_data_button);
        assertFalse(shown(room, R.id.buyer_editor));

        // The buyer's name was put on the first man; clearing it is refused.
        fillAdult(room, R.id.man_passenger_recycler_view, 0, "", "3171000000000001");
        assertTrue(shown(room, R.id.traveler_editor));
        assertEquals(List.of("LENGKAPI"), rowTexts(room, R.id.man_passenger_recycler_view, R.id.woman_passenger_change_button));
        // Back closes the open editor instead of the screen.
        room.onBackPressed();
        assertFalse(shown(room, R.id.traveler_editor));

        // Without the passenger's ID the order can't be confirmed.
        Dialog before = ShadowDialog.getLatestDialog();
        click(room, R.id.ship_get_room_button);
        settle();
        // The same latest dialog means no confirmation was opened, because a passenger ID is still
        // missing.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertFalse(shown(room, R.id.warning_payment));
    }

    @Test
    public void thePaymentDeadlineServiceShowsTheDeadlineAndStopsOnceItHasPassed() {
        SimpleDateFormat jakarta = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The deadlines are written in the same Jakarta format the service parses.
        jakarta.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
        RoomDatabases db = db();
        // One deadline is 90 minutes ahead and one was a minute ago; the offsets are minutes times
        // 60,000 ms.
        for (Object[] row : new Object[][]{{"TRX-LATER", 90}, {"TRX-PAST", -1}}) {
            Transaction t = new Transaction();
            t.setTransactionNumber((String) row[0]);
            // The long literal keeps the product in long arithmetic after the Integer is unboxed.
            t.setPayment_date_time_expired(jakarta.format(new Date(System.currentTimeMillis() + (int) row[1] * 60_000L)));
            db.transactionDao().insertOnlySingleTransaction(t);
        }
        db.close();

        ServiceController<Expired> later = Robolectric.buildService(Expired.class,
                new Intent().putExtra("TRANSACTION_NUMBER", "TRX-LATER")).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for the worker-thread read and the notify that replaces the placeholder text with
        // the deadline.
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1
                && shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText().toString().startsWith("Bayar sebelum"));
        assertFalse(shadowOf(later.get()).isStoppedBySelf());
        assertNotNull(shadowOf(later.get()).getLastForegroundNotification());

        ServiceController<Expired> past = Robolectric.buildService(Expired.class,
                new Intent().putExtra("TRANSACTION_NUMBER", "TRX-PAST")).create().startCommand(0, 1);
        // A passed deadline makes the service stop itself and leave the foreground.
        waitFor(() -> shadowOf(past.get()).isStoppedBySelf());
        assertTrue(shadowOf(past.get()).isForegroundStopped());
    }

    /** Answers one request with the given fault, runs the action and waits for the unreachable-server toast. */
    static void failsOnce(String pathOrAction, String body, Runnable action) {
        // Clears earlier failures so that exactly this one answer is the bad one.
        Faults.clear(server);
        Faults.answer(server, pathOrAction, body);
        // Resetting first means a toast left by an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        settle();
        assertEquals(ctx().getString(R.string.server_unreachable), ShadowToast.getTextOfLatestToast());
        // Exactly one hit shows the screen stopped after the bad answer instead of asking again.
        assertEquals(pathOrAction + " " + body, 1, Faults.hits(server, pathOrAction));
    }

    @Test
    public void theRoomsScreenStopsOnAFailedAnswerAndAnInfantCanBeAGirl() throws Exception {
        prefs(1, 0, 1, false);
        ShipGetRoomActivity room = openRooms(new Intent().putExtra("SCHEDULES_DEPARTURE_SELECTED", schedule("TPK", "SUB", "")));
        fillBuyer(room, "budi@example.com");
        fillAdult(room, R.id.man_passenger_recycler_view, 0, null, "3171000000000001");
        fillBaby(room, "Ani", "3171000000000003");
        // An infant row shows a gender field that the adult editors do not have.
        assertTrue(shown(room, R.id.baby_gender_edittext));
        // The title entered here decides the prefix on the row's label, checked on the next line.
        type(room, R.id.baby_gender_edittext, "Nona");
        click(room, R.id.save_passenger_data_button);
        assertEquals(List.of("Sdri. Ani"), rowTexts(room, R.id.baby_passenger_recycler_view, R.id.woman_passenger_label));

        positive(dialogOf(() -> click(room, R.id.ship_get_room_button)));
        // In turn: a time page that is not JSON, a rooms answer that is not JSON, a FAILED status,
        // an empty rooms answer and an empty booking save.
        for (String[] fault : new String[][]{{"/time.php", "<html>error</html>"}, {"get_ship_room", "<html>error</html>"},
                {"get_ship_room", "{\"status\":\"FAILED\"}"}, {"get_ship_room", ""}, {"set_ship_booking", ""}}) {
            failsOnce(fault[0], fault[1], () -> click(room, R.id.next_to_booking));
            // After each failure no dialog is left showing over the screen.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }

        // A birth date in another layout is shown as it is.
        PaxModel pax = new PaxModel();
        pax.setPaxName("Ani");
        pax.setPaxGender("F");
        pax.setBirthDate("01/05/2024");
        ((RecyclerView) room.findViewById(R.id.baby_passenger_recycler_view)).setAdapter(new BabyPassengerAdapter(new ArrayList<>(List.of(pax))));
        assertEquals(List.of("01/05/2024"), rowTexts(room, R.id.baby_passenger_recycler_view, R.id.woman_passenger_birthday_info));
    }

    @Test
    public void theBookingScreenSavesOnceStopsOnAFailedSaveAndSurvivesRecreation() throws Exception {
        prefs(1, 0, 0, false);
        ShipGetRoomActivity room = openRooms(new Intent().putExtra("SCHEDULES_DEPARTURE_SELECTED", schedule("TPK", "SUB", "")));
        fillBuyer(room, "budi@example.com");
        fillAdult(room, R.id.man_passenger_recycler_view, 0, null, "3171000000000001");
        positive(dialogOf(() -> click(room, R.id.ship_get_room_button)));
        click(room, R.id.next_to_booking);
        Intent intent = next(room, ShipBookingRespondActivity.class);

        // Each bad answer is given to a fresh booking screen built from the same intent.
        for (String[] fault : new String[][]{{"/time.php", "<html>error</html>"}, {"save_ship_transaction", "<html>error</html>"},
                {"save_ship_transaction", "{}"}, {"save_ship_transaction", ""}}) {
            ShipBookingRespondActivity[] failed = new ShipBookingRespondActivity[1];
            failsOnce(fault[0], fault[1], () -> failed[0] = Robolectric.buildActivity(ShipBookingRespondActivity.class, intent).setup().get());
            // A failed save leaves neither the loading view nor the content visible.
            assertFalse(shown(failed[0], R.id.loading));
            assertFalse(shown(failed[0], R.id.content_nested_scroll_view));
        }

        // Turned after the save: the booking is shown again, not sent again.
        Faults.clear(server);
        // The failures were cleared just before, so this screen's save succeeds.
        ActivityController<ShipBookingRespondActivity> respond = Robolectric.buildActivity(ShipBookingRespondActivity.class, intent).setup();
        waitFor(() -> shown(respond.get(), R.id.content_nested_scroll_view));
        String subtitle = respond.get().getSupportActionBar().getSubtitle().toString();
        // Recreating the activity must show the saved booking again rather than resend it.
        respond.recreate();
        settle();
        assertTrue(shown(respond.get(), R.id.content_nested_scroll_view));
        assertEquals(subtitle, respond.get().getSupportActionBar().getSubtitle().toString());
        // One save since the failures were cleared proves the recreated screen did not send it
        // again.
        assertEquals(1, Faults.hits(server, "save_ship_transaction"));
    }

    @Test
    public void theSummaryKeepsItsLegsWhenRecreatedAndStopsAndSaysSoWhenTheServerFails() throws Exception {
        prefs(1, 0, 0, true);
        SchedulesModel dep = schedule("TPK", "SUB", "");
        SchedulesModel ret = schedule("SUB", "TPK", dep.getArrivalDateTime());
        ActivityController<ShipSelectedScheduleSummaryActivity> controller =
                Robolectric.buildActivity(ShipSelectedScheduleSummaryActivity.class, new Intent()
                        .putExtra("SCHEDULES_DEPARTURE_SELECTED", dep).putExtra("SCHEDULES_ARRIVAL_SELECTED", ret)).setup();
        // The summary is recreated right after setup and must still show the outbound leg.
        ShipSelectedScheduleSummaryActivity summary = controller.recreate().get();
        assertEquals(dep.getShipName(), text(summary, R.id.ship_name_departure));

        // A time page that is not JSON, an availability answer that is not JSON, one without a status: asked once each.
        failsOnce("/time.php", "<html>error</html>", () -> click(summary, R.id.find_ship_availability_departure));
        // After the failed time page, the loading view is hidden again.
        assertFalse(shown(summary, R.id.loading));
        failsOnce("get_ship_availability", "<html>error</html>", () -> click(summary, R.id.find_ship_availability_departure));
        failsOnce("get_ship_availability", "{}", () -> click(summary, R.id.find_ship_availability_departure));

        Faults.clear(server);
        // Accepting the outbound leg moves the summary on to the return leg's check.
        positive(dialogOf(() -> click(summary, R.id.find_ship_availability_departure)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        failsOnce("get_ship_availability", "{}", () -> click(summary, R.id.find_ship_availability_arrival));
        assertFalse(shown(summary, R.id.loading));
    }

    @Test
    public void theEticketKeepsItsLegWhenRecreatedAndStopsAndSaysSoWhenTheServerFails() throws Exception {
        String trans = bookOneMan(schedule("TPK", "SUB", "")).getTransactionNumber();

        // A detail answer without a status: asked once.
        ActivityController<ShipEticketActivity> controller = Robolectric.buildActivity(ShipEticketActivity.class,
                new Intent().putExtra("TRANS_ID", trans).putExtra("IS_ARRIVAL", true));
        // setup itself triggers the detail request, so it is the action failsOnce runs.
        failsOnce("get_ship_booking_detail", "{}", controller::setup);
        assertFalse(shown(controller.get(), R.id.loading));

        // Recreated, it still asks for the return leg, which this one-way trip has not.
        Faults.clear(server);
        ShadowToast.reset();
        // The recreated screen keeps IS_ARRIVAL and asks again for a return leg this one-way trip
        // lacks, so it toasts and shows no content.
        ShipEticketActivity eticket = controller.recreate().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(ctx().getString(R.string.server_unreachable), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(eticket, R.id.main_content_nested_scroll_view));

        // A time page that is not JSON, then a refused booking number request: each stops and the button is offered again.
        failsOnce("/time.php", "<html>error</html>", () -> click(eticket, R.id.request_ship_booking_number_button));
        assertEquals("Minta Kode Booking", text(eticket, R.id.request_ship_booking_number_button));
        // A FAILED answer to the booking-number request returns the button to its request label.
        failsOnce("get_ship_booking_number", "{\"status\":\"FAILED\"}", () -> click(eticket, R.id.request_ship_booking_number_button));
        assertEquals("Minta Kode Booking", text(eticket, R.id.request_ship_booking_number_button));
    }
}
