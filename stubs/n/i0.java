package n;

import java.nio.charset.StandardCharsets;

/** Stand-in for the outside request body: bytes with their media type. */
public class i0 {

    public final a0 contentType;
    public final byte[] bytes;

    public i0(a0 contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    /** A body holding the text in UTF-8. */
    public static i0 d(a0 contentType, String content) {
        return new i0(contentType, content.getBytes(StandardCharsets.UTF_8));
    }
}
