package app.dialog;

import android.app.Dialog;

/**
 * Holds the dialog a screen has open, so DismissDialogTask can close it on the UI thread
 * (LoadingDialogManager is one).
 */
public class DialogHolder {
    public Dialog dialog;
}
