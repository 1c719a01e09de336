/*
 * Lists ship schedules as cards. For each entry the adapter formats the departure and arrival
 * timestamps, the trip length in days, hours and minutes, the route and three fares in rupiah. A
 * details icon on each card opens ShipDetailsScheduleActivity and passes the same data as intent
 * extras, with the dates and times split into separate strings. The icon's touch listener records
 * in shared preferences whether a press on it is under way. The list given to the constructor is
 * changed in place by the swipe-dismiss and drag callbacks.
 */
package asia.crtcorp.travelocean.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import asia.crtcorp.travelocean.R;
import asia.crtcorp.travelocean.ShipDetailsScheduleActivity;
import asia.crtcorp.travelocean.models.SchedulesModel;

import github.nisrulz.recyclerviewhelper.RVHAdapter;
import github.nisrulz.recyclerviewhelper.RVHViewHolder;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class ShipScheduleAdapter extends RecyclerView.Adapter<ShipScheduleAdapter.ItemViewHolder> implements RVHAdapter {
    private final ArrayList<SchedulesModel> dataList;


    public ShipScheduleAdapter(ArrayList<SchedulesModel> dataList) {
        this.dataList = dataList;
    }

    /**
     * Formats a timestamp with a 'T' between date and time as abbreviated weekday, two-digit day,
     * short month, year and 24-hour time. It uses the device's default zone and locale, and the
     * card's departure and arrival fields show this form.
     */
    private String getDateFromTimeDateDarmawisataH2hApiDataToPretty(String date) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String valueParseDate = date.replace("T"," ");

        Date myDate = sdf.parse(valueParseDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        CharSequence cs = DateFormat.format("EEE, dd MMM yyyy, HH:mm", cal);


        return cs.toString();
    }

    /**
     * Parses the same way but keeps only day, short month and year. Only the detail-screen extras
     * use it.
     */
    private String getJustDateFromTimeDateDarmawisataH2hApiDataToPretty(String date) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String valueParseDate = date.replace("T"," ");

        Date myDate = sdf.parse(valueParseDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        CharSequence cs = DateFormat.format("dd MMM yyyy", cal);


        return cs.toString();
    }

    /**
     * Parses the same way but keeps only the 24-hour hour and minute, so 08:30:00 gives "08:30".
     */
    private String getJustTimeFromTimeDateDarmawisataH2hApiDataToPretty(String date) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String valueParseDate = date.replace("T"," ");

        Date myDate = sdf.parse(valueParseDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        CharSequence cs = DateFormat.format("HH:mm", cal);


        return cs.toString();
    }

    /**
     * Builds the trip length by splitting the millisecond gap into whole days, the hours left over
     * and the minutes left over, adding each part only when it is not zero. For an arrival 26 h 30
     * min after departure, diff is 95,400,000 ms: that is 1 day, 26 % 24 = 2 hours and 1,590 % 60
     * = 30 minutes, giving "1 hari 2 jam 30 menit " with a trailing space. A gap under a minute
     * gives an empty string.
     */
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
     * The entry is removed before the RecyclerView is notified, so the count it reads already
     * matches when the row animates out.
     */
    private void remove(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
    }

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
     * The swap is always done, and false is returned for every move.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        swap(fromPosition, toPosition);
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        holder.shipName.setText(dataList.get(position).getShipName());

        // The three time fields share one try block. If the departure fails to parse, the arrival
        // and duration are skipped too and keep the text of the holder's previous row.
        try {
            holder.departureTime.setText(getDateFromTimeDateDarmawisataH2hApiDataToPretty(dataList.get(position).getDepartDateTime()));
            holder.arrivalTime.setText(getDateFromTimeDateDarmawisataH2hApiDataToPretty(dataList.get(position).getArrivalDateTime()));

            holder.durationTime.setText(getDiffrentTwoTimes(dataList.get(position).getDepartDateTime(), dataList.get(position).getArrivalDateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Puts spaces around each hyphen, so a route "A-B-C" shows as "A - B - C".
        String routeTrueInfo = dataList.get(position).getRouteInfo().replace("-", " - ");
        holder.routeInfo.setText(routeTrueInfo);

        Locale indonesian = new Locale("in", "ID");
        // Fares arrive as strings and must be plain integers, because parseInt throws on anything
        // else. The Indonesian number format groups thousands with dots, so 150000 shows as "Rp
        // 150.000".
        int iInfantFare = Integer.parseInt(dataList.get(position).getScheduleFaresModel().getInfantFare());
        int iChildFare = Integer.parseInt(dataList.get(position).getScheduleFaresModel().getChildFare());
        int iAdultFare = Integer.parseInt(dataList.get(position).getScheduleFaresModel().getAdultFare());

        holder.infantFare.setText("Rp " + NumberFormat.getNumberInstance(indonesian).format(iInfantFare));
        holder.childFare.setText("Rp " + NumberFormat.getNumberInstance(indonesian).format(iChildFare));
        holder.adultFare.setText("Rp " + NumberFormat.getNumberInstance(indonesian).format(iAdultFare));

        holder.departureCity.setText(dataList.get(position).getOriginName());
        holder.arrivalCity.setText(dataList.get(position).getDestinationName());


        // The flag is set while a gesture that started on the icon goes on: the list's row
        // handler reads it when the finger lifts, before the icon sees the lift, and so leaves the
        // row unpicked. The lift or a cancel (the gesture became a scroll) clears it. Returning
        // false leaves the touch event to the icon's click.
        holder.detailsInfo.setOnTouchListener((v, event) -> {

            // Move events are skipped so the stored flag is not rewritten for every finger
            // movement. A press writes true and every other non-move action writes false. apply()
            // updates the in-memory preferences at once and writes to disk without blocking the
            // touch.
            if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
                SharedPreferences prefs = v.getContext().getSharedPreferences("TIKET24JAM_PREFS", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("detailInfo", event.getActionMasked() == MotionEvent.ACTION_DOWN);
                editor.apply();
            }
            return false;
        });

        // The detail screen opens on a click, for the row the holder shows at that time.
        holder.detailsInfo.setOnClickListener(v -> {
            // NO_POSITION means the holder is being removed or is waiting for layout, so there is
            // no row whose data could be opened.
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) {
                return;
            }

            Intent intent = new Intent(v.getContext(), ShipDetailsScheduleActivity.class);

            // The detail screen must read these keys back spelled exactly as they are here. The
            // two fares are the values parsed when the card was bound.
            intent.putExtra("SHIP_NAME", dataList.get(current).getShipName());
            intent.putExtra("SHIP_NUMBER", dataList.get(current).getShipNumber());
            intent.putExtra("ORIGIN_NAME", dataList.get(current).getOriginName());
            intent.putExtra("DESTINATION_NAME", dataList.get(current).getDestinationName());
            intent.putExtra("ADULT_DARE", iAdultFare);
            intent.putExtra("INFANT_DARE", iInfantFare);
            // Turns the route into a bulleted column: "A-B-C" becomes "• A", "• B" and "• C" on
            // separate lines.
            intent.putExtra("ROUTE", "\u2022 "+ dataList.get(current).getRouteInfo().replace("-", "\n\u2022 "));

            try {
                // A parse failure stops the rest of the extras from being added, but the activity
                // still starts with the extras put so far.
                intent.putExtra("DURATION_TIME", getDiffrentTwoTimes(dataList.get(current).getDepartDateTime(), dataList.get(current).getArrivalDateTime()));
                intent.putExtra("DEPART_DATE", getJustDateFromTimeDateDarmawisataH2hApiDataToPretty(dataList.get(current).getDepartDateTime()));
                intent.putExtra("ARRIVAL_DATE", getJustDateFromTimeDateDarmawisataH2hApiDataToPretty(dataList.get(current).getArrivalDateTime()));

                intent.putExtra("DEPART_TIME", getJustTimeFromTimeDateDarmawisataH2hApiDataToPretty(dataList.get(current).getDepartDateTime()));
                intent.putExtra("ARRIVAL_TIME", getJustTimeFromTimeDateDarmawisataH2hApiDataToPretty(dataList.get(current).getArrivalDateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The transition call after this casts the context, so the list must sit in an
            // Activity context. The two animation resources replace the default activity
            // transition.
            v.getContext().startActivity(intent);

            ((Activity)v.getContext()).overridePendingTransition(R.anim.slide_up, R.anim.stay);
        });
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements RVHViewHolder {

        final TextView shipName;
        final TextView departureTime;
        final TextView arrivalTime;
        final TextView routeInfo;
        final TextView infantFare;
        final TextView childFare;
        final TextView adultFare;
        final TextView durationTime;
        final TextView departureCity;
        final TextView arrivalCity;
        final ImageView detailsInfo;

        /**
         * Finds each view once. Every id must exist in item_schedule, or the field is null and
         * binding fails on it.
         */
        ItemViewHolder(View itemView) {
            super(itemView);

            shipName = itemView.findViewById(R.id.ship_name);
            departureTime = itemView.findViewById(R.id.departure_time);
            arrivalTime = itemView.findViewById(R.id.arrival_time);
            routeInfo = itemView.findViewById(R.id.route_info);
            infantFare = itemView.findViewById(R.id.infant_fare);
            childFare = itemView.findViewById(R.id.child_fare);
            adultFare = itemView.findViewById(R.id.adult_fare);
            durationTime = itemView.findViewById(R.id.duration_time);
            departureCity = itemView.findViewById(R.id.departure_city);
            arrivalCity = itemView.findViewById(R.id.arrival_city);
            detailsInfo = itemView.findViewById(R.id.details_info);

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
