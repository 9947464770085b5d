package app.main.module.core.mine.presenter;

/**
 * The one call the blocked screen makes to load its list.
 */
public interface BlockedPresenter {

    void loadData();
}
