/*
 * Locates six views under a root LinearLayout and passes them to FragmentShipCheckArrivalBinding:
 * three MaterialEditText fields, an ImageView with id swap, a LinearLayout and a Button. The
 * public constructor has mapBindings fill a 7-entry array from the static id table, and the
 * private constructor casts each slot in the superclass parameter order. The dirty-flag word,
 * guarded by the instance lock, is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings.
 */
package asia.crtcorp.travelocean.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import asia.crtcorp.travelocean.R;

/**
 * Has no variables, so it only locates views.
 */
public class FragmentShipCheckArrivalBindingImpl extends FragmentShipCheckArrivalBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 1 to 6, so the array passed to mapBindings needs 7 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.origin_city, 1);
        sViewsWithIds.put(R.id.swap, 2);
        sViewsWithIds.put(R.id.destination_city, 3);
        sViewsWithIds.put(R.id.layout_date_of_arrival, 4);
        sViewsWithIds.put(R.id.date_of_arrival, 5);
        sViewsWithIds.put(R.id.find_ship_ticket, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShipCheckArrivalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * For example, bindings[5], date_of_arrival, goes first as a MaterialEditText, and
     * bindings[1], origin_city, goes fifth. A cast that does not match the view's class throws
     * ClassCastException at construction.
     */
    private FragmentShipCheckArrivalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Same order as the superclass: dateOfArrival, destinationCity, findShipTicket,
        // layoutDateOfArrival, originCity, swap.
        super(bindingComponent, root, 0
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[5]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // The root's tag is cleared, and setRootTag then stores this binding on the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
     * Returns true for any id and keeps nothing.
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
     * Clears the flags under the lock, which turns hasPendingBindings false. Nothing else is
     * applied.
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
