package app.presenter;

import app.restart.RestartVideoPresenter;

/**
 * The presenter of a page under the onboarding, as the presenter module provides it.
 */
public interface ChildPresenter extends RestartVideoPresenter {
}
