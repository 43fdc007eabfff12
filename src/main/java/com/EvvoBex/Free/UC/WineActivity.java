package com.EvvoBex.Free.UC;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that the Wine tile (l5) of HomeActivity opens.
 */
public class WineActivity extends AppCompatActivity {
}
