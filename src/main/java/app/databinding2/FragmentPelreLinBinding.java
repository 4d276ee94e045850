/*
 * Holds the capture form's views for a subclass. The constructor stores the twenty-four views it
 * is given, then copies several of them into alias fields in a second block. Five more views are
 * found under root by id rather than passed in. Every field is final and assigned once, in the
 * constructor, so the aliases always point to the same objects as their sources.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.hulamin.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Base of the capture form screen: header, contact info panel, intro message, question list and the
 * draft and submit buttons. The form's code reaches several views under the names of what they do
 * (the question list as rvQuestions, questionRecycler, recyclerView and questionsView; the contact
 * buttons as contactSelectButton / selectContact ...); those fields hold the same views. The dial,
 * message, remove-contact, offline-note and search views are looked up by id.
 */
public abstract class FragmentPelreLinBinding extends BaseDataBinding {

    /**
     * Takes twenty-four views in a fixed order. Several share a type, such as the
     * ConstraintLayouts, NestedScrollViews, RecyclerViews, buttons and images, so a subclass that
     * swaps two of them compiles but wires the wrong view.
     */
    public FragmentPelreLinBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView capturenewHeader, CardView cardContactInfo, ConstraintLayout conLayCaptureHeader, ConstraintLayout conLayContactHeader, ConstraintLayout constLayContactInfo, RecyclerView contactInfoRecyclerview, NestedScrollView contactNestedScroll, RelativeLayout rootLayout, NestedScrollView container2, ConstraintLayout container3, ExpandableLayout expandableLayout0, ExpandableLayout expandableLayout1, ConstraintLayout linearPelreLinButtons, RecyclerView pelreLinRecyclerview, AppCompatButton pelrelinBtnSubmitNotify, AppCompatButton pelrelinBtnSubmitnotNotify, AppCompatButton pelrelinBtndraft, AppCompatImageView pelrelinImgAddContact, AppCompatImageView pelrelinImgAddMoreContact, AppCompatImageView pelrelinImgChangeEstablishment, AppCompatTextView pelrelinTxtContactInfo, WebView pelrelinTxtIntroMessage, AppCompatTextView pelrelinTxtPreviousform, NestedScrollView topScroll) {
        super(bindingComponent, root, localFieldCount);
        this.capturenewHeader = capturenewHeader;
        this.cardContactInfo = cardContactInfo;
        this.conLayCaptureHeader = conLayCaptureHeader;
        this.conLayContactHeader = conLayContactHeader;
        this.constLayContactInfo = constLayContactInfo;
        this.contactInfoRecyclerview = contactInfoRecyclerview;
        this.contactNestedScroll = contactNestedScroll;
        this.rootLayout = rootLayout;
        this.container2 = container2;
        this.container3 = container3;
        this.expandableLayout0 = expandableLayout0;
        this.expandableLayout1 = expandableLayout1;
        this.linearPelreLinButtons = linearPelreLinButtons;
        this.pelreLinRecyclerview = pelreLinRecyclerview;
        this.pelrelinBtnSubmitNotify = pelrelinBtnSubmitNotify;
        this.pelrelinBtnSubmitnotNotify = pelrelinBtnSubmitnotNotify;
        this.pelrelinBtndraft = pelrelinBtndraft;
        this.pelrelinImgAddContact = pelrelinImgAddContact;
        this.pelrelinImgAddMoreContact = pelrelinImgAddMoreContact;
        this.pelrelinImgChangeEstablishment = pelrelinImgChangeEstablishment;
        this.pelrelinTxtContactInfo = pelrelinTxtContactInfo;
        this.pelrelinTxtIntroMessage = pelrelinTxtIntroMessage;
        this.pelrelinTxtPreviousform = pelrelinTxtPreviousform;
        this.topScroll = topScroll;

        // A chained assignment gives all four final fields the same object. The right-hand names
        // are the constructor parameters, which shadow the fields of the same name, so this block
        // does not depend on the assignments above it.
        rvQuestions = questionRecycler = recyclerView = questionsView = pelreLinRecyclerview;
        contactContainer = contactInfoRecyclerview;
        introWebView = pelrelinTxtIntroMessage;
        scrollView = topScroll;
        container = rootContainer = rootLayout;
        contentLayout = container3;
        // container2 is the view behind both layoutOutData and outDataLayout, while container3
        // becomes contentLayout.
        layoutOutData = outDataLayout = container2;
        // Only expandableLayout1 gets an alias; expandableLayout0 is reachable only under its own
        // name.
        footer = expandableLayout1;
        saveButton = pelrelinBtndraft;
        // The three buttons map crosswise: saveButton is the draft button, submitButton is the
        // submit-without-notify button and finalSubmitButton is the submit-with-notify button.
        submitButton = pelrelinBtnSubmitnotNotify;
        finalSubmitButton = pelrelinBtnSubmitNotify;
        // The add-contact image serves as the select button, and the add-more-contact image
        // doubles as the change button and the default-contact selector.
        contactSelectButton = selectContact = pelrelinImgAddContact;
        contactChangeButton = selectDefaultContact = pelrelinImgAddMoreContact;
        selectEstablishment = pelrelinImgChangeEstablishment;
        feedbackDetailButton = pelrelinTxtPreviousform;
        // These five views are found by id under root. findViewById returns null when no view has
        // the id, so these fields can be null. Its generic result is cast to the field's type,
        // which throws ClassCastException if the view found is of another class.
        contactRemoveButton = root.findViewById(R.id.pelrelin_imgRemoveContact);
        dialButton = root.findViewById(R.id.pelrelin_imgDial);
        smsButton = root.findViewById(R.id.pelrelin_imgMessage);
        offlineDescription = root.findViewById(R.id.pelrelin_txtOfflineDescription);
        searchField = root.findViewById(R.id.pelrelin_edtSearch);
    }

    public final AppCompatTextView capturenewHeader;
    public final CardView cardContactInfo;
    public final ConstraintLayout conLayCaptureHeader;
    public final ConstraintLayout conLayContactHeader;
    public final ConstraintLayout constLayContactInfo;
    public final RecyclerView contactInfoRecyclerview;
    public final NestedScrollView contactNestedScroll;
    public final RelativeLayout rootLayout;
    public final NestedScrollView container2;
    public final ConstraintLayout container3;
    public final ExpandableLayout expandableLayout0;
    public final ExpandableLayout expandableLayout1;
    public final ConstraintLayout linearPelreLinButtons;
    public final RecyclerView pelreLinRecyclerview;
    public final AppCompatButton pelrelinBtnSubmitNotify;
    public final AppCompatButton pelrelinBtnSubmitnotNotify;
    public final AppCompatButton pelrelinBtndraft;
    public final AppCompatImageView pelrelinImgAddContact;
    public final AppCompatImageView pelrelinImgAddMoreContact;
    public final AppCompatImageView pelrelinImgChangeEstablishment;
    public final AppCompatTextView pelrelinTxtContactInfo;
    /**
     * The intro message is held in a WebView.
     */
    public final WebView pelrelinTxtIntroMessage;
    public final AppCompatTextView pelrelinTxtPreviousform;
    public final NestedScrollView topScroll;

    /**
     * Each field from here down holds a view already stored above, except the last five, which
     * come from findViewById.
     */
    public final RecyclerView rvQuestions;
    public final RecyclerView questionRecycler;
    public final RecyclerView recyclerView;
    public final RecyclerView questionsView;
    public final RecyclerView contactContainer;
    public final WebView introWebView;
    public final NestedScrollView scrollView;
    public final RelativeLayout container;
    public final RelativeLayout rootContainer;
    public final ConstraintLayout contentLayout;
    public final NestedScrollView layoutOutData;
    public final NestedScrollView outDataLayout;
    public final ExpandableLayout footer;
    public final AppCompatButton saveButton;
    public final AppCompatButton submitButton;
    public final AppCompatButton finalSubmitButton;
    public final AppCompatImageView contactSelectButton;
    public final AppCompatImageView selectContact;
    public final AppCompatImageView contactChangeButton;
    public final AppCompatImageView selectDefaultContact;
    public final AppCompatImageView selectEstablishment;
    public final AppCompatTextView feedbackDetailButton;
    public final AppCompatImageView contactRemoveButton;
    public final AppCompatImageView dialButton;
    public final AppCompatImageView smsButton;
    public final AppCompatTextView offlineDescription;
    public final AppCompatEditText searchField;
}
