/*
 * Returns the home module's blink animator, throwing NullPointerException when the module returns
 * null.
 */
package app.di;

import app.ui.BlinkAnimator;

import dagger.internal.Preconditions;

public final class ProvideHomeHelperFactory {
  public static BlinkAnimator provideBlinkAnimator(HomeModule instance) {
    return Preconditions.checkNotNull(instance.provideBlinkAnimator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
