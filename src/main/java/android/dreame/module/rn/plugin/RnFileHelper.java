package android.dreame.module.rn.plugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** File work for the installed bundles: checking, deleting and unpacking them. */
public final class RnFileHelper {

    /** Hears the share of a zip's entries unpacked so far, 0 to 100. */
    public interface ProgressCallback {
        void onProgress(int percent);
    }

    private RnFileHelper() {
    }

    /**
     * True when the bundle at {@code path} is there and not empty. A broken one has its folder
     * deleted, so the next check installs it again.
     */
    public static boolean checkFile(String path) {
        File file = new File(path);
        // A zero-length file counts as broken, as an interrupted write would leave it.
        if (file.isFile() && file.length() > 0) {
            return true;
        }
        File folder = file.getParentFile();
        if (folder != null && folder.exists()) {
            // The whole parent folder is deleted, not just the file, so everything unpacked beside
            // it goes too.
            deleteFile(folder);
        }
        return false;
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            // Children go first because File.delete() fails on a folder that is not empty.
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Also true when the file was already gone. Failures on children are not reported.
        return file.delete() || !file.exists();
    }

    /** Unpacks {@code zip} into {@code folder}; an entry that would land outside it is refused. */
    public static void unzip(File zip, File folder, ProgressCallback callback) throws IOException {
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        // Canonical paths resolve ".." and links, so an entry like "../x" lands outside and is
        // refused. The trailing separator keeps ".../plugin2/x" from passing as inside
        // ".../plugin".
        String root = folder.getCanonicalPath() + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            // max(1, …) guards against dividing by zero for an empty zip.
            int total = Math.max(1, zipFile.size());
            int done = 0;
            byte[] buffer = new byte[8192];
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                // Folders need not come before their files in the zip, because a file's parent is
                // made on demand.
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
                done++;
                if (callback != null) {
                    // Integer percent, e.g. 3 of 8 entries gives 37. A failure part way leaves the
                    // entries already unpacked in place.
                    callback.onProgress(done * 100 / total);
                }
            }
        }
    }
}
