/*
 * userId and targetUid are separate fields, so the call id must be read from targetUid. age is 0
 * when absent.
 */
package app.nearby.dto;

/**
 * Row of the visitor list. gender "1" is male; targetUid is the id a call is placed to.
 */
public class VisitorItem {

    public String userId;

    public String targetUid;

    public String nickname;

    public String avatarUrl;

    public int age;

    public String gender;

    public boolean online;

    public String location;

    public String flagUrl;

}
