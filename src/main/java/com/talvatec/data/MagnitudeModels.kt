/*
 * Data-binding adapters that style survey question views, option buttons and notification or list
 * item views from model fields. Every function is registered with @BindingAdapter, so layouts call
 * it through the attribute names in its annotation whenever the bound values change. The functions
 * share no state, and each one reads only its arguments. Question containers get their margin,
 * typeface, colour, size and width from a QuestionModel. Option radio buttons and checkboxes
 * either load an image through Glide, which arrives later in a callback, or restyle the plain
 * control. Notification icons and ModelMobiList backgrounds are chosen from flags and type values.
 */
package com.talvatec.data

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.setPadding
import androidx.databinding.BindingAdapter

import app.util2.AppConstants
import app.util2.AppUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.talvatec.hulamin.R

/**
 * The margin is applied only to default-display questions whose questionHide is not 1; in every
 * other case the params are left alone, so a view rebound to another model keeps any margin set
 * before.
 */
@BindingAdapter("bottommargin")
fun setBottomMargin(layout: FrameLayout, model: QuestionModel) {


    if (model.isDefaultDisplay && model.questionHide != 1) {
        // The cast throws ClassCastException if the parent supplies params that are not
        // MarginLayoutParams, and setMargins takes model.Margin as pixels.
        var params: ViewGroup.MarginLayoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams;
        params.setMargins(0, 0, 0, model.Margin);
        // Assigning the params back requests a new layout, which makes the changed margin take
        // effect.
        layout.setLayoutParams(params);

    }
}

/**
 * Each matching branch loads a new Typeface from assets, and later branches overwrite earlier
 * ones; if neither the bold nor the italic flag is set, the view keeps its current typeface.
 */
