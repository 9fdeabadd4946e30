package com.fenvavik.almalem.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.fenvavik.almalem.R;

/**
 * Edits the name handed in as "data". Confirming a non-empty text leaves it in the static data,
 * which ProfileActivity sends when it resumes.
 */
public class EditProfileActivity extends AppCompatActivity {

    public static String data = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        final EditText dataEditText = findViewById(R.id.data_edit_text);
        dataEditText.setText(getIntent().getStringExtra("data"));
        findViewById(R.id.ok_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataEditText.getText().toString().trim().isEmpty()) {
                    dataEditText.setError(getString(R.string.required));
                } else {
                    data = dataEditText.getText().toString().trim();
                    finish();
                }
            }
        });
    }
}
