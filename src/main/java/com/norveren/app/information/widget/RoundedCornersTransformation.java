/*
 * Glide transformation that redraws a source bitmap into a same-sized ARGB_8888 bitmap painted
 * only inside a rounded rectangle. The corner radius is fixed at construction from dp and the
 * screen density. transform ignores the requested output size and passes the bitmap to
 * roundBitmap, which reuses a pooled bitmap when one fits. getId folds the rounded radius into the
 * cache key.
 */
package com.norveren.app.information.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {

    private float radius;

    public RoundedCornersTransformation(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransformation(Context context, int dp) {

        super(context);
        // Uses the system density, not the given context's; 4 dp at density 3.0 gives a 12 px
        // radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        return roundBitmap(pool, toTransform);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // A null from the pool means no reusable bitmap of this size and config, so a fresh one is
        // allocated.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);

        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectRound = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectRound, radius, radius, paint);

        return bitmap;
    }

    @Override
    public String getId() {
        // Radii that round to the same integer, such as 7.6 and 8.4, produce the same id.
        return getClass().getName() + Math.round(radius);
    }
}
