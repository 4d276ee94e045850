package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import app.dialog.DialogHolder;
import app.dialog.DismissDialogTask;

/**
 * The one loading dialog of the app: a spinner that blocks the screen while a web service call
 * runs. Screens create the shared instance on first use and show or dismiss it for their activity.
 */
public class LoadingDialogManager extends DialogHolder {

    public static LoadingDialogManager instance;

    public static LoadingDialogManager getInstance() {
        return instance;
    }

    public static void setInstance(LoadingDialogManager manager) {
        instance = manager;
    }

    /** Shows the spinner over the activity, unless it is finishing or one is already shown. */
    public void showDialog(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            Dialog loading = new Dialog(activity);
            loading.setCancelable(false);
            loading.setCanceledOnTouchOutside(false);
            loading.setContentView(new ProgressBar(activity));
            if (loading.getWindow() != null) {
                loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            if (message != null && !message.isEmpty()) {
                loading.setTitle(message);
            }
            dialog = loading;
            loading.show();
        });
    }

    /** Closes the spinner on the activity's UI thread, if one is shown. */
    public void dismissDialog(Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(new DismissDialogTask(this));
        } else {
            new DismissDialogTask(this).run();
        }
    }
}
