package app.nearby.dto;

/**
 * Item of ProfileApi.fetchProfileTags and of PersonalInfo.TagInfo.items. No caller reads a field
 * of it.
 */
public class ProfileTag {
}
