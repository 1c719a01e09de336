/*
 * Holds typed references to the two views of activity_ship_details_schedule, a ViewPager and a
 * MaterialTabHost, which a subclass sets once through the protected constructor. The static bind
 * method wraps an existing tree, and inflate builds a new one. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which give the layout id to
 * ViewDataBinding and cast its result to this type.
 */
package asia.crtcorp.travelocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import asia.crtcorp.travelocean.R;

import it.neokree.materialtabs.MaterialTabHost;

/**
 * Typed view references for activity_ship_details_schedule: the tab row and its pager.
 */
public abstract class ActivityShipDetailsScheduleBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final MaterialTabHost tabHost;

  /**
   * pager comes before tabHost, which is the alphabetical order subclasses must follow.
   */
  protected ActivityShipDetailsScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager pager, MaterialTabHost tabHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabHost = tabHost;
  }

  public static ActivityShipDetailsScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShipDetailsScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends layout parameters to the new view and, when attachToRoot is true, also becomes
    // its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShipDetailsScheduleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view is expected to be the root of activity_ship_details_schedule, matching the layout
    // id given here.
    return (ActivityShipDetailsScheduleBinding)bind(bindingComponent, view, R.layout.activity_ship_details_schedule);
  }

  @Deprecated
  @NonNull
  public static ActivityShipDetailsScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityShipDetailsScheduleBinding)inflateInternal(inflater, R.layout.activity_ship_details_schedule, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityShipDetailsScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShipDetailsScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Returns the view detached, with no parent layout parameters.
    return (ActivityShipDetailsScheduleBinding)inflateInternal(inflater, R.layout.activity_ship_details_schedule, null, false, bindingComponent);
  }
}
