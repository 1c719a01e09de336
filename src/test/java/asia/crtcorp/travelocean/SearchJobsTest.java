/*
 * Drives the ship-search flow through real activities under Robolectric, with the test server
 * answering requests. This covers the booking form and its route and date pickers, the schedule
 * lists, the details screen and the arrival check. Each test starts from the preferences that
 * seed() writes and opens a screen with open(). It then acts on that screen's views, reads the
 * intent the screen started with next(), and opens the target screen with that intent, so the
 * screens chain as a user would move through them. Helpers search view trees for calendar cells,
 * send touch events to the centre of a view, and copy intents through a Parcel. Tests use waitFor
 * for asynchronous results such as a loaded list or a new toast.
 */
package asia.crtcorp.travelocean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import asia.crtcorp.travelocean.adapter.ShipScheduleAdapter;
import asia.crtcorp.travelocean.database.DataHelper;
import asia.crtcorp.travelocean.models.DestinationRouteModel;
import asia.crtcorp.travelocean.models.OriginRouteModel;
import asia.crtcorp.travelocean.models.SchedulesModel;

import it.neokree.materialtabs.MaterialTabHost;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stubserver.Faults;

/** The ship-search jobs through their real screens, against the replacement server. */
public class SearchJobsTest extends AppTestBase {

