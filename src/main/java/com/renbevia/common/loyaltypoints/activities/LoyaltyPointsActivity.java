/*
 * Puts LoyaltyPointsFragment into the activity's content area. The activity sets no layout of its
 * own.
 */
package com.renbevia.common.loyaltypoints.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renbevia.common.loyaltypoints.fragments.LoyaltyPointsFragment;

/**
 * Hosts LoyaltyPointsFragment, which posts its view work through this activity.
 */
public class LoyaltyPointsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment by itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, LoyaltyPointsFragment.newInstance(false)).commit();
    }
}
