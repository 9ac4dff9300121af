/*
 * Activity whose onCreate only calls the superclass; it sets no content view and holds no state.
 */
package com.garvifen.phoenix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
