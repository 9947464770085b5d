/*
 * An empty interface; IPresenter extends it.
 */
package app.base.mvp;

public interface BaseView {
}
