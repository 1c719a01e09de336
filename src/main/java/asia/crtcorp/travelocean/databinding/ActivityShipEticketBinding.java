/*
 * Holds typed references to fifteen views of activity_ship_eticket, which a subclass assigns once
 * through the protected constructor after finding them. The static bind method wraps an existing
 * view tree, and inflate builds one from the layout. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which give the layout id to
 * ViewDataBinding and cast what it returns to this type.
 */
package asia.crtcorp.travelocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import asia.crtcorp.travelocean.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Exposes the views of activity_ship_eticket: the trip, the booking code and its request button,
 * the passengers, the download button, the loading indicator and the scrolling content.
 */
public abstract class ActivityShipEticketBinding extends ViewDataBinding {
  /**
   * Fields are final and non-null, so each view must be supplied to the constructor.
   */
  @NonNull
  public final TextView arrivalDate;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView bookingNumber;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final Button downloadEticketButton;

  @NonNull
  public final TextView durationTime;

  @NonNull
  public final TextView infoDestination;

  @NonNull
  public final TextView infoOrigin;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final NestedScrollView mainContentNestedScrollView;

  /**
   * This is a LinearLayout container, so changing its visibility shows or hides all of its
   * children together.
   */
  @NonNull
  public final LinearLayout noBookingNumberTools;

  /**
   * A RecyclerView shows nothing until a caller gives it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView passengerDetails;

  @NonNull
  public final TextView requestShipBookingNumberButton;

  @NonNull
  public final TextView shipName;

  /**
   * Parameters follow the fields' alphabetical order. Ten of them are TextViews, so swapping two
   * still compiles but fills the wrong fields.
   */
  protected ActivityShipEticketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView arrivalDate,
      TextView arrivalTime,
      TextView bookingNumber,
      TextView departureDate,
      TextView departureTime,
      Button downloadEticketButton,
      TextView durationTime,
      TextView infoDestination,
      TextView infoOrigin,
      AVLoadingIndicatorView loading,
      NestedScrollView mainContentNestedScrollView,
      LinearLayout noBookingNumberTools,
      RecyclerView passengerDetails,
      TextView requestShipBookingNumberButton,
      TextView shipName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalDate = arrivalDate;
    this.arrivalTime = arrivalTime;
    this.bookingNumber = bookingNumber;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.downloadEticketButton = downloadEticketButton;
    this.durationTime = durationTime;
    this.infoDestination = infoDestination;
    this.infoOrigin = infoOrigin;
    this.loading = loading;
    this.mainContentNestedScrollView = mainContentNestedScrollView;
    this.noBookingNumberTools = noBookingNumberTools;
    this.passengerDetails = passengerDetails;
    this.requestShipBookingNumberButton = requestShipBookingNumberButton;
    this.shipName = shipName;
  }

  /**
   * The view is expected to be the root of activity_ship_eticket, matching the layout id used
   * below.
   */
  public static ActivityShipEticketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root lends layout parameters and, if attachToRoot is true, becomes the parent of the new view.
   */
  @NonNull
  public static ActivityShipEticketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShipEticketBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityShipEticketBinding)bind(bindingComponent, view, R.layout.activity_ship_eticket);
  }

  @Deprecated
  @NonNull
  public static ActivityShipEticketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ActivityShipEticketBinding)inflateInternal(inflater, R.layout.activity_ship_eticket, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the view comes back detached.
   */
  @NonNull
  public static ActivityShipEticketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShipEticketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityShipEticketBinding)inflateInternal(inflater, R.layout.activity_ship_eticket, null, false, bindingComponent);
  }
}
