package asia.crtcorp.travelocean.adapter;

import android.view.View;

import asia.crtcorp.travelocean.models.PaxModel;

import java.util.ArrayList;

/**
 * Lists infant passengers: WomanPassengerAdapter's rows, with the infants' placeholder label.
 */
public class BabyPassengerAdapter extends WomanPassengerAdapter {

    public BabyPassengerAdapter(ArrayList<PaxModel> dataList) {
        super(dataList);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The required marker shows only on a row without a name, which carries the placeholder.
        if (holder.requireLabel.getVisibility() == View.VISIBLE) {
            holder.labelText.setText("Bayi");
        }
    }
}
