/*
 * Both loaders do nothing for a null context. loadOrangeBorderImage applies
 * RingCircleTransformation, which centre-crops to a square, paints a full disc of the ring colour
 * and then paints the picture as a smaller disc on top, so only a ring of colour stays visible.
 * Its cache key, equals and hashCode all depend on ring and colour, so Glide reuses a cached
 * result only for the same ring width and colour.
 */
package app.screenshot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.RequestOptions
import com.weltavel.towncashierdesk.R
import java.security.MessageDigest

/** Loads a picture from the server into the view. */
fun Context?.loadImage(url: String?, imageView: ImageView) {
    if (this == null) return
    Glide.with(this).load(url).into(imageView)
}

/**
 * Loads an avatar cut to a circle inside a ring of the app's main colour: the mark of the
 * selected account.
 */
fun loadOrangeBorderImage(context: Context?, url: String?, imageView: ImageView) {
    if (context == null) return
    // A ring of 3 dp in pixels: at density 2 it is 6 px.
    val ring = 3 * context.resources.displayMetrics.density
    val color = ContextCompat.getColor(context, R.color.appMainColor)
    Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(RingCircleTransformation(ring, color)))
        .into(imageView)
}

private class RingCircleTransformation(private val ring: Float, private val color: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The smaller target side sets the square, so the circle fits either side of the view.
        val size = minOf(outWidth, outHeight)
        val square = TransformationUtils.centerCrop(pool, toTransform, size, size)
        val result = pool.get(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val half = size / 2f
        val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        ringPaint.color = color
        // The coloured disc fills the square and the picture disc drawn over it has a radius of
        // half minus ring. With size 100 and ring 6 that is 50 against 44, leaving a 6 px band.
        canvas.drawCircle(half, half, half, ringPaint)
        val picture = Paint(Paint.ANTI_ALIAS_FLAG)
        picture.shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawCircle(half, half, half - ring, picture)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key carries ring and colour, so avatars with different rings are cached as separate
        // disk entries.
        messageDigest.update("RingCircleTransformation$ring$color".toByteArray())
    }

    /**
     * Equality uses the same fields as the cache key, keeping memory-cache lookups in line with
     * disk-cache lookups.
     */
    override fun equals(other: Any?) = other is RingCircleTransformation && other.ring == ring && other.color == color

    override fun hashCode() = ring.hashCode() * 31 + color
}
