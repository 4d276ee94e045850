/*
 * Runnable that dismisses whatever dialog the shared DialogHolder holds when it runs, but only if
 * that dialog is showing.
 */
package app.dialog;

import android.app.Dialog;

public class DismissDialogTask implements Runnable {

  public final DialogHolder holder;

  public DismissDialogTask(DialogHolder holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    Dialog dlg = holder.dialog;
    if (dlg != null && dlg.isShowing()) {
      holder.dialog.dismiss();
    }
  }
}
