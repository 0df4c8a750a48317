package app.inject;

import androidx.fragment.app.Fragment;

/** Implemented by the hosts that provide an injector for their fragments. */
public interface HasSupportFragmentInjector {
  /** Returns an injector for fragments. */
  AndroidInjector<Fragment> supportFragmentInjector();
}
