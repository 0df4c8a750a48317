package mvp;

/**
 * A view that a presenter drives.
 */
public interface MvpView {
}
