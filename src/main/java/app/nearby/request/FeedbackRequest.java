package app.nearby.request;

/**
 * Body of MatchApi.submitFeedback. No caller builds or reads one yet.
 */
public class FeedbackRequest {
}
