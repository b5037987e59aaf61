// Stand-in for AdvancedLuban's OnCompressListener; told on the main thread.
package me.shaohui.advancedluban;

import java.io.File;

public interface e_2 {
    /** onStart() */
    void a();

    /** onSuccess(file) */
    void a(File file);

    /** onError(e) */
    void a(Throwable e);
}
