/*
 * Drives the plane search flow screen by screen under Robolectric. The form and its pickers read
 * and write one shared preferences file, the schedule screen asks the server for flights and then
 * prices them in a chain, and the summary shows the chosen flights. Tests seed the search with
 * criteria() and open screens with open(). They follow each hand-off by taking the next started
 * intent and opening it, so the next screen gets the very intent the previous one built. List rows
 * are reached by scrolling and waiting for their holders, and they are tapped with raw touch
 * events. Several helpers are package-level, and PlaneRulesTest reuses them.
 */
package asia.crtcorp.travelocean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import asia.crtcorp.travelocean.models.LionScheduleModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Faults;

import java.util.Calendar;

/** The plane search jobs through their real screens, against the replacement server. */
public class PlaneJobsTest extends AppTestBase {

    // ---------------------------------------------------------------- helpers

    static SharedPreferences prefs() {
        // The preferences file the plane screens share. Tests clear it with commit() to get the
        // defaults.
        return ApplicationProvider.getApplicationContext().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
    }

    /** Local midnight some days from today, as the pickers store dates. */
    static long midnight(int days) {
        // Adding to DAY_OF_YEAR rolls over into the next or previous year, so any offset works,
        // including zero or a negative one; for example, -1 gives yesterday's midnight.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Formats with Android's DateFormat pattern letters, for example "dd MMMM yyyy" for the form
     * and "dd MMM yyyy" for the summary.
     */
    static String day(long millis, String format) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return DateFormat.format(format, c).toString();
    }

    /** The search the form leaves in the preferences. */
    static void criteria(String org, String des, boolean roundTrip, long depart, long ret) {
        // commit() writes synchronously, so the screen opened next reads these values. Both dates
        // are written even for one-way searches.
        prefs().edit()
                .putString("originNameSelectedPlane", name(org)).putString("originPortSelectedPlane", org)
                .putString("destinationNameSelectedPlane", name(des)).putString("destinationPortSelectedPlane", des)
                .putBoolean("backAgainSwitchCheckedPlane", roundTrip)
                .putLong("departureDateSelectedPlane", depart).putLong("arrivalDateSelectedPlane", ret)
                .commit();
    }

    static String name(String port) {
        // Matches on the bracketed code, so "CGK" finds "Jakarta (CGK)". An unknown code fails the
        // test with the code as its message.
        for (String airport : ApplicationProvider.getApplicationContext().getResources().getStringArray(R.array.plane_airports)) {
            if (airport.contains("(" + port + ")")) return airport;
        }
        throw new AssertionError(port);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass replaces any component the intent already has, so intents taken with next() can
        // be reopened as they are. setup() takes the screen through create, start and resume.
        return Robolectric.buildActivity(screen, intent.setClass(ApplicationProvider.getApplicationContext(), screen)).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Waits until the list shows n rows and the fare chain has ended. */
    static RecyclerView priced(Activity a, int listId, int n) {
        // Rows alone are not enough: the progress bar must also be gone, which the tests take as
        // the end of pricing.
        RecyclerView list = a.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n
                && a.findViewById(R.id.loading_progress).getVisibility() == View.GONE);
        return list;
    }

    /** The airport name an item_city row shows. */
    static String city(View row) {
        // Reads the text of the row's first child, so this depends on item_city keeping the name
        // first.
        return ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString();
    }

