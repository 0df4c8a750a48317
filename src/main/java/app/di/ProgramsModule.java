/*
 * Builds a new programs presenter on each call, from the engine, preferences and resources.
 */
package app.di;

import app.engine.ArcEngine;
import app.programs.ProgramsPresenter;
import app.resources.ResourceManager;
import app.storage.AppPreferences;

public final class ProgramsModule {

    public final ProgramsPresenter provideProgramsPresenter(ArcEngine arcEngine, AppPreferences appPrefHelper, ResourceManager resourceManager) {
        return new ProgramsPresenter(arcEngine, appPrefHelper, resourceManager);
    }

}
