/*
 * Holds typed references to four views of the activity_payment_check_already_paid_va layout: two
 * buttons, a loading indicator and a scroll container. It offers static factories that inflate
 * that layout or bind a view already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding.bind or inflateInternal with this layout id and cast the result.
 */
package asia.crtcorp.travelocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import asia.crtcorp.travelocean.R;

import com.wang.avi.AVLoadingIndicatorView;

public abstract class ActivityPaymentCheckAlreadyPaidVaBinding extends ViewDataBinding {
  @NonNull
  public final Button back;

  @NonNull
  public final Button confirmAgain;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final NestedScrollView mainContentNestedScrollView;

  /**
   * back and confirmAgain are both Buttons, so a subclass that swaps them still compiles but gives
   * each field the other view. _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected ActivityPaymentCheckAlreadyPaidVaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button back, Button confirmAgain, AVLoadingIndicatorView loading,
      NestedScrollView mainContentNestedScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.confirmAgain = confirmAgain;
    this.loading = loading;
    this.mainContentNestedScrollView = mainContentNestedScrollView;
  }

  public static ActivityPaymentCheckAlreadyPaidVaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaymentCheckAlreadyPaidVaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if the view was inflated from
   * R.layout.activity_payment_check_already_paid_va.
   */
  @Deprecated
  public static ActivityPaymentCheckAlreadyPaidVaBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityPaymentCheckAlreadyPaidVaBinding)bind(bindingComponent, view, R.layout.activity_payment_check_already_paid_va);
  }

  /**
   * When attachToRoot is true, inflateInternal adds the inflated tree to root; when false, root
   * only supplies layout parameters.
   */
  @Deprecated
  @NonNull
  public static ActivityPaymentCheckAlreadyPaidVaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ActivityPaymentCheckAlreadyPaidVaBinding)inflateInternal(inflater, R.layout.activity_payment_check_already_paid_va, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPaymentCheckAlreadyPaidVaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so the inflated tree comes back with no parent.
   */
  @Deprecated
  @NonNull
  public static ActivityPaymentCheckAlreadyPaidVaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityPaymentCheckAlreadyPaidVaBinding)inflateInternal(inflater, R.layout.activity_payment_check_already_paid_va, null, false, bindingComponent);
  }
}
