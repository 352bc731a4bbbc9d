/*
 * Glide transformation that crops the source bitmap, centred, to the aspect ratio of the requested
 * size and rounds its corners. The crop keeps source pixels and is not scaled down to outWidth by
 * outHeight. The corner radius is scaled so that it looks like radius at the target height.
 * setCorners picks corners to repaint square; the result bitmap comes from Glide's pool when
 * possible and is returned to it through BitmapResource.
 */
package app.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class RoundedCornerTransform implements com.bumptech.glide.load.Transformation<Bitmap> {

    public BitmapPool pool;
    public float radius;
    /**
     * A true flag paints a radius-sized square over that corner after the rounded rectangle, so
     * the corner comes out square.
     */
    public boolean topLeft, topRight, bottomLeft, bottomRight;

    public RoundedCornerTransform(Context context, float radius) {
        this.pool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public com.bumptech.glide.load.engine.Resource<Bitmap> transform(Context context, com.bumptech.glide.load.engine.Resource<Bitmap> resource, int outWidth, int outHeight) {
        // 按目标宽高比从原图居中裁剪
        Bitmap source = resource.get();
        int targetWidth=0, targetHeight=0;
        // Landscape target: the crop starts at full source width. Example with out 200x100 and
        // source 1000x800: the height is 1000*100/200=500, which fits, so the crop is 1000x500.
        // With source 1000x400, 500 exceeds 400, so the crop becomes 400 high and 400*200/100=800
        // wide.
        if (outWidth > outHeight){
            int width = outWidth;
            int height = (int) (outHeight * ((float) outWidth / width));
            targetWidth = source.getWidth();
            targetHeight = (int) (source.getWidth()  * ((float) outHeight / width));
            if (targetHeight > source.getHeight()) {
                targetHeight = source.getHeight();
                targetWidth = (int) (source.getHeight()  * ((float) outWidth / height));
            }
        }else if (outWidth < outHeight){
            int width = outWidth;
            int height = (int) (outHeight  * ((float) width / outWidth));
            targetHeight = source.getHeight();
            targetWidth = (int) (source.getHeight() * ((float) outWidth / height));
            if (targetWidth > source.getWidth()) {
                targetWidth = source.getWidth();
                targetHeight = (int) (source.getWidth() * ((float) outHeight / width));
            }
        }else if (outWidth == outHeight){
            // Square target: the crop is a square with the source's shorter side.
            targetWidth = Math.min(source.getWidth(), source.getHeight());
            targetHeight = targetWidth;
        }
        float  heightScale = (float) targetHeight / outHeight;
        // The crop is targetHeight/outHeight times larger than the displayed size, so the radius
        // grows with it. A 400-pixel crop shown at 100 pixels turns radius 10 into 40.
        float radius = this.radius * heightScale;
        Bitmap result = pool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        // Falls back to a new bitmap when the pool supplies none.
        if (result == null) {
            result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Half the trimmed width and height; shifting the shader by them draws the centre of the
        // source rather than its top-left corner.
        int dx = (source.getWidth() - targetWidth) / 2;
        int dy = (source.getHeight() - targetHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The shader paints source pixels wherever a shape is filled, so the rounded rectangle and
        // the corner squares below all show the image, not a flat colour.
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (topLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (topRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (bottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (bottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius,
                    canvas.getWidth(), canvas.getHeight(), paint);
        }

        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(result, pool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
