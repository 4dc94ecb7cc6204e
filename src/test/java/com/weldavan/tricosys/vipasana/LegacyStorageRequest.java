/*
 * Replaces one method of DownloadManager.Request under Robolectric.
 * setDestinationInExternalPublicDir builds the folder under external storage, creating it if
 * needed, and points the request's destination at subPath inside it.
 */
package com.weldavan.tricosys.vipasana;

import android.app.DownloadManager;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * The app targets SDK 23, so Android keeps its legacy external storage and lets a download go to
 * any public folder (such as /WeldaVan); Robolectric's Request applies the SDK 29+ rule (standard
 * folders only) to every app. This applies the legacy rule.
 */
@Implements(DownloadManager.Request.class)
public class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
    /**
     * The Request this shadow belongs to, injected by Robolectric. It is returned so calls chain
     * as on a device.
     */
    @RealObject
    private DownloadManager.Request request;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
        // As Android builds a public folder: the name under the external storage directory.
        File folder = new File(Environment.getExternalStorageDirectory(), dirType);
        // Fails only when the folder neither exists nor can be made; an existing folder is reused
        // as is.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + folder.getAbsolutePath());
        }
        setDestinationFromBase(folder, subPath);
        return request;
    }
}
