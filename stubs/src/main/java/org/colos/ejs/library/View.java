// Stand-in for the EJS library, which no registry serves.
package org.colos.ejs.library;

import java.awt.Component;

/** What the simulation asks of a view. */
public interface View {
  Component getComponent(String name);
  void update();
}
