/*
 * Keeps one transaction's payment deadline in a foreground notification and stops the service once
 * that deadline has passed. onStartCommand records the transaction number and creates the channel
 * where the platform needs one. It then goes foreground with a placeholder text and runs the first
 * check. checkDeadline reads the Transaction row on a fresh worker thread and hands it to
 * showDeadline on the main-looper handler. showDeadline either schedules the same check runnable
 * again one minute later, when the row is missing or the deadline is still ahead, or ends the
 * service. The handler and the check runnable are shared by every step, which lets onStartCommand
 * and onDestroy cancel a pending check.
 */
package asia.crtcorp.travelocean.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.room.Room;

import asia.crtcorp.travelocean.R;
import asia.crtcorp.travelocean.database.RoomDatabases;
import asia.crtcorp.travelocean.database.Transaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Started by ShipBookingRespondActivity for a new transaction (extra TRANSACTION_NUMBER). Keeps a
 * foreground notification of the transaction's payment deadline, read from Room, and stops itself
 * once that deadline has passed. It reads the row again every minute, since the row is written on
 * another thread at the time the service starts.
 */
public class Expired extends Service {
    /**
     * Used both to create the channel and to build every notification, so both must stay equal or
     * posts on API 26+ have no channel.
     */
    private static final String CHANNEL_ID = "payment_deadline";
    /**
     * startForeground and the later notify calls share this id, so each notify replaces the
     * foreground notification's text instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * 60 × 1000 = 60,000 ms between reads of the row.
     */
    private static final long CHECK_INTERVAL = 60 * 1000;

    /**
     * Bound to the main looper so that showDeadline, the notification updates and stopSelf run on
     * the main thread, while the database read stays on a worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is kept so that removeCallbacks can find and cancel the instances
     * queued with postDelayed.
     */
    private final Runnable check = this::checkDeadline;
    private String transactionNumber;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This value becomes both the notification title and the query key for every later check.
        transactionNumber = intent.getStringExtra("TRANSACTION_NUMBER");

        // NotificationChannel exists only from API 26, where a notification posted to a channel
        // that was never created is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Batas Pembayaran", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // Goes foreground at once with placeholder text, before the asynchronous read has returned
        // anything.
        startForeground(NOTIFICATION_ID, notification("Menunggu pembayaran"));

        // Drops a check left queued by an earlier start before this start schedules its own chain.
        handler.removeCallbacks(check);
        checkDeadline();
        return START_NOT_STICKY;
    }

    /**
     * Every notification is ongoing, so the user cannot swipe it away, and it carries the current
     * transaction number in its title.
     */
    private Notification notification(String text) {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_info_outline_black_24dp)
                .setContentTitle("No. Transaksi " + transactionNumber)
                .setContentText(text)
                .setOngoing(true)
                .build();
    }

    private void checkDeadline() {
        new Thread(() -> {
            // A fresh database object is built and closed on each check, off the main thread,
            // since this builder does not allow main-thread queries.
            RoomDatabases roomDatabases = Room.databaseBuilder(this, RoomDatabases.class, "room_db")
                    .fallbackToDestructiveMigration()
                    .build();
            Transaction transaction = roomDatabases.transactionDao().fetchOneTransactionbyNummber(transactionNumber);
            roomDatabases.close();

            handler.post(() -> showDeadline(transaction));
        }).start();
    }

    private void showDeadline(Transaction transaction) {
        // No row yet: look again later.
        if (transaction == null) {
            // There is no retry limit: the service keeps polling once a minute until the row
            // appears.
            handler.postDelayed(check, CHECK_INTERVAL);
            return;
        }

        // The deadline is written in the server's Jakarta wall time, as the payment screens read it.
        SimpleDateFormat jakarta = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The stored wall time is read as Asia/Jakarta time (UTC+7), so "12:00:00" there becomes
        // 05:00 UTC.
        jakarta.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
        Date deadline = null;
        // A null or unparseable deadline leaves deadline null, which falls through to stopping the
        // service.
        if (transaction.getPayment_date_time_expired() != null) {
            try {
                deadline = jakarta.parse(transaction.getPayment_date_time_expired());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // A deadline equal to the current instant counts as passed.
        if (deadline == null || !deadline.after(new Date())) {
            // The true argument also removes the notification.
            stopForeground(true);
            stopSelf();
            return;
        }

        // The same formatter keeps its Jakarta time zone, so the displayed time matches the stored
        // wall time.
        jakarta.applyPattern("dd MMM yyyy, HH:mm");
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification("Bayar sebelum "
                + jakarta.format(deadline) + " WIB"));
        // Each run refreshes the text and queues the next read, so the first check after the
        // deadline ends the service.
        handler.postDelayed(check, CHECK_INTERVAL);
    }

    @Override
    public void onDestroy() {
        // Only the queued runnable is removed; a worker thread already reading can still post
        // showDeadline afterwards.
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service can be started but not bound.
        return null;
    }
}
