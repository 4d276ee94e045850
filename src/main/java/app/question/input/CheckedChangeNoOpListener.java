/*
 * Checked-change listener that ignores every change. INSTANCE is its only object, because the
 * constructor is private.
 */
package app.question.input;

import android.widget.CompoundButton;

public final class CheckedChangeNoOpListener implements CompoundButton.OnCheckedChangeListener {

    public static final CheckedChangeNoOpListener INSTANCE = new CheckedChangeNoOpListener();

    private CheckedChangeNoOpListener() {

    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }
}
