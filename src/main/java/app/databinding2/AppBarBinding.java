/*
 * Gathers the views of a collapsing app-bar layout with three RecyclerViews and an included card
 * summary, all supplied when a concrete subclass calls the constructor. Every view that is kept is
 * stored under two final fields, a short generic name and a feedbackdetail-prefixed name, so both
 * names refer to the same object. The second list also gets a third name, detailsContainer. The
 * two collapsed-title views are not passed in but looked up by id under the root view, and the
 * included binding is registered as a contained binding only when it is not null.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import com.talvatec.hulamin.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class AppBarBinding extends BaseDataBinding {
    /**
     * Same object as feedbackdetailLayoutAction; it stays null when the subclass passes no
     * included binding.
     */
    public final CardSummaryBinding toolbarInclude;
    public final AppCompatTextView actionText;
    public final AppCompatImageView addImage;
    public final AppCompatImageView backImage;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout containerLayout;
    public final AppCompatTextView emptyText;
    public final AppCompatTextView footerText;
    public final RecyclerView thirdRecycler;
    public final RecyclerView firstRecycler;
    public final RecyclerView secondRecycler;
    public final AppCompatTextView noteText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;

    /** The views under the names the feedback detail screen gives them. */
    public final ConstraintLayout feedbackdetailLayoutContact;
    public final AppCompatImageView feedbackdetailImgBack;
    public final AppCompatTextView feedbackdetailImgCall;
    public final AppCompatTextView feedbackdetailImgEmail;
    public final AppBarLayout feedbackdetailAppBar;
    public final CollapsingToolbarLayout feedbackdetailCollapsingToolbar;
    public final RecyclerView feedbackdetailRvContactInfo;
    public final RecyclerView feedbackdetailRvInForm;
    public final RecyclerView feedbackdetailRvOutForm;
    public final Toolbar feedbackdetailToolbar;
    public final AppCompatTextView feedbackdetailTxtContactInfo;
    public final AppCompatImageView feedbackdetailsImgUSerIcon;
    public final AppCompatTextView feedbackdetailTxtEmail;
    public final AppCompatTextView feedbackdetailTxtEstablishment;
    public final AppCompatTextView feedbackdetailTxtMobile;
    public final CardSummaryBinding feedbackdetailLayoutAction;
    /** The in-form list that a form row's arrow opens and closes (FeedbackDetailActivity.toggleExpand). */
    public final RecyclerView detailsContainer;
    /** Shown in the toolbar while the app bar is collapsed (AppBarOffsetListener). */
    public final TextView collapsedTitle;
    public final TextView collapsedSubtitle;

    /**
     * Arguments are matched by position, and their names say nothing about their role. For example
     * textView1 becomes both titleText and feedbackdetailImgCall, and recyclerView2 becomes
     * secondRecycler, feedbackdetailRvInForm and detailsContainer. Swapping two arguments of the
     * same type still compiles but swaps the fields.
     */
    public AppBarBinding(Object component, View v, int fieldCount, ConstraintLayout layout, AppCompatImageView image1, AppCompatTextView textView1, AppCompatTextView textView2, AppBarLayout appBarLayout, CardView cardView1, CardView cardView2, CollapsingToolbarLayout collapsingToolbarLayout, RecyclerView recyclerView1, RecyclerView recyclerView2, RecyclerView recyclerView3, Toolbar toolbar,
                            AppCompatTextView textView3, AppCompatImageView image2, AppCompatTextView textView4, AppCompatTextView textView5, AppCompatTextView textView6, CardSummaryBinding cardSummaryBinding) {
        super(component, v, fieldCount);
        containerLayout = layout;
        backImage = image1;
        titleText = textView1;
        subtitleText = textView2;
        appBar = appBarLayout;
        collapsingToolbar = collapsingToolbarLayout;
        firstRecycler = recyclerView1;
        secondRecycler = recyclerView2;
        thirdRecycler = recyclerView3;
        this.toolbar = toolbar;
        emptyText = textView3;
        addImage = image2;
        actionText = textView4;
        footerText = textView5;
        noteText = textView6;
        toolbarInclude = cardSummaryBinding;
        // This block repeats the one above under the other names; because every field is final,
        // each pair keeps pointing at one view for the binding's whole life.
        feedbackdetailLayoutContact = layout;
        feedbackdetailImgBack = image1;
        feedbackdetailImgCall = textView1;
        feedbackdetailImgEmail = textView2;
        feedbackdetailAppBar = appBarLayout;
        feedbackdetailCollapsingToolbar = collapsingToolbarLayout;
        feedbackdetailRvContactInfo = recyclerView1;
        feedbackdetailRvInForm = recyclerView2;
        feedbackdetailRvOutForm = recyclerView3;
        feedbackdetailToolbar = toolbar;
        feedbackdetailTxtContactInfo = textView3;
        feedbackdetailsImgUSerIcon = image2;
        feedbackdetailTxtEmail = textView4;
        feedbackdetailTxtEstablishment = textView5;
        feedbackdetailTxtMobile = textView6;
        feedbackdetailLayoutAction = cardSummaryBinding;
        detailsContainer = recyclerView2;
        // findViewById searches the hierarchy under v and returns null when no view has that id,
        // so on a layout without these ids both fields are null.
        collapsedTitle = v.findViewById(R.id.feedbackdetail_collapsedTitle);
        collapsedSubtitle = v.findViewById(R.id.feedbackdetail_collapsedSubtitle);
        // Because of the null guard, setContainedBinding only ever receives a real binding;
        // layouts without the card summary leave toolbarInclude and feedbackdetailLayoutAction
        // null.
        if (cardSummaryBinding != null)
            setContainedBinding(cardSummaryBinding);
    }
}
