package asia.crtcorp.travelocean.adapter;

import android.view.View;

import asia.crtcorp.travelocean.models.PaxModel;

import java.util.ArrayList;

/**
 * Lists adult male passengers: WomanPassengerAdapter's rows, with the men's placeholder label.
 */
public class ManPassengerAdapter extends WomanPassengerAdapter {

    public ManPassengerAdapter(ArrayList<PaxModel> dataList) {
        super(dataList);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The required marker shows only on a row without a name, which carries the placeholder.
        if (holder.requireLabel.getVisibility() == View.VISIBLE) {
            holder.labelText.setText("Dewasa Pria");
        }
    }
}
