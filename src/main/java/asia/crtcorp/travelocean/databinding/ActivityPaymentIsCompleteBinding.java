/*
 * Holds typed references to eleven views of the activity_payment_is_complete layout and provides
 * static factories for that layout. The views are two CardViews with their two label TextViews,
 * two buttons, a loading indicator, a scroll container, and the transaction text views with their
 * LinearLayout. Factories without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those call
 * ViewDataBinding.bind or inflateInternal with R.layout.activity_payment_is_complete and cast the
 * result to this type. The protected constructor only stores the views a subclass passes in.
 */
package asia.crtcorp.travelocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import asia.crtcorp.travelocean.R;

import com.wang.avi.AVLoadingIndicatorView;

public abstract class ActivityPaymentIsCompleteBinding extends ViewDataBinding {
  @NonNull
  public final CardView arrivalInfo;

  @NonNull
  public final TextView arrivalInfoLabel;

  @NonNull
  public final Button bookNewTicket;

  @NonNull
  public final CardView departureInfo;

  @NonNull
  public final TextView departureInfoLabel;

  @NonNull
  public final Button downloadReciptButton;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final NestedScrollView mainNestedScrollView;

  @NonNull
  public final TextView transactionPrice;

  @NonNull
  public final TextView transactionTime;

  @NonNull
  public final LinearLayout transactionTimeLayout;

  /**
   * Several parameters share a type: two CardViews, four TextViews and two Buttons. A subclass
   * must therefore pass its views in exactly this order, because a swap compiles but wires the
   * wrong fields. _localFieldCount sizes the base class's listener slots for observable fields.
   */
  protected ActivityPaymentIsCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView arrivalInfo, TextView arrivalInfoLabel, Button bookNewTicket,
      CardView departureInfo, TextView departureInfoLabel, Button downloadReciptButton,
      AVLoadingIndicatorView loading, NestedScrollView mainNestedScrollView, TextView transactionPrice,
      TextView transactionTime, LinearLayout transactionTimeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalInfo = arrivalInfo;
    this.arrivalInfoLabel = arrivalInfoLabel;
    this.bookNewTicket = bookNewTicket;
    this.departureInfo = departureInfo;
    this.departureInfoLabel = departureInfoLabel;
    this.downloadReciptButton = downloadReciptButton;
    this.loading = loading;
    this.mainNestedScrollView = mainNestedScrollView;
    this.transactionPrice = transactionPrice;
    this.transactionTime = transactionTime;
    this.transactionTimeLayout = transactionTimeLayout;
  }

  /**
   * For a view already inflated from activity_payment_is_complete; uses the default binding
   * component.
   */
  public static ActivityPaymentIsCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller attaches
   * getRoot() itself. With true, the inflated tree is added to root.
   */
  @NonNull
  public static ActivityPaymentIsCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view comes from R.layout.activity_payment_is_complete.
   */
  @Deprecated
  public static ActivityPaymentIsCompleteBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityPaymentIsCompleteBinding)bind(bindingComponent, view, R.layout.activity_payment_is_complete);
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentIsCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityPaymentIsCompleteBinding)inflateInternal(inflater, R.layout.activity_payment_is_complete, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent through the deprecated two-argument overload.
   */
  @NonNull
  public static ActivityPaymentIsCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is detached and its
   * layout parameters are not resolved against any parent.
   */
  @Deprecated
  @NonNull
  public static ActivityPaymentIsCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityPaymentIsCompleteBinding)inflateInternal(inflater, R.layout.activity_payment_is_complete, null, false, bindingComponent);
  }
}
