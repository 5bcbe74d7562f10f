// Plain stand-in for the EJS library's MoodleConnection: no Moodle server here.
package org.colos.ejs.library;

public class MoodleConnection {
  public MoodleConnection(LauncherApplet applet, Simulation simulation) { }
}
