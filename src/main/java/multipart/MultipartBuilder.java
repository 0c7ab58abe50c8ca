package multipart;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

/**
 * Collects a multipart/form-data body. The caller writes each part into out, opened by
 * writeFirstBoundaryIfNeeded() and followed by a boundary line; writeTo closes the body.
 */
public class MultipartBuilder {
    public static final String TAG = MultipartBuilder.class.getSimpleName();
    private static final char[] CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            .toCharArray();

    public final ByteArrayOutputStream out = new ByteArrayOutputStream();
    public final String boundary;
    private boolean firstBoundaryWritten = false;

    public MultipartBuilder() {
        StringBuilder buffer = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 30; i++) {
            buffer.append(CHARS[random.nextInt(CHARS.length)]);
        }
        this.boundary = buffer.toString();
    }

    public void writeFirstBoundaryIfNeeded() {
        if (!firstBoundaryWritten) {
            byte[] line = ("--" + boundary + "\r\n").getBytes();
            out.write(line, 0, line.length);
            firstBoundaryWritten = true;
        }
    }

    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    /**
     * Writes the parts; the boundary line left open after the last part becomes the closing one.
     */
    public void writeTo(OutputStream outstream) throws IOException {
        byte[] body = out.toByteArray();
        if (firstBoundaryWritten) {
            // Drop the CRLF that ends the last "--boundary" line
            outstream.write(body, 0, body.length - 2);
            outstream.write("--\r\n".getBytes());
        } else {
            outstream.write(("--" + boundary + "--\r\n").getBytes());
        }
    }
}
