/*
 * Shows a two-page ViewPager, with ship booking on page 0 and arrival checking on page 1, under a
 * MaterialTabHost, and keeps the two in sync both ways: swiping a page selects its tab, and
 * tapping a tab moves the pager. Each page change saves the index under "pagerPosition" in the
 * "TIKET24JAM_PREFS" preferences. One second after setup that index is read back, so reopening the
 * screen returns to the last page. Back and the action-bar home arrow both open MainActivity and
 * finish this screen with a fade.
 */
package asia.crtcorp.travelocean;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wang.avi.AVLoadingIndicatorView;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

public class ShipMainFormActivity extends AppCompatActivity implements MaterialTabListener {
    private AVLoadingIndicatorView loading;
    private MaterialTabHost tabHost;
    private ViewPager pager;

    /**
     * Called at the end of onCreate, which assigns loading just before, so the loading view is
     * always set by the time this runs.
     */
    private void ready() {
        // hide loading view
        loading.smoothToHide();

        // now left viewpager and tab visible
        tabHost.setVisibility(View.VISIBLE);
        pager.setVisibility(View.VISIBLE);
    }

    /**
     * Pages are built on demand by getItem. Position 0 is the booking fragment and position 1 is
     * the arrival-check fragment, and getPageTitle uses the same order.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                ShipBookingFragment shipBookingFragment = new ShipBookingFragment();
                return shipBookingFragment;
            } else if (i == 1) {
                ShipCheckArrivalFragment shipCheckArrivalFragment = new ShipCheckArrivalFragment();
                return  shipCheckArrivalFragment;
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            // Must match the branches in getItem and getPageTitle. setViewPager also uses it to
            // decide how many tabs to add.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Kapal";
            } else if (position == 1) {
                return "Jadwal Kedatangan";
            } else {
                return null;
            }
        }
    }

    private void setViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // when page changed, tab position changed too
                tabHost.setSelectedNavigationItem(position);

                // keep the tab position when activity reopened
                SharedPreferences myPrefs = getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = myPrefs.edit();
                // The delayed restore at the end of setViewPager reads this same key.
                prefsEditor.putInt("pagerPosition", position);
                prefsEditor.apply();
            }
        });

        // add tab, set text from adapter
        for (int i = 0; i < adapter.getCount(); i++) {
            tabHost.addTab(tabHost.newTab().setText(adapter.getPageTitle(i)).setTabListener(this));
        }

        // The restore is posted after the tabs exist. With no saved value it falls back to 0, the
        // booking page. For example, if the user last left page 1, one second after opening both
        // the tab and the pager move to page 1.
        new Handler().postDelayed(() -> {
            // get position
            SharedPreferences prefs = getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE);
            int tabPosition = prefs.getInt("pagerPosition", 0);
            tabHost.setSelectedNavigationItem(tabPosition);
            pager.setCurrentItem(tabPosition);
        }, 1000);
    }

    private void unready() {
        // left viewpager and tab invisible
        tabHost.setVisibility(View.INVISIBLE);
        pager.setVisibility(View.INVISIBLE);

        // show loading view
        loading.smoothToShow();
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity explicitly rather than relying on the back stack. finish then
        // removes this screen, so back does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_main_form);

        // get action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Kapal Pelni");
        getSupportActionBar().setElevation(0f);

        // get tabHost & viewpager
        tabHost = findViewById(R.id.tabHost);
        pager = findViewById(R.id.pager);

        // set viewpager adapter
        setViewPager();

        // set loading
        loading = findViewById(R.id.loading);

        // set ready
        ready();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow goes through the same path as back. Every item is reported as handled by
        // returning true.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        // The pager's page-change listener then selects the same tab and saves the position. Tabs
        // therefore go through the same persistence as swipes.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab materialTab) {

    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }
}
