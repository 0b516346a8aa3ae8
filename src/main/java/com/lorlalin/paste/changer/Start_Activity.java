/*
 * Shows one centred Start button that launches Photo_Edit_Activity for a result. It opens the
 * editing screen, My_Font_Dialog, only when that result is RESULT_OK, so a cancelled pick leaves
 * the user here.
 */
package com.lorlalin.paste.changer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Start_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button start = new Button(this);
        start.setText("Start");
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Start_Activity.this, Photo_Edit_Activity.class), 1);
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setGravity(Gravity.CENTER);
        root.addView(start);
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; only the result code decides whether the editor opens.
        if (resultCode == RESULT_OK) {
            startActivity(new Intent(this, My_Font_Dialog.class));
        }
    }
}
