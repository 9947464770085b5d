package app.pay.presenter;

/** The copied checkout's view: the diamond presenter's view. */
public interface BaseView<P> extends PayView {
}
