/*
 * Wires R.layout.activity_ship_get_room into typed fields and tracks whether a rebind is pending.
 * A static table maps view ids to array slots, the public constructor has mapBindings walk the
 * inflated tree into a 50-slot array, and the private constructor casts each slot into the
 * parent's parameter order. A single long of dirty flags, read and written while synchronized on
 * this, is the state shared by invalidateAll, hasPendingBindings and executeBindings. No variables
 * or observable fields are bound, so executeBindings only clears that flag.
 */
package asia.crtcorp.travelocean.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import asia.crtcorp.travelocean.R;

public class ActivityShipGetRoomBindingImpl extends ActivityShipGetRoomBinding {

    /**
     * Null because the layout includes no other bound layouts, so mapBindings has no included
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so ids
        // occupy 1 through 49, and the array size passed to mapBindings must be at least 49 + 1 =
        // 50.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buyer_detail_layout, 1);
        sViewsWithIds.put(R.id.buyer_name_label, 2);
        sViewsWithIds.put(R.id.buyer_name_require_label, 3);
        sViewsWithIds.put(R.id.buyer_edit_button, 4);
        sViewsWithIds.put(R.id.buyer_change_button, 5);
        sViewsWithIds.put(R.id.buyer_phone_layout, 6);
        sViewsWithIds.put(R.id.buyer_phone_info, 7);
        sViewsWithIds.put(R.id.emergency_call_number_layout, 8);
        sViewsWithIds.put(R.id.emergency_call_number_info, 9);
        sViewsWithIds.put(R.id.buyer_email_layer, 10);
        sViewsWithIds.put(R.id.buyer_email_info, 11);
        sViewsWithIds.put(R.id.buyer_address_layer, 12);
        sViewsWithIds.put(R.id.buyer_address_info, 13);
        sViewsWithIds.put(R.id.man_passenger_recycler_view, 14);
        sViewsWithIds.put(R.id.woman_passenger_recycler_view, 15);
        sViewsWithIds.put(R.id.baby_passenger_recycler_view, 16);
        sViewsWithIds.put(R.id.show_hot_to_payment_label, 17);
        sViewsWithIds.put(R.id.show_hot_to_payment_layout, 18);
        sViewsWithIds.put(R.id.show_how_to_payment_button, 19);
        sViewsWithIds.put(R.id.ship_get_room_button, 20);
        sViewsWithIds.put(R.id.buyer_editor, 21);
        sViewsWithIds.put(R.id.buyer_name_edittext, 22);
        sViewsWithIds.put(R.id.buyer_phone_editor_label, 23);
        sViewsWithIds.put(R.id.buyer_phone_editor_layout, 24);
        sViewsWithIds.put(R.id.buyer_phone_ccp, 25);
        sViewsWithIds.put(R.id.buyer_phone_edittext, 26);
        sViewsWithIds.put(R.id.emergency_call_number_editor_label, 27);
        sViewsWithIds.put(R.id.emergency_call_number__editor_layout, 28);
        sViewsWithIds.put(R.id.emergency_call_number__ccp, 29);
        sViewsWithIds.put(R.id.emergency_call_number_edittext, 30);
        sViewsWithIds.put(R.id.buyer_email_edittext, 31);
        sViewsWithIds.put(R.id.buyer_address_edittext, 32);
        sViewsWithIds.put(R.id.save_buyer_data_button, 33);
        sViewsWithIds.put(R.id.traveler_editor, 34);
        sViewsWithIds.put(R.id.baby_gender_edittext, 35);
        sViewsWithIds.put(R.id.traveler_name_edittext, 36);
        sViewsWithIds.put(R.id.traveler_id_edittext, 37);
        sViewsWithIds.put(R.id.baby_id_edittext, 38);
        sViewsWithIds.put(R.id.traveler_phone_editor_label, 39);
        sViewsWithIds.put(R.id.traveler_phone_editor_layout, 40);
        sViewsWithIds.put(R.id.traveler_phone_ccp, 41);
        sViewsWithIds.put(R.id.traveler_phone_edittext, 42);
        sViewsWithIds.put(R.id.traveler_birthday_edittext, 43);
        sViewsWithIds.put(R.id.baby_birthday_edittext, 44);
        sViewsWithIds.put(R.id.save_passenger_data_button, 45);
        sViewsWithIds.put(R.id.warning_payment, 46);
        sViewsWithIds.put(R.id.show_payment_info, 47);
        sViewsWithIds.put(R.id.payment_info, 48);
        sViewsWithIds.put(R.id.next_to_booking, 49);
    }

    /**
     * Public entry used when the library creates this binding for an inflated root.
     */
    public ActivityShipGetRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and puts each view whose id is in
        // sViewsWithIds into its slot. For example, next_to_booking lands in bindings[49], and the
        // private constructor passes that slot on as nextToBooking.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the parent field's type in the parent's parameter order. If a view's
     * class in the layout differs from the cast, construction throws ClassCastException. A view
     * missing from the layout leaves its slot, and so its field, null.
     */
    private ActivityShipGetRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[44]
            , (com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner) bindings[35]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[32]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[31]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.hbb20.CountryCodePicker) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.hbb20.CountryCodePicker) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.Button) bindings[49]
            , (me.biubiubiu.justifytext.library.JustifyTextView) bindings[48]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[45]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[47]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[43]
            , (android.widget.RelativeLayout) bindings[34]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[37]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[36]
            , (com.hbb20.CountryCodePicker) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[42]
            , (android.widget.RelativeLayout) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            );
        // Clears the root's tag after mapping; setRootTag on the next line needs the root's tag
        // for its own use.
        this.mainContentRelativeLayout.setTag(null);
        // Records this binding on the root view so that a later bind on the same view finds this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flags to 1 rather than leaving them 0 is what makes
                // hasPendingBindings report true and executeBindings clear something. The field
                // starts with all bits set, and this narrows it to the single flag this binding
                // uses.
                mDirtyFlags = 0x1L;
        }
        // The flag must be set before requestRebind so that the scheduled pass sees pending work.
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
        // Copying and clearing the flags in one synchronized block means an invalidateAll that
        // arrives later sets them again instead of being lost. No view updates follow, so this
        // pass only ends the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
