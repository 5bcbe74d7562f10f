// Stand-in for the EJS library, which no registry serves.
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.Locale;

/** A locale by its code; "_default_" is the default item. */
public class LocaleItem {
  private final String code;

  private LocaleItem(String code) { this.code = code; }

  /** The item of "_default_" or of a locale Java knows, else null. */
  public static LocaleItem getLocaleItem(String code) {
    if ("_default_".equals(code)) return new LocaleItem(code);
    Locale locale = Locale.forLanguageTag(code.replace('_', '-'));
    return Arrays.asList(Locale.getAvailableLocales()).contains(locale) && !locale.toString().isEmpty() ? new LocaleItem(locale.toString()) : null;
  }

  public boolean isDefaultItem() { return "_default_".equals(code); }

  public boolean equals(Object other) { return other instanceof LocaleItem && code.equals(((LocaleItem) other).code); }

  public int hashCode() { return code.hashCode(); }
}
