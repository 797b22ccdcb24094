/*
 * Part of the stand-in for the native core (see ShadowDittoffiJNI): attachments of one kit, kept
 * as files under its directory and named by the SHA-256 of their content, which is their ID.
 * Fetching completes for attachments held here; fetching from other peers is replication, which
 * isn't rebuilt.
 */
package live.ditto.internal.swig.ffi;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicLong;

final class CoreAttachments {
    static final int MOVE = 1;

    /** The fields of Attachment_t. */
    static final class Attachment {
        byte[] id;
        long length;
        long handle;
    }

    private final File directory;
    private final AtomicLong nextCancelToken = new AtomicLong(1);

    CoreAttachments(File kitDirectory) {
        this.directory = new File(kitDirectory, "attachments");
    }

    private static String name(byte[] id) {
        return String.format("%064x", new BigInteger(1, id));
    }

    /** Takes the file into the store; 0, or -1 when it can't be read. */
    long add(String path, int operation, Attachment attachment) {
        try {
            File source = new File(path);
            byte[] content = Files.readAllBytes(source.toPath());
            byte[] id = MessageDigest.getInstance("SHA-256").digest(content);
            directory.mkdirs();
            File target = new File(directory, name(id));
            if (operation == MOVE) Files.move(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            else Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            attachment.id = id;
            attachment.length = content.length;
            attachment.handle = CoreHandles.put(target);
            return 0;
        } catch (IOException | NoSuchAlgorithmException e) {
            CoreLogger.setError("The attachment can't be created from " + path + ": " + e.getMessage());
            return -1;
        }
    }

    int fetch(AttachmentObserverRust observer, byte[] id, long cancelTokenCell) {
        CoreHandles.set(cancelTokenCell, nextCancelToken.getAndIncrement());
        File file = new File(directory, name(id));
        if (file.isFile()) {
            BigInteger length = BigInteger.valueOf(file.length());
            dittoffiJNI.SwigDirector_AttachmentObserverRust_progressEventHandler(observer, length, length);
            dittoffiJNI.SwigDirector_AttachmentObserverRust_completedEventHandler(observer, CoreHandles.put(file));
        }
        return 0;
    }
}
