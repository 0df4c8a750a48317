package app.inject;

import android.app.Service;

/** Implemented by types that provide an injector for services. */
public interface HasServiceInjector {
  /** Returns an injector for services. */
  AndroidInjector<Service> serviceInjector();
}
