/*
 * Declares an empty model class with no fields or behavior.
 */
package com.norveren.app.personalcenter.model;

public class EditeStudentModel {
}
