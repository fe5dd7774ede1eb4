/*
 * Screen that only displays R.layout.activity_card_type and wires no views, listeners or data.
 */
package com.bravozo.tca;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CardType extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_type);
    }
}
