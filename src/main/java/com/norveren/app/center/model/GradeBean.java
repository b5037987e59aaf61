/*
 * Holds a grade's integer id and its display name.
 */
package com.norveren.app.center.model;

public class GradeBean {

    public int GradeID;
    public String GradeName;
}
