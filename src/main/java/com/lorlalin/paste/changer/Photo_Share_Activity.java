/*
 * Builds its screen in code: the saved image fills the space above a Share button. The image is
 * decoded from the path passed in IMAGE_PATH. The button sends a JPEG share through a chooser,
 * using My_Font_Dialog.savedUri when it is set and the file's own Uri otherwise.
 */
package com.lorlalin.paste.changer;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Shows the image that was just saved (extra IMAGE_PATH) and shares it.
 */
public class Photo_Share_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once and captured by the click handler as the fallback for the share.
        final Uri file = Uri.fromFile(new File(getIntent().getStringExtra("IMAGE_PATH")));
        ImageView image = new ImageView(this);
        try {
            // If the file cannot be opened, the exception is only printed and the image view stays
            // empty.
            image.setImageBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(file)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Button share = new Button(this);
        share.setText("Share");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The media scan's Uri, or the file's own while the scan has not answered.
                Uri uri = My_Font_Dialog.savedUri != null ? My_Font_Dialog.savedUri : file;
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/jpeg");
                send.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(send, "Share Image"));
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the image all the height the button leaves free.
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(share);
        setContentView(root);
    }
}
