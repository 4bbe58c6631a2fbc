package com.renbevia.common.profile.activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renbevia.common.views.LoaderView;

/**
 * Base of the profile screens: shows their loader while a request to the server runs.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Must be set before startLoader or stopLoader is called; otherwise they throw.
     */
    private LoaderView loader;

    protected void setLoader(LoaderView loader) {
        this.loader = loader;
    }

    protected void startLoader() {
        // Not posted like stopLoader, so call it on the UI thread.
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * Called from the network threads too, so the view work is posted to the UI thread.
     */
    protected void stopLoader() {
        runOnUiThread(() -> loader.setVisibility(View.GONE));
    }
}
