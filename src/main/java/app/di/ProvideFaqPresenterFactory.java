/*
 * Asks the FAQ module for its presenter; a null result makes checkNotNull throw
 * NullPointerException with the given message.
 */
package app.di;

import app.faq.FaqPresenter;
import app.resources.ResourceManager;
import app.storage.AppPreferences;

import dagger.internal.Preconditions;

public final class ProvideFaqPresenterFactory {
  public static FaqPresenter provideFaqPresenter(FaqModule instance, AppPreferences appPrefHelper, ResourceManager resourceManager) {
    return Preconditions.checkNotNull(instance.provideFaqPresenter(appPrefHelper, resourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
