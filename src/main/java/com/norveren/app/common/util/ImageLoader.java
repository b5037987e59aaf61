package com.norveren.app.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.norveren.app.MyApplication;
import com.norveren.app.R;

/**
 * 采用Glide框架实现
 */
public class ImageLoader {
	/**
	 * loadImageWithCallback and loadRoundedImage read this each time they build a request, so
	 * reassigning it changes later calls of both.
	 */
	public static int placeholderRes = R.mipmap.ic_launcher;

	public static void loadImage(String url, ImageView iv) {
		com.bumptech.glide.l.c(MyApplication.instance).a(url).a(iv);
	}

	public static void loadImageRes(int res, ImageView iv) {
		com.bumptech.glide.l.c(MyApplication.instance).a(Integer.valueOf(res)).a(iv);
	}

	public static void loadImageWithCallback(String url, ImageView iv,
			final ImageReadyCallback callback, final Object tag) {
		com.bumptech.glide.l.c(MyApplication.instance).a(url)
				.j(placeholderRes).b(new com.bumptech.glide.g.b.e_2(iv) {
					// The untyped overload casts and forwards, so the callback runs once whichever
					// overload is invoked.
					@Override
					public void onResourceReady(
							Object resource,
							com.bumptech.glide.g.a.c_2 glideAnimation) {
						a((com.bumptech.glide.load.resource.b.b_2) resource, glideAnimation);
					}
					@Override
					public void a(com.bumptech.glide.load.resource.b.b_2 resource,
							com.bumptech.glide.g.a.c_2<? super com.bumptech.glide.load.resource.b.b_2> glideAnimation) {
						// The super call runs first, so the callback sees the target after its own
						// handling.
						super.a(resource, glideAnimation);
						callback.onImageReady(resource, glideAnimation, tag);
					}
				});
	}

	public static void loadImageWithPlaceholder(final String url,
			final ImageView iv, int resId) {
		com.bumptech.glide.l.c(MyApplication.instance).a(url)
				.j(resId).a(iv);
	}

	public static void loadImageNoCache(final String url, final ImageView iv,
			int resId) {
		com.bumptech.glide.l.c(MyApplication.getInstance()).a(url)
				.a(true)
				.a(com.bumptech.glide.load.b.c_2.ALL)
				.j(resId).a(iv);
	}

	public static void loadImageWithListener(final String url,
			final ImageView iv, int resId, final ImageLoadListener listener,
			final Object tag) {
		com.bumptech.glide.l.c(MyApplication.getInstance()).a(url)
				.a(true)
				.a(com.bumptech.glide.load.b.c_2.ALL)
				.j(resId).b(new com.bumptech.glide.g.b.e_2(iv) {
					@Override
					public void onResourceReady(
							Object resource,
							com.bumptech.glide.g.a.c_2 glideAnimation) {
						a((com.bumptech.glide.load.resource.b.b_2) resource, glideAnimation);
					}
					@Override
					public void a(com.bumptech.glide.load.resource.b.b_2 resource,
							com.bumptech.glide.g.a.c_2<? super com.bumptech.glide.load.resource.b.b_2> glideAnimation) {
						super.a(resource, glideAnimation);
						listener.onSuccess(resource, glideAnimation, tag);
					}

					// The listener is told after the target handles the failure. The tag is passed
					// back unchanged.
					@Override
					public void onLoadFailed(Exception e,
							Drawable errorDrawable) {
						super.onLoadFailed(e, errorDrawable);
						listener.onFailure(e, errorDrawable, tag);
					}
				});
	}

	/**
	 * Callbacks for loadImageWithListener. tag is returned exactly as the caller passed it, so one
	 * listener can tell several views apart.
	 */
	public interface ImageLoadListener {
		void onSuccess(com.bumptech.glide.load.resource.b.b_2 resource,
				com.bumptech.glide.g.a.c_2<? super com.bumptech.glide.load.resource.b.b_2> glideAnimation, Object tag);

		void onFailure(Exception e, Drawable errorDrawable, Object tag);
	}

	public static void loadRoundedImage(final Context context,
			final int radius, String url, final ImageView iv) {
		// This uses the given context, unlike the other methods, which use the application
		// instance. radius goes to setCornerRadius, so it is in pixels.
		com.bumptech.glide.l.c(context).a(url).j().d(placeholderRes)
				.b(new com.bumptech.glide.g.b.c_2(iv) {
					@Override
					protected void a(Bitmap bitmap) {
						super.a(bitmap);
						// This replaces whatever super set on iv with a rounded copy of the
						// bitmap.
						RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory
								.create(context.getResources(), bitmap);
						circularBitmapDrawable.setCornerRadius(radius);
						iv.setImageDrawable(circularBitmapDrawable);
					}
				});
	}
}
