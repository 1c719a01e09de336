/*
 * Checks the rules under the same flow: passenger limits, refusing equal or missing ports, the
 * transit filter, one pick per tap after list reloads, and agreement on the round-trip default. A
 * final test covers correcting a return date earlier than the departure. The tests reuse
 * SearchJobsTest's static helpers and its seed, so each one starts from the same one-way TPK to
 * SUB state.
 */
package asia.crtcorp.travelocean;

import static asia.crtcorp.travelocean.SearchJobsTest.day;
import static asia.crtcorp.travelocean.SearchJobsTest.loaded;
import static asia.crtcorp.travelocean.SearchJobsTest.next;
import static asia.crtcorp.travelocean.SearchJobsTest.open;
import static asia.crtcorp.travelocean.SearchJobsTest.page;
import static asia.crtcorp.travelocean.SearchJobsTest.prefs;
import static asia.crtcorp.travelocean.SearchJobsTest.shown;
import static asia.crtcorp.travelocean.SearchJobsTest.tapRow;
import static asia.crtcorp.travelocean.SearchJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;

/** The rules the ship-search jobs rest on. */
public class SearchRulesTest extends AppTestBase {

    @Before
    public void searchState() {
        SearchJobsTest.seed();
    }

    /**
     * A depth-first search for any TextView with exactly this text. It finds a validation message
     * without knowing which view shows it.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static void click(SelectPassengerDetailsActivity pax, int id, int times) {
        // The view is looked up again on every click, so a click that hides it makes the next
        // lookup return a hidden view.
        for (int i = 0; i < times; i++) pax.findViewById(id).performClick();
    }

    static int visibility(SelectPassengerDetailsActivity pax, int id) {
        return pax.findViewById(id).getVisibility();
    }

    @Test
    public void passengerLimits() {
        // The screen opens with one man, so a single baby already reaches the rule of no more
        // babies than adults.
        SelectPassengerDetailsActivity pax = open(SelectPassengerDetailsActivity.class);
        // No more babies than adults.
        click(pax, R.id.add_baby, 1);
        assertEquals(View.GONE, visibility(pax, R.id.add_baby));
        // Men, women and children together: at most seven.
        click(pax, R.id.add_man, 6);
        // Six more men give seven, the shared limit, which hides every add button but the baby
        // one.
        assertEquals("7", text(pax.getWindow().getDecorView(), R.id.count_man));
        assertEquals(View.GONE, visibility(pax, R.id.add_man));
        assertEquals(View.GONE, visibility(pax, R.id.add_woman));
        assertEquals(View.GONE, visibility(pax, R.id.add_child));
        // Babies: at most four.
        click(pax, R.id.add_baby, 3);
        assertEquals("4", text(pax.getWindow().getDecorView(), R.id.count_baby));
        assertEquals(View.GONE, visibility(pax, R.id.add_baby));
        // Fewer adults clamp the babies; the last adult is kept.
        click(pax, R.id.remove_man, 6);
        assertEquals("1", text(pax.getWindow().getDecorView(), R.id.count_baby));
        click(pax, R.id.remove_man, 1);
        // Removing the only man leaves zero men and one woman, so one adult always remains.
        assertEquals("0", text(pax.getWindow().getDecorView(), R.id.count_man));
        assertEquals("1", text(pax.getWindow().getDecorView(), R.id.count_woman));
        // The family choice shows only with a man and a woman.
        assertEquals(View.GONE, visibility(pax, R.id.is_family_layout));
        click(pax, R.id.add_man, 1);
        // The family choice appears once there is one man and one woman.
        assertEquals(View.VISIBLE, visibility(pax, R.id.is_family_layout));
        click(pax, R.id.is_family_caption, 1);
        assertTrue(((CheckBox) pax.findViewById(R.id.is_family)).isChecked());

        click(pax, R.id.savePassengerDetails, 1);
        Intent back = next(pax);
        assertEquals(1, back.getIntExtra("MEN_COUNT", -1));
        assertEquals(1, back.getIntExtra("WOMEN_COUNT", -1));
        assertEquals(1, back.getIntExtra("BABY_COUNT", -1));
        assertTrue(back.getBooleanExtra("IS_FAMILY", false));
        ShipMainFormActivity form = open(ShipMainFormActivity.class, back);
        // Men and women are counted together as adults (1 + 1 = 2), followed by the babies.
        assertEquals("2 Dewasa, 1 Bayi", text(page(form, ShipBookingFragment.class), R.id.passenger_details));
        assertTrue(prefs().getBoolean("passengerIsFamily", false));
    }

    @Test
    public void samePortsOrAMissingOriginAreNotSearched() {
        // Destination TPK now equals origin TPK on both tabs.
        prefs().edit().putString("destinationPortSelected", "TPK")
                .putString("destinationPortSelectedArrivalCheck", "TPK").commit();
        ShipMainFormActivity form = open(ShipMainFormActivity.class);
        page(form, ShipBookingFragment.class).findViewById(R.id.find_ship_ticket).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(next(form));
        // The booking search is refused: nothing starts and the message appears somewhere in the
        // window.
        assertTrue(shows(form.getWindow().getDecorView(), "Kota tujuan dan asal tidak boleh sama"));

        page(form, ShipCheckArrivalFragment.class).findViewById(R.id.find_ship_ticket).performClick();
        assertNull(next(form));

        // With both origin keys gone, neither tab's search may start a screen.
        prefs().edit().remove("originPortSelected").remove("originPortSelectedArrivalCheck").commit();
        form = open(ShipMainFormActivity.class);
        page(form, ShipBookingFragment.class).findViewById(R.id.find_ship_ticket).performClick();
        page(form, ShipCheckArrivalFragment.class).findViewById(R.id.find_ship_ticket).performClick();
        assertNull(next(form));
    }

    @Test
    public void transitFilterListsDirectRoutesOnly() {
        // The unfiltered count is taken first, so the filtered list can be checked to be smaller.
        ShipCheckScheduleActivity schedules = open(ShipCheckScheduleActivity.class);
        RecyclerView list = loaded(schedules, R.id.departure_recycler_view);
        int all = list.getAdapter().getItemCount();
        shadowOf(schedules).clickMenuItem(R.id.action_transit);
        list = loaded(schedules, R.id.departure_recycler_view);
        assertTrue(list.getAdapter().getItemCount() < all);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Exactly one " - " separator means two ports, so the route is direct.
            assertEquals(1, text(list.getChildAt(i), R.id.route_info).split(" - ").length - 1);
        }
    }

    /** Each list load added another row listener, so one tap picked several times. */
    @Test
    public void eachListPicksOnceAfterReloads() {
        // A later return day avoids the date dialog, so each tap's outcome comes only from the
        // list.
        prefs().edit().putBoolean("backAgainSwitchChecked", true).putLong("arrivalDateSelected", day(25)).commit();
        ShipCheckScheduleActivity schedules = open(ShipCheckScheduleActivity.class);
        loaded(schedules, R.id.departure_recycler_view);
        shadowOf(schedules).clickMenuItem(R.id.action_transit);
        // The filter reloads the departure list. The single tap must then show the return list
        // without starting anything.
        tapRow(loaded(schedules, R.id.departure_recycler_view), 0);
        loaded(schedules, R.id.arrival_recycler_view);
        assertNull(next(schedules));

        schedules.findViewById(R.id.depature_change_selected_button).performClick();
        tapRow(loaded(schedules, R.id.departure_recycler_view), 0);
        tapRow(loaded(schedules, R.id.arrival_recycler_view), 0);
        // Picking again after changing the departure must start one summary, and only one.
        assertEquals(ShipSelectedScheduleSummaryActivity.class.getName(), next(schedules).getComponent().getClassName());
        assertNull(next(schedules));
    }

