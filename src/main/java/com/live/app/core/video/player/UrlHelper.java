/*
 * Keeps one process-wide downloader whose single daemon thread fetches each http or https URL once
 * into the cache folder, writing to a .part file and renaming it when complete. resolve only
 * checks for the finished file, so a caller gets either a fully downloaded local path or the
 * original URL, never a partial file. A failed download is deleted and forgotten, so a later
 * prefetch tries it again.
 */
package com.live.app.core.video.player;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads card videos ahead of showing them into the cache folder; resolve gives the local file
 * once it is complete, else the URL itself.
 */
public class UrlHelper {

    private static UrlHelper instance;

    private final File folder;
    /**
     * URLs queued or downloaded in this process; guarded by this object's lock.
     */
    private final Set<String> started = new HashSet<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "video-prefetch");
        thread.setDaemon(true);
        return thread;
    });

    private UrlHelper(Context context) {
        folder = new File(context.getCacheDir(), "video");
        folder.mkdirs();
    }

    /**
     * Keeps the application context only, so the singleton holds no activity.
     */
    public static synchronized UrlHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UrlHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Cards further down the stack are fetched later: the queue runs in order of the calls.
     */
    public synchronized void prefetch(String url, int position) {
        if (!url.startsWith("http") || !started.add(url)) {
            return;
        }
        executor.execute(() -> {
            File part = new File(folder, fileName(url) + ".part");
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                part.renameTo(file(url));
            } catch (Exception e) {
                part.delete();
                // The lambda's this is the UrlHelper itself, so this takes the same lock as
                // prefetch.
                synchronized (this) {
                    started.remove(url);
                }
            }
        });
    }

    public String resolve(String url) {
        if (url == null) {
            return null;
        }
        File file = file(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    private File file(String url) {
        return new File(folder, fileName(url));
    }

    /**
     * Example: a 40-character URL maps to its hash in hex followed by "_40"; the same URL always
     * maps to the same name.
     */
    private static String fileName(String url) {
        return Integer.toHexString(url.hashCode()) + "_" + url.length();
    }
}
