/*
 * Drives the app's real screens under Robolectric against the stub server: the splash's route sync
 * and first-run intro, then MainActivity's home, history, account and help tabs. Static helpers
 * write the same preferences file and Room database that the screens read, build activities, and
 * wait on the main looper; CoreRulesTest imports several of them. Screen starts are checked
 * through next, which takes the activity's next started intent, so checks must follow the order in
 * which the screens start things. A fault set with Faults stays in force, and its hit count keeps
 * adding up, until Faults.clear is called.
 */
package asia.crtcorp.travelocean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import asia.crtcorp.travelocean.database.Booking;
import asia.crtcorp.travelocean.database.DataHelper;
import asia.crtcorp.travelocean.database.RoomDatabases;
import asia.crtcorp.travelocean.database.Transaction;
import asia.crtcorp.travelocean.database.User;
import asia.crtcorp.travelocean.adapter.TransactionListAdapter;
import asia.crtcorp.travelocean.models.DestinationRouteModel;
import asia.crtcorp.travelocean.models.OriginRouteModel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.livechatinc.inappchat.ChatWindowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import stubserver.Faults;

/** The start-up sync and MainActivity's tabs through the real screens, against the replacement server. */
public class CoreJobsTest extends AppTestBase {
    /**
     * Milliseconds in an hour; store takes deadlines such as 5 * HOUR ahead, or -HOUR for one that
     * has already passed.
     */
    static final long HOUR = 3_600_000L;

    // ---------------------------------------------------------------- state other screens leave

    static Context ctx() {
        // The application context Robolectric provides, shared by the screens under test, so
        // preferences and databases opened here are the ones they see.
        return ApplicationProvider.getApplicationContext();
    }

    static SharedPreferences prefs() {
        // Same preferences file name the screens use, so values written here are read by the
        // activities built afterwards.
        return ctx().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
    }

    static RoomDatabases db() {
        // Opens the screens' own database file; main-thread queries are allowed because the tests
        // call DAOs directly on the test thread, and every caller closes the instance it gets.
        return Room.databaseBuilder(ctx(), RoomDatabases.class, "room_db").allowMainThreadQueries().build();
    }

    /** The route choices the splash seeds, which the home tab's search forms read. */
    static void seedRoutes() {
        // commit rather than apply, so the values are written before the activity built next reads
        // them.
        prefs().edit().putString("originNameSelected", "TANJUNG PRIOK").putString("originPortSelected", "TPK")
                .putString("destinationNameSelected", "SURABAYA").putString("destinationPortSelected", "SUB")
                .putString("originNameSelectedArrivalCheck", "TANJUNG PRIOK").putString("originPortSelectedArrivalCheck", "TPK")
                .putString("destinationNameSelectedArrivalCheck", "SURABAYA").putString("destinationPortSelectedArrivalCheck", "SUB")
                .commit();
    }

    /** Jakarta wall time, as ShipBookingRespondActivity stores the payment deadline. */
    static String jakarta(long millis) {
        // No zone in the pattern, so the string is plain wall time; for example, millis 0 formats
        // as 1970-01-01T07:00:00 because Jakarta is UTC+7.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
        return f.format(new Date(millis));
    }

    static Booking booking(String numCode, String from, String to, String price) {
        // A booking keyed by its number code, carrying only the route names and ticket price that
        // the history rows show.
        Booking b = new Booking();
        b.setNumCode(numCode);
        b.setOriginName(from);
        b.setDestinationName(to);
        b.setTicketPrice(price);
        return b;
    }

    /** A stored transaction (one way when returnPrice is null) with its booking(s), as the booking screens leave it. */
    static void store(String trans, long millisLeft, String type, boolean fail, boolean paid, String price, String returnPrice) {
        RoomDatabases db = db();
        // The departure booking code is the transaction number plus "D", for example TRX-VA gives
        // TRX-VAD; the return leg uses "A".
        db.bookingDao().insertOnlySingleBooking(booking(trans + "D", "TANJUNG PRIOK", "SURABAYA", price));
        if (returnPrice != null) {
            db.bookingDao().insertOnlySingleBooking(booking(trans + "A", "SURABAYA", "TANJUNG PRIOK", returnPrice));
        }
        long now = System.currentTimeMillis();
        // The deadline is now plus millisLeft in Jakarta time, so a negative millisLeft stores an
        // already-passed deadline; the arrival code is empty for a one-way trip, and the type and
        // paid times are set only when a type is given or paid is true.
        db.transactionDao().insertOnlySingleTransaction(new Transaction(trans, trans + "D", returnPrice == null ? "" : trans + "A",
                jakarta(now), 360, jakarta(now + millisLeft), type != null, type, type == null ? null : now, paid,
                paid ? now : null, fail, paid));
        // Each helper closes its own instance so that none stays open across the screen code that
        // runs next.
        db.close();
    }

