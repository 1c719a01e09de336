/*
 * Holds typed references to the views of R.layout.activity_ship_get_room: buyer details with their
 * editors, the emergency contact, three passenger lists, the traveler editor and the payment
 * notices. Each view is one public final field. The protected constructor only stores references
 * that a subclass passes in, while the static inflate and bind methods create instances through
 * ViewDataBinding. The forms without a component argument fall back to
 * DataBindingUtil.getDefaultComponent(), and the forms that take a component are deprecated.
 */
package asia.crtcorp.travelocean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import asia.crtcorp.travelocean.R;

import com.hbb20.CountryCodePicker;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import me.biubiubiu.justifytext.library.JustifyTextView;

/**
 * The class is abstract so that dirty-flag tracking and executeBindings live in a subclass.
 * Adding, removing or retyping a view in the layout means updating the field, the constructor
 * parameter and the subclass's cast and slot index together, or construction fails or wires the
 * wrong view.
 */
public abstract class ActivityShipGetRoomBinding extends ViewDataBinding {
  /**
   * Screen code reads these fields directly instead of calling findViewById. Each one is filled
   * from a single slot of the subclass's bindings array; this one, for example, comes from
   * bindings[44], the slot mapped to baby_birthday_edittext.
   */
  @NonNull
  public final MaterialEditText babyBirthdayEdittext;

  @NonNull
  public final MaterialBetterSpinner babyGenderEdittext;

  @NonNull
  public final MaterialEditText babyIdEdittext;

  @NonNull
  public final RecyclerView babyPassengerRecyclerView;

  @NonNull
  public final MaterialEditText buyerAddressEdittext;

  @NonNull
  public final TextView buyerAddressInfo;

  @NonNull
  public final LinearLayout buyerAddressLayer;

  @NonNull
  public final TextView buyerChangeButton;

  @NonNull
  public final LinearLayout buyerDetailLayout;

  @NonNull
  public final ImageView buyerEditButton;

  @NonNull
  public final RelativeLayout buyerEditor;

  @NonNull
  public final MaterialEditText buyerEmailEdittext;

  @NonNull
  public final TextView buyerEmailInfo;

  @NonNull
  public final LinearLayout buyerEmailLayer;

  @NonNull
  public final MaterialEditText buyerNameEdittext;

  @NonNull
  public final TextView buyerNameLabel;

  @NonNull
  public final TextView buyerNameRequireLabel;

  /**
   * Phone input is split across a CountryCodePicker and a separate AppCompatEditText, here and
   * again for the emergency and traveler numbers, so reading a number involves both views.
   */
  @NonNull
  public final CountryCodePicker buyerPhoneCcp;

  @NonNull
  public final TextView buyerPhoneEditorLabel;

  @NonNull
  public final LinearLayout buyerPhoneEditorLayout;

  @NonNull
  public final AppCompatEditText buyerPhoneEdittext;

  @NonNull
  public final TextView buyerPhoneInfo;

  @NonNull
  public final LinearLayout buyerPhoneLayout;

  @NonNull
  public final CountryCodePicker emergencyCallNumberCcp;

  @NonNull
  public final TextView emergencyCallNumberEditorLabel;

  @NonNull
  public final LinearLayout emergencyCallNumberEditorLayout;

  @NonNull
  public final AppCompatEditText emergencyCallNumberEdittext;

  @NonNull
  public final TextView emergencyCallNumberInfo;

  @NonNull
  public final LinearLayout emergencyCallNumberLayout;

  /**
   * This is the layout's root view: the subclass fills it from bindings[0], the slot mapBindings
   * reserves for the root.
   */
  @NonNull
  public final RelativeLayout mainContentRelativeLayout;

  /**
   * The man, woman and baby passenger lists are three separate RecyclerViews, and each needs its
   * own adapter and layout manager set by screen code.
   */
  @NonNull
  public final RecyclerView manPassengerRecyclerView;

  @NonNull
  public final Button nextToBooking;

  @NonNull
  public final JustifyTextView paymentInfo;

  @NonNull
  public final Button saveBuyerDataButton;

  @NonNull
  public final Button savePassengerDataButton;

