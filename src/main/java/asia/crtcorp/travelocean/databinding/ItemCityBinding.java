package asia.crtcorp.travelocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import asia.crtcorp.travelocean.R;
import asia.crtcorp.travelocean.adapter.CityAdapter;
import asia.crtcorp.travelocean.models.CityModel;

/**
 * Binding of item_city, an airport row of the plane pickers. Its variables are the row's model
 * and the listener told of a tap; no view has an id.
 */
public abstract class ItemCityBinding extends ViewDataBinding {

  protected CityModel mModel;

  protected CityAdapter.Listener mListener;

  protected ItemCityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable CityModel model);

  public abstract void setListener(@Nullable CityAdapter.Listener listener);

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (ItemCityBinding)inflateInternal(inflater, R.layout.item_city, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
