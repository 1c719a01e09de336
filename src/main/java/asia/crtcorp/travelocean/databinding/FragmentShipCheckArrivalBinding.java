/*
 * Holds typed references to the six views of the fragment_ship_check_arrival layout: three
 * MaterialEditText inputs from the com.rengwuxian library, a Button, a LinearLayout and an
 * ImageView. It exposes the same bind and inflate factories as the schedule summary binding. Each
 * factory supplies DataBindingUtil.getDefaultComponent() when no component is given and hands this
 * layout's id to ViewDataBinding, which builds the concrete subclass whose constructor stores the
 * views here.
 */
package asia.crtcorp.travelocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import asia.crtcorp.travelocean.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class FragmentShipCheckArrivalBinding extends ViewDataBinding {



    @NonNull
    public final MaterialEditText dateOfArrival;

    @NonNull
    public final MaterialEditText destinationCity;

    @NonNull
    public final Button findShipTicket;

    @NonNull
    public final LinearLayout layoutDateOfArrival;

    @NonNull
    public final MaterialEditText originCity;

    @NonNull
    public final ImageView swap;

    /**
     * View arguments follow the field order. dateOfArrival, destinationCity and originCity share
     * the MaterialEditText type, so swapping their order would still compile but would mix up the
     * fields.
     */
    protected FragmentShipCheckArrivalBinding(Object _bindingComponent, View _root,
                                              int localFieldCount, MaterialEditText dateOfArrival, MaterialEditText destinationCity,
                                              Button findShipTicket, LinearLayout layoutDateOfArrival, MaterialEditText originCity,
                                              ImageView swap) {
        super(_bindingComponent, _root, localFieldCount);
        this.dateOfArrival = dateOfArrival;
        this.destinationCity = destinationCity;
        this.findShipTicket = findShipTicket;
        this.layoutDateOfArrival = layoutDateOfArrival;
        this.originCity = originCity;
        this.swap = swap;
    }

    /**
     * Binds an already inflated view of this layout with the default component, and casts the
     * result to this type.
     */
    public static FragmentShipCheckArrivalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }




    @NonNull
    public static FragmentShipCheckArrivalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShipCheckArrivalBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentShipCheckArrivalBinding) bind(component, view, R.layout.fragment_ship_check_arrival);
    }

    @Deprecated
    @NonNull
    public static FragmentShipCheckArrivalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and builds its binding in one step. root supplies layout parameters,
        // and attachToRoot decides whether the view is added to root.
        return (FragmentShipCheckArrivalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ship_check_arrival, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentShipCheckArrivalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentShipCheckArrivalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false create a detached view with no parent layout parameters.
        return (FragmentShipCheckArrivalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ship_check_arrival, null, false, component);
    }
}
