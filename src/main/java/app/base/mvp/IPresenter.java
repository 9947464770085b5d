/*
 * The teardown contract that BaseActivity's onDestroy invokes when its presenter implements it.
 */
package app.base.mvp;

public interface IPresenter extends BaseView {

    /** Called by the screen when it is destroyed: results that arrive later are dropped. */
    void onDestroy();
}
