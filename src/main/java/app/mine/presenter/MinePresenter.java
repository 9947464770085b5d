/*
 * Implemented by MineFragmentHelper; each method starts one request whose answer reaches the
 * MineView callbacks.
 */
package app.mine.presenter;

/**
 * What the Mine tab asks of the server: its relation counts, the unread notice count, the user's
 * own detail and the linked sign-in accounts.
 */
public interface MinePresenter {
    void loadRelationCounts();

    void loadNotificationCount();

    void loadUserDetail();

    void loadLinkedAccounts();
}
