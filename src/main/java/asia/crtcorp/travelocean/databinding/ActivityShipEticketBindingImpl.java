/*
 * Finds the views of activity_ship_eticket and passes them to ActivityShipEticketBinding.
 * mapBindings walks the root and fills a 16-entry array from the static id table, and the private
 * constructor casts each slot into the superclass's alphabetical parameter order. A single
 * dirty-flag word, read and written under the instance lock, links three methods: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package asia.crtcorp.travelocean.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import asia.crtcorp.travelocean.R;

/**
 * Has no variables, so it only locates views.
 */
public class ActivityShipEticketBindingImpl extends ActivityShipEticketBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must be unique. A slot that no view fills stays null in the array, even though the
        // superclass fields are declared non-null.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root RelativeLayout, so the named views take slots 1 to 15.
        sViewsWithIds.put(R.id.main_content_nested_scroll_view, 1);
        sViewsWithIds.put(R.id.ship_name, 2);
        sViewsWithIds.put(R.id.departure_time, 3);
        sViewsWithIds.put(R.id.departure_date, 4);
        sViewsWithIds.put(R.id.duration_time, 5);
        sViewsWithIds.put(R.id.arrival_time, 6);
        sViewsWithIds.put(R.id.arrival_date, 7);
        sViewsWithIds.put(R.id.info_origin, 8);
        sViewsWithIds.put(R.id.info_destination, 9);
        sViewsWithIds.put(R.id.booking_number, 10);
        sViewsWithIds.put(R.id.no_booking_number_tools, 11);
        sViewsWithIds.put(R.id.request_ship_booking_number_button, 12);
        sViewsWithIds.put(R.id.passenger_details, 13);
        sViewsWithIds.put(R.id.download_eticket_button, 14);
        sViewsWithIds.put(R.id.loading, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityShipEticketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus 15 ids. This count must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityShipEticketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast that does not match the view's class throws ClassCastException. For example,
        // arrivalDate is the first parameter, so bindings[7], the view with id arrival_date, is
        // passed first. bindings[12], request_ship_booking_number_button, is cast to TextView for
        // the fourteenth parameter.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        // The root's tag is cleared once mapping is done, and setRootTag then stores this binding
        // on the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set and requests the first rebind.
        invalidateAll();
    }

    /**
     * The flag write is locked because executeBindings may clear the flag at the same time.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
     * Reports any id as set without keeping a value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags in one locked step, which is what turns hasPendingBindings false.
     * No view is changed.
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
