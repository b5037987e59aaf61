package com.norveren.app.common.util;

/**
 * Receives the loaded resource and the tag passed to loadImageWithCallback, unchanged.
 */
public interface ImageReadyCallback {
	void onImageReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
			com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation, Object tag);
}
