/*
 * Holds a country code and its name in the device's first locale.
 */
package app.model;

import android.content.Context;

import java.util.Locale;

/** A country by its code, named in the language of the device. */
public class CountryData {
    final Locale locale;
    public String code;
    public String name;

    public CountryData(Context context, String code) {
        // The locale is taken once, so a later locale change does not rename the country.
        this.locale = context.getResources().getConfiguration().getLocales().get(0);
        setDefaultCountryUsingNameCode(code);
    }

    public void setDefaultCountryUsingNameCode(String code) {
        this.code = code;
        // A locale with only the country set gives its display name, e.g. DE reads Germany in
        // English and Deutschland in German.
        this.name = new Locale("", code).getDisplayCountry(locale);
    }

    public String getDefaultCountryName() {
        return name;
    }
}
