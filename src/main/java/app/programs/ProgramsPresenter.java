/*
 * Gives ProgramsFragment a presenter that adds nothing of its own: the engine, preferences and
 * resource manager go straight to the base presenter.
 */
package app.programs;

import app.engine.ArcEngine;
import app.resources.ResourceManager;
import app.storage.AppPreferences;

import mvp.BasePresenter;
import mvp.MvpView;

/**
 * Presenter of ProgramsFragment, as ProgramsModule builds it.
 */
public class ProgramsPresenter extends BasePresenter<MvpView> {
    public ProgramsPresenter(ArcEngine arcEngine, AppPreferences prefHelper, ResourceManager resourceManager) {
        super(arcEngine, prefHelper, resourceManager);
    }
}
