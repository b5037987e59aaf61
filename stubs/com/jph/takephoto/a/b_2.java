// Stand-in for TakePhoto's CompressImage (com.jph.takephoto.compress) and its CompressListener.
package com.jph.takephoto.a;

import com.jph.takephoto.b.c_2;
import com.jph.takephoto.b.h;

import java.util.ArrayList;

public interface b_2 {
    /** compress() */
    void a();

    /** CompressListener */
    interface a_2 {
        /** onCompressSuccess(images) */
        void a(ArrayList<h> images);

        /** onCompressFailed(images, msg) */
        void a(ArrayList<h> images, String msg);

        /** The Luban options. e_2's constructor reads them here: its "a_2 options" names this inherited member type. */
        default c_2 b() {
            // A new default c_2 on each call; TakePhoto's CompressListener has no such method.
            return new c_2();
        }
    }
}
