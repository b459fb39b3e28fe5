package com.bravevex.shakti;

import android.app.Activity;

/** The screen that saving the emergency contacts opens; it shows its label. */
public class sos extends Activity {
}
