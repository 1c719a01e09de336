/*
 * Binds a CityModel into a data-binding city item for SortedListAdapter. The listener is set once
 * per holder at construction, while performBind replaces only the model each time the holder is
 * reused.
 */
package asia.crtcorp.travelocean.adapter.viewholder;

import androidx.annotation.NonNull;

import asia.crtcorp.travelocean.adapter.CityAdapter;
import asia.crtcorp.travelocean.databinding.ItemCityBinding;
import asia.crtcorp.travelocean.models.CityModel;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

public class CityViewHolder extends SortedListAdapter.ViewHolder<CityModel> {
    private final ItemCityBinding mBinding;

    public CityViewHolder(final ItemCityBinding binding, final CityAdapter.Listener listener) {
        super(binding.getRoot());
        binding.setListener(listener);
        mBinding = binding;
    }

    @Override
    protected void performBind(@NonNull final CityModel item) {
        mBinding.setModel(item);
    }
}
