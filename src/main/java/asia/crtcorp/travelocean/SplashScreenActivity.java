/*
 * Acts as the launch screen, refreshing the ship route lists before moving on. onCreate opens
 * DataHelper and calls pre_get_ship_route, which GETs time.php and passes its "time" value to
 * get_ship_route. get_ship_route posts a Base64 timestamp and an MD5-derived key to the
 * get_ship_routes action. A reply with status "SUCCESS" replaces the stored origin and destination
 * routes, seeds default selections in "TIKET24JAM_PREFS" when none are saved, then calls next to
 * open MainActivity or IntroActivity depending on the "into" flag. Every failure path ends in
 * stop_or_go_on, which continues with cached routes or stops with a toast.
 */
package asia.crtcorp.travelocean;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import asia.crtcorp.travelocean.database.DataHelper;
import asia.crtcorp.travelocean.models.DestinationRouteModel;
import asia.crtcorp.travelocean.models.OriginRouteModel;

import com.himanshurawat.hasher.HashType;
import com.himanshurawat.hasher.Hasher;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Created in onCreate before the first request, because both response handlers and
     * stop_or_go_on read or write routes through it.
     */
    private DataHelper db;

    private String base_url() {
        // Paths are appended straight onto this value: "time.php" for the clock and
        // "?action=get_ship_routes" for the routes.
        return getResources().getString(R.string.base_url);
    }

    private String generate_key(String time_stamp) {
        // With t as the time string and h as MD5, the key is h(salt + h(t + h(h(t) + t)) +
        // h(h(t))), where the salt comes from a string resource. It is built from the raw time,
        // not from its Base64 form.
        return Hasher.Companion.hash(key_salt_security() + Hasher.Companion.hash(time_stamp + Hasher.Companion.hash(Hasher.Companion.hash(time_stamp, HashType.MD5) + time_stamp, HashType.MD5), HashType.MD5) + Hasher.Companion.hash(Hasher.Companion.hash(time_stamp, HashType.MD5), HashType.MD5), HashType.MD5);
    }

    private String generate_time_stamp(String time) {
        // Android's Base64.DEFAULT wraps lines, so the encoded text ends with a newline, and that
        // newline is sent as part of the parameter. getBytes uses the platform default charset.
        byte[] data = Base64.encode(time.getBytes(), Base64.DEFAULT);
        String base64 = new String(data);
        return base64;
    }

    private void gointro() {
        // finish after starting the next screen removes the splash from the back stack, so back
        // never returns here. gomain does the same.
        Intent gointro = new Intent(getApplicationContext(), IntroActivity.class);
        startActivity(gointro);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void gomain() {
        Intent gomain = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(gomain);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private boolean isEmptyString(String text) {
        // True for null, for blank text, and for the literal word "null" with any surrounding
        // spaces. For example, " null " and "   " both count as empty, while "SUCCESS" does not.
        return (text == null || text.trim().equals("null") || !(text.trim().length() > 0) || text.isEmpty());
    }

    private String key_salt_security() {
        return getResources().getString(R.string.key_salt_security);
    }

    private void next() {
        SharedPreferences prefs = getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE);
        // "into" defaults to false, so the intro screen opens until that flag is stored as true.
        if (prefs.getBoolean("into", false)) {
            gomain();
        } else {
            gointro();
        }
    }

    /**
     * On a failed request: goes on with the routes already stored, or, when none are stored, stops
     * the progress and tells the user the server cannot be reached.
     */
    private void stop_or_go_on() {
        // Only the origin table is checked to decide whether cached data exists. After an earlier
        // successful run, a failed request still moves on to the next screen.
        if (db.getAllOriginRoute().size() > 0) {
            next();
        } else {
            // The spinner is hidden and the activity stays open. Nothing here starts another
            // request.
            findViewById(R.id.splash_progress).setVisibility(View.GONE);
            Toast.makeText(SplashScreenActivity.this, R.string.server_unreachable, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the server time. A failed request, or a body without the time, goes to
     * stop_or_go_on.
     */
    private void pre_get_ship_route() {
        String url = base_url()+"time.php";

        // The client uses ports 80 and 443 for http and https. The 60000 ms timeout gives the
        // server up to a minute before onFailure runs.
        AsyncHttpClient clientTime = new AsyncHttpClient(false, 80, 443);
        clientTime.setTimeout(60000);
        clientTime.get(url, new RequestParams(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String responseStr = null;
                try {
                    // UTF-8 is a standard charset on the platform, so this catch is not expected
                    // to run.
                    responseStr = new String(response, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                Log.e("time_oke", responseStr);

                JSONObject reader = null;
                try {
                    // A body that is not a JSON object is routed to onFailure, so stop_or_go_on
                    // decides what happens. The return skips the route request.
                    reader = new JSONObject(responseStr);
                } catch (Throwable t) {
                    onFailure(statusCode, headers, response, t);
                    return;
                }
                try {
                    // The route request starts only after the server time arrives, because both
                    // the timestamp and the key are derived from it. A body without "time" throws
                    // JSONException and ends in onFailure.
                    get_ship_route(reader.getString("time"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, response, e);
                }
            }
            @Override
            public void onFailure(int statuscode, Header[] headers, byte[] bytes, Throwable error) {
                stop_or_go_on();
                Log.e("Failed: ", "" + statuscode);
                Log.e("Error : ", "" + error);
            }

        });
    }
    /**
     * Posts the encoded timestamp and key. Any failure, non-"SUCCESS" status or body
     * without the route lists goes to stop_or_go_on.
     */
    public void get_ship_route(final String time) {

        String url = base_url()+"?action=get_ship_routes";

        AsyncHttpClient clientRoutes = new AsyncHttpClient(false, 80, 443);
        clientRoutes.setTimeout(60000);
        // set timestamp
        RequestParams params = new RequestParams();
        // Both parameters come from the same time string, sent once in Base64 form and once
        // through generate_key.
        params.put("timestamp", generate_time_stamp(time));
        params.put("key", generate_key(time));
        clientRoutes.post(url, params, new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String str = null;
                try {
                    str = new String(response, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.d("respond", str);

                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(str);
                } catch (Throwable tx) {
                    onFailure(statusCode, headers, response, tx);
                    return;
                }

                String status = null;
                try {
                    // status stays null when the field is blank or "null", or when it is missing,
                    // because the exception leaves it unset. Any of these falls to the else branch
                    // below.
                    status = isEmptyString(jObj.getString("status"))?null:jObj.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if("SUCCESS".equals(status)) {

                    try {
                        if (jObj.getString("data") == null) {
                            return;
                        }
                        // data must be an object holding "origins" and "destinations". getString
                        // returns an array value as its JSON text, which is then parsed back into
                        // a JSONArray.
                        JSONObject jsonData = jObj.getJSONObject("data");
                        String jsonOrigins = jsonData.getString("origins");
                        String jsonDestinations = jsonData.getString("destinations");

                        JSONArray jsonObjOrigins = null;
                        try {
                            jsonObjOrigins = new JSONArray(jsonOrigins);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(statusCode, headers, response, e);
                            return;
                        }
                        JSONArray jsonObjDestinations = null;
                        try {
                            jsonObjDestinations = new JSONArray(jsonDestinations);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(statusCode, headers, response, e);
                            return;
                        }

                        String originNameDefault = null;
                        String originPortDefault = null;
                        String destinationNameDefault = null;
                        String destinationPortDefault = null;

                        String tpName = null;
                        String tpPort = null;

                        // delete old origin data and update new data from api if any
                        db.deleteAllOriginRoute();
                        // Stored ids are the 1-based array position, not a running count. If entry
                        // 1 lacks a field it is skipped, so the stored ids become 1, 3 and so on,
                        // leaving a gap.
                        for (int i = 0; i < jsonObjOrigins.length(); i++) {
                            JSONObject tempObj = null;
                            try {
                                tempObj =  jsonObjOrigins.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                continue;
                            }
                            try {
                                String originName = tempObj.getString("originName");
                                String originPort = tempObj.getString("originPort");
                                String cekOriginName = originName.trim().toUpperCase();

                                // The match ignores case and surrounding spaces, but the stored
                                // values keep the server's text. If several entries match, the
                                // last one wins.
                                if (cekOriginName.equals("TANJUNG PRIOK")) {
                                    tpName = originName;
                                    tpPort = originPort;
                                }
                                // The fallback origin is the array's first entry. If that entry is
                                // missing a field, the fallback stays null.
                                if (i == 0) {
                                    originNameDefault = originName;
                                    originPortDefault = originPort;
                                }

                                db.addOriginRoute(new OriginRouteModel(i+1, originName, originPort));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.d("Origins Error", e.getMessage());
                            }
                        }

                        String sby = null;
                        String sbyPort = null;

                        // delete old destination data and update new data from api if any
                        db.deleteAllDestinationRoute();
                        for (int j = 0; j < jsonObjDestinations.length(); j++) {
                            JSONObject tempObj = null;
                            try {
                                tempObj =  jsonObjDestinations.getJSONObject(j);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                continue;
                            }
                            try {
                                String destinationName = tempObj.getString("destinationName");
                                String destinationPort = tempObj.getString("destinationPort");
                                String cekDestinationName = destinationName.trim().toUpperCase();
                                // Matched the same way as the origin name above. The last matching
                                // entry supplies the preferred destination.
                                if (cekDestinationName.equals("SURABAYA")) {
                                    sby = destinationName;
                                    sbyPort = destinationPort;
                                }
                                // The fallback destination is taken from the entry at index 1.
                                if (j == 1) {
                                    destinationNameDefault = destinationName;
                                    destinationPortDefault = destinationPort;
                                }

                                db.addDestinationRoute(new DestinationRouteModel(j+1, destinationName, destinationPort));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.d("Destinations Error", e.getMessage());
                            }
                        }


                        SharedPreferences prefs = getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE);
                        String originName = prefs.getString("originNameSelected", null);
                        String destinationName = prefs.getString("destinationNameSelected", null);
                        // Defaults are written only when nothing is saved yet, so an earlier user
                        // choice survives each refresh. The same name and port pair is also copied
                        // into the ArrivalCheck keys.
                        if (originName == null) {
                            SharedPreferences myPrefs = getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE);
                            SharedPreferences.Editor prefsEditor = myPrefs.edit();
                            // Tanjung Priok is preferred when the list contains it. Otherwise the
                            // first origin is used.
                            if (tpName != null) {
                                prefsEditor.putString("originNameSelected", tpName);
                                prefsEditor.putString("originPortSelected", tpPort);
                                prefsEditor.putString("originNameSelectedArrivalCheck", tpName);
                                prefsEditor.putString("originPortSelectedArrivalCheck", tpPort);
                            } else {
                                prefsEditor.putString("originNameSelected", originNameDefault);
                                prefsEditor.putString("originPortSelected", originPortDefault);
                                prefsEditor.putString("originNameSelectedArrivalCheck", originNameDefault);
                                prefsEditor.putString("originPortSelectedArrivalCheck", originPortDefault);
                            }
                            prefsEditor.apply();
                        }

                        // Checked independently of the origin, so one side can be seeded while the
                        // other keeps its saved value.
                        if (destinationName == null) {
                            SharedPreferences myPrefs = getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE);
                            SharedPreferences.Editor prefsEditor = myPrefs.edit();
                            // Surabaya is preferred when the list contains it. Otherwise the
                            // fallback taken from index 1 is used.
                            if (sby != null) {
                                prefsEditor.putString("destinationNameSelected", sby);
                                prefsEditor.putString("destinationPortSelected", sbyPort);
                                prefsEditor.putString("destinationNameSelectedArrivalCheck", sby);
                                prefsEditor.putString("destinationPortSelectedArrivalCheck", sbyPort);
                            } else {
                                prefsEditor.putString("destinationNameSelected", destinationNameDefault);
                                prefsEditor.putString("destinationPortSelected", destinationPortDefault);
                                prefsEditor.putString("destinationNameSelectedArrivalCheck", destinationNameDefault);
                                prefsEditor.putString("destinationPortSelectedArrivalCheck", destinationPortDefault);
                            }
                            prefsEditor.apply();
                        }

                        // then go next
                        next();

                    } catch (JSONException e) {
                        // A missing "data", "origins" or "destinations" field lands here and is
                        // handled like a network failure.
                        e.printStackTrace();
                        Log.d("error", e.getMessage());
                        onFailure(statusCode, headers, response, e);
                    }

                }else{
                    // A non-"SUCCESS" status carries no exception, so the error is logged as
                    // "null".
                    onFailure(statusCode, headers, response, null);
                }
            }

            @Override
            public void onFailure(int statuscode, Header[] headers, byte[] bytes, Throwable error) {
                // Runs first, so the app either moves on or shows the toast no matter what is
                // logged after.
                stop_or_go_on();

                Log.e("Failed_reponse: ", "" + statuscode);
                Log.e("Error_response : ", "" + error);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag and the hidden action bar are applied before any request starts, so
        // the splash layout fills the screen while it waits.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        getSupportActionBar().hide();

        db = new DataHelper(this);
        pre_get_ship_route();
    }
}
