/*
 * The plain holder that a reply is read into; HttpResultFunc checks type and unwraps returnMap.
 */
package com.norveren.app.common.api;

/**
 * The envelope of every server reply: type "1" is success, msg tells why otherwise.
 */
public class HttpResult<T> {
    public String type;
    public String msg;
    public T returnMap;
}
