/*
 * Shows a ship's facilities tab: a header with the ship name and an origin–destination line, both
 * read from the hosting activity, followed by a fixed bulleted facilities list. The host is
 * captured as an OnFragmentInteractionListener in onAttach, read in onCreateView and released in
 * onDetach. Views can therefore only be built while the fragment is attached.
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

public class ShipDetailFacilitiesFragment extends Fragment {

    private TextView shipNameTextView, subInfo, facilitiesInfo;




    /**
     * Host activity cast in onAttach; it is null before attach and after detach, so its getters
     * may only be called in between.
     */
    private OnFragmentInteractionListener mListener;

    public ShipDetailFacilitiesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejects any host that does not implement the listener, so the error surfaces at attach
        // time rather than as a null pointer later in onCreateView.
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
        View rootView = inflater.inflate(R.layout.fragment_ship_detail_facilities, container, false);


        shipNameTextView = rootView.findViewById(R.id.ship_name);
        shipNameTextView.setText(mListener.getShipName());


        subInfo = rootView.findViewById(R.id.sub_info);
        // Joins the two stop names with a spaced hyphen, e.g. origin A and destination B give "A -
        // B". String concatenation prints a null name as the text null.
        subInfo.setText(
                mListener.getOriginName() +
                        " - " +
                        mListener.getDestinationName());

        facilitiesInfo = rootView.findViewById(R.id.facilities_info);

        // The list is hard-coded rather than taken from the listener, so it is the same for every
        // ship. Each entry starts with the bullet character U+2022 and ends with a newline,
        // including the last.
        facilitiesInfo.setText("\u2022 Free Bagasi 50 kg (vol. 30x30x30 cm = 0,175 m3)\n" +
                "\u2022 Free Makan 3x sehari (Pagi, Siang, Malam)\n" +
                "\u2022 Masjid\n" +
                "\u2022 Toko 24 Jam\n" +
                "\u2022 Restoran (Berbayar) Pk 06:30 - 22:00 WIB\n" +
                "\u2022 Bar (Berbayar) ada Live Music Pk 20:00 WIB\n" +
                "\u2022 Mini Teater (Berbayar)\n" +
                "\u2022 Poliklinik, Dokter & Obat-Obatan\n" +
                "\u2022 Televisi\n" +
                "\u2022 CCTV\n" +
                "\u2022 Toilet & Kamar Mandi\n" +
                "\u2022 Dilengkapi Life Jacket dibawah tempat tidur\n" +
                "\u2022 Sekoci Besar\n" +
                "\u2022 Sangat aman dan nyaman\n");

        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the activity reference at detach; a getter call through mListener after this
        // would throw a NullPointerException.
        mListener = null;
    }

    /**
     * Data contract the host must supply. The price and schedule fragments declare their own
     * interfaces with identical signatures, so one set of getters in the host satisfies all three.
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
