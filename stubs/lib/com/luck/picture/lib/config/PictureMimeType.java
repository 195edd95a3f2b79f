/*
 * Stand-in for com.luck.picture.lib.config.PictureMimeType of PictureSelector 2.x.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Images only. */
    public static int ofImage() {
        return 1;
    }
}
