package asia.crtcorp.travelocean;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import asia.crtcorp.travelocean.Tools.ShipDetailFacilitiesFragment;
import asia.crtcorp.travelocean.Tools.ShipDetailPriceFragment;
import asia.crtcorp.travelocean.Tools.ShipDetailScheduleFragment;
import asia.crtcorp.travelocean.databinding.ActivityShipDetailsScheduleBinding;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabListener;

public class ShipDetailsScheduleActivity extends AppCompatActivity implements MaterialTabListener, ShipDetailScheduleFragment.OnFragmentInteractionListener, ShipDetailPriceFragment.OnFragmentInteractionListener, ShipDetailFacilitiesFragment.OnFragmentInteractionListener {

    private String shipName, durationTime, originName, destinationName, shipNumber, route, departDate, departTime, arrivalDate, arrivalTime;
    private int adultFare, infantFare;

    private ActivityShipDetailsScheduleBinding mBinding;


    /*
    ---------- ---------- ---------- ----------
    @ Respond when back button  pressed
    ---------- ---------- ---------- ----------
    */
    @Override
    public void onBackPressed() {
        // respond when back button pressed
        super.onBackPressed();

        /*
         * OverridePendingTransition(int enterAnim, int exitAnim)
         *
         * @param enterAnim   enterAnim A resource ID of the animation resource to use for the incoming activity
         * @param exitAnim    exitAnim A resource ID of the animation resource to use for the outgoing activity
         * */
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ship_details_schedule);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
        } else {
            // SHIP_NAME
            if (getIntent().hasExtra("SHIP_NAME")) {
                // there is an SHIP_NAME
                shipName = extras.getString("SHIP_NAME");
            }

            // DURATION_TIME
            if (getIntent().hasExtra("DURATION_TIME")) {
                // there is a DURATION_TIME
                durationTime = extras.getString("DURATION_TIME");
            }

            // ORIGIN_NAME
            if (getIntent().hasExtra("ORIGIN_NAME")) {
                // there is an ORIGIN_NAME
                originName = extras.getString("ORIGIN_NAME");
            }

            // DESTINATION_NAME
            if (getIntent().hasExtra("DESTINATION_NAME")) {
                // there is an DESTINATION_NAME
                destinationName = extras.getString("DESTINATION_NAME");
            }

            // SHIP_NUMBER
            if (getIntent().hasExtra("SHIP_NUMBER")) {
                // there is an SHIP_NUMBER
                shipNumber = extras.getString("SHIP_NUMBER");
            }

            // ADULT FARE
            if (getIntent().hasExtra("ADULT_DARE")) {
                // there is an ADULT FARE
                adultFare = extras.getInt("ADULT_DARE");
            }

            // INFANT FARE
            if (getIntent().hasExtra("INFANT_DARE")) {
                // there is an INFANT FARE
                infantFare = extras.getInt("INFANT_DARE");
            }

            // ROUTE
            if (getIntent().hasExtra("ROUTE")) {
                // there is an ROUTE
                route = extras.getString("ROUTE");
            }

            // DEPART DATE
            if (getIntent().hasExtra("DEPART_DATE")) {
                // there is a DEPART DATE
                departDate = extras.getString("DEPART_DATE");
            }

            // ARRIVAL_DATE
            if (getIntent().hasExtra("ARRIVAL_DATE")) {
                // there is an ARRIVAL DATE
                arrivalDate = extras.getString("ARRIVAL_DATE");
            }

            // DEPART TIME
            if (getIntent().hasExtra("DEPART_TIME")) {
                // there is a DEPART TIME
                departTime = extras.getString("DEPART_TIME");
            }

            // ARRIVAL TIME
            if (getIntent().hasExtra("ARRIVAL_TIME")) {
                // there is a ARRIVAL TIME
                arrivalTime = extras.getString("ARRIVAL_TIME");
            }
        }

        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
        getSupportActionBar().setTitle(Html.fromHtml("<small>" + shipName + "</small>"));
        getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#ffffff'><small>" + originName + " - " + destinationName + " \u2022 " + durationTime + "</small></font>"));
        getSupportActionBar().setElevation(0);

        setViewPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // when some one selected one of item in menu
        // get item id from item
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // return item
        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        /*------------------------------------------------------------------------------------------
        HANDLING WHEN MATERIAL TAB SELECTED
        --------------------------------------------------------------------------------------------
         */
        mBinding.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }

    private void setViewPager() {
        /*-----------------------  preparing view and manipulate data  in here  ----------------*/

        // init adapter
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // set adapter to viewpager
        mBinding.pager.setAdapter(adapter);

        /*
         * handling when viewpager page changed
         * */
        mBinding.pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mBinding.tabHost.setSelectedNavigationItem(position);
            }
        });

        for (int i = 0; i < adapter.getCount(); i++) {
            mBinding.tabHost.addTab(
                    mBinding.tabHost.newTab()
                            .setText(adapter.getPageTitle(i))
                            .setTabListener(this)


            );
        }

    }


    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            /*
             * load and show fragment when swipe the pager
             * */
            if (position == 0) {
                return new ShipDetailScheduleFragment();
            } else if (position == 1) {
                return new ShipDetailFacilitiesFragment();
            } else if (position == 2) {
                return new ShipDetailPriceFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            /*
             * return number of page
             */
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            /*
             * return title of tab
             * */
            if (position == 0) {
                return "Perjalanan";
            } else if (position == 1) {
                return "Fasilitas";
            } else if (position == 2) {
                return "Info Harga";
            }
            return null;
        }
    }

    @Override
    public String getDepartDate() {
        return departDate;
    }

    @Override
    public String getArrivalDate() {
        return arrivalDate;
    }

    @Override
    public String getDepartTime() {
        return departTime;
    }

    @Override
    public String getArrivalTime() {
        return arrivalTime;
    }

    @Override
    public String getRoute() {
        return route;
    }

    @Override
    public String getShipName() {
        return shipName;
    }

    @Override
    public String getOriginName() {
        return originName;
    }

    @Override
    public String getDestinationName() {
        return destinationName;
    }

    @Override
    public String getShipNumber() {
        return shipNumber;
    }

    @Override
    public String getDurationTime() {
        return durationTime;
    }

    @Override
    public int getAdultFare() {
        return adultFare;
    }

    @Override
    public int getInfantFare() {
        return infantFare;
    }

}
