/*
 * Glide bitmap transformation that blurs each image with RenderScript's intrinsic blur at a fixed
 * radius. transform copies the source into a mutable ARGB_8888 bitmap and blurs it from an input
 * allocation into an output allocation. It then writes the result back into that copy and destroys
 * every RenderScript object before returning the copy.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    /**
     * Holds the application context rather than the one passed in, so the transformation does not
     * keep an activity alive.
     */
    private final Context context;

    public BlurTransformation(Context activity) {
        // A RenderScript context is made for each bitmap and destroyed once it is blurred.
        context = activity.getApplicationContext();
    }

    // Cache key for this transformation
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // A fixed string gives every instance the same cache key, which fits because the blur
        // radius is also fixed.
        messageDigest.update("blur transformation".getBytes());
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Copying with mutable set to true gives a bitmap the blurred pixels can be written back
        // into, and the source bitmap is left unchanged.
        Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        RenderScript renderScript = RenderScript.create(context);

        // USAGE_SHARED lets the allocation share memory with the bitmap, whose four 8-bit channels
        // match the U8_4 element used for the script.
        Allocation input = Allocation.createFromBitmap(renderScript, blurredBitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        // Built from the input's type, so the output has the same size and element as the input.
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        script.setInput(input);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, and 20 falls inside that range.
        script.setRadius(20f);
        script.forEach(output);
        output.copyTo(blurredBitmap);
        // The result is already in blurredBitmap after copyTo, so each RenderScript object can be
        // destroyed here to free its native resources.
        input.destroy();
        output.destroy();
        script.destroy();
        renderScript.destroy();

        return blurredBitmap;
    }
}
