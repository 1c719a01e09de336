/*
 * Maps each of the app's twelve binding layouts to its binding class, in both directions.
 * getDataBinder goes from a layout id and a root view to a new binding, and it uses the root's tag
 * only to confirm the layout. getLayoutId goes from a root tag back to a layout id through
 * LAYOUT_IDS, which is filled once when the class loads. Each direction keeps its own copy of the
 * tag strings, so the two must stay identical. Multi-root binding and BR id names are not handled,
 * and both answer null.
 */
package asia.crtcorp.travelocean;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;

import asia.crtcorp.travelocean.databinding.ActivityPaymentBindingImpl;
import asia.crtcorp.travelocean.databinding.ActivityPaymentCheckAlreadyPaidVaBindingImpl;
import asia.crtcorp.travelocean.databinding.ActivityPaymentIsCompleteBindingImpl;
import asia.crtcorp.travelocean.databinding.ActivityPaymentWithCcBindingImpl;
import asia.crtcorp.travelocean.databinding.ActivityPaymentWithVaBindingImpl;
import asia.crtcorp.travelocean.databinding.ActivityShipBookingRespondBindingImpl;
import asia.crtcorp.travelocean.databinding.ActivityShipDetailsScheduleBindingImpl;
import asia.crtcorp.travelocean.databinding.ActivityShipEticketBindingImpl;
import asia.crtcorp.travelocean.databinding.ActivityShipGetRoomBindingImpl;
import asia.crtcorp.travelocean.databinding.ActivityShipSelectedScheduleSummaryBindingImpl;
import asia.crtcorp.travelocean.databinding.FragmentShipCheckArrivalBindingImpl;
import asia.crtcorp.travelocean.databinding.ItemCityBindingImpl;

/**
 * What the data-binding compiler would generate for the app's layouts: each layout id, with the
 * tag that its root carries, gives its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by root tag, valued by layout id, and only read after the static block, by
     * getLayoutId. Every key has the form "layout/<name>_0", so its twelve keys pair one to one
     * with the twelve layout branches of getDataBinder.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();
    static {
        // A new layout needs two matching edits: a put here and an if-block in getDataBinder with
        // the same tag string. Without the put, getLayoutId answers 0 for that tag.
        LAYOUT_IDS.put("layout/activity_payment_0", R.layout.activity_payment);
        LAYOUT_IDS.put("layout/activity_payment_check_already_paid_va_0", R.layout.activity_payment_check_already_paid_va);
        LAYOUT_IDS.put("layout/activity_payment_is_complete_0", R.layout.activity_payment_is_complete);
        LAYOUT_IDS.put("layout/activity_payment_with_cc_0", R.layout.activity_payment_with_cc);
        LAYOUT_IDS.put("layout/activity_payment_with_va_0", R.layout.activity_payment_with_va);
        LAYOUT_IDS.put("layout/activity_ship_booking_respond_0", R.layout.activity_ship_booking_respond);
        LAYOUT_IDS.put("layout/activity_ship_details_schedule_0", R.layout.activity_ship_details_schedule);
        LAYOUT_IDS.put("layout/activity_ship_eticket_0", R.layout.activity_ship_eticket);
        LAYOUT_IDS.put("layout/activity_ship_get_room_0", R.layout.activity_ship_get_room);
        LAYOUT_IDS.put("layout/activity_ship_selected_schedule_summary_0", R.layout.activity_ship_selected_schedule_summary);
        LAYOUT_IDS.put("layout/fragment_ship_check_arrival_0", R.layout.fragment_ship_check_arrival);
        LAYOUT_IDS.put("layout/item_city_0", R.layout.item_city);
    }

    /**
     * Builds a new binding on every call, with nothing cached. layoutId picks the branch, and the
     * tag only has to agree with it.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // An untagged root is refused before the layout id is checked, so even an unknown layout
        // id throws here instead of returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // At most one branch can match, since each compares against a different layout id. A
        // branch that matches either returns or throws and never falls through to the next.
        if (layoutId == R.layout.activity_payment) {
            // The comparison is String.equals against the tag object. A non-String tag, or a
            // String with another suffix such as "layout/activity_payment_1", fails and reaches
            // the throw below.
            if ("layout/activity_payment_0".equals(tag)) return new ActivityPaymentBindingImpl(component, view);
            // The message carries the tag actually received, e.g. "Received: layout/item_city_0"
            // when an item_city root comes with the activity_payment id.
            throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_payment_check_already_paid_va) {
            if ("layout/activity_payment_check_already_paid_va_0".equals(tag)) return new ActivityPaymentCheckAlreadyPaidVaBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_payment_check_already_paid_va is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_payment_is_complete) {
            if ("layout/activity_payment_is_complete_0".equals(tag)) return new ActivityPaymentIsCompleteBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_payment_is_complete is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_payment_with_cc) {
            if ("layout/activity_payment_with_cc_0".equals(tag)) return new ActivityPaymentWithCcBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_payment_with_cc is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_payment_with_va) {
            if ("layout/activity_payment_with_va_0".equals(tag)) return new ActivityPaymentWithVaBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_payment_with_va is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_ship_booking_respond) {
            if ("layout/activity_ship_booking_respond_0".equals(tag)) return new ActivityShipBookingRespondBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_ship_booking_respond is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_ship_details_schedule) {
            if ("layout/activity_ship_details_schedule_0".equals(tag)) return new ActivityShipDetailsScheduleBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_ship_details_schedule is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_ship_eticket) {
            if ("layout/activity_ship_eticket_0".equals(tag)) return new ActivityShipEticketBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_ship_eticket is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_ship_get_room) {
            if ("layout/activity_ship_get_room_0".equals(tag)) return new ActivityShipGetRoomBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_ship_get_room is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_ship_selected_schedule_summary) {
            if ("layout/activity_ship_selected_schedule_summary_0".equals(tag)) return new ActivityShipSelectedScheduleSummaryBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_ship_selected_schedule_summary is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_ship_check_arrival) {
            if ("layout/fragment_ship_check_arrival_0".equals(tag)) return new FragmentShipCheckArrivalBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for fragment_ship_check_arrival is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.item_city) {
            if ("layout/item_city_0".equals(tag)) return new ItemCityBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
        }
        // A layout id outside the twelve, with any non-null tag, gives null rather than an
        // exception.
        return null;
    }

    /**
     * Returns null for every layout id, so no layout here can be bound from several root views at
     * once.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Example: "layout/item_city_0" gives R.layout.item_city, while "layout/item_city_1", any
     * unknown tag or null gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        // The id is unboxed only after the null test, because unboxing the null from a missing
        // entry would throw NullPointerException.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
