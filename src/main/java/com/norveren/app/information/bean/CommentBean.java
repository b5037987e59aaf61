/*
 * Holds one comment's name, zanNumber and isZan, and lets Android pass it between components as a
 * Parcel. writeToParcel writes the three fields in a fixed order. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so both must change together.
 */
package com.norveren.app.information.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论bean
 */

public class CommentBean implements Parcelable {

    private String name;
    private int zanNumber;
    private boolean isZan;


    public CommentBean() {
    }

    protected CommentBean(Parcel in) {
        name = in.readString();
        zanNumber = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isZan = in.readByte() != 0;
    }

    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel in) {
            return new CommentBean(in);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getZanNumber() {
        return zanNumber;
    }

    public void setZanNumber(int zanNumber) {
        this.zanNumber = zanNumber;
    }

    public boolean isZan() {
        return isZan;
    }

    public void setZan(boolean zan) {
        isZan = zan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(zanNumber);
        dest.writeByte((byte) (isZan ? 1 : 0));
    }
}
