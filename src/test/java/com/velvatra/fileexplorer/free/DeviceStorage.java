package com.velvatra.fileexplorer.free;

import android.content.Context;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Host part: lays out the app's external files folders as a device does, one
 * "Android/data/&lt;package&gt;/files" folder on each storage volume. The first volume is the
 * external storage directory; a folder "sdcard1" beside it, when a test makes one, is a second
 * volume (an SD card).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class DeviceStorage extends ShadowContextImpl {

    /**
     * The context being shadowed, read for its package name.
     */
    @RealObject
    private Context realContext;

    public static File sdCard() {
        // Beside the emulated external storage, so a test adds an SD card by creating this folder.
        return new File(Environment.getExternalStorageDirectory().getParentFile(), "sdcard1");
    }

    @Implementation
    @Override
    protected File[] getExternalFilesDirs(String type) {
        List<File> dirs = new ArrayList<>();
        for (File volume : new File[] {Environment.getExternalStorageDirectory(), sdCard()}) {
            // A missing volume is left out. With no SD card the array has one entry, and
            // getSdCardPath returns null.
            if (volume.isDirectory()) {
                File dir = new File(volume, "Android/data/" + realContext.getPackageName() + "/files");
                // Created as a device would create it, so every returned folder exists.
                dir.mkdirs();
                dirs.add(dir);
            }
        }
        return dirs.toArray(new File[0]);
    }
}
