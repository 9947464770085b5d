package app.nearby.request;

/**
 * Body of MatchApi.fetchSetting and MatchApi.saveSetting. No caller builds or reads one yet.
 */
public class SettingRequest {
}
