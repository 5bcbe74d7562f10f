// Stand-in for the EJS library, which no registry serves.
package org.colos.ejs.library.control.swing;

import java.text.*;
import java.util.*;
import java.util.function.DoubleConsumer;
import java.util.regex.*;
import javax.swing.JTextField;
import org.colos.ejs.library.control.ControlElement;

/** A text field that shows a number with its format and hands on what is typed, when editable. */
public class ControlNumberField extends ControlElement {
  private static final List<String> GREEK = List.of("alpha", "beta", "gamma", "delta", "epsilon", "zeta", "eta", "theta", "iota", "kappa",
      "lambda", "mu", "nu", "xi", "omicron", "pi", "rho", "", "sigma", "tau", "upsilon", "phi", "chi", "psi", "omega");
  private final JTextField field = new JTextField(8);
  private String prefix = "", shown = "";
  private DecimalFormat format = new DecimalFormat("0.###");
  private double value;

  /** A text that is not a number keeps the value. */
  public ControlNumberField(DoubleConsumer action) {
    super(null);
    component = field;
    field.addActionListener(event -> {
      if (!field.isEditable()) return;
      String text = field.getText().trim();
      try {
        action.accept(Double.parseDouble(text.startsWith(prefix) ? text.substring(prefix.length()) : text));
      } catch (NumberFormatException exc) {
        field.setText(shown);
      }
    });
  }

  /** The text is rewritten only when the value or the format changes, so typing is kept meanwhile. */
  public void setValue(double value, boolean editable) {
    this.value = value;
    field.setEditable(editable);
    String text = prefix + format.format(value);
    if (!text.equals(shown)) field.setText(shown = text);
  }

  /** "format": a text prefix and a DecimalFormat pattern; "$\omega$" style names become Greek letters. */
  public ControlElement setProperty(String name, String value) {
    if (!name.equals("format")) return super.setProperty(name, value);
    Matcher names = Pattern.compile("\\$\\\\(\\w+)\\$").matcher(value);
    String text = names.replaceAll(match -> {
      int letter = GREEK.indexOf(match.group(1).toLowerCase());
      return letter < 0 ? match.group(1) : String.valueOf((char) ((Character.isUpperCase(match.group(1).charAt(0)) ? 0x391 : 0x3B1) + letter));
    });
    int start = text.length();
    while (start > 0 && "0#.,".indexOf(text.charAt(start - 1)) >= 0) start--;
    prefix = text.substring(0, start);
    format = new DecimalFormat(text.substring(start), DecimalFormatSymbols.getInstance(Locale.US));
    setValue(this.value, field.isEditable());
    return this;
  }
}
