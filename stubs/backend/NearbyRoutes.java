package backend;

import java.util.ArrayList;
import java.util.List;

import app.nearby.dto.AnchorInfo;
import app.network.api.ProfileApi;

/** Part of the server stand-in: the anchors of the Nearby tab. */
class NearbyRoutes {

    static void register(Backend b) {
        Store store = b.store;
        // Up to count other users; an anchor opens the profile of the user it names.
        b.on(ProfileApi.class, "fetchNearby", request -> {
            Store.Account me = store.caller(request);
            int count = request.number("count", 9);
            List<AnchorInfo> anchors = new ArrayList<>();
            for (Store.Account other : store.accounts.values()) {
                if (anchors.size() >= count) {
                    break;
                }
                if (other != me) {
                    AnchorInfo anchor = new AnchorInfo();
                    anchor.anchorId = Integer.parseInt(other.id);
                    anchor.anchorName = other.id;
                    anchor.title = other.nickname;
                    anchor.photoUrl = other.avatar;
                    anchor.coverUrl = other.avatar;
                    anchors.add(anchor);
                }
            }
            return anchors;
        });
    }
}
