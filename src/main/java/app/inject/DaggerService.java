package app.inject;

import android.app.Service;

/** A {@link Service} that injects members into itself before super.onCreate is called. */
public abstract class DaggerService extends Service {
  /**
   * Injection happens before super.onCreate, so members are set first.
   */
  @Override public void onCreate() {
    Injection.inject(this);
    super.onCreate();
  }
}
