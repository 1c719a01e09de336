// Stand-in for the data-binding compiler's output: the Impl of ActivityPaymentWithVaBinding.
package asia.crtcorp.travelocean.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import asia.crtcorp.travelocean.R;

/**
 * Locates the root and eleven id-bearing views once, at construction, and passes them to
 * ActivityPaymentWithVaBinding; later binding passes only clear the pending state.
 */
public class ActivityPaymentWithVaBindingImpl extends ActivityPaymentWithVaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root LinearLayout, so the ids use 1 to 11 and the array needs 12 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.virtual_account_main_content, 1);
        sViewsWithIds.put(R.id.expired_counter_label, 2);
        sViewsWithIds.put(R.id.expired_counter, 3);
        sViewsWithIds.put(R.id.expired_time, 4);
        sViewsWithIds.put(R.id.virtual_account_number, 5);
        sViewsWithIds.put(R.id.virtual_account_number_copy_button, 6);
        sViewsWithIds.put(R.id.virtual_account_username, 7);
        sViewsWithIds.put(R.id.amount, 8);
        sViewsWithIds.put(R.id.amount_copy_button, 9);
        sViewsWithIds.put(R.id.already_paid_button, 10);
        sViewsWithIds.put(R.id.loading, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPaymentWithVaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and stores each view whose id is in sViewsWithIds
        // at that id's slot. For example, the view with id amount lands in bindings[8].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentWithVaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable is watched. Each cast must match the
        // view's real class, or construction throws ClassCastException. The argument order must
        // follow the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on the
        // root so it can be found again from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first pass, after every field is assigned.
        invalidateAll();
    }

    /**
     * The flag is written under the lock because executeBindings may reset it at the same time.
     * Only executeBindings clears this bit again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings has run, since only that method sets
     * the flags back to zero.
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
     * Accepts any variable id and value and reports true, but stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered (count 0), so there is no change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags in one locked step, so an invalidateAll between the read and the
     * reset is not lost. Nothing is applied to the views.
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
