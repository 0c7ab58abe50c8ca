/*
 * Completes a transfer at once inside request: the whole file is written synchronously, and
 * progress is reported a single time with the full length before the done result.
 */
package standin;

import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.samsung.accessory.transfer.ipc.FileTransferManager;
import com.samsung.android.sdk.accessory.SASocket;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the accessory file-transfer service (bound with action
 * com.samsung.accessory.ISAFTManager): holds the files the watch offers, writes an accepted one to
 * the path that the phone's transfer result (OpCode 2) gives, and reports progress and the outcome
 * to the receiver that sendCommand registered for the transfer.
 */
public final class FileTransferService extends FileTransferManager.Stub {
    public static final int OK = 0;
    public static final int REJECTED = 1;
    public static final int WRITE_FAILED = 2;
    public static final int UNKNOWN_TRANSFER = 3;
    public static final int BAD_REQUEST = 4;

    private final Map<Integer, byte[]> offered = new HashMap<Integer, byte[]>();
    private final Map<Integer, ResultReceiver> followers = new HashMap<Integer, ResultReceiver>();
    private int lastId;

    public FileTransferService() {
        // In the app's process, as the host runs it here: the app calls it directly
        attachInterface(this, "com.samsung.accessory.safiletransfer.core.ISAFTManager");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    synchronized int offer(byte[] data) {
        offered.put(++lastId, data);
        return lastId;
    }

    @Override
    public synchronized boolean sendCommand(int transferId, ResultReceiver receiver) {
        if (receiver == null || !offered.containsKey(transferId)) {
            return false;
        }
        followers.put(transferId, receiver);
        return true;
    }

    @Override
    public Bundle request(String json) {
        Bundle answer = new Bundle();
        int error;
        try {
            JSONObject request = new JSONObject(json);
            JSONObject result = request.getJSONObject("Parameters");
            if (request.getInt("OpCode") != 2) {
                error = BAD_REQUEST;
            } else {
                error = answer(result.getInt("id"), result.getString("path"), result.getBoolean("accepted"));
            }
        } catch (JSONException e) {
            error = BAD_REQUEST;
        }
        answer.putInt("error", error);
        return answer;
    }

    private int answer(int transferId, String path, boolean accepted) {
        byte[] data;
        ResultReceiver follower;
        synchronized (this) {
            data = offered.remove(transferId);
            follower = followers.remove(transferId);
        }
        if (data == null) {
            return UNKNOWN_TRANSFER;
        }
        int error = accepted ? write(data, new File(path)) : REJECTED;
        if (follower != null) {
            if (error == OK) {
                Bundle progress = new Bundle();
                progress.putLong("progress", data.length);
                follower.send(SASocket.TRANSFER_PROGRESS, progress);
            }
            Bundle done = new Bundle();
            done.putInt("error", error);
            follower.send(SASocket.TRANSFER_DONE, done);
        }
        return error;
    }

    private static int write(byte[] data, File file) {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return OK;
        } catch (IOException e) {
            return WRITE_FAILED;
        }
    }
}
