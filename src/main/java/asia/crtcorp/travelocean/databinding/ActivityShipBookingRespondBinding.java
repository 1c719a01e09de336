/*
 * Holds final, typed references to the views of layout activity_ship_booking_respond, which a
 * subclass sets once through the protected constructor after finding them. Callers get an instance
 * only through the static bind and inflate methods: bind wraps a view tree that already exists,
 * and inflate builds a new one from the layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those hand the layout id to
 * ViewDataBinding, which picks the matching concrete class, and cast the result to this type.
 */
package asia.crtcorp.travelocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import asia.crtcorp.travelocean.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Exposes the views of activity_ship_booking_respond: each leg's booking card with its passengers,
 * the price list, the pay button (id find_ship_availability_arrival), the loading indicator and
 * the scrolling content.
 */
public abstract class ActivityShipBookingRespondBinding extends ViewDataBinding {
  /**
   * Every field is final and marked non-null, so a subclass must supply each view at construction;
   * none can be filled in later.
   */
  @NonNull
  public final CardView arrivalCardview;

  @NonNull
  public final TextView arrivalNumCode;

  @NonNull
  public final TextView arrivalOriginDestination;

  @NonNull
  public final TextView arrivalOriginDestination2;

  /**
   * Both passenger lists are RecyclerViews, so they show nothing until a caller sets a layout
   * manager and an adapter on them.
   */
  @NonNull
  public final RecyclerView arrivalPassengerRecyclerView;

  @NonNull
  public final LinearLayout arrivalPriceLayout;

  @NonNull
  public final TextView arrivalShipName;

  @NonNull
  public final TextView arrivalTicketPrice;

  @NonNull
  public final TextView arrivalTicketPrice2;

  @NonNull
  public final NestedScrollView contentNestedScrollView;

  @NonNull
  public final TextView departureClass;

  @NonNull
  public final TextView departureDateAndTime;

  @NonNull
  public final TextView departureNumCode;

  @NonNull
  public final TextView departureOriginDestination;

  @NonNull
  public final TextView departureOriginDestination2;

  @NonNull
  public final RecyclerView departurePassengerRecyclerView;

  @NonNull
  public final TextView departureShipName;

  @NonNull
  public final TextView departureTicketPrice;

  @NonNull
  public final TextView departureTicketPrice2;

  @NonNull
  public final Button findShipAvailabilityArrival;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final TextView totalTicketPrice;

  /**
   * Parameters follow the fields in alphabetical order, not screen order. Most of them are
   * TextViews, so a subclass that swaps two still compiles but fills the wrong fields. Keep the
   * order in step when a view is added or removed.
   */
  protected ActivityShipBookingRespondBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView arrivalCardview,
      TextView arrivalNumCode,
      TextView arrivalOriginDestination,
      TextView arrivalOriginDestination2,
      RecyclerView arrivalPassengerRecyclerView,
      LinearLayout arrivalPriceLayout,
      TextView arrivalShipName,
      TextView arrivalTicketPrice,
      TextView arrivalTicketPrice2,
      NestedScrollView contentNestedScrollView,
      TextView departureClass,
      TextView departureDateAndTime,
      TextView departureNumCode,
      TextView departureOriginDestination,
      TextView departureOriginDestination2,
      RecyclerView departurePassengerRecyclerView,
      TextView departureShipName,
      TextView departureTicketPrice,
      TextView departureTicketPrice2,
      Button findShipAvailabilityArrival,
      AVLoadingIndicatorView loading,
      TextView totalTicketPrice) {
    // The base class receives the component, the root view and the count of observed local fields
    // before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalCardview = arrivalCardview;
    this.arrivalNumCode = arrivalNumCode;
    this.arrivalOriginDestination = arrivalOriginDestination;
    this.arrivalOriginDestination2 = arrivalOriginDestination2;
    this.arrivalPassengerRecyclerView = arrivalPassengerRecyclerView;
    this.arrivalPriceLayout = arrivalPriceLayout;
    this.arrivalShipName = arrivalShipName;
    this.arrivalTicketPrice = arrivalTicketPrice;
    this.arrivalTicketPrice2 = arrivalTicketPrice2;
    this.contentNestedScrollView = contentNestedScrollView;
    this.departureClass = departureClass;
    this.departureDateAndTime = departureDateAndTime;
    this.departureNumCode = departureNumCode;
    this.departureOriginDestination = departureOriginDestination;
    this.departureOriginDestination2 = departureOriginDestination2;
    this.departurePassengerRecyclerView = departurePassengerRecyclerView;
    this.departureShipName = departureShipName;
    this.departureTicketPrice = departureTicketPrice;
    this.departureTicketPrice2 = departureTicketPrice2;
    this.findShipAvailabilityArrival = findShipAvailabilityArrival;
    this.loading = loading;
    this.totalTicketPrice = totalTicketPrice;
  }

  /**
   * Wraps an existing view tree. The view is expected to be the root inflated from
   * activity_ship_booking_respond, so that the layout id passed below matches it.
   */
  public static ActivityShipBookingRespondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is given, it supplies layout parameters for the new view, and attachToRoot decides
   * whether the view is also added to root.
   */
  @NonNull
  public static ActivityShipBookingRespondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShipBookingRespondBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Passing the layout id lets ViewDataBinding choose this layout's concrete class. The cast
    // expects that class to extend this one.
    return (ActivityShipBookingRespondBinding)bind(bindingComponent, view, R.layout.activity_ship_booking_respond);
  }

  @Deprecated
  @NonNull
  public static ActivityShipBookingRespondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ActivityShipBookingRespondBinding)inflateInternal(inflater, R.layout.activity_ship_booking_respond, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is given, so the view comes back detached and without parent layout parameters.
   */
  @NonNull
  public static ActivityShipBookingRespondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShipBookingRespondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the three-argument form with a null root and attachToRoot set to false.
    return (ActivityShipBookingRespondBinding)inflateInternal(inflater, R.layout.activity_ship_booking_respond, null, false, bindingComponent);
  }
}
