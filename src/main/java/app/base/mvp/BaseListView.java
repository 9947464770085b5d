/*
 * BasePresenter's constructor calls setPresenter, so the view gets its presenter on creation.
 */
package app.base.mvp;

/**
 * A screen driven by a presenter: the presenter hands itself in when it is created.
 */
public interface BaseListView<P> {

    void setPresenter(P presenter);
}
