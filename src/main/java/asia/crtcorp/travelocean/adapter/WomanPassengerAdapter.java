/*
 * Shows one card per passenger from a list of PaxModel objects in a RecyclerView, and lets the
 * RecyclerViewHelper drag and swipe callbacks reorder or delete entries. The list passed in is the
 * adapter's only store. Moves and swipes change that list in place and then notify the view, so
 * the caller sees the same edits. Binding decides for each row whether it is an unfilled slot or a
 * named passenger, with optional ID, birthday and phone sections.
 */
package asia.crtcorp.travelocean.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import asia.crtcorp.travelocean.R;
import asia.crtcorp.travelocean.models.PaxModel;

import github.nisrulz.recyclerviewhelper.RVHAdapter;
import github.nisrulz.recyclerviewhelper.RVHViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class WomanPassengerAdapter extends RecyclerView.Adapter<WomanPassengerAdapter.ItemViewHolder> implements RVHAdapter {
    /**
     * Held by reference, not copied, so the removals and swaps below act on the caller's list.
     */
    private final ArrayList<PaxModel> dataList;

    public WomanPassengerAdapter(ArrayList<PaxModel> dataList) {
        this.dataList = dataList;

    }

    /**
     * Treats null, whitespace-only text and the literal word null as empty; for example, " null "
     * counts as empty after trimming. The null test comes first, so trim() is never called on
     * null.
     */
    private boolean isEmptyString(String string) {
        return string == null || string.trim().equals("null") || string.trim().length() <= 0 || string.isEmpty();
    }

    /**
     * Reformats a year-month-day date for display, e.g. "2000-01-05" becomes "05 Jan 2000"; month
     * names follow the default locale. A date in any other form is shown as it is.
     */
    private String pretyBirthday(String date) {
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
        Date newDate = null;
        try {
            newDate = spf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        spf = new SimpleDateFormat("dd MMM yyyy");
        return spf.format(newDate);
    }

    /**
     * The entry is removed before the removal is reported, so getItemCount already matches the
     * RecyclerView's new state. Rows after the position shift up by one.
     */
    private void remove(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Exchanges the two entries. For a drag between neighbours, such as 2 to 3, this is the same
     * as moving the row one step.
     */
    private void swap(int firstPosition, int secondPosition) {
        Collections.swap(dataList, firstPosition, secondPosition);
        notifyItemMoved(firstPosition, secondPosition);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onItemDismiss(int position, int direction) {
        remove(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        swap(fromPosition, toPosition);
        return false;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // A passenger without a name is an unfilled slot: it shows the fixed label, the required
        // marker, its number and the edit icon, and it hides the change button. Every branch sets
        // visibility both ways because a recycled holder keeps whatever the previous row set.
        if(isEmptyString(dataList.get(position).getPaxName())) {
            holder.labelText.setText("Dewasa Wanita");
            holder.requireLabel.setVisibility(View.VISIBLE);
            holder.countLabel.setVisibility(View.VISIBLE);
            holder.changeButton.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.VISIBLE);
        }else{
            // Gender "M" gets the first honorific; any other gender value gets the second.
            String prefix = (dataList.get(position).getPaxGender().equals("M")) ? "Sdr. " : "Sdri.";
            holder.labelText.setText(prefix +" "+dataList.get(position).getPaxName());
            holder.requireLabel.setVisibility(View.GONE);
            holder.countLabel.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);
            holder.changeButton.setVisibility(View.VISIBLE);

            // For a named passenger, the button text depends on whether an ID is recorded yet.
            if(isEmptyString(dataList.get(position).getID())) {
                holder.changeButton.setText("LENGKAPI");
            }else{
                holder.changeButton.setText("GANTI");
            }
        }

        // The ID, birthday and phone sections are each shown only when their own field is
        // non-empty, apart from the name check above.
        if(isEmptyString(dataList.get(position).getID())) {
            holder.idLayout.setVisibility(View.GONE);
        }else {
            holder.idInfo.setText(dataList.get(position).getID());
            holder.idLayout.setVisibility(View.VISIBLE);
        }

        if(isEmptyString(dataList.get(position).getBirthDate())) {
            holder.birthdayLayout.setVisibility(View.GONE);
        }else {
            holder.birthdayInfo.setText(pretyBirthday(dataList.get(position).getBirthDate()));
            holder.birthdayLayout.setVisibility(View.VISIBLE);
        }

        if(isEmptyString(dataList.get(position).getPhone())) {
            holder.phoneLayout.setVisibility(View.GONE);
        }else {
            // Joins a plus sign, the prefix and the number with nothing between them; for example,
            // prefix 62 and phone 8123 give +628123. Only the phone field is checked for
            // emptiness.
            holder.phoneInfo.setText("+" + dataList.get(position).getPhonePerfix() + dataList.get(position).getPhone());
            holder.phoneLayout.setVisibility(View.VISIBLE);
        }

        // Numbers rows from 1, so position 0 shows 1. The label is visible only on unnamed rows.
        holder.countLabel.setText(String.valueOf(position + 1));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself. The parent is
        // still passed so the layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_woman_passenger, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Looks up each child view once when the holder is created, so binding only sets text and
     * visibility.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements RVHViewHolder {
        final LinearLayout idLayout;
        final LinearLayout birthdayLayout;
        final LinearLayout phoneLayout;
        final TextView labelText;
        final TextView countLabel;
        final TextView idInfo;
        final TextView birthdayInfo;
        final TextView phoneInfo;
        final TextView changeButton;
        final TextView requireLabel;
        final ImageView editButton;

        public ItemViewHolder(final View itemView) {
            super(itemView);

            idLayout = itemView.findViewById(R.id.woman_passenger_id_layout);
            birthdayLayout = itemView.findViewById(R.id.woman_passenger_birthday_layout);
            phoneLayout = itemView.findViewById(R.id.woman_passenger_phone_layout);

            labelText = itemView.findViewById(R.id.woman_passenger_label);
            countLabel = itemView.findViewById(R.id.woman_passenger_count_label);
            idInfo = itemView.findViewById(R.id.woman_passenger_id_info);
            birthdayInfo = itemView.findViewById(R.id.woman_passenger_birthday_info);
            phoneInfo = itemView.findViewById(R.id.woman_passenger_phone_info);

            changeButton = itemView.findViewById(R.id.woman_passenger_change_button);
            requireLabel = itemView.findViewById(R.id.woman_passenger_require_label);
            editButton = itemView.findViewById(R.id.woman_passenger_edit_button);
        }

        @Override
        public void onItemSelected(int actionState) {

            System.out.println("Item is selected");
        }

        @Override
        public void onItemClear() {
            System.out.println("Item is unselected");
        }
    }





}
