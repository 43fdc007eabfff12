package com.EvvoBex.Free.UC;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that the Royal Pass tile (l3) of HomeActivity opens.
 */
public class RoyalpassActivity extends AppCompatActivity {
}
