package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for QMUI's arch activity (com.qmuiteam:arch is not served): a plain AppCompat activity.
 */
public class QMUIActivity extends AppCompatActivity {
}