    /**
     * Every preferences read, DataHelper and intent in these tests uses this one application
     * context.
     */
    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // The assertions on stored ports and dates only hold if this is the same preferences file
        // the screens write to.
        return ctx().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
    }

    /** Local midnight, days from today. */
    static long day(int days) {
        // Adding days through Calendar rolls over months and years. Zeroing the time fields
        // afterwards makes day(n) equal for any two calls on the same day, so stored dates can be
        // compared with plain equality.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static String shown(long millis) {
        // Uses a two-digit day, the month's full name in the default locale and a four-digit year;
        // tests compare it with the texts the form shows.
        return DateFormat.format("dd MMMM yyyy", millis).toString();
    }

    /** What the splash screen leaves: a route, a date, one man; here one way unless said otherwise. */
    @Before
    public void searchState() {
        seed();
    }

    static void seed() {
        // clear() first drops keys that earlier tests left behind, such as arrival dates or
        // passenger counts. It then points both tabs at TPK to SUB, three days ahead, one way.
        // commit() writes synchronously, so a screen opened right after sees the values.
        prefs().edit().clear()
                .putString("originNameSelected", "TANJUNG PRIOK").putString("originPortSelected", "TPK")
                .putString("destinationNameSelected", "SURABAYA").putString("destinationPortSelected", "SUB")
                .putString("originNameSelectedArrivalCheck", "TANJUNG PRIOK").putString("originPortSelectedArrivalCheck", "TPK")
                .putString("destinationNameSelectedArrivalCheck", "SURABAYA").putString("destinationPortSelectedArrivalCheck", "SUB")
                .putLong("departureDateSelected", day(3)).putBoolean("backAgainSwitchChecked", false)
                .commit();
    }

    // ---------------------------------------------------------------- helpers

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume. Idling the main looper then
        // runs posted work such as fragment transactions, so fragment views exist before the test
        // looks them up.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> type) {
        // A bare intent with no extras, as if the screen were launched fresh.
        return open(type, new Intent(ctx(), type));
    }

    static Intent next(Activity activity) {
        // Each call consumes one started intent. Null means nothing was started since the last
        // call, which is how the tests prove that a tap started nothing, or nothing more.
        return shadowOf(activity).getNextStartedActivity();
    }

    static View page(FragmentActivity form, Class<? extends Fragment> type) {
        // Both tabs' fragments must be attached at the same time for this lookup to find either.
        // If no fragment of the type exists, the test fails with the type's name.
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        // The id must belong to a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the calendar's cell of that day, as a finger would. */
    static void clickDay(View root, long millis) {
        // findGrid picks the grid that holds a laid-out cell for the day. The loop then finds that
        // cell's adapter position. Subtracting the first visible position turns the adapter
        // position into the child index that performItemClick needs.
        GridView grid = findGrid(root, millis);
        assertNotNull("day not on the calendar", grid);
        for (int i = 0; i < grid.getCount(); i++) {
            // Dates are compared as yyyyMMdd strings, so the time of day inside the grid's Date
            // items does not matter.
            if (DateFormat.format("yyyyMMdd", (Date) grid.getItemAtPosition(i)).equals(DateFormat.format("yyyyMMdd", millis))) {
                grid.performItemClick(grid.getChildAt(i - grid.getFirstVisiblePosition()), i, i);
                return;
            }
        }
    }

    static GridView findGrid(View v, long millis) {
        // The search is depth-first. A grid qualifies only if it holds the day and that day's cell
        // is laid out, so clickDay always has a child view to click.
        if (v instanceof GridView) {
            GridView g = (GridView) v;
            for (int i = 0; i < g.getCount(); i++) {
                Date d = (Date) g.getItemAtPosition(i);
                if (DateFormat.format("yyyyMMdd", d).equals(DateFormat.format("yyyyMMdd", millis))
                        && g.getChildAt(i - g.getFirstVisiblePosition()) != null) return g;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) v).getChildAt(i), millis);
                if (g != null) return g;
            }
        }
        // Null when no grid shows the day; clickDay turns this into a failed assertion.
        return null;
    }

    static void touch(View parent, View target, int action) {
        // The target's centre is found in parent coordinates from the difference of the two window
        // locations plus half the target's size. For example, a parent at (0,100) and a 40×20
        // target at (20,160) give (40,70). The event goes to the parent so that it routes the
        // touch as a real one would, including to the list's item touch listeners.
        int[] p = new int[2], t = new int[2];
        parent.getLocationInWindow(p);
        target.getLocationInWindow(t);
        float x = t[0] - p[0] + target.getWidth() / 2f, y = t[1] - p[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now, with no meta keys; the event is recycled
        // after dispatch.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        parent.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger tap on a list row, away from its details icon. */
    static void tapRow(RecyclerView list, int position) {
        // getChildAt takes a child index, which equals the adapter position only while the list is
        // scrolled to the top; the tests pass 0.
        View row = list.getChildAt(position);
        View name = row.findViewById(R.id.departure_city);
        // Aiming at the departure city keeps the tap off the details icon. A down followed by an
        // up reads as a tap, and idling runs whatever the tap posts.
        touch(list, name, MotionEvent.ACTION_DOWN);
        touch(list, name, MotionEvent.ACTION_UP);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static RecyclerView loaded(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // An empty result never satisfies this condition, because it needs at least one laid-out
        // row.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    static SchedulesModel parcelled(Intent intent, String key) {
        // Writing the intent to a Parcel and reading it back exercises SchedulesModel's Parcelable
        // code the way delivery to another activity would. setDataPosition(0) rewinds the parcel
        // before the read.
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        // Without this class loader, the extras could not resolve the SchedulesModel class when it
        // is unparcelled.
        copy.setExtrasClassLoader(SchedulesModel.class.getClassLoader());
        return copy.getParcelableExtra(key);
    }

    // ---------------------------------------------------------------- booking form and its pickers

    @Test
    public void routePickersHandThePortBackToBothTabs() {
        // Replacing both route tables with two rows each makes the list counts and row positions
        // known.
        DataHelper routes = new DataHelper(ctx());
        routes.deleteAllOriginRoute();
        routes.deleteAllDestinationRoute();
        routes.addOriginRoute(new OriginRouteModel(1, "TANJUNG PRIOK", "TPK"));
        routes.addOriginRoute(new OriginRouteModel(2, "MAKASSAR", "MAK"));
        routes.addDestinationRoute(new DestinationRouteModel(1, "KIJANG", "KIJ"));
        routes.addDestinationRoute(new DestinationRouteModel(2, "BALIKPAPAN", "BPN"));

        ShipMainFormActivity form = open(ShipMainFormActivity.class);
        page(form, ShipBookingFragment.class).findViewById(R.id.origin_city).performClick();
        Intent toPicker = next(form);
        assertEquals(SelectOriginActivity.class.getName(), toPicker.getComponent().getClassName());

        SelectOriginActivity origin = open(SelectOriginActivity.class, toPicker);
        ListView list = origin.findViewById(R.id.route_list);
        assertEquals(2, list.getCount());
        // Row 1 is MAKASSAR, the second row inserted. The picker must finish and start the form;
        // the test opens the form with that intent.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent back = next(origin);
        assertTrue(origin.isFinishing());

        form = open(ShipMainFormActivity.class, back);
        assertEquals("MAKASSAR", text(page(form, ShipBookingFragment.class), R.id.origin_city));
        assertEquals("MAKASSAR", text(page(form, ShipCheckArrivalFragment.class), R.id.origin_city));
        assertEquals("MAK", prefs().getString("originPortSelected", null));
        assertEquals("MAK", prefs().getString("originPortSelectedArrivalCheck", null));

        // The destination is picked from the arrival-check tab, yet the booking tab and both
        // preference keys must change as well.
        page(form, ShipCheckArrivalFragment.class).findViewById(R.id.destination_city).performClick();
        SelectDestinationActivity destination = open(SelectDestinationActivity.class, next(form));
        list = destination.findViewById(R.id.route_list);
        // Each row is a plain TextView; row 0 is KIJANG.
        assertEquals("KIJANG", ((TextView) list.getChildAt(0)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);

        form = open(ShipMainFormActivity.class, next(destination));
        assertEquals("KIJANG", text(page(form, ShipBookingFragment.class), R.id.destination_city));
        assertEquals("KIJ", prefs().getString("destinationPortSelected", null));
        assertEquals("KIJ", prefs().getString("destinationPortSelectedArrivalCheck", null));
    }

    @Test
    public void datePickersStoreWhatTheFormShows() {
        // One way: the departure picker goes straight back to the form.
        SelectDepartureDateActivity departure = open(SelectDepartureDateActivity.class);
        // With the seeded one-way trip, the return-date information stays hidden.
        assertEquals(View.GONE, departure.findViewById(R.id.information_layout).getVisibility());
        clickDay(departure.findViewById(R.id.calendarView), day(6));
        ShipMainFormActivity form = open(ShipMainFormActivity.class, next(departure));
        assertEquals(shown(day(6)), text(page(form, ShipBookingFragment.class), R.id.date_of_departure));
        assertEquals(day(6), prefs().getLong("departureDateSelected", 0));

        // Round trip: it continues to the return picker, which hands both dates back.
        prefs().edit().putBoolean("backAgainSwitchChecked", true).commit();
        // Reopened after round trip is switched on, so the same tap now leads on to the return
        // picker instead of the form.
        departure = open(SelectDepartureDateActivity.class);
        clickDay(departure.findViewById(R.id.calendarView), day(5));
        Intent toReturn = next(departure);
        assertEquals(SelectArrivalDateActivity.class.getName(), toReturn.getComponent().getClassName());
        SelectArrivalDateActivity arrival = open(SelectArrivalDateActivity.class, toReturn);
        assertEquals(shown(day(5)), text(arrival.getWindow().getDecorView(), R.id.departureInfoText));
        clickDay(arrival.findViewById(R.id.calendarView), day(5));   // not after departure: ignored
        // Day 5 on both sides is refused, so nothing is started.
        assertNull(next(arrival));
        clickDay(arrival.findViewById(R.id.calendarView), day(9));
        form = open(ShipMainFormActivity.class, next(arrival));
        View booking = page(form, ShipBookingFragment.class);
        assertEquals(shown(day(5)), text(booking, R.id.date_of_departure));
        assertEquals(shown(day(9)), text(booking, R.id.date_of_arrival));
        // A round trip also shows the return-date row on the form.
        assertEquals(View.VISIBLE, booking.findViewById(R.id.layout_date_of_arrival).getVisibility());

        // The arrival check's own day.
        page(form, ShipCheckArrivalFragment.class).findViewById(R.id.date_of_arrival).performClick();
        // The arrival check has its own picker and its own preference key, separate from the
        // booking dates.
        SelectArrivalDateCheckArrivalActivity check = open(SelectArrivalDateCheckArrivalActivity.class, next(form));
        clickDay(check.findViewById(R.id.calendarView), day(8));
        form = open(ShipMainFormActivity.class, next(check));
        assertEquals(shown(day(8)), text(page(form, ShipCheckArrivalFragment.class), R.id.date_of_arrival));
        assertEquals(day(8), prefs().getLong("arrivalDateSelectedArrivalCheck", 0));
    }

    @Test
    public void swapReturnTripAndSearch() {
        ShipMainFormActivity form = open(ShipMainFormActivity.class);
        View booking = page(form, ShipBookingFragment.class);
        // Swapping exchanges both the shown names and the stored ports: seeded TPK to SUB becomes
        // SUB to TPK.
        booking.findViewById(R.id.swap).performClick();
        assertEquals("SURABAYA", text(booking, R.id.origin_city));
        assertEquals("TANJUNG PRIOK", text(booking, R.id.destination_city));
        assertEquals("SUB", prefs().getString("originPortSelected", null));
        assertEquals("TPK", prefs().getString("destinationPortSelected", null));
        // This switches the seeded one-way trip to a round trip.
        booking.findViewById(R.id.back_again).performClick();
        assertEquals(View.VISIBLE, booking.findViewById(R.id.layout_date_of_arrival).getVisibility());
        assertTrue(prefs().getBoolean("backAgainSwitchChecked", false));
        booking.findViewById(R.id.find_ship_ticket).performClick();
        // Each search button starts exactly one screen, consumed here, so the second check cannot
        // see the first one's intent.
        assertEquals(ShipCheckScheduleActivity.class.getName(), next(form).getComponent().getClassName());

        page(form, ShipCheckArrivalFragment.class).findViewById(R.id.find_ship_ticket).performClick();
        assertEquals(ShipCheckArrivalActivity.class.getName(), next(form).getComponent().getClassName());
    }

    // ---------------------------------------------------------------- schedules

    @Test
    public void searchListsDeparturesAndOneWayPickReachesTheSummary() {
        // The server lists TPK to SUB departures for day(3) from the seeded state.
        ShipCheckScheduleActivity schedules = open(ShipCheckScheduleActivity.class);
        RecyclerView list = loaded(schedules, R.id.departure_recycler_view);
        View row = list.getChildAt(0);
        assertEquals("TANJUNG PRIOK", text(row, R.id.departure_city));
        assertEquals("SURABAYA", text(row, R.id.arrival_city));
        assertTrue(text(row, R.id.route_info).startsWith("TANJUNG PRIOK - "));
        assertTrue(text(row, R.id.adult_fare).startsWith("Rp "));

        // On a one-way trip a single tap leads straight to the summary; the assertNull shows it
        // started only one screen.
        tapRow(list, 0);
        Intent toSummary = next(schedules);
        assertEquals(ShipSelectedScheduleSummaryActivity.class.getName(), toSummary.getComponent().getClassName());
        assertNull(next(schedules));
        // The key under which the summary receives the outbound schedule.
        SchedulesModel picked = parcelled(toSummary, "SCHEDULES_DEPARTURE_SELECTED");
        assertEquals("TPK", picked.getOriginPort());
        assertEquals("SUB", picked.getDestinationPort());
        assertEquals(text(row, R.id.ship_name), picked.getShipName());
        assertTrue(picked.getScheduleFaresModels().size() > 1);
        // The default fare is the last class, the one the row shows.
        assertEquals(picked.getScheduleFaresModels().get(picked.getScheduleFaresModels().size() - 1).getClass_(),
                picked.getScheduleFaresModel().getClass_());
        // Stripping non-digits from the shown fare must give the stored adult fare string. For
        // example, "Rp 100.000" becomes "100000".
        assertEquals(text(row, R.id.adult_fare).replaceAll("[^0-9]", ""), picked.getScheduleFaresModel().getAdultFare());
        // Comparing as strings works because the stored value starts with yyyy-MM-dd. Any time
        // after the date makes a same-day value longer and so greater, so > 0 means the departure
        // is on or after day(3).
        assertTrue(picked.getDepartDateTime().compareTo(DateFormat.format("yyyy-MM-dd", day(3)).toString()) > 0);
        assertNotNull(picked.getAccessToken());
    }

    @Test
    public void roundTripMovesTheReturnDateAndReachesTheSummaryWithBoth() {
        // The return day is set equal to the departure day, which forces the date-moving dialog.
        prefs().edit().putBoolean("backAgainSwitchChecked", true).putLong("arrivalDateSelected", day(3)).commit();
        ShipCheckScheduleActivity schedules = open(ShipCheckScheduleActivity.class);
        RecyclerView departures = loaded(schedules, R.id.departure_recycler_view);
        tapRow(departures, 0);
        assertNull(next(schedules));
        // On a round trip the first pick starts nothing; it only shows the chosen outbound
        // schedule.
        assertEquals(View.VISIBLE, schedules.findViewById(R.id.departure_schedule_seleced_layout).getVisibility());

        // The return day is not after the outbound arrival: the dialog moves it to the next day.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long moved = prefs().getLong("arrivalDateSelected", 0);
        // Accepting the dialog stores a later return day, and the return list is loaded for that
        // day.
        assertTrue(moved > day(3));

        RecyclerView returns = loaded(schedules, R.id.arrival_recycler_view);
        assertEquals("SURABAYA", text(returns.getChildAt(0), R.id.departure_city));
        tapRow(returns, 0);
        Intent toSummary = next(schedules);
        SchedulesModel out = parcelled(toSummary, "SCHEDULES_DEPARTURE_SELECTED");
        SchedulesModel back = parcelled(toSummary, "SCHEDULES_ARRIVAL_SELECTED");
        assertEquals("TPK", out.getOriginPort());
        assertEquals("SUB", back.getOriginPort());
        assertEquals("TPK", back.getDestinationPort());
        // The return sailing departs on or after the moved day, by the same string comparison as
        // the outbound check.
        assertTrue(back.getDepartDateTime().compareTo(DateFormat.format("yyyy-MM-dd", moved).toString()) >= 0);
        assertNotNull(back.getScheduleFaresModel().getAdultFare());
    }

    @Test
    public void detailsShowTheRoutePortsAndFares() {
        ShipCheckScheduleActivity schedules = open(ShipCheckScheduleActivity.class);
        RecyclerView list = loaded(schedules, R.id.departure_recycler_view);
        View row = list.getChildAt(0);
        String adultFare = text(row, R.id.adult_fare);
        View icon = row.findViewById(R.id.details_info);
        // A gesture that starts on the icon but is taken over (a scroll) opens nothing.
        touch(list, icon, MotionEvent.ACTION_DOWN);
        // The cancel ends the gesture without an up, so no click may follow.
        touch(list, icon, MotionEvent.ACTION_CANCEL);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(next(schedules));
        touch(list, icon, MotionEvent.ACTION_DOWN);
        touch(list, icon, MotionEvent.ACTION_UP);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent toDetails = next(schedules);
        assertEquals(ShipDetailsScheduleActivity.class.getName(), toDetails.getComponent().getClassName());
        // The single up must open only the details screen, not also pick the row.
        assertNull("the touch is not also a pick", next(schedules));

        ShipDetailsScheduleActivity details = open(ShipDetailsScheduleActivity.class, toDetails);
        assertEquals("TANJUNG PRIOK", text(details.getWindow().getDecorView(), R.id.info_origin));
        assertEquals("SURABAYA", text(details.getWindow().getDecorView(), R.id.info_destination));
        // The route is a bulleted list with the origin first.
        assertTrue(text(details.getWindow().getDecorView(), R.id.route_info).startsWith("\u2022 TANJUNG PRIOK\n\u2022 "));
        MaterialTabHost tabs = details.findViewById(R.id.tabHost);
        // The tab at index 2 shows the fares, with the adult fare labelled as on the list row.
        tabs.getChildAt(2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Anak & Dewasa " + adultFare, text(details.getWindow().getDecorView(), R.id.adult_fare));

        // Recreated (a rotation), it still shows the ship.
        details = Robolectric.buildActivity(ShipDetailsScheduleActivity.class, toDetails).setup().recreate().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After recreation the title and ports still come from the same intent.
        assertEquals(text(row, R.id.ship_name), details.getSupportActionBar().getTitle().toString());
        assertEquals("TANJUNG PRIOK", text(details.getWindow().getDecorView(), R.id.info_origin));

        // After the first row is dismissed, the icon of the row now first opens that row's ship.
        list.setItemAnimator(null);
        ((ShipScheduleAdapter) list.getAdapter()).onItemDismiss(0, 0);
        // With the item animator removed, idling completes the removal and re-binds the rows, so
        // adapter position 0 now holds the former second row.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Found by adapter position rather than child index, so it is the row that now sits first.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        touch(list, first.findViewById(R.id.details_info), MotionEvent.ACTION_DOWN);
        touch(list, first.findViewById(R.id.details_info), MotionEvent.ACTION_UP);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        toDetails = next(schedules);
        // The details intent must carry that row's ship and departure, not those of the dismissed
        // row. The row's departure text contains the date and time joined by a comma.
        assertEquals(text(first, R.id.ship_name), toDetails.getStringExtra("SHIP_NAME"));
        assertTrue(text(first, R.id.departure_time).contains(toDetails.getStringExtra("DEPART_DATE") + ", " + toDetails.getStringExtra("DEPART_TIME")));
    }

    /** Opens the screen with the server answering that path or action so: the user is told, once. */
    static void stopsWithAMessage(Class<? extends Activity> type, String pathOrAction, String body) {
        // Clearing first means only this one fault applies. The toast count is taken before
        // opening, so only a new toast satisfies the wait. The final check that exactly one
        // request was made shows the screen does not retry.
        Faults.clear(server);
        Faults.answer(server, pathOrAction, body);
        int toasts = ShadowToast.shownToastCount();
        Activity screen = open(type);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(ctx().getString(R.string.server_unreachable), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.loading).getVisibility());
        assertEquals(1, Faults.hits(server, pathOrAction));
    }

    @Test
    public void serverFaultsStopTheSearchesWithAMessage() {
        // Both search screens are checked: the time endpoint failing with HTML or an empty body,
        // then each screen's own action failing with a FAILED status, an empty object, HTML or an
        // empty body.
        for (Class<? extends Activity> type : List.of(ShipCheckScheduleActivity.class, ShipCheckArrivalActivity.class)) {
            String action = type == ShipCheckScheduleActivity.class ? "get_ship_schedule" : "get_ship_arrival_schedule";
            stopsWithAMessage(type, "/time.php", "<html>error</html>");
            stopsWithAMessage(type, "/time.php", "");
            stopsWithAMessage(type, action, "{\"status\":\"FAILED\"}");
            stopsWithAMessage(type, action, "{}");
            stopsWithAMessage(type, action, "<html>error</html>");
            stopsWithAMessage(type, action, "");
        }
    }

    @Test
    public void farelessShipsAreSkippedAndAFailingReturnListStops() {
        // A return day well after the outbound sailing, so no date-moving dialog appears.
        prefs().edit().putBoolean("backAgainSwitchChecked", true).putLong("arrivalDateSelected", day(25)).commit();
        // Ten hours in milliseconds past day(5)'s midnight gives a sailing at 10:00 local time.
        String at = DateFormat.format("yyyy-MM-dd'T'HH:mm:ss", day(5) + 10 * 3600_000L).toString();
        // The placeholders are the ship number, the ship name and the contents of the fares array.
        String schedule = "{\"shipNumber\":\"%s\",\"shipName\":\"%s\",\"departDateTime\":\"" + at + "\",\"arrivalDateTime\":\"" + at
                + "\",\"originCall\":\"1\",\"destCall\":\"2\",\"routeInfo\":\"TANJUNG PRIOK-SURABAYA\",\"scheduleFares\":[%s]}";
        String fare = "{\"class\":\"EKONOMI\",\"subClass\":\"A\",\"adultFare\":\"100000\",\"childFare\":\"80000\",\"infantFare\":\"10000\"}";
        // The first ship has an empty fares array and the second has one fare; only the second may
        // be listed.
        Faults.answer(server, "get_ship_schedule", "{\"status\":\"SUCCESS\",\"data\":{\"accessToken\":\"t\",\"schedules\":["
                + String.format(schedule, "1", "KM TANPA TARIF", "") + "," + String.format(schedule, "2", "KM BERTARIF", fare) + "]}}");
        ShipCheckScheduleActivity schedules = open(ShipCheckScheduleActivity.class);
        RecyclerView departures = loaded(schedules, R.id.departure_recycler_view);
        assertEquals(1, departures.getAdapter().getItemCount());
        assertEquals("KM BERTARIF", text(departures.getChildAt(0), R.id.ship_name));
        tapRow(departures, 0);
        // The return list comes from the same answer, so it also shows one row.
        assertEquals(1, loaded(schedules, R.id.arrival_recycler_view).getAdapter().getItemCount());

        // Going back to the departure list and then failing the server makes the next pick
        // re-request the return list. That request must be counted once more and reported with a
        // toast.
        schedules.findViewById(R.id.depature_change_selected_button).performClick();
        Faults.answer(server, "get_ship_schedule", "{\"status\":\"FAILED\"}");
        int asked = Faults.hits(server, "get_ship_schedule"), toasts = ShadowToast.shownToastCount();
        tapRow(loaded(schedules, R.id.departure_recycler_view), 0);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(asked + 1, Faults.hits(server, "get_ship_schedule"));
    }

    @Test
    public void arrivalCheckListsTheShipsArrivingThatDay() {
        // In the server's data set KM KELUD leaves TANJUNG PRIOK every seventh day at 10:00 and reaches
        // SURABAYA the next morning; KM DOBONSOLO reaches it at 02:00 on days divisible by four.
        int i = 2;
        // This finds the smallest i of at least 2 whose day follows a KM KELUD departure, where
        // neither that day nor the day before is a multiple of four. For example, epoch day 15
        // passes: 14 is a multiple of 7, and neither 15 nor 14 is a multiple of 4. The loop
        // therefore ends within a few dozen steps.
        while ((java.time.LocalDate.now().plusDays(i).toEpochDay() - 1) % 7 != 0
                || java.time.LocalDate.now().plusDays(i).toEpochDay() % 4 == 0
                || java.time.LocalDate.now().plusDays(i - 1).toEpochDay() % 4 == 0) {
            i++;
        }
        long arrivalDay = day(i);
        prefs().edit().putLong("arrivalDateSelectedArrivalCheck", arrivalDay).commit();
        ShipCheckArrivalActivity arrivals = open(ShipCheckArrivalActivity.class);
        RecyclerView list = loaded(arrivals, R.id.arrival_recycler_view);
        View row = list.getChildAt(0);
        assertEquals("KM KELUD", text(row, R.id.ship_name));
        assertEquals("TANJUNG PRIOK", text(row, R.id.departure_port_name));
        // The arrival time is shown in 12-hour form.
        assertEquals("08:00 AM", text(row, R.id.arrival_time));

        // The day before, nothing arrives.
        prefs().edit().putLong("arrivalDateSelectedArrivalCheck", day(i - 1)).commit();
        ShipCheckArrivalActivity none = open(ShipCheckArrivalActivity.class);
        // The day before is a KM KELUD departure day and was chosen to be free of KM DOBONSOLO, so
        // the empty-state view must show.
        waitFor(() -> none.findViewById(R.id.no_found_arrival_schedule).getVisibility() == View.VISIBLE);
    }
}
