package n;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/** Stand-in for the outside request body made from a file: the file's bytes with their media type. */
public class f0 extends i0 {

    public f0(File file, a0 contentType) {
        super(contentType, read(file));
    }

    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
