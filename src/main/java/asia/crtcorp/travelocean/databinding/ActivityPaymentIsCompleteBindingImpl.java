// Stand-in for the data-binding compiler's output: the Impl of ActivityPaymentIsCompleteBinding.
package asia.crtcorp.travelocean.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import asia.crtcorp.travelocean.R;

/**
 * Binds activity_payment_is_complete, a layout with views only. mapBindings finds each view whose
 * id is in sViewsWithIds and puts it in the slot the map gives, with slot 0 for the root
 * LinearLayout. The constructor then hands those views to ActivityPaymentIsCompleteBinding.
 * Nothing is observed, so the dirty-flag methods only record whether a rebind was requested.
 */
public class ActivityPaymentIsCompleteBindingImpl extends ActivityPaymentIsCompleteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids take slots 1 to 11. Slot 0 is the root view, which is why 12 is passed to
        // mapBindings.
        sViewsWithIds.put(R.id.main_nested_scroll_view, 1);
        sViewsWithIds.put(R.id.transaction_price, 2);
        sViewsWithIds.put(R.id.transaction_time_layout, 3);
        sViewsWithIds.put(R.id.transaction_time, 4);
        sViewsWithIds.put(R.id.departure_info, 5);
        sViewsWithIds.put(R.id.departure_info_label, 6);
        sViewsWithIds.put(R.id.arrival_info, 7);
        sViewsWithIds.put(R.id.arrival_info_label, 8);
        sViewsWithIds.put(R.id.download_recipt_button, 9);
        sViewsWithIds.put(R.id.book_new_ticket, 10);
        sViewsWithIds.put(R.id.loading, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPaymentIsCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentIsCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The slots are passed out of order,
        // starting with slot 7 (arrival_info). Each argument must line up with the superclass
        // parameter of the same view type, or the cast fails when the binding is built.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[9]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can be found from the view later.
        setRootTag(root);
        // Requests the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a bind is pending. 0x1 is the only flag this binding
                // sets.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock, so a request that arrives during this pass
        // sets them again and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
