// Stand-in for the data-binding compiler's output: the binding of activity_payment_with_va.
package asia.crtcorp.travelocean.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * The views of activity_payment_with_va, shared by the virtual-account screen and its reopening.
 */
public abstract class ActivityPaymentWithVaBinding extends ViewDataBinding {
  @NonNull
  public final Button alreadyPaidButton;

  @NonNull
  public final TextView amount;

  @NonNull
  public final Button amountCopyButton;

  @NonNull
  public final TextView expiredCounter;

  @NonNull
  public final TextView expiredCounterLabel;

  @NonNull
  public final TextView expiredTime;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final NestedScrollView virtualAccountMainContent;

  @NonNull
  public final TextView virtualAccountNumber;

  @NonNull
  public final Button virtualAccountNumberCopyButton;

  @NonNull
  public final TextView virtualAccountUsername;

  /**
   * The parameters run in alphabetical order of the field names, from alreadyPaidButton to
   * virtualAccountUsername. A new view must go in at its sorted place here and in every call to
   * this constructor.
   */
  protected ActivityPaymentWithVaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button alreadyPaidButton, TextView amount, Button amountCopyButton,
      TextView expiredCounter, TextView expiredCounterLabel, TextView expiredTime,
      AVLoadingIndicatorView loading, NestedScrollView virtualAccountMainContent,
      TextView virtualAccountNumber, Button virtualAccountNumberCopyButton,
      TextView virtualAccountUsername) {
    // _localFieldCount is the number of observable fields that ViewDataBinding tracks for this
    // binding. The value comes from the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadyPaidButton = alreadyPaidButton;
    this.amount = amount;
    this.amountCopyButton = amountCopyButton;
    this.expiredCounter = expiredCounter;
    this.expiredCounterLabel = expiredCounterLabel;
    this.expiredTime = expiredTime;
    this.loading = loading;
    this.virtualAccountMainContent = virtualAccountMainContent;
    this.virtualAccountNumber = virtualAccountNumber;
    this.virtualAccountNumberCopyButton = virtualAccountNumberCopyButton;
    this.virtualAccountUsername = virtualAccountUsername;
  }
}
