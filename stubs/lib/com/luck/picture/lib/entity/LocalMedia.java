/*
 * Stand-in for com.luck.picture.lib.entity.LocalMedia of PictureSelector 2.x: one picked file.
 * compressPath is a public field here because the app reads it directly.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    /** The picked file. */
    public String path;
    /** The compressed copy, when compression was asked for; otherwise null. */
    public String compressPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
