/*
 * Lists ship schedules as arrival rows in a RecyclerView: each row shows the ship name, the origin
 * port and the arrival time as a 12-hour clock string. The adapter keeps the caller's list itself,
 * so the swipe-dismiss and drag callbacks from the RVHAdapter interface change that same list and
 * then tell the RecyclerView what moved.
 */
package asia.crtcorp.travelocean.adapter;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import asia.crtcorp.travelocean.R;
import asia.crtcorp.travelocean.models.SchedulesModel;

import github.nisrulz.recyclerviewhelper.RVHAdapter;
import github.nisrulz.recyclerviewhelper.RVHViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class ShipArrivalAdapter extends RecyclerView.Adapter<ShipArrivalAdapter.ItemViewHolder> implements RVHAdapter {
    /**
     * Kept by reference from the constructor, not copied, so the caller and this adapter see the
     * same removals and swaps. Every position passed in must index into it.
     */
    private final ArrayList<SchedulesModel> dataList;


    public ShipArrivalAdapter(ArrayList<SchedulesModel> dataList) {
        this.dataList = dataList;
    }

    /**
     * Turns a timestamp with a 'T' between date and time into a 12-hour time. The 'T' is first
     * swapped for a space to fit the parse pattern, so a time part of 14:05:00 comes out as 02:05
     * followed by the locale's PM marker. Parsing and formatting both use the default time zone,
     * so the wall-clock time is kept. It throws ParseException when the text does not fit the
     * pattern.
     */
    private String getJustTimeFromTimeDateDarmawisataH2hApiDataToPretty(String date) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String valueParseDate = date.replace("T"," ");

        Date myDate = sdf.parse(valueParseDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        CharSequence cs = DateFormat.format("hh:mm aa", cal);


        return cs.toString();
    }

    private String getDiffrentTwoTimes(String startDate, String endDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String valueParseOneStartDate = startDate.replace("T"," ");
        String valueParseTwoEndDate = endDate.replace("T"," ");

        Date d1 = sdf.parse(valueParseOneStartDate);
        Date d2 = sdf.parse(valueParseTwoEndDate);

        //in milliseconds
        long diff = d2.getTime() - d1.getTime();

        long diffSeconds = diff / 1000 % 60;
        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000) % 24;
        long diffDays = diff / (24 * 60 * 60 * 1000);

        String timeInfo = "";

        if(diffDays != 0){
            timeInfo = diffDays + " hari ";
        }

        if(diffHours != 0){
            timeInfo = timeInfo + diffHours +" jam ";
        }

        if(diffMinutes != 0){
            timeInfo = timeInfo + diffMinutes +" menit ";
        }

        return timeInfo;
    }

    /**
     * The entry is removed before the RecyclerView is notified, so getItemCount already matches
     * when the row animates out. Rows after it shift up one position.
     */
    private void remove(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Swaps the two entries in the shared list and reports the change to the RecyclerView as a
     * move from the first position to the second.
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

    /**
     * Called while a row is dragged. The swap is always done, and false is returned whatever the
     * positions are.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        swap(fromPosition, toPosition);
        return false;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        holder.shipName.setText(dataList.get(position).getShipName());
        holder.departurePortName.setText(dataList.get(position).getOriginName());

        // Holders are reused, so each field is set again on every bind. On a parse failure the
        // stack trace is printed, and the arrival text keeps what it showed for the holder's
        // previous row.
        try {
            holder.arrivalTime.setText(getJustTimeFromTimeDateDarmawisataH2hApiDataToPretty(dataList.get(position).getArrivalDateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_arrival, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements RVHViewHolder {

        final TextView shipName;
        final TextView arrivalTime;
        final TextView departurePortName;


        /**
         * Looks up the three text views once per holder so that binding does not search the layout
         * again.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            shipName = itemView.findViewById(R.id.ship_name);
            arrivalTime = itemView.findViewById(R.id.arrival_time);
            departurePortName = itemView.findViewById(R.id.departure_port_name);

        }

        /**
         * Drag-helper callbacks for selection and release. They only print to standard output.
         */
        @Override
        public void onItemSelected(int position) {
            System.out.println("Item is selected");
        }

        @Override
        public void onItemClear() {
            System.out.println("Item is unselected");
        }
    }

}
