package standin;

import com.samsung.accessory.api.SAServiceDescription;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the paired watch: an accessory of the framework stand-in with its agents. Once the
 * phone connects to one of its agents, it sends the phone JSON messages on channel 14 and photos
 * by file transfer, and keeps every message the phone sends it.
 */
public final class Watch {
    public static final int CHANNEL = 14;

    public final long id;
    public final String name;
    final String address;
    final List<SAServiceDescription> agents;
    public final AccessoryFramework framework;
    private final FileTransferService files;
    private final List<String> received = new ArrayList<String>();
    private volatile String connectionKey;
    private volatile String phonePackage;

    public Watch(AccessoryFramework framework, FileTransferService files, long id, String name,
            List<SAServiceDescription> agents) {
        this.framework = framework;
        this.files = files;
        this.id = id;
        this.name = name;
        this.address = String.format("02:00:00:00:%02X:%02X", (id >> 8) & 0xff, id & 0xff);
        this.agents = agents;
    }

    /** Sends the phone a message on channel 14; false when no phone is connected. */
    public boolean send(String json) {
        return send(CHANNEL, json);
    }

    /** Sends the phone a message on a channel of the connection; false when it has no such channel. */
    public boolean send(int channelId, String json) {
        String key = connectionKey;
        return key != null && framework.deliver(key, channelId, json.getBytes(StandardCharsets.UTF_8));
    }

    /** Offers the phone a file; returns its transaction id, or -1 when no phone is connected. */
    public int sendFile(byte[] data) {
        String key = connectionKey;
        if (key == null) {
            return -1;
        }
        int transactionId = files.offer(data);
        return framework.offerFile(key, transactionId) ? transactionId : -1;
    }

    /** Every message the phone has sent, oldest first. */
    public List<String> messages() {
        synchronized (received) {
            return new ArrayList<String>(received);
        }
    }

    /** The package of the connected phone app, or null. */
    public String phone() {
        return connectionKey == null ? null : phonePackage;
    }

    /** The watch goes out of range. */
    public void disconnect() {
        framework.detach(this);
        connected(null, null);
    }

    boolean hasAgent(String agentName) {
        for (SAServiceDescription agent : agents) {
            if (agent.name.equals(agentName)) {
                return true;
            }
        }
        return false;
    }

    void connected(String key, String phone) {
        phonePackage = phone;
        connectionKey = key;
    }

    void receive(long channelId, byte[] data) {
        synchronized (received) {
            received.add(new String(data, StandardCharsets.UTF_8));
        }
    }
}
