/*
 * Checks the rules behind what the history tab lists and how the splash seeds default routes,
 * reusing CoreJobsTest's helpers to store transactions and read rows. History cases store
 * transactions with chosen deadlines, payment types and flags, then compare the listed rows,
 * newest first. Seeding cases run the splash with a stored choice, or with the stub server's port
 * list rearranged, and read the chosen defaults from preferences.
 */
package asia.crtcorp.travelocean;

import static asia.crtcorp.travelocean.CoreJobsTest.HOUR;
import static asia.crtcorp.travelocean.CoreJobsTest.history;
import static asia.crtcorp.travelocean.CoreJobsTest.next;
import static asia.crtcorp.travelocean.CoreJobsTest.prefs;
import static asia.crtcorp.travelocean.CoreJobsTest.row;
import static asia.crtcorp.travelocean.CoreJobsTest.rows;
import static asia.crtcorp.travelocean.CoreJobsTest.store;
import static asia.crtcorp.travelocean.CoreJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The rules under the history tab and the start-up route seeding. */
public class CoreRulesTest extends AppTestBase {

    @Test
    public void historyHidesFailedUnpaidRowsAndExpiredUnpaidRowsUnlessPaidByVirtualAccount() {
        // Traced through the list below: failed and unpaid, expired and unpaid with no type, and
        // expired unpaid card rows are hidden; paid rows, the open row, and the expired
        // virtual-account row remain.
        store("FAIL-UNPAID", 5 * HOUR, "CC", true, false, "100000", null);
        store("FAIL-PAID", 5 * HOUR, "CC", true, true, "100000", null);
        store("EXP-NOTYPE", -HOUR, null, false, false, "100000", null);
        store("EXP-CC", -HOUR, "CC", false, false, "100000", null);
        store("EXP-VA", -HOUR, "VA", false, false, "100000", null);
        store("EXP-PAID", -HOUR, "CC", false, true, "100000", null);
        store("OPEN", 5 * HOUR, null, false, false, "100000", null);
        MainActivity a = history();

        // Newest first, so the order is the reverse of the order in which they were stored.
        assertEquals(Arrays.asList("No. Pesanan OPEN", "No. Pesanan EXP-PAID", "No. Pesanan EXP-VA", "No. Pesanan FAIL-PAID"), rows(a));
        // The expired virtual-account row stays, marked as out of time; the CC fee is 3% + 2500.
        assertEquals("Waktu pembayaran habis", text(row(a, 2), R.id.process_status_info));
        // 100000 + 3000 (3%) + 2500 = 105500.
        assertEquals("Rp 105.500", text(row(a, 1), R.id.price));
    }

    @Test
    public void historyWithNothingToShowSaysSo() {
        // This row is hidden, so nothing remains to list.
        store("EXP-NOTYPE", -HOUR, null, false, false, "100000", null);
        MainActivity a = history();
        assertEquals(View.VISIBLE, a.findViewById(R.id.not_available_history).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.history_recycler_view).getVisibility());
    }

    @Test
    public void recycledHistoryRowsShowTheirOwnRouteStatusAndTap() {
        // Twelve rows, listed newest first: PAID-5 to PAID-0 at positions 0 to 5, then CC-5 to
        // CC-0 at positions 6 to 11.
        for (int i = 0; i < 6; i++) store("CC-" + i, 5 * HOUR, "CC", false, false, "100000", null);
        for (int i = 0; i < 6; i++) store("PAID-" + i, 5 * HOUR, "VA", false, true, "100000", "90000");
        MainActivity a = history();

        // The one-way CC rows at the end reuse the views of the round-trip paid rows above them.
        for (int position = 6; position < 12; position++) {
            View r = row(a, position);
            assertEquals(View.GONE, r.findViewById(R.id.arrival_layout).getVisibility());
            assertEquals(View.GONE, r.findViewById(R.id.success_status_info).getVisibility());
            assertEquals(View.VISIBLE, r.findViewById(R.id.process_status_info).getVisibility());
            r.performClick();
            // Tapping an unpaid card row within its deadline starts no screen.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void seedingPrefersTanjungPriokAndSurabayaAndKeepsAStoredChoice() {
        // An origin already chosen before the splash runs.
        prefs().edit().putString("originNameSelected", "MAKASSAR").putString("originPortSelected", "MAK").commit();
        next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), IntroActivity.class);

        SharedPreferences p = prefs();
        // The stored origin is kept, and the arrival-check origin is then left unset, while both
        // destination keys still get SURABAYA and SUB.
        assertEquals("MAKASSAR", p.getString("originNameSelected", null));
        assertEquals("MAK", p.getString("originPortSelected", null));
        assertNull(p.getString("originNameSelectedArrivalCheck", null));
        assertEquals("SURABAYA", p.getString("destinationNameSelected", null));
        assertEquals("SUB", p.getString("destinationPortSelectedArrivalCheck", null));
    }

    @Test
    public void withoutTheNamedPortsSeedingFallsBackToTheFirstOriginAndTheSecondDestination() throws Exception {
        // The server's port list without TANJUNG PRIOK and SURABAYA: SEMARANG, MAKASSAR, SEMARANG, MAKASSAR, ...
        Field field = Class.forName("stubserver.Ships").getDeclaredField("PORTS");
        // PORTS is a static array shared by every test, so it is edited in place and restored in
        // the finally block.
        field.setAccessible(true);
        Object[] ports = (Object[]) field.get(null);
        Object[] saved = ports.clone();
        // clone copies only the array, so saved still holds the original entries for the restore.
        ports[0] = saved[2];
        ports[1] = saved[3];
        try {
            next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), IntroActivity.class);
        } finally {
            System.arraycopy(saved, 0, ports, 0, saved.length);
        }

        SharedPreferences p = prefs();
        // With neither named port present, the first origin, SEMARANG (SRG), and the second
        // destination, MAKASSAR (MAK), are chosen.
        assertEquals("SEMARANG", p.getString("originNameSelected", null));
        assertEquals("SRG", p.getString("originPortSelectedArrivalCheck", null));
        assertEquals("MAKASSAR", p.getString("destinationNameSelected", null));
        assertEquals("MAK", p.getString("destinationPortSelected", null));
    }
}
