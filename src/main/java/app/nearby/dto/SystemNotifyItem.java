package app.nearby.dto;

/**
 * System notice; SystemNotifyAdapter shows its NotifyContent entries.
 */
public class SystemNotifyItem {

    public static class NotifyContent {

        /** HTML text; its links are made clickable. */
        public String content;

        /** Epoch milliseconds. */
        public long timestamp;

    }

}
