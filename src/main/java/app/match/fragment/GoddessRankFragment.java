/*
 * A ranking tab that keeps every user whose gender is not "1".
 */
package app.match.fragment;

import app.nearby.dto.FollowItem;

/**
 * The ranking of the female users.
 */
public class GoddessRankFragment extends RankListFragment {
    @Override
    public boolean lists(FollowItem item) {
        // Null or any other value counts here too, so every user falls in exactly one of the two
        // tabs.
        return !"1".equals(item.gender);
    }
}
