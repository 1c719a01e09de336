/*
 * Concrete binding for activity_payment_check_already_paid_va, built in the same steps as the
 * payment screen's. A static id-to-slot table feeds mapBindings, which fills a five-entry array
 * whose slots are cast into the superclass fields. The root is then tagged and one rebind is
 * scheduled. The layout declares no variables or observed fields, so the dirty flag is the only
 * state and executeBindings only clears it.
 */
package asia.crtcorp.travelocean.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import asia.crtcorp.travelocean.R;

public class ActivityPaymentCheckAlreadyPaidVaBindingImpl extends ActivityPaymentCheckAlreadyPaidVaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Uses slots 1 to 4; slot 0 is the root LinearLayout, which gives the array size of 5
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_content_nested_scroll_view, 1);
        sViewsWithIds.put(R.id.confirm_again, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPaymentCheckAlreadyPaidVaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentCheckAlreadyPaidVaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. back is bindings[3] and
        // confirmAgain is bindings[2] because R.id.back maps to 3 and R.id.confirm_again to 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag; setRootTag then stores this binding on root so later lookups
        // for that view find this instance.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
