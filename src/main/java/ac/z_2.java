package ac;

/** A mutable holder of one value. */
public final class z_2<T> {
    public T a;
}
