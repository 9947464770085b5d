package app.nearby.request;

/**
 * Body of ProfileApi.fetchProfileTags and ProfileApi.fetchProfileGifts. No caller builds or reads one yet.
 */
public class ProfileRequest {
}
