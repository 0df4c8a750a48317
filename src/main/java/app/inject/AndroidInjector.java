package app.inject;

/**
 * Injects members into an instance of a framework type.
 */
public interface AndroidInjector<T> {
  /** Injects members on the provided instance. */
  void inject(T instance);

  /**
   * Creates an {@link AndroidInjector} for an instance.
   */
  interface InjectorFactory<T> {
    /**
     * Returns an injector for the given instance.
     */
    AndroidInjector<T> create(T instance);
  }

  /**
   * A base {@link AndroidInjector.InjectorFactory} that passes the instance to the builder
   * and then builds the injector.
   */
  abstract class InjectorBuilder<T> implements InjectorFactory<T> {
    /** Passes {@code instance} to the builder. */
    public abstract void seedInstance(T instance);

    /** Returns a new injector for the appropriate type. */
    public abstract AndroidInjector<T> build();

    @Override
    public final AndroidInjector<T> create(T instance) {
      // Seeding comes first so that build() can produce an injector for this exact instance.
      seedInstance(instance);
      return build();
    }
  }
}
