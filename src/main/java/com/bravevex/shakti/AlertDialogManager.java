package com.bravevex.shakti;

/** Only constructed by the emergency contacts screen; it holds nothing yet. */
public class AlertDialogManager {
}
