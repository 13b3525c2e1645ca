package app.model;

/** The country code last chosen on the shipping form. */
public final class CountrySelection {
    public static String code;
}
