package app.nearby.request;

/**
 * Body of MatchApi.fetchMatchDetail. No caller builds or reads one yet.
 */
public class MatchDetailRequest {
}
