// Stand-in for AdvancedLuban's OnMultiCompressListener; told on the main thread.
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface f {
    /** onStart() */
    void a();

    /** onSuccess(fileList), in the order given */
    void a(List<File> fileList);

    /** onError(e) */
    void a(Throwable e);
}
