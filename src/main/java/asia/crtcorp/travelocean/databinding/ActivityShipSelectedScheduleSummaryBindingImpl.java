/*
 * Supplies the concrete binding for the schedule summary layout. A static table gives each view id
 * a slot from 1 to 61, and mapBindings walks the inflated tree to fill a 62-element array by those
 * slots, with the root in slot 0. The private constructor casts each slot into the matching view
 * field of the parent class. This binding keeps no variables and observes no fields, so its
 * rebinding cycle only manages the dirty flag. invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings reports it and executeBindings clears it, all under the instance lock.
 */
package asia.crtcorp.travelocean.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import asia.crtcorp.travelocean.R;

public class ActivityShipSelectedScheduleSummaryBindingImpl extends ActivityShipSelectedScheduleSummaryBinding {

    /**
     * No included layouts are declared, so mapBindings receives null here and looks only at this
     * layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each R.id to its slot in the bindings array. The private constructor indexes by these
     * slot numbers, not by the ids, so adding a view needs a new slot here, a larger array size
     * passed to mapBindings and a matching cast.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Filled once when the class loads and shared by every instance.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_label_departure, 1);
        sViewsWithIds.put(R.id.card_view_details_departure, 2);
        sViewsWithIds.put(R.id.ship_name_departure, 3);
        sViewsWithIds.put(R.id.departure_time_departure, 4);
        sViewsWithIds.put(R.id.departure_date_departure, 5);
        sViewsWithIds.put(R.id.duration_time_departure, 6);
        sViewsWithIds.put(R.id.arrival_time_departure, 7);
        sViewsWithIds.put(R.id.arrival_date_departure, 8);
        sViewsWithIds.put(R.id.info_origin_departure, 9);
        sViewsWithIds.put(R.id.info_rute_departure, 10);
        sViewsWithIds.put(R.id.separate_rute_departure, 11);
        sViewsWithIds.put(R.id.show_rute_departure, 12);
        sViewsWithIds.put(R.id.info_destination_departure, 13);
        sViewsWithIds.put(R.id.class_info_departure, 14);
        sViewsWithIds.put(R.id.class_info_change_button_departure, 15);
        sViewsWithIds.put(R.id.class_description_departure_layout, 16);
        sViewsWithIds.put(R.id.class_description_departure, 17);
        sViewsWithIds.put(R.id.info_total_fare_departure, 18);
        sViewsWithIds.put(R.id.info_total_people_departure, 19);
        sViewsWithIds.put(R.id.card_view_total_fare_departure, 20);
        sViewsWithIds.put(R.id.adult_fare_info_label_departure, 21);
        sViewsWithIds.put(R.id.adult_fare_total_departure, 22);
        sViewsWithIds.put(R.id.child_fare_layout_departure, 23);
        sViewsWithIds.put(R.id.child_fare_info_label_departure, 24);
        sViewsWithIds.put(R.id.child_fare_total_departure, 25);
        sViewsWithIds.put(R.id.infant_fare_layout_departure, 26);
        sViewsWithIds.put(R.id.infant_fare_info_label_departure, 27);
        sViewsWithIds.put(R.id.infant_fare_total_departure, 28);
        sViewsWithIds.put(R.id.total_fare_info_departure, 29);
        sViewsWithIds.put(R.id.find_ship_availability_departure, 30);
        sViewsWithIds.put(R.id.info_label_arrival, 31);
        sViewsWithIds.put(R.id.card_view_details_arrival, 32);
        sViewsWithIds.put(R.id.ship_name_arrival, 33);
        sViewsWithIds.put(R.id.departure_time_arrival, 34);
        sViewsWithIds.put(R.id.departure_date_arrival, 35);
        sViewsWithIds.put(R.id.duration_time_arrival, 36);
        sViewsWithIds.put(R.id.arrival_time_arrival, 37);
        sViewsWithIds.put(R.id.arrival_date_arrival, 38);
        sViewsWithIds.put(R.id.info_origin_arrival, 39);
        sViewsWithIds.put(R.id.info_rute_arrival, 40);
        sViewsWithIds.put(R.id.separate_rute_arrival, 41);
        sViewsWithIds.put(R.id.show_rute_arrival, 42);
        sViewsWithIds.put(R.id.info_destination_arrival, 43);
        sViewsWithIds.put(R.id.class_info_arrival, 44);
        sViewsWithIds.put(R.id.class_info_change_button_arrival, 45);
        sViewsWithIds.put(R.id.class_description_arrival_layout, 46);
        sViewsWithIds.put(R.id.class_description_arrival, 47);
        sViewsWithIds.put(R.id.info_total_fare_arrival, 48);
        sViewsWithIds.put(R.id.info_total_people_arrival, 49);
        sViewsWithIds.put(R.id.card_view_total_fare_arrival, 50);
        sViewsWithIds.put(R.id.adult_fare_info_label_arrival, 51);
        sViewsWithIds.put(R.id.adult_fare_total_arrival, 52);
        sViewsWithIds.put(R.id.child_fare_layout_arrival, 53);
        sViewsWithIds.put(R.id.child_fare_info_label_arrival, 54);
        sViewsWithIds.put(R.id.child_fare_total_arrival, 55);
        sViewsWithIds.put(R.id.infant_fare_layout_arrival, 56);
        sViewsWithIds.put(R.id.infant_fare_info_label_arrival, 57);
        sViewsWithIds.put(R.id.infant_fare_total_arrival, 58);
        sViewsWithIds.put(R.id.total_fare_info_arrival, 59);
        sViewsWithIds.put(R.id.find_ship_availability_arrival, 60);
        sViewsWithIds.put(R.id.loading, 61);
    }

    public ActivityShipSelectedScheduleSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 62 counts slot 0 for the root plus slots 1 to 61 from the table. With a
        // size of 61, the last slot, used for loading, would have no room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }

    /**
     * Each bindings[n] is cast to the type the parent constructor expects at that position. For
     * example, adultFareInfoLabelArrival is the first view argument and
     * R.id.adult_fare_info_label_arrival was given slot 51, so bindings[51] comes first. A slot
     * holding a view of a different type would throw ClassCastException here.
     */
    private ActivityShipSelectedScheduleSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, which matches onFieldChange returning false for every field.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[7]
                , (androidx.cardview.widget.CardView) bindings[32]
                , (androidx.cardview.widget.CardView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[50]
                , (androidx.cardview.widget.CardView) bindings[20]
                , (android.widget.TextView) bindings[54]
                , (android.widget.TextView) bindings[24]
                , (android.widget.LinearLayout) bindings[53]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.TextView) bindings[55]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[47]
                , (android.widget.LinearLayout) bindings[46]
                , (android.widget.TextView) bindings[17]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[44]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ScrollView) bindings[0]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[6]
                , (android.widget.Button) bindings[60]
                , (android.widget.Button) bindings[30]
                , (android.widget.TextView) bindings[57]
                , (android.widget.TextView) bindings[27]
                , (android.widget.LinearLayout) bindings[56]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[48]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[19]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[61]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[29]
        );
        // Clears the tag on the root scroll view after mapping has read it. setRootTag then
        // attaches this binding to the root so that the binding can be found again from the view.
        this.contentScrollView.setTag(null);
        setRootTag(root);
        // At this point the field initializer has already set mDirtyFlags to all ones.
        // invalidateAll replaces that value with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind schedules executeBindings to run later rather
        // than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is still due. Once executeBindings has reset the
            // flags to 0, this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored for any variable id, and the method returns true whatever it is given.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so a change in an observed object never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen under one lock so that an invalidateAll on another thread
        // cannot slip in between them and be lost. No expressions are applied, so resetting the
        // flag is the method's whole effect, and the copied value is not used afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
