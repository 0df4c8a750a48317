package app.inject;

import android.app.Activity;

/** Implemented by types that provide an injector for activities. */
public interface HasActivityInjector {
  /** Returns an injector for activities. */
  AndroidInjector<Activity> activityInjector();
}
