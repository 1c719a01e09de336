// Replacement backend (stubs/server): a minimal SNTP server on UDP, the time source of the TrueTime stand-in.
// It answers 48-byte NTP client packets (mode 3) with a server reply (mode 4, stratum 1).
package stubserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

final class SntpResponder implements Runnable {
    private static final long SECONDS_1900_TO_1970 = 2208988800L;

    private final DatagramSocket socket;
    private final Thread thread;

    SntpResponder(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        thread = new Thread(this, "sntp-" + port);
        thread.setDaemon(true);
        thread.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        socket.close();
    }

    @Override
    public void run() {
        byte[] buf = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                long receive = System.currentTimeMillis();
                if (in.getLength() < 48 || (buf[0] & 0x7) != 3) {
                    continue;
                }
                int version = (buf[0] >> 3) & 0x7;
                byte[] out = new byte[48];
                out[0] = (byte) ((version << 3) | 4);   // LI 0, client's version, mode 4 (server)
                out[1] = 1;                               // stratum 1
                out[2] = buf[2];                          // poll, as asked
                out[3] = (byte) -20;                      // precision about 1 microsecond
                // root delay 0; root dispersion 1/65536 s
                out[11] = 1;
                out[12] = 'L'; out[13] = 'O'; out[14] = 'C'; out[15] = 'L';
                writeTime(out, 16, receive);              // reference time
                System.arraycopy(buf, 40, out, 24, 8);    // originate = client's transmit
                writeTime(out, 32, receive);              // receive
                writeTime(out, 40, System.currentTimeMillis()); // transmit
                socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (SocketException closed) {
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void writeTime(byte[] b, int at, long millis) {
        long seconds = millis / 1000 + SECONDS_1900_TO_1970;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (seconds >> (24 - 8 * i));
            b[at + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
