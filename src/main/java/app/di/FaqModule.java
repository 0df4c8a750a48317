/*
 * Returns a FaqPresenterImpl built from the preferences and the resource manager, a new one per
 * call.
 */
package app.di;

import app.faq.FaqPresenter;
import app.faq.FaqPresenterImpl;
import app.resources.ResourceManager;
import app.storage.AppPreferences;

public final class FaqModule {

    public final FaqPresenter provideFaqPresenter(AppPreferences appPrefHelper, ResourceManager resourceManager) {
        return new FaqPresenterImpl(appPrefHelper, resourceManager);
    }

}
