package com.norveren.app.common.api;

/**
 * Type of the loading-state fields of the group edit screens.
 */
public class LoadingHandler {
}
