/*
 * Shows a ship's price tab: a ship name and route header, plus adult and infant fares formatted as
 * rupiah amounts, all pulled from the hosting activity. The host is bound in onAttach, read during
 * onCreateView and cleared in onDetach. The framework calls onAttach before onCreateView, which
 * guarantees mListener is set when the views are filled.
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

import java.text.NumberFormat;
import java.util.Locale;

public class ShipDetailPriceFragment extends Fragment {

    private TextView shipNameTextView, adultFare, subInfo, infantFare;


    /**
     * Set only in onAttach and nulled in onDetach, so it is usable only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;

    public ShipDetailPriceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time when the activity lacks the listener, naming the activity in the
        // message.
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
        View rootView = inflater.inflate(R.layout.fragment_ship_detail_price, container, false);


        shipNameTextView = rootView.findViewById(R.id.ship_name);
        shipNameTextView.setText(mListener.getShipName());


        subInfo = rootView.findViewById(R.id.sub_info);
        subInfo.setText(
                mListener.getOriginName() +
                " - " +
                mListener.getDestinationName());

        // The in/ID locale makes NumberFormat group thousands with dots, so an adult fare of
        // 350000 shows as "Anak & Dewasa Rp 350.000". The fares are ints, so no decimal part
        // appears.
        Locale indonesia = new Locale("in", "ID");

        adultFare = rootView.findViewById(R.id.adult_fare);
        adultFare.setText("Anak & Dewasa Rp " + NumberFormat.getNumberInstance(indonesia).format(mListener.getAdultFare()));

        infantFare = rootView.findViewById(R.id.infant_fare);
        // The infant fare uses the same formatting and is printed as given, so zero shows as "Bayi
        // Rp 0".
        infantFare.setText("Bayi Rp " + NumberFormat.getNumberInstance(indonesia).format(mListener.getInfantFare()));

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Same method set as the other ship detail fragments' listeners; here only the name, the two
     * stop names and the two fares are read.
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
