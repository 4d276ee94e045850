/*
 * Click listener whose onClick ignores every click. The private constructor leaves INSTANCE as its
 * single shared object.
 */
package app.mobilelist;

import android.view.View;

public final class NoOpClickListener  implements View.OnClickListener {

    public static final app.mobilelist.NoOpClickListener INSTANCE = new app.mobilelist.NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override
    public final void onClick(View it) {
    }
}
