/*
 * Shows one row per entry in colors, each painted with that colour. A tap reports only the row's
 * position. The listener gets no colour value and must look it up by index in the same array.
 */
package app.pelrelin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TextBinding
import com.talvatec.hulamin.R

/**
 * The signature screen's pen colours, one swatch each. Tapping a swatch reports its position.
 */
class ColorAdapter(private val context: Context, private val colors: Array<Int>) :
    RecyclerView.Adapter<ColorAdapter.ColorHolder>() {

    interface OnColorSelectedListener {
        fun onColorSelected(position: Int)
    }

    var listener: OnColorSelectedListener? = null

    class ColorHolder(val binding: TextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorHolder = ColorHolder(
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_color_chooser, parent, false)
    )

    override fun onBindViewHolder(holder: ColorHolder, position: Int) {
        /**
         * Each entry is used directly as the colour int for setBackgroundColor.
         */
        holder.binding.textView.setBackgroundColor(colors[position])
        /**
         * The position is read at click time, so a row that has moved reports its current place.
         */
        holder.itemView.setOnClickListener { listener?.onColorSelected(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = colors.size
}
