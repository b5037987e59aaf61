/*
 * A personal-center menu link: an id and the URL it jumps to, both read-only.
 */
package com.norveren.app.personalcenter.model;

/**
 * 个人中心菜单外链
 */
public class OutUrlsModel {

    private int id;
    private String jump_url;

    public int getId() {
        return id;
    }

    public String getJump_url() {
        return jump_url;
    }
}
