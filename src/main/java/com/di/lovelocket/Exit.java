package com.di.lovelocket;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks whether to leave the app: Yes returns RESULT_OK, so the home screen finishes; No only
 * closes this screen.
 */
public class Exit extends AppCompatActivity {
    /**
     * Lays out the exit prompt and answers with a result code that the caller reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btn_yes).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        // finish without setResult leaves the result as RESULT_CANCELED, so the caller stays open.
        findViewById(R.id.btn_no).setOnClickListener(v -> finish());
    }
}