  @NonNull
  public final Button shipGetRoomButton;

  /**
   * Field names match the layout ids exactly, including the show_hot_to_payment_* ids next to
   * show_how_to_payment_button, so renaming a field means renaming its id.
   */
  @NonNull
  public final TextView showHotToPaymentLabel;

  @NonNull
  public final LinearLayout showHotToPaymentLayout;

  @NonNull
  public final TextView showHowToPaymentButton;

  @NonNull
  public final TextView showPaymentInfo;

  @NonNull
  public final MaterialEditText travelerBirthdayEdittext;

  @NonNull
  public final RelativeLayout travelerEditor;

  @NonNull
  public final MaterialEditText travelerIdEdittext;

  @NonNull
  public final MaterialEditText travelerNameEdittext;

  @NonNull
  public final CountryCodePicker travelerPhoneCcp;

  @NonNull
  public final TextView travelerPhoneEditorLabel;

  @NonNull
  public final LinearLayout travelerPhoneEditorLayout;

  @NonNull
  public final AppCompatEditText travelerPhoneEdittext;

  @NonNull
  public final RelativeLayout warningPayment;

  @NonNull
  public final RecyclerView womanPassengerRecyclerView;

  /**
   * Parameters follow the fields in case-sensitive alphabetical order, and the subclass supplies
   * its casts in exactly this order. Swapping two parameters of the same type still compiles but
   * attaches the wrong view to a field. The subclass passes 0 for _localFieldCount because it
   * observes no fields.
   */
  protected ActivityShipGetRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialEditText babyBirthdayEdittext, MaterialBetterSpinner babyGenderEdittext,
      MaterialEditText babyIdEdittext, RecyclerView babyPassengerRecyclerView,
      MaterialEditText buyerAddressEdittext, TextView buyerAddressInfo,
      LinearLayout buyerAddressLayer, TextView buyerChangeButton, LinearLayout buyerDetailLayout,
      ImageView buyerEditButton, RelativeLayout buyerEditor, MaterialEditText buyerEmailEdittext,
      TextView buyerEmailInfo, LinearLayout buyerEmailLayer, MaterialEditText buyerNameEdittext,
      TextView buyerNameLabel, TextView buyerNameRequireLabel, CountryCodePicker buyerPhoneCcp,
      TextView buyerPhoneEditorLabel, LinearLayout buyerPhoneEditorLayout,
      AppCompatEditText buyerPhoneEdittext, TextView buyerPhoneInfo, LinearLayout buyerPhoneLayout,
      CountryCodePicker emergencyCallNumberCcp, TextView emergencyCallNumberEditorLabel,
      LinearLayout emergencyCallNumberEditorLayout,
      AppCompatEditText emergencyCallNumberEdittext, TextView emergencyCallNumberInfo,
      LinearLayout emergencyCallNumberLayout, RelativeLayout mainContentRelativeLayout,
      RecyclerView manPassengerRecyclerView, Button nextToBooking, JustifyTextView paymentInfo,
      Button saveBuyerDataButton, Button savePassengerDataButton, Button shipGetRoomButton,
      TextView showHotToPaymentLabel, LinearLayout showHotToPaymentLayout,
      TextView showHowToPaymentButton, TextView showPaymentInfo,
      MaterialEditText travelerBirthdayEdittext, RelativeLayout travelerEditor,
      MaterialEditText travelerIdEdittext, MaterialEditText travelerNameEdittext,
      CountryCodePicker travelerPhoneCcp, TextView travelerPhoneEditorLabel,
      LinearLayout travelerPhoneEditorLayout, AppCompatEditText travelerPhoneEdittext,
      RelativeLayout warningPayment, RecyclerView womanPassengerRecyclerView) {
    // The super call must come first. It records the binding component and root view that
    // ViewDataBinding uses for rebinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.babyBirthdayEdittext = babyBirthdayEdittext;
    this.babyGenderEdittext = babyGenderEdittext;
    this.babyIdEdittext = babyIdEdittext;
    this.babyPassengerRecyclerView = babyPassengerRecyclerView;
    this.buyerAddressEdittext = buyerAddressEdittext;
    this.buyerAddressInfo = buyerAddressInfo;
    this.buyerAddressLayer = buyerAddressLayer;
    this.buyerChangeButton = buyerChangeButton;
    this.buyerDetailLayout = buyerDetailLayout;
    this.buyerEditButton = buyerEditButton;
    this.buyerEditor = buyerEditor;
    this.buyerEmailEdittext = buyerEmailEdittext;
    this.buyerEmailInfo = buyerEmailInfo;
    this.buyerEmailLayer = buyerEmailLayer;
    this.buyerNameEdittext = buyerNameEdittext;
    this.buyerNameLabel = buyerNameLabel;
    this.buyerNameRequireLabel = buyerNameRequireLabel;
    this.buyerPhoneCcp = buyerPhoneCcp;
    this.buyerPhoneEditorLabel = buyerPhoneEditorLabel;
    this.buyerPhoneEditorLayout = buyerPhoneEditorLayout;
    this.buyerPhoneEdittext = buyerPhoneEdittext;
    this.buyerPhoneInfo = buyerPhoneInfo;
    this.buyerPhoneLayout = buyerPhoneLayout;
    this.emergencyCallNumberCcp = emergencyCallNumberCcp;
    this.emergencyCallNumberEditorLabel = emergencyCallNumberEditorLabel;
    this.emergencyCallNumberEditorLayout = emergencyCallNumberEditorLayout;
    this.emergencyCallNumberEdittext = emergencyCallNumberEdittext;
    this.emergencyCallNumberInfo = emergencyCallNumberInfo;
    this.emergencyCallNumberLayout = emergencyCallNumberLayout;
    this.mainContentRelativeLayout = mainContentRelativeLayout;
    this.manPassengerRecyclerView = manPassengerRecyclerView;
    this.nextToBooking = nextToBooking;
    this.paymentInfo = paymentInfo;
    this.saveBuyerDataButton = saveBuyerDataButton;
    this.savePassengerDataButton = savePassengerDataButton;
    this.shipGetRoomButton = shipGetRoomButton;
    this.showHotToPaymentLabel = showHotToPaymentLabel;
    this.showHotToPaymentLayout = showHotToPaymentLayout;
    this.showHowToPaymentButton = showHowToPaymentButton;
    this.showPaymentInfo = showPaymentInfo;
    this.travelerBirthdayEdittext = travelerBirthdayEdittext;
    this.travelerEditor = travelerEditor;
    this.travelerIdEdittext = travelerIdEdittext;
    this.travelerNameEdittext = travelerNameEdittext;
    this.travelerPhoneCcp = travelerPhoneCcp;
    this.travelerPhoneEditorLabel = travelerPhoneEditorLabel;
    this.travelerPhoneEditorLayout = travelerPhoneEditorLayout;
    this.travelerPhoneEdittext = travelerPhoneEdittext;
    this.warningPayment = warningPayment;
    this.womanPassengerRecyclerView = womanPassengerRecyclerView;
  }

  /**
   * Inflates under an optional parent using the default component. Passing attachToRoot false lets
   * the caller add the returned root itself, while still giving the parent's layout params to the
   * root.
   */
  @NonNull
  public static ActivityShipGetRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShipGetRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding the library associates
    // with that id. The explicit type argument types the result as this class.
    return ViewDataBinding.<ActivityShipGetRoomBinding>inflateInternal(inflater, R.layout.activity_ship_get_room, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout is inflated unattached, which suits handing binding.getRoot() to
   * something that places it later.
   */
  @NonNull
  public static ActivityShipGetRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShipGetRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the root's layout_* attributes are not applied by
    // any parent at inflation time.
    return ViewDataBinding.<ActivityShipGetRoomBinding>inflateInternal(inflater, R.layout.activity_ship_get_room, null, false, component);
  }

  /**
   * Use this for a view that has already been inflated from this layout, for example one set by an
   * Activity.
   */
  public static ActivityShipGetRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShipGetRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id. The cast to this type relies on the
    // view coming from R.layout.activity_ship_get_room.
    return (ActivityShipGetRoomBinding) bind(component, view, R.layout.activity_ship_get_room);
  }
}
