/*
 * Holds the attachment list sheet's four views for a subclass, and gives three of them a second
 * name in extra final fields that refer to the same objects.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the attachment list sheet: the list, its close icon and the two containers.
 */
public abstract class ImageListBinding extends BaseDataBinding {

    /**
     * The two ConstraintLayout arguments share a type, so their order alone separates
     * filesConstraint from containerLayout.
     */
    public ImageListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView actionAttachmentlistRecyclerview, AppCompatImageView closeimg, ConstraintLayout filesConstraint, ConstraintLayout containerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.actionAttachmentlistRecyclerview = actionAttachmentlistRecyclerview;
        this.closeimg = closeimg;
        this.filesConstraint = filesConstraint;
        this.containerLayout = containerLayout;
        // The list, the close icon and containerLayout each get a second name; filesConstraint has
        // none.
        this.actiondetailAttachmentList = actionAttachmentlistRecyclerview;
        this.actiondetailAttachmentAdd = closeimg;
        this.rowActionlistAttachmentlnr = containerLayout;
    }

    public final RecyclerView actionAttachmentlistRecyclerview;
    public final AppCompatImageView closeimg;
    public final ConstraintLayout filesConstraint;
    public final ConstraintLayout containerLayout;

    /** The attachment sheet's views under the names ActionChatListActivity uses. */
    public final RecyclerView actiondetailAttachmentList;
    public final AppCompatImageView actiondetailAttachmentAdd;
    public final ConstraintLayout rowActionlistAttachmentlnr;
}
