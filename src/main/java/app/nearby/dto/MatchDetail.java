package app.nearby.dto;

/**
 * Payload of MatchApi.fetchMatchDetail; VisitorCallCallback only receives it. No caller reads a field of it.
 */
public class MatchDetail {
}
