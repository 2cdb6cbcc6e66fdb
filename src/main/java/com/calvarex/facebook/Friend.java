/*
 * Mutable holder of a friend's id, name, raw picture bytes and bitmap.
 */
package com.calvarex.facebook;

import android.graphics.Bitmap;

public class Friend {
    public String id;
    public String name;
    public byte[] picture;
    public Bitmap pictureBitmap;
}
