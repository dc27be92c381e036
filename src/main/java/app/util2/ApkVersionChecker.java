/*
 * Reads the version name of the stored APK through PackageManager and compares it with the
 * requested one.
 */
package app.util2;

import android.content.pm.PackageInfo;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Whether the APK already downloaded by ApkDownloadService (download/acme-android.apk) is the
 * given version, so it can be installed without downloading again.
 */
public class ApkVersionChecker {

    public static boolean isVersionMatch(String version) {
        File file = new File(Utils.getApp().getExternalFilesDir("download"), "acme-android.apk");
        if (version == null || !file.exists()) {
            return false;
        }
        // getPackageArchiveInfo returns null for a file it cannot parse, such as a partial
        // download, and that counts as no match.
        PackageInfo info = Utils.getApp().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
        return info != null && version.equals(info.versionName);
    }
}
