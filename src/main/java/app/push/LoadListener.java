package app.push;

/** Told when a page of a list has loaded. */
public interface LoadListener {
    void onLoaded();
}
