/*
 * Shows transactions as cards with the order number, the amount due, the outbound route and, when
 * there is one, the return route. The status line and the screen a tap opens depend on the payment
 * state. Paid rows open the completion screen. Rows with "VA" chosen reopen that payment and turn
 * red once their deadline has passed. Rows with no method chosen open method selection. The amount
 * includes a fee for the chosen method.
 */
package asia.crtcorp.travelocean.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import asia.crtcorp.travelocean.PaymentActivity;
import asia.crtcorp.travelocean.PaymentIsCompleteActivity;
import asia.crtcorp.travelocean.PaymentWithVAAgainActivity;
import asia.crtcorp.travelocean.R;
import asia.crtcorp.travelocean.models.HistoryModel;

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
import java.util.TimeZone;

public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.ItemViewHolder> implements RVHAdapter {
    private final ArrayList<HistoryModel> dataList;


    public TransactionListAdapter(ArrayList<HistoryModel> dataList) {
        this.dataList = dataList;
    }

    /**
     * Returns true once the given epoch-millisecond instant has reached the expiry. The expiry
     * text has a literal 'T' and is read as Asia/Jakarta wall time, so the comparison gives the
     * same answer in any device time zone. For an expiry of 14:00:00 Jakarta time (07:00 UTC),
     * every current time from that moment on returns true.
     */
    private Boolean getDiffrentTwoTimes(Long valueTime, String expiredTime) throws ParseException {

        SimpleDateFormat sdfExpired = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        sdfExpired.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
        Date expiredValue = sdfExpired.parse(expiredTime);

        if (valueTime >= expiredValue.getTime()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Treats null, blank text and the word "null" (spaces around it allowed) as empty, so such an
     * arrival code counts as no return trip.
     */
    private boolean isEmptyString(String text) {
        return (text == null || text.trim().equals("null") || text.trim().length() <= 0 || text.isEmpty());
    }

    /**
     * The entry is removed before the RecyclerView is notified, so later rows shift up with a
     * count that already matches.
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

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        swap(fromPosition, toPosition);
        return false;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Locale indonesian = new Locale("in", "ID");
        // Holders are reused, so every view this method may change is first set back to the unpaid
        // default. Without this reset, a recycled card could keep a return route, a red expiry
        // colour or a tap target from another row.
        holder.arrivalLayout.setVisibility(View.GONE);
        holder.successStatusInfo.setVisibility(View.GONE);
        holder.processStatusInfo.setVisibility(View.VISIBLE);
        holder.processStatusInfo.setText(R.string.history_waiting_payment);
        holder.processStatusInfo.setBackgroundResource(R.color.core_status_process);
        holder.historyCardView.setOnClickListener(null);


        holder.transactionNumber.setText("No. Pesanan " + dataList.get(position).getTransactionNumber());
        int iPrice = dataList.get(position).getPrice();

        // Adds the fee for the chosen method. "VA" adds a flat 4500. "CC" adds 3% by integer
        // division plus 2500, so 100000 becomes 100000 + 3000 + 2500 = 105500. No other method
        // adds anything. The method text must not be null when the flag is true.
        if (dataList.get(position).getIs_PaymentTypeSelected() != null && dataList.get(position).getIs_PaymentTypeSelected()) {
            if (dataList.get(position).getPaymentTypeSelected().equals("VA")) {
                iPrice = iPrice + 4500;
            } else if (dataList.get(position).getPaymentTypeSelected().equals("CC")) {
                iPrice = iPrice + ((iPrice * 3) / 100) + 2500;
            }
        }

        holder.price.setText("Rp " + NumberFormat.getNumberInstance(indonesian).format(iPrice));
        holder.departureRouteInfo.setText(dataList.get(position).getOrigin() + " \u2192 " + dataList.get(position).getDestination());

        // A non-empty arrival code marks a round trip, which is shown as the reversed route.
        if (!isEmptyString(dataList.get(position).getArrivalNumCode())) {
            holder.arrivalRouteInfo.setText(dataList.get(position).getDestination() + " \u2192 " + dataList.get(position).getOrigin());
            holder.arrivalLayout.setVisibility(View.VISIBLE);
        }

        // Is Payment Success
        if (dataList.get(position).getPaymentSuccess() != null && dataList.get(position).getPaymentSuccess()) {
            holder.processStatusInfo.setVisibility(View.GONE);

            holder.successStatusInfo.setVisibility(View.VISIBLE);

            // The row is looked up at tap time through getAdapterPosition, so a row moved by a
            // drag still opens its own transaction.
            holder.historyCardView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), PaymentIsCompleteActivity.class);
                intent.putExtra("TRANS_ID", dataList.get(holder.getAdapterPosition()).getTransactionNumber());
                v.getContext().startActivity(intent);
                ((Activity) v.getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            });
        } else if (dataList.get(position).getIs_PaymentTypeSelected() != null && dataList.get(position).getIs_PaymentTypeSelected()) {

            // Only "VA" rows get a tap target and an expiry check. Any other chosen method keeps
            // the waiting status and has no tap action.
            if (dataList.get(position).getPaymentTypeSelected().equals("VA")) {
                holder.historyCardView.setOnClickListener(v -> {
                    Intent intent = new Intent(v.getContext(), PaymentWithVAAgainActivity.class);
                    intent.putExtra("TRANS_ID", dataList.get(holder.getAdapterPosition()).getTransactionNumber());
                    v.getContext().startActivity(intent);
                    ((Activity) v.getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                });


                Calendar calendar = Calendar.getInstance();
                // Starts as false, so a deadline that cannot be parsed leaves the row shown as
                // waiting.
                Boolean isExpired = false;
                try {
                    isExpired = getDiffrentTwoTimes(calendar.getTimeInMillis(), dataList.get(position).getPayment_date_time_expired());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (isExpired) {
                    if (dataList.get(position).getPaymentSuccess() == null || !dataList.get(position).getPaymentSuccess()) {
                        holder.processStatusInfo.setText("Waktu pembayaran habis");
                        // Set as a colour rather than the resource used in the reset. The reset on
                        // the next bind puts the process colour back.
                        holder.processStatusInfo.setBackgroundColor(Color.parseColor("#cc0404"));
                    }
                }
            }
        } else {
            holder.processStatusInfo.setText("Pilih metode pembayaran");
            // This path sends the number under the key TRANSACTION_NUMBER, while the other two
            // screens get it as TRANS_ID.
            holder.historyCardView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), PaymentActivity.class);
                intent.putExtra("TRANSACTION_NUMBER", dataList.get(holder.getAdapterPosition()).getTransactionNumber());
                v.getContext().startActivity(intent);
                ((Activity) v.getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            });
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_list, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements RVHViewHolder {

        final TextView transactionNumber;
        final TextView price;
        final TextView departureRouteInfo;
        final TextView arrivalRouteInfo;
        final TextView successStatusInfo;
        final TextView processStatusInfo;
        final LinearLayout arrivalLayout;
        final CardView historyCardView;


        /**
         * Finds each view once. Every id must exist in item_transaction_list, or binding fails on
         * the null field.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);


            transactionNumber = itemView.findViewById(R.id.transaction_number);
            price = itemView.findViewById(R.id.price);
            departureRouteInfo = itemView.findViewById(R.id.departure_route_info);
            arrivalRouteInfo = itemView.findViewById(R.id.arrival_route_info);
            successStatusInfo = itemView.findViewById(R.id.success_status_info);
            processStatusInfo = itemView.findViewById(R.id.process_status_info);
            arrivalLayout = itemView.findViewById(R.id.arrival_layout);
            historyCardView = itemView.findViewById(R.id.history_card_view);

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