    /** The row at a position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // An off-screen position has no view holder until it is scrolled to and laid out, hence
        // the wait.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap on a row, as the list's item-touch listener sees it. */
    static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // The centre of the row in the list's own coordinates, since getLeft and getTop are
        // relative to the list.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at one point 50 ms apart, a short tap rather than a long press. The events
        // go to the list, so its item-touch listener sees them; performClick on the row would not
        // reach it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    static String title(Activity a) {
        return ((AppCompatActivity) a).getSupportActionBar().getTitle().toString();
    }

    static Intent next(Activity a, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // the following start, or null if there is none.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // ---------------------------------------------------------------- the form

    @Test
    public void formShowsStoredSearchSwapsTogglesAndSearches() {
        // Cleared preferences give the defaults: Jakarta to Surabaya, tomorrow, one adult,
        // one-way.
        prefs().edit().clear().commit();
        Activity form = open(PlaneMainFormActivity.class, new Intent());
        assertEquals("Jakarta (CGK)", text(form, R.id.origin_city));
        assertEquals("Surabaya (SUB)", text(form, R.id.destination_city));
        assertEquals(day(midnight(1), "dd MMMM yyyy"), text(form, R.id.date_of_departure));
        assertEquals("1 Dewasa", text(form, R.id.passenger_details));
        assertEquals(View.GONE, form.findViewById(R.id.layout_date_of_arrival).getVisibility());

        // Swapping updates both the labels and the stored codes.
        form.findViewById(R.id.swap).performClick();
        assertEquals("Surabaya (SUB)", text(form, R.id.origin_city));
        assertEquals("Jakarta (CGK)", text(form, R.id.destination_city));
        assertEquals("SUB", prefs().getString("originPortSelectedPlane", null));
        assertEquals("CGK", prefs().getString("destinationPortSelectedPlane", null));

        // Turning on the round trip shows the return date and stores the switch.
        form.findViewById(R.id.back_again).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_date_of_arrival).getVisibility());
        assertTrue(prefs().getBoolean("backAgainSwitchCheckedPlane", false));

        // With distinct airports, the search opens the schedule screen.
        form.findViewById(R.id.find_ship_ticket).performClick();
        next(form, PlaneCheckScheduleActivity.class);
    }

    @Test
    public void sameAirportsAreRefused() {
        // The same airport is stored as both origin and destination.
        criteria("DPS", "DPS", false, midnight(2), midnight(4));
        Activity form = open(PlaneMainFormActivity.class, new Intent());
        form.findViewById(R.id.find_ship_ticket).performClick();
        waitFor(() -> true);
        assertNull(shadowOf(form).getNextStartedActivity());
        // The snackbar's text view, looked up by the Material library's id.
        TextView shown = form.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Kota tujuan dan asal tidak boleh sama", shown.getText().toString());
    }

    @Test
    public void airportPickersStoreWhatTheFormShows() {
        prefs().edit().clear().commit();
        Activity origin = open(PlaneSelectOriginActivity.class, new Intent());
        RecyclerView list = origin.findViewById(R.id.airport_recycler_view);
        // Waiting on the last of the five rows means the names are bound before any row is read.
        View last = row(list, 4);
        waitFor(() -> !city(last).isEmpty());
        // In name order.
        assertEquals("Denpasar (DPS)", city(row(list, 0)));
        assertEquals("Jakarta (CGK)", city(row(list, 1)));
        assertEquals("Surabaya (SUB)", city(row(list, 4)));
        // The third row in name order is Makassar. The picker goes back by starting the form.
        row(list, 2).performClick();
        // The form is opened from the picker's own intent.
        Activity form = open(PlaneMainFormActivity.class, next(origin, PlaneMainFormActivity.class));
        assertEquals("Makassar (UPG)", text(form, R.id.origin_city));
        assertEquals("UPG", prefs().getString("originPortSelectedPlane", null));

        Activity destination = open(PlaneSelectDestinationActivity.class, new Intent());
        RecyclerView destinationList = destination.findViewById(R.id.airport_recycler_view);
        // The first destination row is Denpasar, stored as DPS.
        row(destinationList, 0).performClick();
        form = open(PlaneMainFormActivity.class, next(destination, PlaneMainFormActivity.class));
        assertEquals("Denpasar (DPS)", text(form, R.id.destination_city));
        assertEquals("DPS", prefs().getString("destinationPortSelectedPlane", null));
    }

    @Test
    public void datePickersSendTheTappedDaysToTheForm() {
        criteria("CGK", "SUB", true, midnight(2), midnight(4));
        Activity departure = open(PlaneSelectDepartureDateActivity.class, new Intent());
        // A tapped day on the departure calendar goes straight on to the return picker and carries
        // the day in DEPARTURE_DATE.
        SearchJobsTest.clickDay(departure.findViewById(R.id.calendarView), midnight(5));
        Intent toReturn = next(departure, PlaneSelectArrivalDateActivity.class);
        assertEquals(midnight(5), toReturn.getLongExtra("DEPARTURE_DATE", 0));

        // Built again, as after a rotation: the departure still comes from the intent.
        Activity arrival = Robolectric.buildActivity(PlaneSelectArrivalDateActivity.class, toReturn).setup().recreate().get();
        SearchJobsTest.clickDay(arrival.findViewById(R.id.calendarView), midnight(5));   // not after the departure: ignored
        assertNull(shadowOf(arrival).getNextStartedActivity());
        // Three days after the departure is accepted and returns to the form, which then shows and
        // stores both dates.
        SearchJobsTest.clickDay(arrival.findViewById(R.id.calendarView), midnight(8));
        Activity form = open(PlaneMainFormActivity.class, next(arrival, PlaneMainFormActivity.class));
        assertEquals(midnight(5), prefs().getLong("departureDateSelectedPlane", 0));
        assertEquals(midnight(8), prefs().getLong("arrivalDateSelectedPlane", 0));
        assertEquals(day(midnight(8), "dd MMMM yyyy"), text(form, R.id.date_of_arrival));
    }

    @Test
    public void passengerPickerStoresWhatTheFormShows() {
        prefs().edit().clear().commit();
        Activity picker = open(PlaneSelectPassengerDetailsActivity.class, new Intent());
        // One woman, one child and one baby are added to the default adult. Women count among the
        // adults, so the label reads "2 Dewasa", while each category keeps its own stored count.
        picker.findViewById(R.id.add_woman).performClick();
        picker.findViewById(R.id.add_child).performClick();
        picker.findViewById(R.id.add_baby).performClick();
        picker.findViewById(R.id.savePassengerDetails).performClick();
        Activity form = open(PlaneMainFormActivity.class, next(picker, PlaneMainFormActivity.class));
        assertEquals("2 Dewasa, 1 Anak, 1 Bayi", text(form, R.id.passenger_details));
        assertEquals(1, prefs().getInt("womanPassengerCountPlane", 0));
        assertEquals(1, prefs().getInt("babyPassengerCountPlane", 0));
    }

    // ---------------------------------------------------------------- schedules, fares and the summary

    @Test
    public void searchListsTheRoutesFlightsWithTheirFares() {
        long depart = midnight(3);
        criteria("CGK", "SUB", false, depart, midnight(5));
        // The title joins the two airport names with an arrow.
        Activity schedules = open(PlaneCheckScheduleActivity.class, new Intent());
        assertEquals("Jakarta (CGK) → Surabaya (SUB)", title(schedules));
        // The server has four flights on this route, and all must be priced before rows are read.
        RecyclerView list = priced(schedules, R.id.departure_recycler_view, 4);

        assertEquals("Lion Air JT 690", text(row(list, 0), R.id.plane_schedule_airline));
        assertEquals("06:00 - 07:30", text(row(list, 0), R.id.plane_schedule_time));
        assertEquals("CGK - SUB", text(row(list, 0), R.id.plane_schedule_route));
        // Cheapest class left (V 650.000, else M 845.000) plus 60.000 tax.
        String fare = text(row(list, 0), R.id.plane_schedule_fare);
        // The fare is the assertion message, so a failure shows what was rendered.
        assertTrue(fare, fare.equals("Rp 710.000") || fare.equals("Rp 905.000"));
        // A connecting flight joins both flight numbers with a slash, and its route counts the
        // transit.
        assertEquals("Lion Air JT 34 / IW 1813", text(row(list, 1), R.id.plane_schedule_airline));
        assertEquals("07:15 - 16:55", text(row(list, 1), R.id.plane_schedule_time));
        assertEquals("CGK - SUB (1 transit)", text(row(list, 1), R.id.plane_schedule_route));
        assertEquals("Lion Air JT 692", text(row(list, 2), R.id.plane_schedule_airline));
        assertEquals("Batik Air ID 6584", text(row(list, 3), R.id.plane_schedule_airline));
    }

    @Test
    public void oneWayPickShowsTheFlightOnTheSummary() {
        long depart = midnight(3);
        criteria("CGK", "SUB", false, depart, midnight(5));
        Activity schedules = open(PlaneCheckScheduleActivity.class, new Intent());
        RecyclerView list = priced(schedules, R.id.departure_recycler_view, 4);
        // Row 1 is the connecting flight, so the summary must list its second leg as well.
        tap(list, 1);
        Intent intent = next(schedules, PlaneSelectedScheduleSummaryActivity.class);
        // The chosen day is stored before the summary opens.
        assertEquals(depart, prefs().getLong("departureFlightDateSelected", 0));

        Activity summary = open(PlaneSelectedScheduleSummaryActivity.class, intent);
        String d = day(depart, "dd MMM yyyy");
        String shown = text(summary, R.id.departure_flight_summary);
        // The header gives the flight numbers, then the origin date and time and the destination
        // date and time. Both legs fall on the departure day.
        assertTrue(shown, shown.startsWith("Lion Air JT 34 / IW 1813\nCGK " + d + " - 07:15 → SUB " + d + " - 16:55\n"));
        // The connecting leg keeps its own times.
        assertTrue(shown, shown.contains("\nTransit IW 1813: DPS " + d + " - 16:00 → SUB " + d + " - 16:55\n"));
        // One-way searches hide the return block.
        assertEquals(View.GONE, summary.findViewById(R.id.arrival_flight_layout).getVisibility());
    }

    @Test
    public void roundTripPicksBothFlightsAfterChangingTheDeparture() {
        long depart = midnight(3), ret = midnight(6);
        criteria("CGK", "SUB", true, depart, ret);
        Activity schedules = open(PlaneCheckScheduleActivity.class, new Intent());
        RecyclerView departures = priced(schedules, R.id.departure_recycler_view, 4);
        // The full-screen loader is gone once the departures are priced.
        assertEquals(View.GONE, schedules.findViewById(R.id.loading).getVisibility());
        tap(departures, 0);
        // Picking a departure fills the selected banner and turns the title to the return
        // direction.
        assertEquals("Jakarta (CGK) - Surabaya (SUB)", text(schedules, R.id.depature_selected_route));
        assertEquals("Lion Air", text(schedules, R.id.depature_selected_ship_name));
        assertEquals("Surabaya (SUB) → Jakarta (CGK)", title(schedules));
        // The server has three return flights for this route, and they are priced before the
        // change below.
        priced(schedules, R.id.arrival_recycler_view, 3);
        assertEquals(View.GONE, schedules.findViewById(R.id.loading).getVisibility());

        // Change the departure: back to the outbound list, then another pick.
        schedules.findViewById(R.id.depature_change_selected_button).performClick();
        // Changing hides the return list and shows the outbound list again under the outbound
        // title.
        assertEquals(View.VISIBLE, departures.getVisibility());
        assertEquals(View.GONE, schedules.findViewById(R.id.arrival_recycler_view).getVisibility());
        assertEquals("Jakarta (CGK) → Surabaya (SUB)", title(schedules));
        tap(departures, 2);
        // The return rows priced for the first pick are listed again, not priced again.
        assertEquals(View.GONE, schedules.findViewById(R.id.loading_progress).getVisibility());
        assertEquals(View.GONE, schedules.findViewById(R.id.loading).getVisibility());
        RecyclerView returns = schedules.findViewById(R.id.arrival_recycler_view);
        assertEquals(View.VISIBLE, returns.getVisibility());
        // JT 691 leads the return rows priced earlier.
        assertEquals("Lion Air JT 691", text(row(returns, 0), R.id.plane_schedule_airline));
        tap(returns, 0);

        Intent intent = next(schedules, PlaneSelectedScheduleSummaryActivity.class);
        // One tap opens the summary once.
        assertNull(shadowOf(schedules).getNextStartedActivity());
        // The return day is stored, and the summary intent carries the second departure pick, not
        // the first.
        assertEquals(ret, prefs().getLong("arrivalFlightDateSelected", 0));
        LionScheduleModel picked = intent.getParcelableExtra("FLIGHT_SCHEDULES_DEPARTURE_SELECTED");
        assertEquals("JT 692", picked.getFlight_number());

        Activity summary = open(PlaneSelectedScheduleSummaryActivity.class, intent);
        // Each block starts with its flight, its origin, the formatted day and the departure time.
        assertTrue(text(summary, R.id.departure_flight_summary).startsWith("Lion Air JT 692\nCGK " + day(depart, "dd MMM yyyy") + " - 13:30"));
        assertTrue(text(summary, R.id.arrival_flight_summary).startsWith("Lion Air JT 691\nSUB " + day(ret, "dd MMM yyyy") + " - 09:00"));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.arrival_flight_layout).getVisibility());
    }

    @Test
    public void serverFaultsEndTheSearchOrTheFareChain() {
        criteria("CGK", "SUB", false, midnight(3), midnight(5));
        // The server time failing is asked for once, and the not-found state ends the loader.
        Faults.answer(server, "/time.php", "");
        Activity schedules = open(PlaneCheckScheduleActivity.class, new Intent());
        waitFor(() -> schedules.findViewById(R.id.no_found_departure_schedule).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, schedules.findViewById(R.id.loading).getVisibility());
        assertEquals(1, Faults.hits(server, "/time.php"));

        // A search answered with an error page ends the same way.
        Faults.clear(server);
        // Only the schedule request answers with an error page here.
        Faults.answer(server, "get_plane_lion_airlines", "<html>error</html>");
        Activity search = open(PlaneCheckScheduleActivity.class, new Intent());
        waitFor(() -> search.findViewById(R.id.no_found_departure_schedule).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.loading).getVisibility());

        // A fare answered with an error page ends the chain with nothing listed.
        Faults.clear(server);
        Faults.answer(server, "get_plane_lion_fare_airlines", "<html>error</html>");
        Activity fares = open(PlaneCheckScheduleActivity.class, new Intent());
        // Exactly one fare request with the bar gone shows that the chain stopped at its first
        // failure.
        waitFor(() -> Faults.hits(server, "get_plane_lion_fare_airlines") == 1
                && fares.findViewById(R.id.loading_progress).getVisibility() == View.GONE);
        assertEquals(View.GONE, fares.findViewById(R.id.loading).getVisibility());
        // No adapter was set, so not even the unpriced flights are listed.
        assertNull(((RecyclerView) fares.findViewById(R.id.departure_recycler_view)).getAdapter());
    }
}
