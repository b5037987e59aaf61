/*
 * Shows the pick pop-up once the window can host it, starts the camera or the album for the chosen
 * type, and copies an album pick into a cache file. That file is then handed to the compressor,
 * whose success callback returns the compressed path to the caller. The picking flag links the
 * pop-up's dismiss to the choice: with no choice the activity finishes, with one it waits for the
 * result.
 */
package com.norveren.app.center.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.jph.takephoto.a.b_2;
import com.jph.takephoto.a.e_2;
import com.jph.takephoto.b.h;
import com.norveren.app.common.base.BaseActivity;
import com.norveren.app.common.widget.SelectPicPopWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Takes a photo or picks one from the album (SelectPicPopWindow: 1 camera, 2 album), compresses
 * it and returns its path as extra "keyfilepath". Closing the pop-up returns nothing.
 */
public class ChoosePhotoDIalogActivity extends BaseActivity implements SelectPicPopWindow.OnPicSelectListener {
    /**
     * Set in onPicSelected. It is read after the pop-up closes, to tell a choice from a plain
     * dismiss.
     */
    private boolean picking;
    /**
     * Target file for both the camera photo and the copied album image. It is named by the current
     * time in milliseconds, so each pick gets a new file.
     */
    private File photoFile;
    /**
     * Set by the image's b override; the success listener returns whatever it holds at that
     * moment.
     */
    private String compressedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View root = getWindow().getDecorView();
        final SelectPicPopWindow popWindow = new SelectPicPopWindow(this, this) {
            @Override
            protected void onDismissed() {
                // The choice is reported right after the dismiss, so look once it has been.
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!picking) {
                            finish();
                        }
                    }
                });
            }
        };
        // Posting delays showAtLocation until the decor view has been attached and can anchor a
        // pop-up.
        root.post(new Runnable() {
            @Override
            public void run() {
                popWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    public void onPicSelected(int type) {
        picking = true;
        // getExternalCacheDir returns null when external storage is unavailable; the internal
        // cache is used then.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        photoFile = new File(dir, System.currentTimeMillis() + ".jpg");
        // The type doubles as the request code, so onActivityResult tells the camera (1) from the
        // album (2).
        if (type == 1) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, type);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or album ends the activity without setting a result, just as a closed
        // pop-up does.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        // With EXTRA_OUTPUT the camera has already written to photoFile, so only an album pick
        // needs copying.
        if (requestCode == 2) {
            // The picked image is copied next to where a taken photo goes.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(photoFile)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream; the loop stops on any count of 0 or
                // less.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                showToast("读取图片失败");
                finish();
                return;
            }
        }
        // Both paths meet here with the image in photoFile.
        compress(photoFile.getPath());
    }

    private void compress(String path) {
        ArrayList<h> images = new ArrayList<>();
        images.add(new h(path) {
            @Override
            public void b(String compressPath) {
                super.b(compressPath);
                compressedPath = compressPath;
            }
        });
        b_2.a_2 listener = new b_2.a_2() {
            @Override
            public void a(ArrayList<h> images) {
                // On failure setResult is never called, so the caller receives RESULT_CANCELED and
                // no path.
                setResult(RESULT_OK, new Intent().putExtra("keyfilepath", compressedPath));
                finish();
            }

            @Override
            public void a(ArrayList<h> images, String msg) {
                showToast("图片压缩失败");
                finish();
            }
        };
        // The listener also carries the compression options (its b()).
        new e_2(this, listener, images, listener).a();
    }
}
