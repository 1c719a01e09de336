/*
 * Finds the views of activity_ship_booking_respond and hands them to
 * ActivityShipBookingRespondBinding. A static table gives each view id a slot. The public
 * constructor has mapBindings walk the root and fill a 23-entry array from that table, and the
 * private constructor casts each slot and passes it in the superclass parameter order. After that,
 * invalidateAll, hasPendingBindings and executeBindings share one dirty-flag word guarded by the
 * instance lock: the first sets it, the second reads it and the third clears it.
 */
package asia.crtcorp.travelocean.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import asia.crtcorp.travelocean.R;

/**
 * Has no variables, so it only locates views.
 */
public class ActivityShipBookingRespondBindingImpl extends ActivityShipBookingRespondBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must be used exactly once. A slot that no view fills stays null in the
        // array, and the superclass fields are declared non-null.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root RelativeLayout, so the named views take slots 1 to 22.
        sViewsWithIds.put(R.id.content_nested_scroll_view, 1);
        sViewsWithIds.put(R.id.departure_num_code, 2);
        sViewsWithIds.put(R.id.departure_origin_destination, 3);
        sViewsWithIds.put(R.id.departure_ship_name, 4);
        sViewsWithIds.put(R.id.departure_date_and_time, 5);
        sViewsWithIds.put(R.id.departure_class, 6);
        sViewsWithIds.put(R.id.departure_passenger_recycler_view, 7);
        sViewsWithIds.put(R.id.departure_ticket_price, 8);
        sViewsWithIds.put(R.id.arrival_cardview, 9);
        sViewsWithIds.put(R.id.arrival_num_code, 10);
        sViewsWithIds.put(R.id.arrival_origin_destination, 11);
        sViewsWithIds.put(R.id.arrival_ship_name, 12);
        sViewsWithIds.put(R.id.arrival_passenger_recycler_view, 13);
        sViewsWithIds.put(R.id.arrival_ticket_price, 14);
        sViewsWithIds.put(R.id.departure_origin_destination2, 15);
        sViewsWithIds.put(R.id.departure_ticket_price2, 16);
        sViewsWithIds.put(R.id.arrival_price_layout, 17);
        sViewsWithIds.put(R.id.arrival_origin_destination2, 18);
        sViewsWithIds.put(R.id.arrival_ticket_price2, 19);
        sViewsWithIds.put(R.id.total_ticket_price, 20);
        sViewsWithIds.put(R.id.find_ship_availability_arrival, 21);
        sViewsWithIds.put(R.id.loading, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityShipBookingRespondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root plus 22 ids. This count must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's real class, or construction throws ClassCastException. For
     * example, bindings[9] holds the view with id arrival_cardview and goes first, as the CardView
     * arrivalCardview. bindings[21], find_ship_availability_arrival, goes twentieth, as the
     * Button.
     */
    private ActivityShipBookingRespondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[21]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[22]
            , (android.widget.TextView) bindings[20]
            );
        // Slot 0 is the root. Its tag is cleared once mapping is done, and setRootTag then records
        // this binding on the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    /**
     * Only bit 0 is set, because there are no variables that need finer marks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With a local field count of 0, no observable is registered, so there is no change to react
     * to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and resets the flags in one locked step, so an invalidateAll between them is not lost.
     * No view is changed here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
