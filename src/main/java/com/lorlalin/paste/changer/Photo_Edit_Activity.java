/*
 * Opens the system chooser for any image as soon as it is created and decodes the picked content
 * into the static highResolutionOutput. It sets RESULT_OK only after that decode and finishes in
 * every case, so the caller learns from the result code whether a new picture is ready.
 */
package com.lorlalin.paste.changer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileNotFoundException;

/**
 * Picks the photo to edit from the gallery; the editing screen reads it from highResolutionOutput.
 */
public class Photo_Edit_Activity extends AppCompatActivity {

    public static Bitmap highResolutionOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            try {
                // decodeStream gives null for data it cannot decode, and that null is stored as it
                // is.
                highResolutionOutput = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                setResult(RESULT_OK);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Finishing here also covers a cancelled pick, which returns the default result to the
        // caller.
        finish();
    }
}
