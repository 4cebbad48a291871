/*
 * Displays the activity_my_loaction layout and nothing more; it extends AppCompatActivity
 * directly, with no presenter or bound fields.
 */
package com.obrilor.driver.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obrilor.driver.R;

public class MyLoactionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_loaction);
    }
}
