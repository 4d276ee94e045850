/*
 * Sets the signature pen to the color picked in the palette; the adapter position indexes
 * activity.colors, so the palette and that array must keep the same order.
 */
package app.pelrelin

import app.databinding2.SignatureBinding
import com.app.magnitudegoldkotlin.ui.pelrelin.SignatureActivity

class SignatureColorListener(private val activity: SignatureActivity) : ColorAdapter.OnColorSelectedListener {

    override fun onColorSelected(position: Int) {
        val binding = activity.binding as SignatureBinding
        binding.signaturePad.setPenColor(activity.colors[position])
    }
}
