/*
 * Holds typed references to the views of the activity_ship_selected_schedule_summary layout and
 * offers static entry points that either inflate that layout or attach to an already inflated
 * view. Each bind and inflate overload uses DataBindingUtil.getDefaultComponent() when no
 * component is given. It then passes this layout's id to ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal, which build a concrete subclass such as
 * ActivityShipSelectedScheduleSummaryBindingImpl. That subclass's constructor hands the located
 * views to the protected constructor here, which stores each one in a public final field. Callers
 * then read those fields directly, and nothing in this class reassigns them after construction.
 */
package asia.crtcorp.travelocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import asia.crtcorp.travelocean.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Abstract so that the concrete subclass owns the dirty-flag and rebinding logic while callers
 * depend only on these view fields. The casts in the factory methods assume that the binding built
 * for this layout id extends this type.
 */
public abstract class ActivityShipSelectedScheduleSummaryBinding extends ViewDataBinding {



    /**
     * Every view field except contentScrollView and loading comes as an Arrival and Departure twin
     * of the same view type, so a change to one half of the summary usually needs the matching
     * change on the other. The fields are listed alphabetically, and the constructor takes its
     * view arguments in that same order.
     */
    @NonNull
    public final TextView adultFareInfoLabelArrival;

    @NonNull
    public final TextView adultFareInfoLabelDeparture;

    @NonNull
    public final TextView adultFareTotalArrival;

    @NonNull
    public final TextView adultFareTotalDeparture;

    @NonNull
    public final TextView arrivalDateArrival;

    @NonNull
    public final TextView arrivalDateDeparture;

    @NonNull
    public final TextView arrivalTimeArrival;

    @NonNull
    public final TextView arrivalTimeDeparture;

    @NonNull
    public final CardView cardViewDetailsArrival;

    @NonNull
    public final CardView cardViewDetailsDeparture;

    @NonNull
    public final CardView cardViewTotalFareArrival;

    @NonNull
    public final CardView cardViewTotalFareDeparture;

    @NonNull
    public final TextView childFareInfoLabelArrival;

    @NonNull
    public final TextView childFareInfoLabelDeparture;

    /**
     * The childFareLayout and infantFareLayout fields are LinearLayout views, separate from the
     * child and infant label and total TextViews. No adult counterpart exists, so through this
     * binding only the child and infant rows can be reached as a container.
     */
    @NonNull
    public final LinearLayout childFareLayoutArrival;

    @NonNull
    public final LinearLayout childFareLayoutDeparture;

    @NonNull
    public final TextView childFareTotalArrival;

    @NonNull
    public final TextView childFareTotalDeparture;

    @NonNull
    public final TextView classDescriptionArrival;

    @NonNull
    public final LinearLayout classDescriptionArrivalLayout;

    @NonNull
    public final TextView classDescriptionDeparture;

    @NonNull
    public final LinearLayout classDescriptionDepartureLayout;

    @NonNull
    public final TextView classInfoArrival;

    /**
     * The classInfoChangeButton fields are ImageView instances, not Button, so click handling is
     * attached to an ImageView; only the two findShipAvailability fields are typed as Button.
     */
    @NonNull
    public final ImageView classInfoChangeButtonArrival;

    @NonNull
    public final ImageView classInfoChangeButtonDeparture;

    @NonNull
    public final TextView classInfoDeparture;

    /**
     * contentScrollView has no Arrival or Departure twin. The concrete subclass fills it from slot
     * 0 of its mapped views, which holds the layout's root view.
     */
    @NonNull
    public final ScrollView contentScrollView;

    @NonNull
    public final TextView departureDateArrival;

    @NonNull
    public final TextView departureDateDeparture;

    @NonNull
    public final TextView departureTimeArrival;

    @NonNull
    public final TextView departureTimeDeparture;

    @NonNull
    public final TextView durationTimeArrival;

    @NonNull
    public final TextView durationTimeDeparture;

    @NonNull
    public final Button findShipAvailabilityArrival;

    @NonNull
    public final Button findShipAvailabilityDeparture;

    @NonNull
    public final TextView infantFareInfoLabelArrival;

    @NonNull
    public final TextView infantFareInfoLabelDeparture;

    @NonNull
    public final LinearLayout infantFareLayoutArrival;

    @NonNull
    public final LinearLayout infantFareLayoutDeparture;

    @NonNull
    public final TextView infantFareTotalArrival;

    @NonNull
    public final TextView infantFareTotalDeparture;

    @NonNull
    public final TextView infoDestinationArrival;

    @NonNull
    public final TextView infoDestinationDeparture;

    @NonNull
    public final TextView infoLabelArrival;

    @NonNull
    public final TextView infoLabelDeparture;

    @NonNull
    public final TextView infoOriginArrival;

    @NonNull
    public final TextView infoOriginDeparture;

    @NonNull
    public final TextView infoRuteArrival;

