/*
 * Shows CityModel items as item_city rows in a SortedListAdapter, which keeps them in the order
 * set by the comparator given at construction. Every row's CityViewHolder gets the same listener,
 * so a selection from any row reaches the one Listener passed in.
 */
package asia.crtcorp.travelocean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import asia.crtcorp.travelocean.adapter.viewholder.CityViewHolder;
import asia.crtcorp.travelocean.databinding.ItemCityBinding;
import asia.crtcorp.travelocean.models.CityModel;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

import java.util.Comparator;

/**
 * The airport list of the plane pickers: item_city rows in the comparator's order, each tap
 * reported to the listener.
 */
public class CityAdapter extends SortedListAdapter<CityModel> {

    /**
     * Implemented by the screen that hosts the list.
     */
    public interface Listener {
        void onCitySelected(CityModel model);
    }

    private final Listener mListener;

    public CityAdapter(Context context, Comparator<CityModel> comparator, Listener listener) {
        super(context, CityModel.class, comparator);
        mListener = listener;
    }

    @Override
    protected ViewHolder<? extends CityModel> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses one layout. The row is inflated unattached
        // (false) so that the RecyclerView can attach it itself.
        return new CityViewHolder(ItemCityBinding.inflate(inflater, parent, false), mListener);
    }
}