    static User storedUser() {
        RoomDatabases db = db();
        // Null when no user row is stored, which the sign-in and sign-out tests rely on.
        User u = db.userDao().fetchOneUserbyId();
        db.close();
        return u;
    }

    // ---------------------------------------------------------------- screen helpers

    static MainActivity main(Intent intent) {
        // Routes are seeded first because the home tab's search forms read them while the activity
        // is being set up.
        seedRoutes();
        // setup() runs the activity through create, start and resume; setClass points whatever
        // intent was passed at MainActivity.
        return Robolectric.buildActivity(MainActivity.class, intent.setClass(ctx(), MainActivity.class)).setup().get();
    }

    static MainActivity history() {
        // The HISTORY extra opens straight on the history tab.
        MainActivity a = main(new Intent().putExtra("HISTORY", true));
        // Loading ends either in the list or in the nothing-to-show message, so waiting for either
        // covers both outcomes.
        waitFor(() -> shown(a, R.id.history_recycler_view) || shown(a, R.id.not_available_history));
        return a;
    }

    static void tab(Activity a, int item) {
        ((BottomNavigationView) a.findViewById(R.id.navigation)).setSelectedItemId(item);
    }

    static boolean shown(Activity a, int id) {
        // Checks only the view's own visibility, not whether a parent is hidden.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The history row at this position, scrolled into view. */
    static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.history_recycler_view);
        // A view holder exists only for rows that are laid out, so the row is scrolled to and the
        // looper idled before asking for it; otherwise findViewHolderForAdapterPosition can return
        // null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> rows(Activity a) {
        List<String> numbers = new ArrayList<>();
        RecyclerView list = a.findViewById(R.id.history_recycler_view);
        // Collects each row's number text, for example "No. Pesanan TRX-NEW", in adapter order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) numbers.add(text(row(a, i), R.id.transaction_number));
        return numbers;
    }

    /** Waits for the server-unreachable message, then clears it. */
    static void unreachable() {
        waitFor(() -> ctx().getString(R.string.server_unreachable).equals(ShadowToast.getTextOfLatestToast()));
        // Reset so that a later wait cannot match this same toast again.
        ShadowToast.reset();
    }

    static Intent next(Activity a, Class<?> screen) {
        // One-element array because the lambda cannot assign a local; each getNextStartedActivity
        // call consumes one started intent, so repeated calls see successive starts.
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
        // Fails if the next screen started is any other class than the one expected.
        assertEquals(screen.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void routeSyncStoresRoutesSeedsDefaultsAndOpensIntroThenMainOnTheNextStart() {
        // On a first run the splash syncs routes from the server and then starts the intro.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent intro = next(splash, IntroActivity.class);

        // Both lists are stored in the server's order, and the same six ports serve as origins and
        // destinations.
        List<String> names = Arrays.asList("TANJUNG PRIOK", "SURABAYA", "SEMARANG", "MAKASSAR", "BALIKPAPAN", "KIJANG");
        List<String> origins = new ArrayList<>(), destinations = new ArrayList<>();
        for (OriginRouteModel o : new DataHelper(ctx()).getAllOriginRoute()) origins.add(o.getOriginName());
        for (DestinationRouteModel d : new DataHelper(ctx()).getAllDestinationRoute()) destinations.add(d.getDestinationName());
        assertEquals(names, origins);
        assertEquals(names, destinations);
        // Index 1 is SURABAYA, whose port code is SUB.
        assertEquals("SUB", new DataHelper(ctx()).getAllDestinationRoute().get(1).getDestinationPort());

        SharedPreferences p = prefs();
        assertEquals("TANJUNG PRIOK", p.getString("originNameSelected", null));
        assertEquals("TPK", p.getString("originPortSelected", null));
        assertEquals("SURABAYA", p.getString("destinationNameSelected", null));
        assertEquals("SUB", p.getString("destinationPortSelected", null));
        assertEquals("TPK", p.getString("originPortSelectedArrivalCheck", null));
        assertEquals("SUB", p.getString("destinationPortSelectedArrivalCheck", null));

        IntroActivity ia = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        // The intro's start button sets the "into" flag checked below and opens MainActivity.
        ia.findViewById(R.id.intro_start).performClick();
        next(ia, MainActivity.class);
        assertTrue(prefs().getBoolean("into", false));

        // With the flag set, a second splash skips the intro and goes straight to MainActivity.
        next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), MainActivity.class);
    }

    @Test
    public void splashStopsOnABadAnswerUnlessRoutesAreStoredAndSkipsABadEntry() {
        // Five route answers the splash must refuse: a failed status, no status, non-JSON, success
        // without data, and origins that are not a list.
        String[] bad = {"{\"status\":\"FAILED\"}", "{}", "<html>error</html>", "{\"status\":\"SUCCESS\"}",
                "{\"status\":\"SUCCESS\",\"data\":{\"origins\":\"x\",\"destinations\":[]}}"};
        // Runs six rounds; the last one fails the time request instead of the routes.
        for (int i = 0; i <= bad.length; i++) {
            // Hits are not cleared between rounds, so each refused route answer adds one; in the
            // last round the time call fails first and the route count stays at five, for example
            // round 2 expects 3 and round 5 expects 5.
            Faults.answer(server, i < bad.length ? "get_ship_routes" : "/time.php", i < bad.length ? bad[i] : "<html>error</html>");
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            unreachable();
            // A refused answer leaves the splash stopped with its progress hidden, and no screen
            // is started.
            assertFalse(shown(splash, R.id.splash_progress));
            assertEquals(Math.min(i + 1, bad.length), Faults.hits(server, "get_ship_routes"));
        }

        // An entry that is not an object is skipped like one that lacks a field.
        Faults.clear(server);
        // Origin entry 1 and destination entry 2 are bare numbers; only the object entries are
        // stored.
        Faults.answer(server, "get_ship_routes", "{\"status\":\"SUCCESS\",\"data\":{\"origins\":[1,{\"originName\":\"KIJANG\","
                + "\"originPort\":\"KJG\"}],\"destinations\":[{\"destinationName\":\"SURABAYA\",\"destinationPort\":\"SUB\"},2]}}");
        next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), IntroActivity.class);
        assertEquals("KIJANG", new DataHelper(ctx()).getAllOriginRoute().get(0).getOriginName());
        // The only destination, SURABAYA, is still seeded as the default.
        assertEquals("SURABAYA", prefs().getString("destinationNameSelected", null));

        // An empty answer now still leads to the intro, because routes from the previous step are
        // already stored.
        Faults.answer(server, "get_ship_routes", "");
        next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), IntroActivity.class);
    }

    @Test
    public void homeOpensTheShipAndPlaneFormsAndRestoresTheLastSearchTab() {
        // Restores the search tab last chosen; 1 is the second of the two pages.
        prefs().edit().putInt("pagerPosition", 1).commit();
        MainActivity a = main(new Intent());
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((android.view.ViewGroup) a.findViewById(R.id.tabHost)).getChildCount());
        // The pager is moved to the stored tab only after the looper has run for a while, hence
        // idling a full second before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, pager.getCurrentItem());

        a.findViewById(R.id.ship_button).performClick();
        next(a, ShipMainFormActivity.class);
        a.findViewById(R.id.plane_button).performClick();
        next(a, PlaneMainFormActivity.class);
    }

    @Test
    public void historyShowsStoredTransactionsAndEachTapOpensItsPaymentScreen() {
        // Stored oldest first: paid, unpaid virtual account round trip, no payment type yet, and a
        // round trip whose return booking goes missing.
        store("TRX-PAID", 5 * HOUR, "VA", false, true, "200000", null);
        store("TRX-VA", 5 * HOUR, "VA", false, false, "200000", "150000");
        store("TRX-NEW", 5 * HOUR, null, false, false, "350000", null);
        store("TRX-LOST", 5 * HOUR, null, false, false, "100000", "100000");
        RoomDatabases db = db();
        // Without its return-leg booking, TRX-LOST is left out of the list, which is why three
        // rows show rather than four.
        db.bookingDao().deleteBooking(db.bookingDao().fetchOneBookingbyNumCode("TRX-LOSTA"));
        db.close();
        MainActivity a = history();
        assertEquals(3, rows(a).size());

        // Newest first; the VA fee is added to the shown price, a round trip shows the return leg.
        View fresh = row(a, 0);
        assertEquals("No. Pesanan TRX-NEW", text(fresh, R.id.transaction_number));
        // With no payment type, the ticket price is shown unchanged, with dots grouping thousands.
        assertEquals("Rp 350.000", text(fresh, R.id.price));
        assertEquals("TANJUNG PRIOK \u2192 SURABAYA", text(fresh, R.id.departure_route_info));
        assertEquals(View.GONE, fresh.findViewById(R.id.arrival_layout).getVisibility());
        assertEquals("Pilih metode pembayaran", text(fresh, R.id.process_status_info));
        fresh.performClick();
        assertEquals("TRX-NEW", next(a, PaymentActivity.class).getStringExtra("TRANSACTION_NUMBER"));

        View va = row(a, 1);
        // 200000 + 150000 = 350000 for both legs, plus the 4500 VA fee, gives 354500.
        assertEquals("Rp 354.500", text(va, R.id.price));
        assertEquals(View.VISIBLE, va.findViewById(R.id.arrival_layout).getVisibility());
        assertEquals("SURABAYA \u2192 TANJUNG PRIOK", text(va, R.id.arrival_route_info));
        va.performClick();
        // An unpaid virtual-account row reopens its VA payment screen keyed by TRANS_ID, while a
        // row with no type opens PaymentActivity keyed by TRANSACTION_NUMBER.
        assertEquals("TRX-VA", next(a, PaymentWithVAAgainActivity.class).getStringExtra("TRANS_ID"));

        View paid = row(a, 2);
        // A paid row swaps the in-process status for the success status.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.success_status_info).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.process_status_info).getVisibility());
        paid.performClick();
        assertEquals("TRX-PAID", next(a, PaymentIsCompleteActivity.class).getStringExtra("TRANS_ID"));

        // A moved row opens its own transaction, not the one bound at its old place.
        ((TransactionListAdapter) ((RecyclerView) a.findViewById(R.id.history_recycler_view)).getAdapter()).onItemMove(0, 1);
        row(a, 0).performClick();
        assertEquals("TRX-VA", next(a, PaymentWithVAAgainActivity.class).getStringExtra("TRANS_ID"));
    }

    @Test
    public void signedInHistoryStopsWhenTheServerFails() {
        // Any stored user counts as signed in, which makes history ask the server before listing.
        User user = new User();
        user.setId(1);
        user.setUid(1001);
        RoomDatabases db = db();
        db.userDao().insertOnlySingleUser(user);
        db.close();

        // The time request fails first, so history stops before asking for the transaction list.
        Faults.answer(server, "/time.php", "<html>error</html>");
        MainActivity a = main(new Intent().putExtra("HISTORY", true));
        unreachable();
        assertFalse(shown(a, R.id.loading_history));

        Faults.clear(server);
        // With the time request working again, only the transaction list fails, with an empty
        // answer.
        Faults.answer(server, "get_ship_transaction_list", "");
        // Leaving the history tab and coming back starts a fresh load.
        tab(a, R.id.navigation_home);
        tab(a, R.id.navigation_history);
        unreachable();
        assertFalse(shown(a, R.id.loading_history));
        // One hit means the failed list request was reported, not retried.
        assertEquals(1, Faults.hits(server, "get_ship_transaction_list"));
    }

    @Test
    public void signedInHistoryFirstSyncsTheServersTransactionsAndBookings() throws Exception {
        // Creates a transaction on the stub server and registers a provider login there, whose
        // returned uid ties that transaction to the stored user.
        String trans = PaymentJobsTest.serverTransaction();
        String uid = PaymentJobsTest.post("login/login_provider.php", "provider", "Google", "provider_id", "g-budi",
                "name", "Budi Santoso", "email", "budi@example.com").getJSONObject("data").getString("uid");
        User user = new User();
        user.setId(1);
        user.setUid(Integer.parseInt(uid));
        user.setName("Budi Santoso");
        user.setEmail("budi@example.com");
        RoomDatabases db = db();
        db.userDao().insertOnlySingleUser(user);
        db.close();

        // The history sync pulls the server's transactions into the local database before listing
        // them.
        MainActivity a = history();
        assertEquals("No. Pesanan " + trans, rows(a).get(0));
        assertEquals("TANJUNG PRIOK \u2192 SURABAYA", text(row(a, 0), R.id.departure_route_info));
        db = db();
        Transaction stored = db.transactionDao().fetchOneTransactionbyNummber(trans);
        // The synced transaction's departure booking is stored locally too, so its row can show
        // its route.
        assertNotNull(db.bookingDao().fetchOneBookingbyNumCode(stored.getDepartureNumCode()));
        db.close();
    }

    static void googleSignIn(MainActivity a) throws Exception {
        // The Google button starts the sign-in screen for a result.
        a.findViewById(R.id.google).performClick();
        Intent signIn = shadowOf(a).getNextStartedActivityForResult().intent;
        assertNotNull(signIn);

        // What Google's sign-in screen hands back.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-sari\",\"email\":\"sari@example.com\","
                + "\"displayName\":\"Sari Dewi\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"g-sari\",\"grantedScopes\":[\"email\",\"profile\"]}");
        // The JSON gives the account an expiry one hour ahead, in seconds.
        try {
            shadowOf(a).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        } catch (IllegalStateException notConnected) {
            // Without Play services the client never connects, so the sign-out that follows the server
            // login throws; on a device the client is connected by the time the result comes back.
            assertEquals("GoogleApiClient is not connected yet.", notConnected.getMessage());
        }
    }

    @Test
    public void googleSignInStoresTheUserAndShowsTheProfile() throws Exception {
        MainActivity a = main(new Intent());
        // With no stored user, the account tab shows the sign-in choices.
        tab(a, R.id.navigation_account);
        waitFor(() -> shown(a, R.id.account_layout));

        // A refused login is reported once, not asked again.
        Faults.answer(server, "/login/login_provider.php", "{\"status\":\"FAILED\"}");
        googleSignIn(a);
        unreachable();
        assertEquals(1, Faults.hits(server, "/login/login_provider.php"));
        // A refused login stores no user.
        assertNull(storedUser());

        Faults.clear(server);
        // With the fault cleared, the same sign-in is accepted and its details stored.
        googleSignIn(a);
        waitFor(() -> shown(a, R.id.profile_layout));
        // The profile name is shown with an exclamation mark appended.
        assertEquals("Sari Dewi!", text(a.getWindow().getDecorView(), R.id.profile_name));
        assertEquals("sari@example.com", text(a.getWindow().getDecorView(), R.id.profile_email));
        assertFalse(shown(a, R.id.account_layout));
        User u = storedUser();
        assertEquals("sari@example.com", u.getEmail());
        // The uid comes from the server's login answer, so it is positive once stored.
        assertTrue(u.getUid() > 0);
    }

    @Test
    public void facebookButtonStartsFacebookLoginAndACancelIsReported() {
        MainActivity a = main(new Intent());
        tab(a, R.id.navigation_account);

        a.findViewById(R.id.facebook).performClick();
        // The Facebook button hands off to the Facebook SDK's login activity.
        Intent login = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", login.getComponent().getClassName());

        // What Facebook's login screen hands back when the user backs out.
        shadowOf(a).receiveResult(login, Activity.RESULT_CANCELED, null);
        // A cancelled Facebook login is shown in the info text and stores no user.
        assertEquals("Login attempt canceled.", text(a.getWindow().getDecorView(), R.id.info));
        assertNull(storedUser());
    }

    @Test
    public void signOutDeletesTheUserAndShowsTheSignInChoices() {
        User user = new User();
        user.setId(1);
        user.setUid(1001);
        user.setName("Budi Santoso");
        user.setEmail("budi@example.com");
        RoomDatabases db = db();
        db.userDao().insertOnlySingleUser(user);
        db.close();

        // A stored user makes the account tab open on the profile instead of the sign-in choices.
        MainActivity a = main(new Intent());
        tab(a, R.id.navigation_account);
        waitFor(() -> shown(a, R.id.profile_layout));
        assertEquals("Budi Santoso!", text(a.getWindow().getDecorView(), R.id.profile_name));

        // Signing out deletes the stored user and switches back to the sign-in choices.
        a.findViewById(R.id.profile_signout).performClick();
        waitFor(() -> shown(a, R.id.account_layout));
        assertFalse(shown(a, R.id.profile_layout));
        assertNull(storedUser());
    }

    @Test
    public void helpOpensTheChatScreenAndShowsOrHidesTheOtherOptions() {
        MainActivity a = main(new Intent());
        // The help tab replaces the home layout in the same activity.
        tab(a, R.id.navigation_help);
        assertTrue(shown(a, R.id.layout_help));
        assertFalse(shown(a, R.id.layout_home));

        a.findViewById(R.id.help_chat).performClick();
        Intent chat = next(a, ChatWindowActivity.class);
        // With no user stored, the chat starts with the visitor name Guest.
        assertEquals("Guest", chat.getStringExtra("KEY_VISITOR_NAME"));

        // The email and phone options stay hidden until the open button is tapped.
        assertFalse(shown(a, R.id.help_email));
        a.findViewById(R.id.open_other_help_option).performClick();
        assertTrue(shown(a, R.id.help_email));
        assertTrue(shown(a, R.id.help_phone));
        a.findViewById(R.id.help_email).performClick();
        // The email option opens a mailto link through ACTION_VIEW.
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:support@helpdesk.example"));

        // Closing hides both options and brings back the open button.
        a.findViewById(R.id.close_other_help_option).performClick();
        assertFalse(shown(a, R.id.help_email));
        assertFalse(shown(a, R.id.help_phone));
        assertTrue(shown(a, R.id.open_other_help_option));
    }
}
