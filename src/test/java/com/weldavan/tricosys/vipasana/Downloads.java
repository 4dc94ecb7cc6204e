/*
 * Test helpers around Robolectric's DownloadManager, notification and connectivity shadows. A test
 * calls fresh first, lets a screen queue a request, then finds it with queuedBy. It then drives
 * the request to an end with succeed or finish. Both broadcast completion and run the main looper,
 * so the screen reacts before the next assertion.
 */
package com.weldavan.tricosys.vipasana;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import static com.weldavan.tricosys.vipasana.Screens.app;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's DownloadManager stands in for the media server: the tests finish a queued
 * download as the system would, writing the file and sending ACTION_DOWNLOAD_COMPLETE.
 */
public final class Downloads {

    private Downloads() {
    }

    /**
     * FileProvider keeps the roots it read in a static cache, but each Robolectric test has its
     * own external storage folder: forget the roots of the test before. Robolectric numbers
     * downloads from 0, which the screens take for "nothing queued"; a device never hands out 0,
     * so another download takes it.
     */
    public static void fresh() {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE))
                .enqueue(new DownloadManager.Request(Uri.parse("http://media.example/other")));
    }

    public static ShadowDownloadManager manager() {
        return shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The request whose id the screen keeps in its downloadReference. */
    public static DownloadManager.Request queuedBy(Class<?> screen) {
        // Reads the screen's static long downloadReference by reflection, so that field must keep
        // this name and type.
        long id = ReflectionHelpers.getStaticField(screen, "downloadReference");
        return manager().getRequest(id);
    }

    public static File destination(DownloadManager.Request request) {
        // The path the shadow recorded when the request's destination was set.
        return new File(shadowOf(request).getDestination().getPath());
    }

    /** Leaves a file where a finished download would, with its folders. */
    public static File place(File file) throws IOException {
        // Creates the folders first, then writes a single byte, replacing any file already there.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
        return file;
    }

    public static void succeed(DownloadManager.Request request) throws IOException {
        // The file is placed before the broadcast, so a receiver that opens it finds it.
        place(destination(request));
        finish(request, DownloadManager.STATUS_SUCCESSFUL);
    }

    public static void finish(DownloadManager.Request request, int status) {
        // The status is set before the broadcast, so a receiver that queries the download reads
        // it.
        shadowOf(request).setStatus(status);
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(request).getId()));
        // Runs the queued receivers on the main looper now, so their effects are visible when this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<Notification> notifications() {
        // Every notification posted so far in this test.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    public static void noNetwork() {
        // With a null active network, ConnectivityManager reports no connection to whatever asks
        // next.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** From now on a start of an activity that nothing resolves throws, as on a device. */
    public static void noViewer() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }
}
