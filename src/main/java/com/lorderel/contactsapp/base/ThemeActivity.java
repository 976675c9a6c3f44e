package com.lorderel.contactsapp.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that style their own window (status bar and layout chosen by the caller's
 * extras); they take the application theme as it is.
 */
public abstract class ThemeActivity extends AppCompatActivity {
}