@BindingAdapter("fontstyle")
fun setFontStyle(mTextView: AppCompatTextView, model: QuestionModel) {
    if (model.isTitleBold) {
        mTextView.typeface = Typeface.createFromAsset(
            mTextView.context.assets,
            mTextView.context.getString(R.string.font_seg_uib)
        )
    }
    if (model.isTitleItalic) {
        mTextView.typeface = Typeface.createFromAsset(
            mTextView.context.assets,
            mTextView.context.getString(R.string.font_seg_uii)
        )
    }
    // This check must stay after the two single-style checks: with both flags set, it replaces the
    // italic face that was assigned just before.
    if (model.isTitleItalic && model.isTitleBold) {
        mTextView.typeface = Typeface.createFromAsset(
            mTextView.context.assets,
            mTextView.context.getString(R.string.font_seg_uisbi)
        )
    }
    if (model.IsTitleUnderline) {
        // Adding the flag keeps every other paint flag the view had.
        mTextView.paintFlags = mTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    } else {
        // Masking with the inverted flag clears only the underline bit, so a view that is rebound
        // without underline loses the underline it had before.
        mTextView.paintFlags = mTextView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
    // A null or empty colour string falls back to the dark gray colour resource.
    if (model.titleTextColor.isNullOrEmpty()) {
        mTextView.setTextColor(
            ContextCompat.getColor(
                mTextView.context,
                R.color.color_text_dark_gray
            )
        )
    } else {
        // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; a malformed string throws,
        // which is caught here, so the view keeps whatever colour it had.
        try {
            mTextView.setTextColor(Color.parseColor(model.titleTextColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // The default is 18sp; the one-argument setTextSize also uses sp units, so a fontSize of 14
    // gives 14sp.
    if (model.fontSize == null) {
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    } else {
        mTextView.setTextSize(model.fontSize.toFloat())
    }
}

/**
 * Radio, checkbox, image radio and image checkbox questions wrap their content only when
 * horizontal, while rating and smiley questions match the parent only when vertical. Any other
 * display value therefore gives match-parent for the first group but wrap-content for the second.
 * Switch questions always wrap and free text always matches the parent, and an unlisted type
 * leaves the width unchanged.
 */
@BindingAdapter("dynamicwidth")
fun setLayoutWidth(view: View, model: QuestionModel) {
    if (model.questionTypeId == AppConstants.QUESTION_TYPE_RADIO) {
        if (model.optionsDisplayType == AppConstants.OPTIONS_DISPLAY_HORIZONTAL) {
            // The same params object is assigned back because only the setter requests a new
            // layout; changing the width field alone would not.
            val params = view.layoutParams
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT
            view.layoutParams = params
        } else {
            val params = view.layoutParams
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            view.layoutParams = params
        }
    } else if (model.questionTypeId == AppConstants.QUESTION_TYPE_SWITCH) {
        val params = view.layoutParams
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    } else if (model.questionTypeId == AppConstants.QUESTION_TYPE_CHECKBOX) {
        if (model.optionsDisplayType == AppConstants.OPTIONS_DISPLAY_HORIZONTAL) {
            val params = view.layoutParams
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT
            view.layoutParams = params
        } else {
            val params = view.layoutParams
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            view.layoutParams = params
        }
    } else if (model.questionTypeId == AppConstants.QUESTION_TYPE_IMAGE_RADIO) {
        if (model.optionsDisplayType == AppConstants.OPTIONS_DISPLAY_HORIZONTAL) {
            val params = view.layoutParams
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT
            view.layoutParams = params
        } else {
            val params = view.layoutParams
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            view.layoutParams = params
        }
    } else if (model.questionTypeId == AppConstants.QUESTION_TYPE_IMAGE_CHECKBOX) {
        if (model.optionsDisplayType == AppConstants.OPTIONS_DISPLAY_HORIZONTAL) {
            val params = view.layoutParams
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT
            view.layoutParams = params
        } else {
            val params = view.layoutParams
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            view.layoutParams = params
        }
    } else if (model.questionTypeId == AppConstants.QUESTION_TYPE_FREE_TEXT) {
        val params = view.layoutParams
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        view.layoutParams = params

    } else if (model.questionTypeId == AppConstants.QUESTION_TYPE_RATING) {

        // This test is the reverse of the radio and checkbox branches: here the vertical case is
        // the one that is checked.
        if (model.optionsDisplayType == AppConstants.OPTIONS_DISPLAY_VERTICAL) {
            val params = view.layoutParams
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            view.layoutParams = params
        } else {
            val params = view.layoutParams
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT
            view.layoutParams = params
        }

    } else if (model.questionTypeId == AppConstants.QUESTION_TYPE_SMILEY) {
        if (model.optionsDisplayType == AppConstants.OPTIONS_DISPLAY_VERTICAL) {
            val params = view.layoutParams
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            view.layoutParams = params
        } else {
            val params = view.layoutParams
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT
            view.layoutParams = params
        }
    }
}

/**
 * Matching ignores case, so "IN" or "in" both show the green icon; an unknown type leaves the
 * image the view already had.
 */
@BindingAdapter("notiimage")
fun setNotiImageResource(imageView: AppCompatImageView, type: String) {
    if (type.equals("In", true))
        imageView.setImageResource(R.drawable.ic_in_green)
    else if (type.equals("Out", true))
        imageView.setImageResource(R.drawable.ic_out_red)
    else if (type.equals("chat", true))
        imageView.setImageResource(R.drawable.action)
}

/**
 * GONE removes the flag from the layout so that it takes no space, rather than only making it
 * invisible.
 */
@BindingAdapter("notificationflag")
fun setNotificationFlag(imageView: AppCompatImageView, isVisible: Boolean) {
    if (isVisible) {
        imageView.setImageResource(R.drawable.gray_flag)
        imageView.visibility = View.VISIBLE
    } else {
        imageView.visibility = View.GONE
    }
}


/**
 * With two attribute names and the default requireAll, the layout must set both attributes before
 * data binding calls this adapter.
 */
@BindingAdapter("optionimage", "stylecontoltype")
fun setOptionImage(
    mRadioButton: AppCompatRadioButton,
    model: QuestionOptionsModel,
    controlStyle: String?
) {
    if (model.isChecked) {

    } else {

    }
    // A non-empty image path turns the radio button into an image tile, while an empty path keeps
    // a regular radio control styled by controlStyle.
    if (!model.optionImagePath.isNullOrEmpty()) {
        // optionValue is stored as the hint while optionName is the visible label.
        mRadioButton.hint = model.optionValue
        mRadioButton.text = model.optionName

        mRadioButton.textAlignment = View.TEXT_ALIGNMENT_CENTER
        mRadioButton.setPadding(20, 0, 20, 0)
        // The styling reads the button's own checked state, not model.isChecked. A checked tile is
        // opaque, scaled to 1.2 and uses 12 text, while an unchecked one is at 0.5 alpha and scale
        // 1 with 16 text.
        if (mRadioButton.isChecked) {
            mRadioButton.alpha = 1f
            mRadioButton.textSize = 12f;
            mRadioButton.scaleX = 1.2f
            mRadioButton.scaleY = 1.2f
        } else {
            mRadioButton.alpha = 0.5f
            mRadioButton.textSize = 16f;
            mRadioButton.scaleX = 1f
            mRadioButton.scaleY = 1f
        }

        // Removing the background and the radio circle leaves only the image and label to show the
        // option.
        mRadioButton.background = null
        mRadioButton.buttonDrawable = null
        // When there is no network, the fallback image is placed above the label right away,
        // without waiting for Glide.
        if (!AppUtils.isNetworkAvailable(mRadioButton.context))
            mRadioButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(
                    mRadioButton.context,
                    R.drawable.noimageact
                ), null, null
            )

        // The bitmap loads asynchronously into a CustomTarget that is not tied to the view, so the
        // image reaches the button only through the callbacks below.
        Glide.with(mRadioButton.context)
            .asBitmap()
            .load(model.optionImagePath)
            .placeholder(R.drawable.noimageact)
            .error(R.drawable.noimageact)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: com.bumptech.glide.request.transition.Transition<in Bitmap?>?
                ) {
                    // Every image is resized to a fixed 100 by 100 pixels without filtering and
                    // without keeping its aspect ratio, so a 400 by 200 image becomes a square of
                    // 100 by 100.
                    val getnewBitmap: Bitmap = Bitmap.createScaledBitmap(resource, 100, 100, false)
                    // Setting the top compound drawable places the image above the centred label.
                    mRadioButton.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        BitmapDrawable(
                            mRadioButton.context.resources,
                            getnewBitmap
                        ),
                        null,
                        null
                    )
                }

                // Glide may reuse the bitmap once the request is cleared, so the fallback drawable
                // replaces it here instead of leaving the old bitmap on the button.
                override fun onLoadCleared(placeholder: Drawable?) {
                    mRadioButton.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(
                            mRadioButton.context,
                            R.drawable.noimageact
                        ),
                        null,
                        null
                    )
                }
            });
    } else {
        // The advanced style swaps the radio circle for a custom drawable, uses a transparent
        // background and sets a minimum width of 140 pixels; any other style keeps the default
        // circle tinted with the submit colour.
        if (controlStyle == AppConstants.CONTROL_STYLE_ADVANCED) {

            mRadioButton.minWidth = 140;
            mRadioButton.buttonDrawable = null
            mRadioButton.buttonDrawable =
                ContextCompat.getDrawable(mRadioButton.context, R.drawable.ct_6_single_radio_advance)
            mRadioButton.background = ContextCompat.getDrawable(
                mRadioButton.context,
                R.color.transperent_white
            )

        } else {
            mRadioButton.buttonTintList =
                ContextCompat.getColorStateList(mRadioButton.context, R.color.submit_butt_color)
        }
    }

}

