/*
 * A text span that, when tapped, opens the terms dialog of the LoginActivity it was built with,
 * and draws its link text without the default underline.
 */
package app.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.app.magnitudegoldkotlin.ui.login.LoginActivity

class LoginClickableSpan(
    private val activity: LoginActivity
) : ClickableSpan() {

    override fun onClick(textView: View) {
        LoginActivity.showTermsDialog(activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false // Link text without underline
    }
}
