/*
 * Holds typed references to the views of the activity_payment layout and provides static factories
 * that either inflate that layout or bind a view that is already inflated. Each factory without a
 * component argument supplies DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * overload that takes one. That overload calls the ViewDataBinding helper bind or inflateInternal
 * with R.layout.activity_payment and casts the result to this type. A concrete subclass hands
 * every view to the protected constructor, which only stores them in final fields that stay fixed
 * for the life of the binding.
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

import asia.crtcorp.travelocean.R;

import com.braintreepayments.cardform.view.CardForm;
import com.braintreepayments.cardform.view.SupportedCardTypesView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Callers hold this abstract type, but the object the factories return is the concrete subclass
 * the data binding mapper creates for R.layout.activity_payment, such as
 * ActivityPaymentBindingImpl. The public fields are the only way callers reach the views.
 */
public abstract class ActivityPaymentBinding extends ViewDataBinding {
  @NonNull
  public final TextView backAgainSymbol;

  /**
   * Fields ending in Va parallel the same-named fields without the suffix: cardViewTotalFare and
   * cardViewTotalFareVa, chargeInfo and chargeInfoVa, priceInfo and priceInfoVa, totalFareInfo and
   * totalFareInfoVa. Each field refers to a separate view with its own id.
   */
  @NonNull
  public final CardView cardViewTotalFare;

  @NonNull
  public final CardView cardViewTotalFareVa;

  @NonNull
  public final TextView chargeInfo;

  @NonNull
  public final TextView chargeInfoVa;

  @NonNull
  public final NestedScrollView contentNestedScrollView;

  @NonNull
  public final CardView creditCard;

  /**
   * Typed as the card form library's CardForm rather than a plain View, so callers can use its API
   * without casting.
   */
  @NonNull
  public final CardForm creditCardForm;

  @NonNull
  public final NestedScrollView creditCardNestedScrollview;

  @NonNull
  public final TextView creditCardTime;

  @NonNull
  public final TextView dateInfo;

  @NonNull
  public final TextView destination;

  /**
   * Nothing in this class shows or hides this indicator; callers must change its visibility
   * themselves.
   */
  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final TextView oneWaySymbol;

  @NonNull
  public final TextView origin;

  /**
   * The label and layout fields come in four pairs. One pair has no number and the other three end
   * in 2, 3 and 4, and each view in each pair has its own id in the layout.
   */
  @NonNull
  public final TextView paymentCounterPaymentLabel;

  @NonNull
  public final TextView paymentCounterPaymentLabel2;

  @NonNull
  public final TextView paymentCounterPaymentLabel3;

  @NonNull
  public final TextView paymentCounterPaymentLabel4;

  @NonNull
  public final LinearLayout paymentCounterPaymentLayout;

  @NonNull
  public final LinearLayout paymentCounterPaymentLayout2;

  @NonNull
  public final LinearLayout paymentCounterPaymentLayout3;

  @NonNull
  public final LinearLayout paymentCounterPaymentLayout4;

  @NonNull
  public final Button paymentNowWithCreditCard;

  @NonNull
  public final Button paymentNowWithVirtualAccount;

  @NonNull
  public final TextView priceInfo;

  @NonNull
  public final TextView priceInfoVa;

  @NonNull
  public final SupportedCardTypesView supportedCardTypes;

  @NonNull
  public final TextView totalFareInfo;

  @NonNull
  public final TextView totalFareInfoVa;

  @NonNull
  public final TextView totalTicketPrice;

  @NonNull
  public final CardView virtualAccount;

  @NonNull
  public final NestedScrollView virtualAccountNestedScrollview;

  @NonNull
  public final TextView virtualAccountTime;

