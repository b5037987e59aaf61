/*
 * Success-only callback for ImageLoader.loadImageWithCallback, receiving the loaded drawable and
 * the caller's tag.
 */
package com.norveren.app.common.util;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;

public interface ImageReadyCallback {
	void onImageReady(GlideDrawable resource,
			GlideAnimation<? super GlideDrawable> glideAnimation, Object tag);
}
