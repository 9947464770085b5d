/*
 * Each notice can hold several NotifyContent entries. contents may be null when a reply omits it,
 * so readers check it before iterating.
 */
package app.nearby.dto;

import java.util.List;

/**
 * System notice; SystemNotifyAdapter shows its NotifyContent entries.
 */
public class SystemNotifyItem {
    /** Newest first. */
    public List<NotifyContent> contents;


    public static class NotifyContent {

        /** HTML text; its links are made clickable. */
        public String content;

        /** Epoch milliseconds. */
        public long timestamp;

    }

}
