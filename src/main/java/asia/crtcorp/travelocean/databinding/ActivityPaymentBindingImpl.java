/*
 * Concrete binding for activity_payment: it finds the layout's views once at construction, passes
 * them to ActivityPaymentBinding, and keeps a dirty flag that the ViewDataBinding rebind cycle
 * reads and clears. The static sViewsWithIds table maps each view id to a slot in the array that
 * mapBindings fills. Slot 0 is the root LinearLayout, which has no entry in the table.
 * Construction runs in order: mapBindings walks the tree, the private constructor casts each slot
 * into its field, then the root is tagged and invalidateAll schedules a first pass. That pass,
 * executeBindings, only resets the flag, because the layout declares no variables or observed
 * fields.
 */
package asia.crtcorp.travelocean.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import asia.crtcorp.travelocean.R;

public class ActivityPaymentBindingImpl extends ActivityPaymentBinding  {

    /**
     * Null because mapBindings has no included binding layouts to resolve for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must be unique and lie between 1 and 34, because mapBindings gets a
        // 35-entry array and slot 0 is taken by the root. A repeated number would make two ids
        // compete for one slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_nested_scroll_view, 1);
        sViewsWithIds.put(R.id.origin, 2);
        sViewsWithIds.put(R.id.back_again_symbol, 3);
        sViewsWithIds.put(R.id.one_way_symbol, 4);
        sViewsWithIds.put(R.id.destination, 5);
        sViewsWithIds.put(R.id.date_info, 6);
        sViewsWithIds.put(R.id.total_ticket_price, 7);
        sViewsWithIds.put(R.id.payment_counter_payment_layout_2, 8);
        sViewsWithIds.put(R.id.payment_counter_payment_label_2, 9);
        sViewsWithIds.put(R.id.credit_card, 10);
        sViewsWithIds.put(R.id.credit_card_time, 11);
        sViewsWithIds.put(R.id.virtual_account, 12);
        sViewsWithIds.put(R.id.virtual_account_time, 13);
        sViewsWithIds.put(R.id.loading, 14);
        sViewsWithIds.put(R.id.payment_counter_payment_layout, 15);
        sViewsWithIds.put(R.id.payment_counter_payment_label, 16);
        sViewsWithIds.put(R.id.credit_card_nested_scrollview, 17);
        sViewsWithIds.put(R.id.supported_card_types, 18);
        sViewsWithIds.put(R.id.credit_card_form, 19);
        sViewsWithIds.put(R.id.card_view_total_fare, 20);
        sViewsWithIds.put(R.id.price_info, 21);
        sViewsWithIds.put(R.id.charge_info, 22);
        sViewsWithIds.put(R.id.total_fare_info, 23);
        sViewsWithIds.put(R.id.payment_counter_payment_layout_3, 24);
        sViewsWithIds.put(R.id.payment_counter_payment_label_3, 25);
        sViewsWithIds.put(R.id.payment_now_with_credit_card, 26);
        sViewsWithIds.put(R.id.virtual_account_nested_scrollview, 27);
        sViewsWithIds.put(R.id.card_view_total_fare_va, 28);
        sViewsWithIds.put(R.id.price_info_va, 29);
        sViewsWithIds.put(R.id.charge_info_va, 30);
        sViewsWithIds.put(R.id.total_fare_info_va, 31);
        sViewsWithIds.put(R.id.payment_counter_payment_layout_4, 32);
        sViewsWithIds.put(R.id.payment_counter_payment_label_4, 33);
        sViewsWithIds.put(R.id.payment_now_with_virtual_account, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root, places each view whose id appears in sViewsWithIds at that id's
     * slot, and returns the 35-entry array to the private constructor.
     */
    public ActivityPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass parameter order, not slot order, and each index matches the
     * id's slot in sViewsWithIds. For example, backAgainSymbol is bindings[3] because
     * R.id.back_again_symbol maps to 3, and virtualAccountTime is bindings[13]. Zero is passed as
     * the local field count because no observable fields are tracked.
     */
    private ActivityPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.braintreepayments.cardform.view.CardForm) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[34]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (com.braintreepayments.cardform.view.SupportedCardTypesView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[27]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 holds the root LinearLayout, which mapBindings fills even though it has no entry
        // in sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's own tag. setRootTag then stores this binding on root, so later
        // binding lookups for that view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with hasPendingBindings and executeBindings, which read and clear the
        // same flag.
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