    /** On a fresh install the form showed one way while the flow ran a round trip. */
    @Test
    public void returnTripDefaultsAgree() {
        // With the key absent, the form, the departure picker and the schedule flow must all take
        // the same default.
        prefs().edit().remove("backAgainSwitchChecked").commit();
        ShipMainFormActivity form = open(ShipMainFormActivity.class);
        boolean formShowsRoundTrip = ((SwitchCompat) page(form, ShipBookingFragment.class).findViewById(R.id.back_again)).isChecked();

        prefs().edit().remove("backAgainSwitchChecked").commit();
        SelectDepartureDateActivity picker = open(SelectDepartureDateActivity.class);
        assertEquals(formShowsRoundTrip, picker.findViewById(R.id.information_layout).getVisibility() == View.VISIBLE);

        prefs().edit().remove("backAgainSwitchChecked").putLong("arrivalDateSelected", day(25)).commit();
        ShipCheckScheduleActivity schedules = open(ShipCheckScheduleActivity.class);
        tapRow(loaded(schedules, R.id.departure_recycler_view), 0);
        // On a round trip the first pick starts nothing, so null means the flow ran a round trip.
        boolean flowRunsRoundTrip = next(schedules) == null;
        assertEquals(formShowsRoundTrip, flowRunsRoundTrip);
        // Waiting for the return list lets its load finish inside this test.
        if (flowRunsRoundTrip) loaded(schedules, R.id.arrival_recycler_view);
    }

    /** The return-trip switch stored the corrected arrival but showed the old one. */
    @Test
    public void returnSwitchShowsTheCorrectedArrival() {
        // The return day is set five days before the departure.
        prefs().edit().putBoolean("backAgainSwitchChecked", true)
                .putLong("departureDateSelected", day(10)).putLong("arrivalDateSelected", day(5)).commit();
        ShipMainFormActivity form = open(ShipMainFormActivity.class);
        // Opening the form must store a corrected return day, day(12), and show that same day.
        assertEquals(day(12), prefs().getLong("arrivalDateSelected", 0));
        assertEquals(shown(day(12)), text(page(form, ShipBookingFragment.class), R.id.date_of_arrival));
    }
}
