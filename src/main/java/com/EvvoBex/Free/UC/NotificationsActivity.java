package com.EvvoBex.Free.UC;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that the Notifications tile (l1) of HomeActivity opens.
 */
public class NotificationsActivity extends AppCompatActivity {
}
