/*
 * Holds a keyword and a tick flag. choosed starts false, so a new row is unticked until setChoosed
 * changes it in place.
 */
package com.norveren.app.information.bean;

/**
 * One saved search keyword, and whether it is ticked for deletion.
 */
public class SearchNewsBean {

    private String name;
    private boolean choosed;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