    @NonNull
    public final TextView infoRuteDeparture;

    @NonNull
    public final LinearLayout infoTotalFareArrival;

    @NonNull
    public final LinearLayout infoTotalFareDeparture;

    @NonNull
    public final TextView infoTotalPeopleArrival;

    @NonNull
    public final TextView infoTotalPeopleDeparture;

    /**
     * The single AVLoadingIndicatorView from the com.wang.avi library serves both halves of the
     * summary rather than one per direction.
     */
    @NonNull
    public final AVLoadingIndicatorView loading;

    @NonNull
    public final TextView separateRuteArrival;

    @NonNull
    public final TextView separateRuteDeparture;

    @NonNull
    public final TextView shipNameArrival;

    @NonNull
    public final TextView shipNameDeparture;

    @NonNull
    public final TextView showRuteArrival;

    @NonNull
    public final TextView showRuteDeparture;

    @NonNull
    public final TextView totalFareInfoArrival;

    @NonNull
    public final TextView totalFareInfoDeparture;

    /**
     * Takes the binding component, the root view and the count of observable fields the subclass
     * tracks, then one view per field in the field order above.
     * ActivityShipSelectedScheduleSummaryBindingImpl passes 0 for that count. Because many
     * arguments share the TextView type, swapping two of them would still compile but would wire
     * the wrong views into the fields.
     */
    protected ActivityShipSelectedScheduleSummaryBinding(Object _bindingComponent, View _root,
                                                         int localFieldCount, TextView adultFareInfoLabelArrival, TextView adultFareInfoLabelDeparture,
                                                         TextView adultFareTotalArrival, TextView adultFareTotalDeparture, TextView arrivalDateArrival,
                                                         TextView arrivalDateDeparture, TextView arrivalTimeArrival, TextView arrivalTimeDeparture,
                                                         CardView cardViewDetailsArrival, CardView cardViewDetailsDeparture,
                                                         CardView cardViewTotalFareArrival, CardView cardViewTotalFareDeparture,
                                                         TextView childFareInfoLabelArrival, TextView childFareInfoLabelDeparture,
                                                         LinearLayout childFareLayoutArrival, LinearLayout childFareLayoutDeparture,
                                                         TextView childFareTotalArrival, TextView childFareTotalDeparture,
                                                         TextView classDescriptionArrival, LinearLayout classDescriptionArrivalLayout,
                                                         TextView classDescriptionDeparture, LinearLayout classDescriptionDepartureLayout,
                                                         TextView classInfoArrival, ImageView classInfoChangeButtonArrival,
                                                         ImageView classInfoChangeButtonDeparture, TextView classInfoDeparture,
                                                         ScrollView contentScrollView, TextView departureDateArrival,
                                                         TextView departureDateDeparture, TextView departureTimeArrival,
                                                         TextView departureTimeDeparture, TextView durationTimeArrival,
                                                         TextView durationTimeDeparture, Button findShipAvailabilityArrival,
                                                         Button findShipAvailabilityDeparture, TextView infantFareInfoLabelArrival,
                                                         TextView infantFareInfoLabelDeparture, LinearLayout infantFareLayoutArrival,
                                                         LinearLayout infantFareLayoutDeparture, TextView infantFareTotalArrival,
                                                         TextView infantFareTotalDeparture, TextView infoDestinationArrival,
                                                         TextView infoDestinationDeparture, TextView infoLabelArrival,
                                                         TextView infoLabelDeparture, TextView infoOriginArrival,
                                                         TextView infoOriginDeparture, TextView infoRuteArrival,
                                                         TextView infoRuteDeparture, LinearLayout infoTotalFareArrival,
                                                         LinearLayout infoTotalFareDeparture, TextView infoTotalPeopleArrival,
                                                         TextView infoTotalPeopleDeparture, AVLoadingIndicatorView loading,
                                                         TextView separateRuteArrival, TextView separateRuteDeparture,
                                                         TextView shipNameArrival, TextView shipNameDeparture, TextView showRuteArrival,
                                                         TextView showRuteDeparture, TextView totalFareInfoArrival,
                                                         TextView totalFareInfoDeparture) {
        // Java requires super to run first; it records the component, the root and the
        // observed-field count before any view field is assigned.
        super(_bindingComponent, _root, localFieldCount);
        this.adultFareInfoLabelArrival = adultFareInfoLabelArrival;
        this.adultFareInfoLabelDeparture = adultFareInfoLabelDeparture;
        this.adultFareTotalArrival = adultFareTotalArrival;
        this.adultFareTotalDeparture = adultFareTotalDeparture;
        this.arrivalDateArrival = arrivalDateArrival;
        this.arrivalDateDeparture = arrivalDateDeparture;
        this.arrivalTimeArrival = arrivalTimeArrival;
        this.arrivalTimeDeparture = arrivalTimeDeparture;
        this.cardViewDetailsArrival = cardViewDetailsArrival;
        this.cardViewDetailsDeparture = cardViewDetailsDeparture;
        this.cardViewTotalFareArrival = cardViewTotalFareArrival;
        this.cardViewTotalFareDeparture = cardViewTotalFareDeparture;
        this.childFareInfoLabelArrival = childFareInfoLabelArrival;
        this.childFareInfoLabelDeparture = childFareInfoLabelDeparture;
        this.childFareLayoutArrival = childFareLayoutArrival;
        this.childFareLayoutDeparture = childFareLayoutDeparture;
        this.childFareTotalArrival = childFareTotalArrival;
        this.childFareTotalDeparture = childFareTotalDeparture;
        this.classDescriptionArrival = classDescriptionArrival;
        this.classDescriptionArrivalLayout = classDescriptionArrivalLayout;
        this.classDescriptionDeparture = classDescriptionDeparture;
        this.classDescriptionDepartureLayout = classDescriptionDepartureLayout;
        this.classInfoArrival = classInfoArrival;
        this.classInfoChangeButtonArrival = classInfoChangeButtonArrival;
        this.classInfoChangeButtonDeparture = classInfoChangeButtonDeparture;
        this.classInfoDeparture = classInfoDeparture;
        this.contentScrollView = contentScrollView;
        this.departureDateArrival = departureDateArrival;
        this.departureDateDeparture = departureDateDeparture;
        this.departureTimeArrival = departureTimeArrival;
        this.departureTimeDeparture = departureTimeDeparture;
        this.durationTimeArrival = durationTimeArrival;
        this.durationTimeDeparture = durationTimeDeparture;
        this.findShipAvailabilityArrival = findShipAvailabilityArrival;
        this.findShipAvailabilityDeparture = findShipAvailabilityDeparture;
        this.infantFareInfoLabelArrival = infantFareInfoLabelArrival;
        this.infantFareInfoLabelDeparture = infantFareInfoLabelDeparture;
        this.infantFareLayoutArrival = infantFareLayoutArrival;
        this.infantFareLayoutDeparture = infantFareLayoutDeparture;
        this.infantFareTotalArrival = infantFareTotalArrival;
        this.infantFareTotalDeparture = infantFareTotalDeparture;
        this.infoDestinationArrival = infoDestinationArrival;
        this.infoDestinationDeparture = infoDestinationDeparture;
        this.infoLabelArrival = infoLabelArrival;
        this.infoLabelDeparture = infoLabelDeparture;
        this.infoOriginArrival = infoOriginArrival;
        this.infoOriginDeparture = infoOriginDeparture;
        this.infoRuteArrival = infoRuteArrival;
        this.infoRuteDeparture = infoRuteDeparture;
        this.infoTotalFareArrival = infoTotalFareArrival;
        this.infoTotalFareDeparture = infoTotalFareDeparture;
        this.infoTotalPeopleArrival = infoTotalPeopleArrival;
        this.infoTotalPeopleDeparture = infoTotalPeopleDeparture;
        this.loading = loading;
        this.separateRuteArrival = separateRuteArrival;
        this.separateRuteDeparture = separateRuteDeparture;
        this.shipNameArrival = shipNameArrival;
        this.shipNameDeparture = shipNameDeparture;
        this.showRuteArrival = showRuteArrival;
        this.showRuteDeparture = showRuteDeparture;
        this.totalFareInfoArrival = totalFareInfoArrival;
        this.totalFareInfoDeparture = totalFareInfoDeparture;
    }

