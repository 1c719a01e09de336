/*
 * Shows a ship's schedule tab by copying the ship name, departure and arrival date and time,
 * origin, destination, route and duration from the hosting activity into nine text views. Unlike
 * the price tab, no value is formatted: each getter's string goes to its view unchanged. The host
 * is captured in onAttach, consulted only while building the view, and dropped in onDetach.
 */
package asia.crtcorp.travelocean.Tools;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import asia.crtcorp.travelocean.R;

public class ShipDetailScheduleFragment extends Fragment {

    /**
     * Each field holds a view found in onCreateView and is reassigned every time the view is
     * recreated, so it refers only to the current view.
     */
    private TextView shipNameTextView, departureTimeTextView, departureDateTextView,
            arrivalTimeTextView, arrivalDateTextView, infoOrignTextView, infoDestinationTextView,
            routeInfoTextView, durationTimeTextView;


    /**
     * Host reference, valid from onAttach until onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public ShipDetailScheduleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast, with the host's toString in the message, when the activity does not
        // implement the listener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_ship_detail_schedule, container, false);


        shipNameTextView = rootView.findViewById(R.id.ship_name);
        shipNameTextView.setText(mListener.getShipName());


        // Time and date come from separate getters and go to separate views. The host decides
        // their text format, since nothing here parses or checks it.
        departureTimeTextView = rootView.findViewById(R.id.departure_time);
        departureTimeTextView.setText(mListener.getDepartTime());

        departureDateTextView = rootView.findViewById(R.id.departure_date);
        departureDateTextView.setText(mListener.getDepartDate());

        arrivalTimeTextView = rootView.findViewById(R.id.arrival_time);
        arrivalTimeTextView.setText(mListener.getArrivalTime());

        arrivalDateTextView = rootView.findViewById(R.id.arrival_date);
        arrivalDateTextView.setText(mListener.getArrivalDate());

        // Origin and destination get views of their own here, rather than the joined "A - B" line
        // the other tabs use.
        infoOrignTextView = rootView.findViewById(R.id.info_origin);
        infoOrignTextView.setText(mListener.getOriginName());

        infoDestinationTextView = rootView.findViewById(R.id.info_destination);
        infoDestinationTextView.setText(mListener.getDestinationName());

        routeInfoTextView = rootView.findViewById(R.id.route_info);
        routeInfoTextView.setText(mListener.getRoute());

        durationTimeTextView = rootView.findViewById(R.id.duration_time);
        durationTimeTextView.setText(mListener.getDurationTime());

        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the activity reference; a getter call through mListener after detach would
        // throw a NullPointerException.
        mListener = null;
    }

    /**
     * Must be implemented by the host activity. The price and facilities fragments' listeners
     * share these signatures, so one implementation of each getter answers all three.
     */
    public interface OnFragmentInteractionListener {
        public String getShipNumber();

        public String getShipName();

        public String getOriginName();

        public String getDestinationName();

        public String getDepartDate();

        public String getDepartTime();

        public String getArrivalDate();

        public String getArrivalTime();

        public String getRoute();

        public String getDurationTime();

        public int getAdultFare();

        public int getInfantFare();

    }
}
