/*
 * Builds the programs presenter through the given ProgramsModule and hands it to the injection
 * graph, never as null.
 */
package app.di;

import app.engine.ArcEngine;
import app.programs.ProgramsPresenter;
import app.resources.ResourceManager;
import app.storage.AppPreferences;

import dagger.internal.Preconditions;

public final class ProvideProgramsPresenterFactory {
  public static ProgramsPresenter provideProgramsPresenter(ProgramsModule instance, ArcEngine arcEngine, AppPreferences appPrefHelper, ResourceManager resourceManager) {
    // A null from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideProgramsPresenter(arcEngine, appPrefHelper, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
