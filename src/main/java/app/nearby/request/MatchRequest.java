package app.nearby.request;

/**
 * Body of ProfileApi.fetchMatchRecords. No caller builds or reads one yet.
 */
public class MatchRequest {
}
