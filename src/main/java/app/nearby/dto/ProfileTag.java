/*
 * Only name is mapped; the tag carries no id or count.
 */
package app.nearby.dto;

/**
 * Item of ProfileApi.fetchProfileTags and of PersonalInfo.TagInfo.items: the tag's text.
 */
public class ProfileTag {

    public String name;
}