/**
 * This mirrors the radio adapter for checkboxes, but it has no offline fallback and sets different
 * padding for each checked state.
 */
@BindingAdapter("optionimagecheckbox", "stylecontoltype")
fun setOptionImageCheckbox(
    mCheckBox: AppCompatCheckBox,
    model: QuestionOptionsModel,
    controlStyle: String?
) {
    if (model.isChecked) {
    } else {

    }
    if (!model.optionImagePath.isNullOrEmpty()) {

        mCheckBox.hint = model.optionValue
        mCheckBox.text = model.optionName
        mCheckBox.textAlignment = View.TEXT_ALIGNMENT_CENTER

        // As with the radio button, the checked branch reads the view's own state; a checked tile
        // gets padding of 15, 0, 25 and 30 pixels, while the padding for an unchecked one is
        // cleared to zero on all four sides.
        if (mCheckBox.isChecked) {
            mCheckBox.alpha = 1f
            mCheckBox.scaleX = 1.2f
            mCheckBox.scaleY = 1.2f
            mCheckBox.setTextSize(12f);
            mCheckBox.setPadding(15, 0, 25, 30)

        } else {
            mCheckBox.alpha = 0.5f
            mCheckBox.scaleX = 1f
            mCheckBox.scaleY = 1f
            mCheckBox.setTextSize(16f);
            mCheckBox.setPadding(0)
        }

        mCheckBox.background = null
        mCheckBox.buttonDrawable = null

        Glide.with(mCheckBox.context)
            .asBitmap()
            .load(model.optionImagePath)
            .placeholder(R.drawable.noimageact)
            .error(R.drawable.noimageact)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: com.bumptech.glide.request.transition.Transition<in Bitmap?>?
                ) {
                    // The bitmap is resized to the same fixed 100 by 100 pixels and is placed
                    // above the label.
                    val getnewBitmap: Bitmap = Bitmap.createScaledBitmap(resource, 100, 100, false)
                    mCheckBox.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        BitmapDrawable(
                            mCheckBox.context.resources,
                            getnewBitmap
                        ),
                        null,
                        null
                    )
                }

                // The fallback drawable replaces the cleared bitmap so that the checkbox never
                // shows an image that Glide has released.
                override fun onLoadCleared(placeholder: Drawable?) {
                    mCheckBox.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(
                            mCheckBox.context,
                            R.drawable.noimageact
                        ),
                        null,
                        null
                    )
                }
            });
    } else {
        // The advanced style uses a custom checkbox drawable, 5-pixel padding, a transparent
        // background and a 140-pixel minimum width; otherwise the default box is tinted with the
        // submit colour.
        if (controlStyle == AppConstants.CONTROL_STYLE_ADVANCED) {

            mCheckBox.minWidth = 140;
            mCheckBox.buttonDrawable = null
            mCheckBox.setPadding(5, 5, 5, 5)
            val logicalDensity: Float = DisplayMetrics().density
            mCheckBox.buttonDrawable =
                ContextCompat.getDrawable(mCheckBox.context, R.drawable.ct_5_checkbox_advance)
            mCheckBox.background = ContextCompat.getDrawable(
                mCheckBox.context,
                R.color.transperent_white
            )

        } else {
            mCheckBox.buttonTintList =
                ContextCompat.getColorStateList(mCheckBox.context, R.color.submit_butt_color)
        }
    }

}

