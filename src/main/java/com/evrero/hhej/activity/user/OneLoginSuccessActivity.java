/*
 * Shows the success screen after one-key login, starts the SuccessView in the layout, and lets the
 * back button open MainActivity as the start of a fresh task.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.view.SuccessView;

public class OneLoginSuccessActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onelogin_activity_success);

        findViewById(R.id.btn_back_success).setOnClickListener(v->{
            // The application context is used together with FLAG_ACTIVITY_NEW_TASK, which the
            // platform requires when an activity is started from a non-activity context.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // CLEAR_TASK only takes effect together with NEW_TASK, so both are set to
            // clear the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });

        SuccessView gtmView = findViewById(R.id.gtm_view);
        gtmView.start();
    }
}
