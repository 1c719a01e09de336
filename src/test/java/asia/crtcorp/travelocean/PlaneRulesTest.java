/*
 * Covers the plane screens' edge rules: how the form corrects stored dates, how the departure
 * picker follows the stored trip type, and how the schedule screen ends its loaders when a route
 * has no flights or the server gives no time. It reuses PlaneJobsTest's helpers to seed the
 * preferences and open screens. The last test takes over the server's port with a bare HTTP
 * server. It puts the shared server back in a finally block, so the test leaves a running server
 * on that port.
 */
package asia.crtcorp.travelocean;

import static asia.crtcorp.travelocean.PlaneJobsTest.criteria;
import static asia.crtcorp.travelocean.PlaneJobsTest.day;
import static asia.crtcorp.travelocean.PlaneJobsTest.midnight;
import static asia.crtcorp.travelocean.PlaneJobsTest.open;
import static asia.crtcorp.travelocean.PlaneJobsTest.prefs;
import static asia.crtcorp.travelocean.PlaneJobsTest.priced;
import static asia.crtcorp.travelocean.PlaneJobsTest.tap;
import static asia.crtcorp.travelocean.PlaneJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import stubserver.BackendServer;

/** The rules the plane jobs rest on: date corrections, the trip type, empty and failed answers. */
public class PlaneRulesTest extends AppTestBase {

    @Test
    public void formCorrectsStoredDates() {
        // A departure of today moves to tomorrow; an expired return moves to today + 3.
        criteria("CGK", "SUB", false, midnight(0), midnight(-1));
        // Opening the form writes the corrected dates back, as the preference reads below show.
        Activity form = open(PlaneMainFormActivity.class, new Intent());
        assertEquals(day(midnight(1), "dd MMMM yyyy"), text(form, R.id.date_of_departure));
        assertEquals(midnight(1), prefs().getLong("departureDateSelectedPlane", 0));
        assertEquals(midnight(3), prefs().getLong("arrivalDateSelectedPlane", 0));

        // A round trip whose return is not after the departure returns two days after it, shown as stored.
        criteria("CGK", "SUB", true, midnight(5), midnight(4));
        form = open(PlaneMainFormActivity.class, new Intent());
        // A departure on day 5 with a return on day 4 becomes a return on day 7.
        assertEquals(midnight(7), prefs().getLong("arrivalDateSelectedPlane", 0));
        assertEquals(day(midnight(7), "dd MMMM yyyy"), text(form, R.id.date_of_arrival));
    }

    @Test
    public void departurePickerFollowsTheFormsTripType() {
        // Never written: one-way on the form, so no return-date notice here.
        prefs().edit().clear().commit();
        // With the preferences cleared, the trip-type flag reads as its default, false.
        Activity picker = open(PlaneSelectDepartureDateActivity.class, new Intent());
        assertEquals(View.GONE, picker.findViewById(R.id.information_layout).getVisibility());

        prefs().edit().putBoolean("backAgainSwitchCheckedPlane", true).commit();
        picker = open(PlaneSelectDepartureDateActivity.class, new Intent());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.information_layout).getVisibility());
    }

    @Test
    public void routeWithoutFlightsShowsNotFound() {
        // The server has no flights between these airports.
        criteria("KNO", "DPS", false, midnight(3), midnight(5));
        Activity schedules = open(PlaneCheckScheduleActivity.class, new Intent());
        waitFor(() -> schedules.findViewById(R.id.no_found_departure_schedule).getVisibility() == View.VISIBLE);
        // The departure info block stays hidden in the not-found state, and the toast text is
        // checked word for word.
        assertEquals(View.GONE, schedules.findViewById(R.id.departure_info).getVisibility());
        assertEquals("Opps, mohon maaf saat ini kami tidak dapat terhubung ke server maskapai penerbangan.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roundTripWithoutReturnFlightsStillTakesADeparture() {
        // Makassar to Surabaya has one connection out and nothing back.
        criteria("UPG", "SUB", true, midnight(3), midnight(6));
        Activity schedules = open(PlaneCheckScheduleActivity.class, new Intent());
        // There is only one outbound flight, and tapping it starts the return search.
        tap(priced(schedules, R.id.departure_recycler_view, 1), 0);
        RecyclerView returns = schedules.findViewById(R.id.arrival_recycler_view);
        assertEquals(View.VISIBLE, schedules.findViewById(R.id.arrival_info).getVisibility());
        assertEquals(View.VISIBLE, returns.getVisibility());
        // No adapter is set, because the empty answer gave nothing to list.
        assertNull(returns.getAdapter());
        // Nothing to price: the not-found state instead of a bar and loader that never end.
        assertEquals(View.VISIBLE, schedules.findViewById(R.id.no_found_arrival_schedule).getVisibility());
        assertEquals(View.GONE, schedules.findViewById(R.id.loading_progress).getVisibility());
        assertEquals(View.GONE, schedules.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void returnFareChainWithoutServerTimeEndsWithTheBarFull() throws Exception {
        // Surabaya to Jakarta: three flights out, four back.
        criteria("SUB", "CGK", true, midnight(3), midnight(6));
        Activity schedules = open(PlaneCheckScheduleActivity.class, new Intent());
        RecyclerView departures = priced(schedules, R.id.departure_recycler_view, 3);
        // From here time.php answers without a time.
        server.stop();
        HttpServer noTime = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 8080), 0);
        // Every path gets a 200 with an empty JSON object, so time.php answers with no time field
        // and every other request gets the same body.
        noTime.createContext("/", ex -> {
            byte[] body = "{}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        noTime.start();
        try {
            tap(departures, 0);
            RoundCornerProgressBar bar = schedules.findViewById(R.id.loading_progress);
            waitFor(() -> bar.getVisibility() == View.GONE);
            // Max and progress both equal 4, the number of return flights, so the bar ends full.
            assertEquals(4f, bar.getMax(), 0f);
            assertEquals(4f, bar.getProgress(), 0f);
        } finally {
            // stop(0) frees the port at once, without waiting for open exchanges.
            noTime.stop(0);
            // Starts the usual server again on the same port, with the salt from the resources. It
            // goes back into the shared field whether or not the try succeeded.
            server = BackendServer.start(8080, 11123,
                    ApplicationProvider.getApplicationContext().getString(R.string.key_salt_security));
        }
    }
}
