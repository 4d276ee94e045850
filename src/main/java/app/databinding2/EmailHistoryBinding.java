/*
 * Binds one email history row: five text views show fields of an EmailHistoryModel, and a divider
 * and one more plain view are only held for the RowEmailHistoryBinding superclass. setEmailHistory
 * stores the model, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings reads all five getters together when either bit is set and writes them into the
 * text views. A null model empties all five. There is no include, so pending state is only this
 * binding's flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.hulamin.R;

public class EmailHistoryBinding extends RowEmailHistoryBinding {

    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views 1 to 5 are found by their binding tags, and 6 to 10 by the ids below, giving
        // eleven slots including the root at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.txt_email, 7);
        sViewsWithIds.put(R.id.txt_delivered_On, 8);
        sViewsWithIds.put(R.id.txt_read_on, 9);
        sViewsWithIds.put(R.id.bView, 10);
    }

    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout mRoot;

    public EmailHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null,
                sViewsWithIds));
    }

    private EmailHistoryBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The text views in slots 1 to 5 are the ones later written by executeBindings. The two
        // plain views in slots 10 and 6 only receive layout ids.
        super(bindingComponent, root, 0
                , (View) bindings[10]
                , (View) bindings[6]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
        );
        this.tvSubject.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvDate.setTag(null);
        this.tvStatus.setTag(null);
        this.tvSender.setTag(null);
        this.tvBody.setTag(null);
        // Registers this binding on the root so library lookups on that view return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules a first pass, so the rows start empty rather than with layout text when no
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 guards in executeBindings, so a full rebind rewrites all
            // five text views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            // No include exists, so only this binding's own flags decide the answer.
            return false;
        }
    }

    @Override
    public void setEmailHistory(@Nullable com.talvatec.data.EmailHistoryModel _arg) {
        this.emailHistory = _arg;
        synchronized (this) {
            // Bit 0x1 marks the model. Setting the same model again still triggers a full rewrite
            // of the five views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvatec.data.EmailHistoryModel emailHistory = this.emailHistory;

        java.lang.String emailHistoryEvent = null;
        java.lang.String emailHistoryName = null;
        java.lang.String emailHistoryDDate = null;
        java.lang.String emailHistoryRDate = null;
        java.lang.String emailHistoryEmail = null;

        // Getters are called only on a non-null model. Otherwise every value stays null and the
        // setText calls below empty the views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (emailHistory != null) {
                // read emailHistory.rDate
                emailHistoryRDate = emailHistory.getRDate();
                // read emailHistory.event
                emailHistoryEvent = emailHistory.getEvent();
                // read emailHistory.name
                emailHistoryName = emailHistory.getName();
                // read emailHistory.dDate
                emailHistoryDDate = emailHistory.getDDate();
                // read emailHistory.email
                emailHistoryEmail = emailHistory.getEmail();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // As written, event goes to tvSubject, name to tvDate, delivered date to tvStatus,
            // email to tvSender and read date to tvBody.
            TextViewBindingAdapter.setText(this.tvSubject, emailHistoryEvent);
            TextViewBindingAdapter.setText(this.tvDate, emailHistoryName);
            TextViewBindingAdapter.setText(this.tvStatus, emailHistoryDDate);
            TextViewBindingAdapter.setText(this.tvSender, emailHistoryEmail);
            TextViewBindingAdapter.setText(this.tvBody, emailHistoryRDate);
        }
    }
}
