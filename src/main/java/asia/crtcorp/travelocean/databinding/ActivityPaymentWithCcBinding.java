// Stand-in for the data-binding compiler's output: the binding of activity_payment_with_cc.
package asia.crtcorp.travelocean.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

import im.delight.android.webview.AdvancedWebView;

/**
 * The views of activity_payment_with_cc: the card page's web view, its loading indicator, and the
 * error panel with the button that reloads the page.
 */
public abstract class ActivityPaymentWithCcBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout error;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final Button warning;

  @NonNull
  public final AdvancedWebView webview;

  protected ActivityPaymentWithCcBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout error, AVLoadingIndicatorView loading, Button warning,
      AdvancedWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.error = error;
    this.loading = loading;
    this.warning = warning;
    this.webview = webview;
  }
}
