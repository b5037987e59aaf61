/*
 * Empty class with no fields or methods.
 */
package com.norveren.app.information;

public class InformationModule {
}
