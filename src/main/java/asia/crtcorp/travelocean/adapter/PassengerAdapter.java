/*
 * Binds a list of PaxModel passengers to item_passenger rows, one row for each entry, in list
 * order. onCreateViewHolder inflates a row and caches its four text views in ItemViewHolder.
 * onBindViewHolder then fills them from the passenger at that position. The fare line is built by
 * fareText, which a subclass can override to change how the fare is shown while keeping the rest
 * of the row.
 */
package asia.crtcorp.travelocean.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import asia.crtcorp.travelocean.R;
import asia.crtcorp.travelocean.models.PaxModel;

import java.util.ArrayList;

/**
 * Lists the booked passengers of an e-ticket: name, type, deck, cabin and bed, and the class that
 * the e-ticket sends as the passenger's fare.
 */
public class PassengerAdapter extends RecyclerView.Adapter<PassengerAdapter.ItemViewHolder> {
    /**
     * Kept by reference, as the constructor assigns it: later changes by the caller show once the
     * adapter is notified.
     */
    private final ArrayList<PaxModel> dataList;

    public PassengerAdapter(ArrayList<PaxModel> dataList) {
        this.dataList = dataList;
    }

    /**
     * Hook for subclasses. Here a fare of "A" becomes "Kelas A".
     */
    protected String fareText(String fare) {
        return "Kelas " + fare;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // RecyclerView asks only for positions from 0 to size minus 1, so get cannot go out of
        // range here.
        PaxModel paxModel = dataList.get(position);
        holder.nameText.setText(paxModel.getPaxName());
        holder.typeText.setText(paxModel.getPaxType());
        // For example, deck 2, cabin 15 and bed 3 give "Deck 2, Kabin 15, Bed 3".
        holder.seatText.setText("Deck " + paxModel.getDeck() + ", Kabin " + paxModel.getCabin() + ", Bed " + paxModel.getBed());
        holder.fareText.setText(fareText(paxModel.getFare()));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_passenger, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Looks the views up once for each inflated row, so a bind does not search the tree again. The
     * ids must exist in item_passenger, or findViewById returns null.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView typeText;
        final TextView seatText;
        final TextView fareText;

        public ItemViewHolder(final View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.passenger_name);
            typeText = itemView.findViewById(R.id.passenger_type);
            seatText = itemView.findViewById(R.id.passenger_seat);
            fareText = itemView.findViewById(R.id.passenger_fare);
        }
    }
}
