package asia.crtcorp.travelocean.adapter;

import asia.crtcorp.travelocean.models.PaxModel;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the passengers that set_ship_booking booked: PassengerAdapter's rows, with the fare, a
 * price here, shown in rupiah.
 */
public class PaxBookingDetailsAdapter extends PassengerAdapter {

    public PaxBookingDetailsAdapter(ArrayList<PaxModel> dataList) {
        super(dataList);
    }

    @Override
    protected String fareText(String fare) {
        return "Rp " + NumberFormat.getNumberInstance(new Locale("in", "ID")).format(Integer.parseInt(fare));
    }
}
