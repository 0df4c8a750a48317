package mvp;

/**
 * A presenter with its view attached between attachView and detachView.
 */
public interface Presenter<V> {

    void attachView(V view);

    void detachView();

    boolean isViewAttached();
}