    /**
     * Binds to a view that is already inflated, using the default component. The view should come
     * from this layout, because the result is cast to this type.
     */
    public static ActivityShipSelectedScheduleSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }




    /**
     * Inflates the layout and returns its binding. As with LayoutInflater.inflate, root supplies
     * layout parameters, and when attachToRoot is true the new view is also added to root.
     */
    @NonNull
    public static ActivityShipSelectedScheduleSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that lets the caller choose the binding component. It passes this
     * layout's id so the binding machinery knows which binding to build for the view.
     */
    @Deprecated
    public static ActivityShipSelectedScheduleSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityShipSelectedScheduleSummaryBinding) bind(component, view, R.layout.activity_ship_selected_schedule_summary);
    }

    @Deprecated
    @NonNull
    public static ActivityShipSelectedScheduleSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and builds the binding for the resulting view in
        // one step, honouring root and attachToRoot in the same way as the three-argument
        // overload.
        return (ActivityShipSelectedScheduleSummaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ship_selected_schedule_summary, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShipSelectedScheduleSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that fills in the default component and falls through to the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShipSelectedScheduleSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false create a detached view with no parent layout parameters, so the
        // caller must attach it or set it as content itself.
        return (ActivityShipSelectedScheduleSummaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ship_selected_schedule_summary, null, false, component);
    }
}
