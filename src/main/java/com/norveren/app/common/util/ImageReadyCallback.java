package com.norveren.app.common.util;

/**
 * Receives the loaded resource and the tag passed to loadImageWithCallback, unchanged.
 */
public interface ImageReadyCallback {
	void onImageReady(com.bumptech.glide.load.resource.b.b_2 resource,
			com.bumptech.glide.g.a.c_2<? super com.bumptech.glide.load.resource.b.b_2> glideAnimation, Object tag);
}
