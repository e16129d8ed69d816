/*
 * Stateless static helpers for Context lookups and nullable strings; each deals with its own
 * failure case, by returning null, by throwing unchecked, or by substituting a value.
 */
package com.norbenex.mobile.recruitment.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class Util {

    /**
     * Returns the image of the assets file, or null when it cannot be read.
     */
    public static Drawable readImageFromAssets(Context context, String fileName) {
        // try-with-resources closes the asset stream whether or not decoding succeeds; a missing
        // or unreadable file becomes a logged error and a null result, so callers must check for
        // null.
        try (InputStream stream = context.getAssets().open(fileName)) {
            return Drawable.createFromStream(stream, null);
        } catch (IOException e) {
            Timber.e(e, "Reading image from assets failed");
            return null;
        }
    }

    /**
     * Returns the versionCode of this app's package.
     */
    public static int getAppVersion(Context context) {
        try {
            // The app's own package is always installed, so the checked exception is not expected
            // and is rethrown unchecked rather than declared.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name", e);
        }
    }

    /**
     * Returns the value, or an empty string for null.
     */
    public static String checkNull(String value) {
        return value == null ? "" : value;
    }
}
