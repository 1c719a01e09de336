/*
 * Wraps one LionScheduleModel as a FlexibleAdapter item that inflates item_plane_schedule and
 * fills four text views from the schedule. FlexibleAdapter calls getLayoutRes, createViewHolder
 * and bindViewHolder. equals and hashCode let it tell items apart by the schedule instance they
 * wrap. Times are cut down to hours and minutes, and the price is grouped in the Indonesian style.
 */
package asia.crtcorp.travelocean.adapter;

import android.view.View;
import android.widget.TextView;

import asia.crtcorp.travelocean.R;
import asia.crtcorp.travelocean.models.LionScheduleModel;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * One row of the flight lists: airline and flight number, route, times and price. Taps are
 * handled by the list's item-touch listener, not here.
 */
public class PlaneScheduleAdapter extends AbstractFlexibleItem<PlaneScheduleAdapter.ViewHolder> {

    private final LionScheduleModel schedule;

    public PlaneScheduleAdapter(LionScheduleModel schedule) {
        this.schedule = schedule;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" (or with "T") shown as "HH:mm".
     */
    private String getHourFromTimeDate(String date) {
        // The 'T' is replaced by a space first, so both forms parse with one pattern. A value
        // whose time part is 07:30:00 comes out as "07:30". Parsing and formatting both use the
        // default time zone, so the hour is not shifted. A string that does not parse is returned
        // unchanged.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return new SimpleDateFormat("HH:mm").format(format.parse(date.replace("T", " ")));
        } catch (ParseException e) {
            return date;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Items are equal only when they wrap the very same model object. hashCode uses that
        // object's hash, so equal items always hash alike.
        return o instanceof PlaneScheduleAdapter && ((PlaneScheduleAdapter) o).schedule == schedule;
    }

    @Override
    public int hashCode() {
        return schedule.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_plane_schedule;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.airline.setText(schedule.getAirline() + " " + schedule.getFlight_number());
        // Once priced, org, des and the times cover the whole trip, connections included.
        String route = schedule.getOrg() + " - " + schedule.getDes();
        // The transit count is the number of connection entries. For example, org A, des B and two
        // connections give "A - B (2 transit)".
        if (schedule.getLionScheduleConntectionModels() != null) {
            route += " (" + schedule.getLionScheduleConntectionModels().size() + " transit)";
        }
        holder.route.setText(route);
        holder.time.setText(getHourFromTimeDate(schedule.getTime_org()) + " - " + getHourFromTimeDate(schedule.getTime_des()));
        // The fare call leaves total; a row whose fare answer lacked the flight keeps the search price.
        String total = schedule.getNormal_price().getTotal() != null ? schedule.getNormal_price().getTotal() : schedule.getNormal_price().getPrice();
        // The id-ID locale groups digits with dots, so "1250000" shows as "Rp 1.250.000". The
        // total is parsed as a long, so amounts above the int range still parse.
        holder.fare.setText("Rp " + NumberFormat.getNumberInstance(new Locale("in", "ID")).format(Long.parseLong(total)));
    }

    public static class ViewHolder extends FlexibleViewHolder {
        final TextView airline, route, time, fare;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            airline = view.findViewById(R.id.plane_schedule_airline);
            route = view.findViewById(R.id.plane_schedule_route);
            time = view.findViewById(R.id.plane_schedule_time);
            fare = view.findViewById(R.id.plane_schedule_fare);
        }
    }
}
