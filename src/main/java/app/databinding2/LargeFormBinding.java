/*
 * Holds the views of a large form screen as final public fields. These include several section
 * layouts, a yes and no toggle pair, status, name, date, message and counter texts, and several
 * icons and images. A subclass maps the layout and passes each view to the constructor, which
 * copies the views listed as fields. Fields are written once, right after the base constructor,
 * and never reassigned, so any code may read them once construction returns.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class LargeFormBinding extends BaseDataBinding {
    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final ConstraintLayout contactLayout;

    @NonNull
    public final ConstraintLayout seenLayout;

    @NonNull
    public final ConstraintLayout detailsLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * toggleYes and toggleNo are separate ToggleButton views; nothing in this class keeps only one
     * of them checked.
     */
    @NonNull
    public final ToggleButton toggleYes;

    @NonNull
    public final ToggleButton toggleNo;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final ConstraintLayout addressLayout;

    @NonNull
    public final ConstraintLayout phoneLayout;

    @NonNull
    public final ConstraintLayout emailLayout;

    @NonNull
    public final ConstraintLayout websiteLayout;

    @NonNull
    public final ConstraintLayout socialLayout;

    @NonNull
    public final ConstraintLayout notesLayout;

    @NonNull
    public final ConstraintLayout attachmentLayout;

    @NonNull
    public final ConstraintLayout signatureLayout;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final AppCompatImageView avatarIcon;

    /**
     * Typed as plain ImageView and TextView rather than AppCompat classes, so only those classes'
     * methods are reachable through these fields without a cast.
     */
    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final AppCompatTextView counterText;

    /**
     * Arguments are positional, and most share one of a few types (ConstraintLayout,
     * AppCompatImageView, AppCompatTextView), so swapping two of the same type compiles and
     * silently stores the wrong view; the call must list views in exactly this order.
     */
    public LargeFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView titleText
            , ConstraintLayout headerLayout
            , ConstraintLayout sectionLayout
            , ConstraintLayout infoLayout
            , ConstraintLayout summaryLayout
            , AppCompatImageView statusIcon
            , AppCompatImageView addressIcon
            , AppCompatImageView phoneIcon
            , AppCompatImageView emailIcon
            , AppCompatImageView websiteIcon
            , AppCompatImageView socialIcon
            , AppCompatImageView notesIcon
            , AppCompatImageView attachmentIcon
            , AppCompatImageView signatureIcon
            , AppCompatImageView contactIcon
            , AppCompatImageView seenIcon
            , AppCompatImageView detailsIcon
            , AppCompatImageView footerIcon
            , AppCompatImageView nameIcon
            , AppCompatImageView dateIcon
            , AppCompatImageView closeIcon
            , LinearLayout iconRow
            , ConstraintLayout contactLayout
            , ConstraintLayout seenLayout
            , ConstraintLayout detailsLayout
            , ConstraintLayout footerLayout
            , ToggleButton toggleYes
            , ToggleButton toggleNo
            , AppCompatTextView statusText
            , ConstraintLayout addressLayout
            , ConstraintLayout phoneLayout
            , ConstraintLayout emailLayout
            , ConstraintLayout websiteLayout
            , ConstraintLayout socialLayout
            , ConstraintLayout notesLayout
            , AppCompatTextView headerText
            , ConstraintLayout attachmentLayout
            , ConstraintLayout signatureLayout
            , AppCompatTextView nameText
            , AppCompatTextView dateText
            , ConstraintLayout actionLayout
            , AppCompatImageView avatarIcon
            , NestedScrollView scrollView
            , ImageView logoImage
            , TextView messageText
            , AppCompatTextView counterText
            , AppCompatTextView labelBlueText
            , AppCompatTextView labelSuccessText
            , AppCompatTextView labelRedText
            , AppCompatTextView labelAddress
            , AppCompatTextView labelPhone
            , AppCompatTextView labelEmail
            , AppCompatTextView labelWeb
            , AppCompatTextView labelSocial
            , AppCompatTextView labelNotes
            , AppCompatTextView labelCamera
            , AppCompatTextView labelSignature
            , AppCompatTextView labelBlank
            , AppCompatTextView labelText
    ) {
        // Every field assignment follows the base constructor call, and no argument is checked for
        // null, so a null passed in leaves the matching NonNull field null.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        ;
        this.contactLayout = contactLayout;
        ;
        this.seenLayout = seenLayout;
        ;
        this.detailsLayout = detailsLayout;
        ;
        this.footerLayout = footerLayout;
        ;
        this.toggleYes = toggleYes;
        ;
        this.toggleNo = toggleNo;
        ;
        this.statusText = statusText;
        ;
        this.addressLayout = addressLayout;
        ;
        this.phoneLayout = phoneLayout;
        ;
        this.emailLayout = emailLayout;
        ;
        this.websiteLayout = websiteLayout;
        ;
        this.socialLayout = socialLayout;
        ;
        this.notesLayout = notesLayout;
        ;
        this.attachmentLayout = attachmentLayout;
        ;
        this.signatureLayout = signatureLayout;
        ;
        this.nameText = nameText;
        ;
        this.dateText = dateText;
        ;
        this.actionLayout = actionLayout;
        ;
        this.avatarIcon = avatarIcon;
        ;
        this.logoImage = logoImage;
        ;
        this.messageText = messageText;
        ;
        this.counterText = counterText;
        ;
    }

}
