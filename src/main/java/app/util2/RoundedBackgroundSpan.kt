/*
 * Reserves and draws a badge whose rounded rectangle spans the full line height and is padded by
 * cornerRadius on each side of the text.
 */
package app.util2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text in textColor on a rounded rectangle of backgroundColor (the result badge after a
 * question title).
 */
class RoundedBackgroundSpan(
    private val cornerRadius: Int,
    private val backgroundColor: Int,
    private val textColor: Int
) : ReplacementSpan() {

    /**
     * Text width plus cornerRadius of padding per side, rounded: text 40.4 px wide with radius 8
     * reserves 56 px.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        Math.round(paint.measureText(text, start, end) + 2 * cornerRadius)

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end) + 2 * cornerRadius
        paint.color = backgroundColor
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        paint.color = textColor
        // The text starts one cornerRadius in from the left edge, on the baseline y.
        canvas.drawText(text ?: "", start, end, x + cornerRadius, y.toFloat(), paint)
    }
}
