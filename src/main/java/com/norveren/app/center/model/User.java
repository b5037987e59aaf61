/*
 * Serializable user profile holding ids, phone, account, name, nickname, avatar, sex, signature,
 * group nickname, city data and a pop-up timestamp.
 */
package com.norveren.app.center.model;

import java.io.Serializable;

public class User implements Serializable {
    public String sklId;
    public String phone;
    public String id;
    public int flag;
    public int stuInfo;

    public String name;
    public String account;
    public String avatar;//头像
    public String nick;//昵称
    public String sex;
    public String isSign;//个性签名

     public String group_nick;

    public String city;
    /**
     * Starts at -1 instead of Java's default 0 until a city id is assigned.
     */
    public int cityId=-1;
    public long popTimeStamp;//弹出的时间戳

    /**
     * When flag is positive, returns account followed by sklId; otherwise returns phone. For
     * example, flag 1 with account "ab" and sklId "12" gives "ab12", and a null part appears as
     * the text null.
     */
    public String getUserName(){
       return flag > 0 ? account + sklId : phone;
    }

    @Override
    public String toString() {
        return "User{" +
                "sklId='" + sklId + '\'' +
                ", phone='" + phone + '\'' +
                ", id='" + id + '\'' +
                ", flag=" + flag +
                ", stuInfo=" + stuInfo +
                ", name='" + name + '\'' +
                ", account='" + account + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", isSign='" + isSign + '\'' +
                ", group_nick='" + group_nick + '\'' +
                ", city='" + city + '\'' +
                ", cityId=" + cityId +
                '}';
    }
}
