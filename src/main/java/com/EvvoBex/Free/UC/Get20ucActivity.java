package com.EvvoBex.Free.UC;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that the Get 20 UC tile (l2) of HomeActivity opens.
 */
public class Get20ucActivity extends AppCompatActivity {
}
