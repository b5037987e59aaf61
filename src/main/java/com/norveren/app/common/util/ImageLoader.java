/*
 * Wraps Glide image requests for ImageView targets. Most methods bind the request to the
 * application instance, so loads follow the application's lifecycle rather than an activity's;
 * loadRoundedImage uses the Context it is given instead. The callback variants subclass Glide's
 * view targets, so super places the image in the view before the caller is told. They also hand
 * back the caller's tag unchanged, letting one listener tell requests apart.
 */
package com.norveren.app.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.norveren.app.MyApplication;
import com.norveren.app.R;

/**
 * 采用Glide框架实现
 */
public class ImageLoader {
	/**
	 * Shared, mutable error image for loadImageWithCallback and loadRoundedImage; reassigning it
	 * changes every later request made by those two methods.
	 */
	public static int placeholderRes = R.mipmap.ic_launcher;

	public static void loadImage(String url, ImageView iv) {
		Glide.with(MyApplication.instance).load(url).into(iv);
	}

	public static void loadImageRes(int res, ImageView iv) {
		Glide.with(MyApplication.instance).load(Integer.valueOf(res)).into(iv);
	}

	public static void loadImageWithCallback(String url, ImageView iv,
			final ImageReadyCallback callback, final Object tag) {
		// Only success reaches the callback; on failure the view just shows placeholderRes.
		Glide.with(MyApplication.instance).load(url)
				.error(placeholderRes).into(new GlideDrawableImageViewTarget(iv) {
					@Override
					public void onResourceReady(GlideDrawable resource,
							GlideAnimation<? super GlideDrawable> glideAnimation) {
						super.onResourceReady(resource, glideAnimation);
						callback.onImageReady(resource, glideAnimation, tag);
					}
				});
	}

	public static void loadImageWithPlaceholder(final String url,
			final ImageView iv, int resId) {
		Glide.with(MyApplication.instance).load(url)
				.error(resId).into(iv);
	}

	public static void loadImageNoCache(final String url, final ImageView iv,
			int resId) {
		// Skips both the memory and disk caches, so each call fetches the url again.
		Glide.with(MyApplication.getInstance()).load(url)
				.skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.error(resId).into(iv);
	}

	public static void loadImageWithListener(final String url,
			final ImageView iv, int resId, final ImageLoadListener listener,
			final Object tag) {
		// Unlike loadImageNoCache, results are written to the disk cache, both source and
		// transformed, even though the memory cache is bypassed.
		Glide.with(MyApplication.getInstance()).load(url)
				.skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.error(resId).into(new GlideDrawableImageViewTarget(iv) {
					@Override
					public void onResourceReady(GlideDrawable resource,
							GlideAnimation<? super GlideDrawable> glideAnimation) {
						super.onResourceReady(resource, glideAnimation);
						listener.onSuccess(resource, glideAnimation, tag);
					}

					@Override
					public void onLoadFailed(Exception e,
							Drawable errorDrawable) {
						// super shows errorDrawable, built here from resId, before the listener is
						// told.
						super.onLoadFailed(e, errorDrawable);
						listener.onFailure(e, errorDrawable, tag);
					}
				});
	}

	public interface ImageLoadListener {
		void onSuccess(GlideDrawable resource,
				GlideAnimation<? super GlideDrawable> glideAnimation, Object tag);

		void onFailure(Exception e, Drawable errorDrawable, Object tag);
	}

	public static void loadRoundedImage(final Context context,
			final int radius, String url, final ImageView iv) {
		// asBitmap makes Glide deliver a decoded Bitmap, which setResource first shows as is and
		// then replaces with a rounded drawable using the given corner radius.
		Glide.with(context).load(url).asBitmap().error(placeholderRes)
				.into(new BitmapImageViewTarget(iv) {
					@Override
					protected void setResource(Bitmap bitmap) {
						super.setResource(bitmap);
						RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory
								.create(context.getResources(), bitmap);
						circularBitmapDrawable.setCornerRadius(radius);
						iv.setImageDrawable(circularBitmapDrawable);
					}
				});
	}
}
