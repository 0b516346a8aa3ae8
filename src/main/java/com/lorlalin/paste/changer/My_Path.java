/*
 * Static values shared across screens: one bitmap and the save folder name.
 */
package com.lorlalin.paste.changer;

import android.graphics.Bitmap;

public class My_Path {
    public static Bitmap bitmap1;
    public static String Edit_Folder_name = "Photo_Editor";
}
