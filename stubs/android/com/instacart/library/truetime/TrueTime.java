// Stand-in for TrueTime (instacart truetime-android): the clock offset from one SNTP query, kept in memory and, if asked, in SharedPreferences.
package com.instacart.library.truetime;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

/**
 * The NTP host named by {@link #withNtpHost} is replaced by the system property {@code truetime.ntp.host} when that is
 * set, and the port comes from {@code truetime.ntp.port} (default 123), so that the query can go to a local responder.
 */
public class TrueTime {

    private static final String TAG = "TrueTime";
    private static final String PREFS_NAME = "com.instacart.library.truetime";
    private static final String KEY_OFFSET = "offset";
    private static final long SECONDS_FROM_1900_TO_1970 = 2208988800L;
    private static final int NTP_PACKET_SIZE = 48;

    private static final TrueTime INSTANCE = new TrueTime();

    /** Server time minus the device clock, in milliseconds; null until a query succeeded or the cache was read. */
    private static volatile Long sOffset;
    private static volatile SharedPreferences sCache;

    private String mNtpHost = "1.us.pool.ntp.org";
    private boolean mLoggingEnabled;
    private int mTimeoutMs = 30_000;

    public static TrueTime build() {
        return INSTANCE;
    }

    public synchronized TrueTime withNtpHost(String ntpHost) {
        mNtpHost = ntpHost;
        return this;
    }

    public synchronized TrueTime withLoggingEnabled(boolean loggingEnabled) {
        mLoggingEnabled = loggingEnabled;
        return this;
    }

    public synchronized TrueTime withSharedPreferencesCache(Context context) {
        sCache = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return this;
    }

    public synchronized TrueTime withConnectionTimeout(int timeoutInMillis) {
        mTimeoutMs = timeoutInMillis;
        return this;
    }

    /** Queries the NTP server once, unless a previous query (or the cache) already gave the offset. */
    public void initialize() throws IOException {
        if (isInitialized()) {
            log("already initialized");
            return;
        }
        String host;
        int timeout;
        synchronized (this) {
            host = System.getProperty("truetime.ntp.host", mNtpHost);
            timeout = mTimeoutMs;
        }
        int port = Integer.parseInt(System.getProperty("truetime.ntp.port", "123"));
        long offset = requestOffset(host, port, timeout);
        sOffset = offset;
        SharedPreferences cache = sCache;
        if (cache != null) {
            cache.edit().putLong(KEY_OFFSET, offset).apply();
        }
        log("initialized from " + host + ":" + port + ", offset " + offset + " ms");
    }

    public static boolean isInitialized() {
        if (sOffset == null) {
            SharedPreferences cache = sCache;
            if (cache != null && cache.contains(KEY_OFFSET)) {
                // This stub takes any cached offset as it is; the library also drops its cache
                // once the device has restarted since the cache was written.
                sOffset = cache.getLong(KEY_OFFSET, 0L);
            }
        }
        return sOffset != null;
    }

    public static Date now() {
        if (!isInitialized()) {
            throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        }
        // Here the time moves with System.currentTimeMillis, so changing the device clock changes
        // the result; the library counts from elapsed realtime since its query, which such a
        // change does not touch.
        return new Date(System.currentTimeMillis() + sOffset);
    }

    /** One SNTP exchange (RFC 4330): returns ((T2 - T1) + (T3 - T4)) / 2. */
    private static long requestOffset(String host, int port, int timeoutMs) throws IOException {
        byte[] buffer = new byte[NTP_PACKET_SIZE];
        buffer[0] = 0x1B; // LI 0, version 3, mode 3 (client)
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMs);
            InetAddress address = InetAddress.getByName(host);
            long requestTime = System.currentTimeMillis();
            writeTimestamp(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, port));

            DatagramPacket response = new DatagramPacket(new byte[NTP_PACKET_SIZE], NTP_PACKET_SIZE);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();
            byte[] data = response.getData();

            int stratum = data[1] & 0xff;
            if (response.getLength() < NTP_PACKET_SIZE || stratum == 0) {
                throw new IOException("Invalid SNTP response from " + host);
            }
            long receiveTime = readTimestamp(data, 32);
            long transmitTime = readTimestamp(data, 40);
            return ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
        }
    }

    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        return (seconds - SECONDS_FROM_1900_TO_1970) * 1000L + (fraction * 1000L) / 0x100000000L;
    }

    private static long read32(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xffL) << 24) | ((buffer[offset + 1] & 0xffL) << 16)
                | ((buffer[offset + 2] & 0xffL) << 8) | (buffer[offset + 3] & 0xffL);
    }

    private static void writeTimestamp(byte[] buffer, int offset, long timeMillis) {
        long seconds = timeMillis / 1000L + SECONDS_FROM_1900_TO_1970;
        long fraction = (timeMillis % 1000L) * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }

    private void log(String message) {
        if (mLoggingEnabled) {
            Log.d(TAG, message);
        }
    }
}
