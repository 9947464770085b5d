/*
 * tag lets the caller match a reply to the request that asked for it.
 */
package app.nearby.dto;

import java.util.List;

/**
 * Match records wrapped with the tag the caller passed to MatchPresenter.loadMatchRecords.
 */
public class MatchInfo {

    public String tag;

    public List<MatchRecord> records;

}
