/*
 * Shows the nointernet layout and sets no listeners or navigation of its own.
 */
package co.velderex.fxstrengthbar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown in place of a screen that found no Wi-Fi or mobile connection, or whose page failed to load.
 */
public class NoInternet extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nointernet);
    }
}
