// Stand-in for TakePhoto's LubanOptions (com.jph.takephoto.model): the compression limits.
package com.jph.takephoto.b;

public class c_2 {
    /**
     * Fixed limits here; TakePhoto's LubanOptions takes them from its builder.
     */
    private final int maxSize = 200 * 1024;
    private final int maxHeight = 1920;
    private final int maxWidth = 1920;

    /** getMaxSize(), in bytes */
    public int a() {
        return maxSize;
    }

    /** getMaxHeight() */
    public int b() {
        return maxHeight;
    }

    /** getMaxWidth() */
    public int c() {
        return maxWidth;
    }
}
