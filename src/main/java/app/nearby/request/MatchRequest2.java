package app.nearby.request;

/**
 * Card-list request of the copied match presenters; a null tag or keyword makes them load the
 * filter list instead.
 */
public class MatchRequest2 {

    public String tag;

    public String keyword;

}