  /**
   * Stores each view in the field of the same name. Many parameters share a type, with four
   * CardViews and many TextViews, so a subclass that passes two of them in swapped order still
   * compiles but wires the wrong views. _localFieldCount goes to ViewDataBinding, which sizes its
   * listener slots for observable fields from it.
   */
  protected ActivityPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backAgainSymbol, CardView cardViewTotalFare, CardView cardViewTotalFareVa,
      TextView chargeInfo, TextView chargeInfoVa, NestedScrollView contentNestedScrollView,
      CardView creditCard, CardForm creditCardForm, NestedScrollView creditCardNestedScrollview,
      TextView creditCardTime, TextView dateInfo, TextView destination, AVLoadingIndicatorView loading,
      TextView oneWaySymbol, TextView origin, TextView paymentCounterPaymentLabel,
      TextView paymentCounterPaymentLabel2, TextView paymentCounterPaymentLabel3,
      TextView paymentCounterPaymentLabel4, LinearLayout paymentCounterPaymentLayout,
      LinearLayout paymentCounterPaymentLayout2, LinearLayout paymentCounterPaymentLayout3,
      LinearLayout paymentCounterPaymentLayout4, Button paymentNowWithCreditCard,
      Button paymentNowWithVirtualAccount, TextView priceInfo, TextView priceInfoVa,
      SupportedCardTypesView supportedCardTypes, TextView totalFareInfo, TextView totalFareInfoVa,
      TextView totalTicketPrice, CardView virtualAccount, NestedScrollView virtualAccountNestedScrollview,
      TextView virtualAccountTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backAgainSymbol = backAgainSymbol;
    this.cardViewTotalFare = cardViewTotalFare;
    this.cardViewTotalFareVa = cardViewTotalFareVa;
    this.chargeInfo = chargeInfo;
    this.chargeInfoVa = chargeInfoVa;
    this.contentNestedScrollView = contentNestedScrollView;
    this.creditCard = creditCard;
    this.creditCardForm = creditCardForm;
    this.creditCardNestedScrollview = creditCardNestedScrollview;
    this.creditCardTime = creditCardTime;
    this.dateInfo = dateInfo;
    this.destination = destination;
    this.loading = loading;
    this.oneWaySymbol = oneWaySymbol;
    this.origin = origin;
    this.paymentCounterPaymentLabel = paymentCounterPaymentLabel;
    this.paymentCounterPaymentLabel2 = paymentCounterPaymentLabel2;
    this.paymentCounterPaymentLabel3 = paymentCounterPaymentLabel3;
    this.paymentCounterPaymentLabel4 = paymentCounterPaymentLabel4;
    this.paymentCounterPaymentLayout = paymentCounterPaymentLayout;
    this.paymentCounterPaymentLayout2 = paymentCounterPaymentLayout2;
    this.paymentCounterPaymentLayout3 = paymentCounterPaymentLayout3;
    this.paymentCounterPaymentLayout4 = paymentCounterPaymentLayout4;
    this.paymentNowWithCreditCard = paymentNowWithCreditCard;
    this.paymentNowWithVirtualAccount = paymentNowWithVirtualAccount;
    this.priceInfo = priceInfo;
    this.priceInfoVa = priceInfoVa;
    this.supportedCardTypes = supportedCardTypes;
    this.totalFareInfo = totalFareInfo;
    this.totalFareInfoVa = totalFareInfoVa;
    this.totalTicketPrice = totalTicketPrice;
    this.virtualAccount = virtualAccount;
    this.virtualAccountNestedScrollview = virtualAccountNestedScrollview;
    this.virtualAccountTime = virtualAccountTime;
  }

  /**
   * For a view already inflated from activity_payment; uses the default binding component.
   */
  public static ActivityPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds getRoot() to
   * the hierarchy itself. With true, the inflated tree is added to root.
   */
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns for R.layout.activity_payment, so the view passed
   * in must come from that layout for the cast to hold.
   */
  @Deprecated
  public static ActivityPaymentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityPaymentBinding)bind(bindingComponent, view, R.layout.activity_payment);
  }

  /**
   * inflateInternal inflates R.layout.activity_payment and builds the binding in one step. A null
   * root with attachToRoot false yields a tree with no parent.
   */
  @Deprecated
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ActivityPaymentBinding)inflateInternal(inflater, R.layout.activity_payment, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent by going through the deprecated two-argument overload, which passes
   * null and false.
   */
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false, so layout parameters on
   * the layout's root element are not resolved against any parent.
   */
  @Deprecated
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityPaymentBinding)inflateInternal(inflater, R.layout.activity_payment, null, false, bindingComponent);
  }
}
