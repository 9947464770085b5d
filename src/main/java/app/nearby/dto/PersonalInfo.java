/*
 * The lists and tagInfo may be null when a reply omits them. TagInfo.count is an Integer, so it
 * can be null too.
 */
package app.nearby.dto;

import java.util.List;

/**
 * Profile page data of one user.
 */
public class PersonalInfo {

    public UserDetail detail;

    public boolean vip;

    public List<PhotoItem> photos;

    public List<VideoItem> videos;

    public TagInfo tagInfo;

    public static class VideoItem {

        public String url;

        public String coverUrl;

    }

    public static class TagInfo {

        public List<ProfileTag> items;

        public Integer count;

    }

}