/**
 * Only a case-insensitive match with the horizontal constant gives a horizontal group; any other
 * string, including an empty one, makes it vertical.
 */
@BindingAdapter("stylecontoltype")
fun setRadioOrientation(
    radioGroup: RadioGroup,
    orientation: String
) {

    if (orientation.equals(AppConstants.OPTIONS_DISPLAY_HORIZONTAL, true)) {
        radioGroup.orientation = LinearLayout.HORIZONTAL
    } else
        radioGroup.orientation = LinearLayout.VERTICAL

}

/**
 * An unread item shows the unread icon, and a read one hides the icon with GONE so that it takes
 * no space.
 */
@BindingAdapter(value = ["notireadunread"])
fun setReadUnReadIcon(imageView: AppCompatImageView, isRead: Boolean) {
    if (!isRead) {
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(R.drawable.ic_unread_notification)
    } else {
        imageView.visibility = View.GONE
    }
}

/**
 * Passing a null typeface with a style makes Android use its default family in that style, so any
 * custom font set earlier is replaced.
 */
@BindingAdapter(value = ["notiTextReadUnread"])
fun setTextReadTypeFace(textView: AppCompatTextView, isRead: Boolean) {
    if (!isRead) {
        textView.setTypeface(null, Typeface.BOLD)
    } else {
        textView.setTypeface(null, Typeface.NORMAL)
    }
}

/**
 * Any smileType other than the happy and unhappy constants falls through to the neutral face and
 * the no-comments colour.
 */
@BindingAdapter("imagesmily")
fun smileyImage(imageView: AppCompatImageView, model: ModelMobiList) {
    if (model.smileType == AppConstants.SMILE_TYPE_HAPPY) {
        imageView.setImageResource(R.drawable.happy)
        imageView.setBackgroundColor(
            ResourcesCompat.getColor(
                imageView.context.resources, R
                    .color.smily_good, null
            )
        )
    } else if (model.smileType == AppConstants.SMILE_TYPE_UNHAPPY) {
        imageView.setBackgroundColor(
            ResourcesCompat.getColor(
                imageView.context.resources, R
                    .color.smily_bed, null
            )
        )
        imageView.setImageResource(R.drawable.unhappy)
    } else {
        imageView.setBackgroundColor(
            ResourcesCompat.getColor(
                imageView.context.resources, R
                    .color.smily_nocomments, null
            )
        )
        imageView.setImageResource(R.drawable.neutral)
    }
}

/**
 * The order of the checks sets the priority: disabled shows red before anything else, then
 * completed or approved green, transferred blue and actioned yellow, and otherwise grey. For
 * example, an item that is enabled, transferred and actioned shows blue.
 */
@BindingAdapter("io_form_more_button_background")
fun setInOutFormMoreButtonBackGround(imageView: AppCompatImageView, modelDetails: ModelMobiList) {
    if (modelDetails.isDisable) {
        imageView.setBackgroundColor(
            ResourcesCompat.getColor(
                imageView.context.resources,
                R.color.color_inoutmorebg_redbox,
                null
            )
        )
    } else {
        if (modelDetails.answerStatus == AppConstants.ANSWER_STATUS_COMPLETED || modelDetails.answerStatus == AppConstants.ANSWER_STATUS_APPROVED) {
            imageView.setBackgroundColor(
                ResourcesCompat.getColor(
                    imageView.context.resources,
                    R.color.color_inoutmorebg_greenbox,
                    null
                )
            )
        } else if (modelDetails.isTransferred) {
            imageView.setBackgroundColor(
                ResourcesCompat.getColor(
                    imageView.context.resources,
                    R.color.color_inoutmorebg_bluebox,
                    null
                )
            )
        } else if (modelDetails.isActioned) {
            imageView.setBackgroundColor(
                ResourcesCompat.getColor(
                    imageView.context.resources,
                    R.color.color_inoutmorebg_yellowbox,
                    null
                )
            )
        } else {
            imageView.setBackgroundColor(
                ResourcesCompat.getColor(
                    imageView.context.resources,
                    R.color.color_inoutmorebg_greybox,
                    null
                )
            )
        }
    }
}
