// Stand-in for the call SDK (can't be had): one error report record.
package com.call.sdk.model.log;

public class ErrorLog {
    public String tag;
    public String method;
    public int code;
    public String message;
}
