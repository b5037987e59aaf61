/*
 * Compresses the image files behind a list of h items with the me.shaohui.advancedluban library
 * and writes each result path back into its item. The caller passes options, items and a listener,
 * then calls a(). a() checks the list, builds a File from each item's a() path, and picks the
 * single or multiple route. Each route ends in listener.a(images) on success or listener.a(images,
 * message) on failure.
 */
package com.jph.takephoto.a;

import android.content.Context;

import com.jph.takephoto.b.c_2;
import com.jph.takephoto.b.h;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.f;

public class e_2 implements b_2 {
    /**
     * Filled by a() in images order, so index i matches images.get(i).
     */
    private ArrayList<File> files=new ArrayList<>();
    private c_2 config;
    private ArrayList<h> images;
    private b_2.a_2 listener;
    private Context context;


    /**
     * Only options.b() is kept; its a(), b() and c() values configure each compression call.
     */
    public e_2(Context context, a_2 options, ArrayList<h> images, b_2.a_2 listener) {
        this.config = options.b();
        this.images = images;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void a() {
        // A null or empty list is reported through the failure callback instead of an exception.
        if(images==null||images.isEmpty()){
            this.listener.a(this.images, " images is null");
            return;
        }

        for(h image : this.images){
            // One null entry stops the run before any compression starts.
            if(image==null){
                this.listener.a(this.images, " There are pictures of compress  is null.");
                return;
            }
            files.add(new File(image.a()));
        }

        if(this.images.size()==1){
            compressSingle();
        }else {
            compressMultiple();
        }
    }


    /**
     * 一张图片
     */
    private void compressSingle(){

        // config.a() is integer-divided by 1000 before it is passed, so 200000 becomes 200 and 999
        // becomes 0.
        me.shaohui.advancedluban.b_2.a(this.context, files.get(0))

                .a(4)
                .d(this.config.b())
                .c(this.config.c())
                .b(this.config.a() / 1000)
                .a(new me.shaohui.advancedluban.e_2() {
                    @Override
                    public void a(File file) {
                        // Replaces the single item's path with the output path and sets its
                        // b(boolean) flag to true before reporting success.
                        h image = images.get(0);
                        image.b(file.getPath());
                        image.b(true);

                        listener.a(images);
                    }

                    @Override
                    public void a(Throwable e) {
                        // Appends a fixed suffix to the throwable's message, so a null message
                        // gives "null is compress failures".
                        listener.a(images, e.getMessage() + " is compress failures");
                    }

                    @Override
                    public void a() {
                    }
                });
    }


    /**
     * 多张图片
     */
    private void compressMultiple(){

        me.shaohui.advancedluban.b_2.a(this.context, files)
                .a(4)
                .b(this.config.a() / 1000)
                .d(this.config.b())
                .c(this.config.c())
                .a(new f() {
                    @Override
                    public void a(List<File> fileList) {
                        onCompressed(fileList);
                    }

                    @Override
                    public void a(Throwable e) {
                        listener.a(images, e.getMessage() + " is compress failures");
                    }

                    @Override
                    public void a() {
                    }
                });
    }

    /**
     * Matches results to items by index, so fileList needs at least images.size() entries in input
     * order. Every item is updated before the single success callback.
     */
    private void onCompressed(List<File> fileList){

        h image;
        int len = this.images.size();

        for(int i=0; i<len; i++){
            image = this.images.get(i);

            image.b(true);
            image.b(fileList.get(i).getPath());
        }

        listener.a(images);
    }

}
