/*
 * One request, loadLevelInfo, which UserLevelPresenterImpl answers through a UserLevelView.
 */
package core.app.main.module.mine.presenter;

public interface UserLevelPresenter {

    void loadLevelInfo();
}
