package com.renbevia.common.exchangeshop.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen the loyalty points screen opens; its content is not part of this module.
 */
public class ExchangeActivity extends AppCompatActivity {
}
