package com.EvvoBex.Free.UC;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that the drawer's Problems item (facebook_bg) of HomeActivity opens.
 */
public class ProblemsActivity extends AppCompatActivity {
}
