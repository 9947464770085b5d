// Stand-in for the call SDK (can't be had): who a call goes to.
package com.call.sdk.model;

public class RoomParams {
    public String token;
    public String title;
    public String coverUrl;
    public String address;
}
