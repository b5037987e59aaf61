// Stand-in for TakePhoto's TImage (com.jph.takephoto.model): an image and its compressed copy.
package com.jph.takephoto.b;

public class h {
    private final String originalPath;
    /**
     * Nothing reads these back here, unlike TImage, which has getters for both.
     */
    private String compressPath;
    private boolean compressed;

    public h(String originalPath) {
        this.originalPath = originalPath;
    }

    /** getOriginalPath() */
    public String a() {
        return originalPath;
    }

    /** setCompressPath(path) */
    public void b(String compressPath) {
        this.compressPath = compressPath;
    }

    /** setCompressed(compressed) */
    public void b(boolean compressed) {
        this.compressed = compressed;
    }
}
