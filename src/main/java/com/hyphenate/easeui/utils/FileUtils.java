/*
 * Picks an icon resource for a file name by matching its trailing extension against fixed suffix
 * lists. getImageIdByFileName runs the is* checks in a set order and returns the mipmap id of the
 * first match, or the generic file icon if none match. Every check uses String.endsWith on the
 * bare name, so no dot is needed: "mypng" counts as an image.
 */
package com.hyphenate.easeui.utils;

import android.text.TextUtils;

import com.hyphenate.easeui.R;

import java.io.File;

public class FileUtils {
    /**图片类型的文件*/
    public static final String[] IMAGES ={"png", "jpg", "jpeg", "bmp", "tiff", "psd", "svg", "pcx","tga"};
    /**视频类型的文件*/
    public static final String[] SHIPIN= {"mp4","avi","rm","wmv","mov","asf","flv","rmvb","qsv"};
    /**语音类型的文件*/
    public static final String[] YUYIN= {"cda","mp3","wav","wma", "ra", "midi", "ogg","ape", "flac","amr"};
    /**文档类型的文件*/
    public static final String[] WORD= {"doc","docx","wps"};
    /**表格类型的文件*/
    public static final String[] excel= {"xls","xlsx"};

    /**
     * The first match wins, tested as image, Word, PPT, video, then Excel. Null, empty or the
     * literal text "null" get common_file before any check runs, so isExcel and isPPT never see
     * null from here. Audio names have no branch of their own, so "a.mp3" falls through to
     * R.mipmap.common_file.
     */
    public static int getImageIdByFileName(String filename) {
        int identifier;

        if (filename == null || "".equals(filename) || "null".equals(filename)) {
            identifier =  R.mipmap.common_file;
        }else if(FileUtils.isImage(filename)) {
            identifier =  R.mipmap.picture;
        }else if(FileUtils.isWord(filename)){
            identifier =  R.mipmap.word;
        } else if (FileUtils.isPPT(filename)) {
            identifier = R.mipmap.ppt;
        } else if (FileUtils.isShipin(filename)) {
            identifier =  R.mipmap.video;
        } else if (FileUtils.isExcel(filename)){
            identifier =  R.mipmap.excel;
        } else  {
            identifier = R.mipmap.common_file;
        }

        return identifier;
    }


    /**
     * Lowercases the name and returns true on the first SHIPIN suffix that matches, so "CLIP.MP4"
     * is true. Null or empty gives false.
     */
    public static boolean isShipin(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return false;
        }

        for (int i =0; i < FileUtils.SHIPIN.length; i++) {
            if (filename.toLowerCase().endsWith(FileUtils.SHIPIN[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same case-insensitive suffix test as isShipin, run against YUYIN, so "voice.AMR" is true.
     */
    public static boolean isYuyin(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return false;
        }

        for (int i = 0; i < FileUtils.YUYIN.length; i++) {
            if (filename.toLowerCase().endsWith(FileUtils.YUYIN[i])) {
                return true;
            }
        }

        return false;
    }
    /**
     * Needs a non-null name because it is dereferenced directly. The match is case-sensitive, so
     * "a.xlsx" is true and "a.XLSX" is false.
     */
    public static boolean isExcel(String filename){
        if(filename.endsWith("xls") || filename.endsWith("xlsx")){
            return true;
        }
        return false;
    }

    /**
     * Same precondition and case sensitivity as isExcel. Only "ppt" is tested, so "deck.pptx" is
     * false.
     */
    public static boolean isPPT(String filename){
        if(filename.endsWith("ppt")){
            return true;
        }
        return false;
    }

    /**
     * Case-insensitive suffix test against WORD, so "report.DOCX" matches through "docx".
     */
    public static boolean isWord(String filename){
        if(TextUtils.isEmpty(filename)){
            return false;
        }
        for(int i=0;i<FileUtils.WORD.length;i++){
            if(filename.toLowerCase().endsWith(FileUtils.WORD[i])){
                return true;
            }
        }
        return false;
    }

    /**
     * Only the end of the lowercased absolute path matters, so folder names have no effect. The
     * suffix list is written out inline and differs from IMAGES: it adds gif, swf, cdr and ufo and
     * leaves out tga and psd is shared.
     */
    public static boolean isImage(File file){
        String filename = file.getAbsolutePath().toLowerCase();
        if(filename.endsWith("png")||filename.endsWith("bmp")||filename.endsWith("jpeg")||filename.endsWith("tiff")||
                filename.endsWith("psd")||filename.endsWith("swf")||filename.endsWith("svg")||filename.endsWith("pcx")
                ||filename.endsWith("jpg")||filename.endsWith("gif")||filename.endsWith("cdr")||filename.endsWith("ufo")){
            return true;
        }
        return false;
    }

    /**
     * This null-guarded String form is the one getImageIdByFileName calls, so "a.GIF" gets the
     * picture icon even though gif is not in IMAGES.
     */
    public static boolean isImage(String filename){
        if(TextUtils.isEmpty(filename)){
            return false;
        }
        filename=filename.toLowerCase();
        if(filename.endsWith("png")||filename.endsWith("bmp")||filename.endsWith("jpeg")||filename.endsWith("tiff")||
                filename.endsWith("psd")||filename.endsWith("swf")||filename.endsWith("svg")||filename.endsWith("pcx")
                ||filename.endsWith("jpg")||filename.endsWith("gif")||filename.endsWith("cdr")||filename.endsWith("ufo")){
            return true;
        }
        return false;
    }
}
