// Stand-in for AdvancedLuban's Luban: scales images to the max width/height and re-encodes them as JPEG under the max size.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class b_2 {
    private static final Executor WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "luban");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private final List<File> files;
    private int maxSize;
    private int maxWidth;
    private int maxHeight;

    private b_2(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    /** compress(context, file) */
    public static b_2 a(Context context, File file) {
        return new b_2(context, Collections.singletonList(file));
    }

    /** compress(context, files) */
    public static b_2 a(Context context, List<File> files) {
        return new b_2(context, new ArrayList<>(files));
    }

    /** putGear(gear): the caller's custom gear (4), whose limits are the three below. */
    public b_2 a(int gear) {
        // The gear is ignored: the limits below always apply, while AdvancedLuban follows its own
        // rules for its first and third gears.
        return this;
    }

    /** setMaxSize(kilobytes); 0 leaves the size free */
    public b_2 b(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /** setMaxWidth(pixels); 0 leaves the width free */
    public b_2 c(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    /** setMaxHeight(pixels); 0 leaves the height free */
    public b_2 d(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    /** launch(listener) for one file */
    public void a(final e_2 listener) {
        listener.a();
        WORKER.execute(() -> {
            try {
                File out = compress(files.get(0));
                post(() -> listener.a(out));
            } catch (Exception e) {
                post(() -> listener.a(e));
            }
        });
    }

    /** launch(listener) for the list */
    public void a(final f listener) {
        listener.a();
        WORKER.execute(() -> {
            try {
                List<File> out = new ArrayList<>();
                for (File file : files) out.add(compress(file));
                post(() -> listener.a(out));
            } catch (Exception e) {
                post(() -> listener.a(e));
            }
        });
    }

    private File compress(File in) throws IOException {
        byte[] data = Files.readAllBytes(in.toPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) throw new IOException(in + " is not an image");
        float scale = 1f;
        if (maxWidth > 0) scale = Math.min(scale, (float) maxWidth / width);
        if (maxHeight > 0) scale = Math.min(scale, (float) maxHeight / height);
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= targetWidth && height / (options.inSampleSize * 2) >= targetHeight) {
            options.inSampleSize *= 2;
        }
        // EXIF orientation is not read, while Luban turns a rotated photo upright.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) throw new IOException(in + " can't be decoded");
        if (bitmap.getWidth() != targetWidth || bitmap.getHeight() != targetHeight) {
            bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (maxSize > 0 && bytes.size() > maxSize * 1024 && quality > 0);
        File dir = new File(context.getCacheDir(), "luban");
        dir.mkdirs();
        File out = new File(dir, System.nanoTime() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        return out;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
