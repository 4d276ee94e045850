/*
 * Declares a read history row with a container, a date text and an optional second text; a
 * concrete subclass binds a ReadHistoryResult through setReadHistory.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ReadHistoryResult;

public abstract class ReadHistoryBinding extends BaseDataBinding {
    @NonNull
    public final AppCompatTextView dateView;
    @NonNull
    public final ConstraintLayout containerLayout;
    @Nullable
    public final AppCompatTextView textView;
    public ReadHistoryResult mReadHistory;

    /**
     * By position, the sixth argument becomes containerLayout, the ninth textView and the tenth
     * dateView.
     */
    public ReadHistoryBinding(Object bindingComponent, View root, int localFieldCount, View appCompatTextView, View previousEventLayout, ConstraintLayout row, ImageView attachedFile, ImageView startDateTime, AppCompatTextView viaTextView, AppCompatTextView notice_text) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = row;
        this.dateView = notice_text;
        this.textView = viaTextView;
    }

    /**
     * Left to the subclass; mReadHistory is not assigned by any shown code.
     */
    public abstract void setReadHistory(@Nullable ReadHistoryResult readHistory);
}
