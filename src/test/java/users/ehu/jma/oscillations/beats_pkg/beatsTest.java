/*
 * Drives the beats model through its Swing view and checks what shows. start() runs the common
 * initialization and builds a model; its view is then reached by element name, and clicks and
 * typing run on the event thread through invokeAndWait, so each action has finished before the
 * asserts. Helpers read field text, count Sum points, gather the text and tab titles of a
 * component tree, and count pixels of an exact colour in a painted component. After each test the
 * model is paused and every window disposed, so timers and frames don't carry over.
 */
package users.ehu.jma.oscillations.beats_pkg;

import static org.junit.Assert.*;

import java.applet.*;
import java.awt.*;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.security.Permission;
import java.util.Arrays;
import javax.swing.*;
import javax.swing.text.JTextComponent;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.After;
import org.junit.Test;

public class beatsTest {
  /**
   * Set by start() or applet(), so closeWindows() can pause whichever model the test made.
   */
  private beats model;

  private beats start(String... args) {
    // Construction runs only after the common initialization reports success.
    assertTrue(beats._common_initialization(args));
    return model = new beats(args);
  }

  /**
   * invokeAndWait blocks until the action ends; an exception inside it comes back wrapped in
   * InvocationTargetException.
   */
  private void onEdt(Runnable action) throws Exception { SwingUtilities.invokeAndWait(action); }

  private void click(String name) throws Exception { onEdt(((AbstractButton) model._view.getComponent(name))::doClick); }

  private void type(String name, String text) throws Exception {
    JTextField field = (JTextField) model._view.getComponent(name);
    // postActionEvent runs the field's action listeners as pressing Enter would, so the view reads
    // the text just set.
    onEdt(() -> { field.setText(text); field.postActionEvent(); });
  }

  private String text(String name) { return ((JTextField) model._view.getComponent(name)).getText(); }

  /**
   * Sum is always visible, so its point count follows the number of updates.
   */
  private int points() { return model._view.Sum.getPoints().size(); }

  private static String texts(Component component) {
    String result = component instanceof JTextComponent ? ((JTextComponent) component).getText() : "";
    // Each tab title is followed by "|" before the children's texts, the form
    // startShowsTheDescriptionPages matches.
    if (component instanceof JTabbedPane) for (int i = 0; i < ((JTabbedPane) component).getTabCount(); i++) result += ((JTabbedPane) component).getTitleAt(i) + "|";
    if (component instanceof Container) for (Component child : ((Container) component).getComponents()) result += texts(child);
    return result;
  }

  private static int pixels(Component component, Color color) {
    // The component must already have a size; a zero width or height makes BufferedImage throw
    // IllegalArgumentException.
    BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
    component.paint(image.getGraphics());
    int count = 0;
    // Only exact RGB matches count, so blended shades at line edges are left out.
    for (int x = 0; x < image.getWidth(); x++) for (int y = 0; y < image.getHeight(); y++) if (image.getRGB(x, y) == color.getRGB()) count++;
    return count;
  }

  @After
  public void closeWindows() throws Exception {
    // The timer stops on the event thread before the windows go.
    if (model != null) onEdt(model::_pause);
    for (Window window : Window.getWindows()) window.dispose();
  }

  @Test
  public void startOpensTheMainWindow() {
    JFrame main = (JFrame) start()._view.getComponent("Main");
    assertEquals("Beats", main.getTitle());
    assertEquals(new Dimension(645, 429), main.getSize());
    assertTrue(main.isShowing());
    assertEquals("A2/A1 = 1", text("A2"));
  }

  @Test
  public void playTurnsThePhasorsUntilPaused() throws Exception {
    start();
    click("startButton");
    Thread.sleep(500);
    assertFalse(model._isPaused());
    assertFalse(((JTextField) model._view.getComponent("A2")).isEditable());
    type("A2", "0.5");
    click("startButton");
    assertTrue(model._isPaused());
    double t = model.t;
    // After half a second of play t has passed 1 and Sum holds more than four points; A2 typed
    // while playing leaves the model's A2 at 1.
    assertTrue(t > 1 && points() > 4);
    assertEquals(1.0, model.A2, 0);
    Thread.sleep(200);
    // No tick lands after the pause: t stays put for 200 ms.
    assertEquals(t, model.t, 0);
  }

  @Test
  public void stepResetAndClear() throws Exception {
    start();
    click("stepButton");
    click("stepButton");
    // Two steps reach t = 0.5, so the default step is 0.25, and Sum holds three points, the first
    // plus one per step; Clear leaves one.
    assertEquals(0.5, model.t, 1e-12);
    assertEquals(3, points());
    click("Clear");
    assertEquals(1, points());
    type("W2", "0.8");
    click("ShowEnvolvent");
    click("stepButton");
    click("resetButton");
    assertEquals(0, model.t, 0);
    // Reset brings back w2 = 0.9, not the typed 0.8, clears showEnvolvent and leaves one point at
    // t = 0.
    assertEquals(0.9, model.w2, 0);
    assertFalse(model.showEnvolvent);
    assertEquals(1, points());
  }

  @Test
  public void editingA2WhilePausedRestartsTime() throws Exception {
    start();
    click("stepButton");
    type("A2", "0.5");
    // An A2 edit while paused sets t back to 0, makes xmax 1.65 and leaves one point in Sum.
    assertEquals(0, model.t, 0);
    assertEquals(1.65, model.xmax, 1e-12);
    assertEquals(1, points());
    assertEquals("A2/A1 = 0.5", text("A2"));
    // Text that isn't a number leaves A2 at 0.5 and puts the old text back.
    type("A2", "half");
    assertEquals(0.5, model.A2, 0);
    assertEquals("A2/A1 = 0.5", text("A2"));
    type("Delta", "0");
    assertEquals(0, model.delta, 0);
    assertEquals(1.5, model.x3, 1e-12);
  }

  @Test
  public void stepSizeAndNumberOfPoints() throws Exception {
    start();
    // The text "dt = 0.5", label included, is accepted; five steps of 0.5 reach t = 2.5, while
    // Npoints = 3 holds Sum at three points.
    type("Step", "dt = 0.5");
    type("Npoints", "3");
    for (int i = 0; i < 5; i++) click("stepButton");
    assertEquals(2.5, model.t, 1e-12);
    assertEquals(3, points());
  }

  @Test
  public void optionsShowAndHideDrawings() throws Exception {
    start();
    Component phasors = model._view.getComponent("Phasors");
    assertTrue(pixels(phasors, Color.red) > 0);
    click("BothPhasors");
    assertFalse(model.showAllPhasors || model.showSum);
    // After one BothPhasors click neither the red phasor 2 nor the pink f13 is drawn.
    assertEquals(0, pixels(phasors, Color.red) + pixels(phasors, Color.pink));
    click("ShowProj");
    assertEquals(0, pixels(phasors, Color.magenta));
    Component graph = model._view.getComponent("Graph");
    click("stepButton");
    // Osc1 is blue and hidden by default, so blue shows on the graph only after BothGraphs.
    assertEquals(0, pixels(graph, Color.blue));
    click("BothGraphs");
    assertTrue(pixels(graph, Color.blue) > 0);
  }

  @Test
  public void closingTheWindowEndsTheProgramUnlessInLauncherMode() {
    // exit is turned into a SecurityException named after its permission, "exitVM.0" for exit(0),
    // so the test survives it.
    System.setSecurityManager(new SecurityManager() {
      public void checkPermission(Permission permission) {
        if (permission.getName().startsWith("exitVM")) throw new SecurityException(permission.getName());
      }
    });
    try {
      JFrame main = (JFrame) start()._view.getComponent("Main");
      try {
        main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING));
        fail("the program goes on");
      } catch (SecurityException exit) {
        assertEquals("exitVM.0", exit.getMessage());
      }
      // The second model starts with the launcher property set, so closing only hides its window.
      System.setProperty("org.osp.launcher", "true");
      main = (JFrame) start()._view.getComponent("Main");
      main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING));
      assertFalse(main.isShowing());
    } finally {
      System.setSecurityManager(null);
      System.clearProperty("org.osp.launcher");
      // Launcher mode is static state in OSPRuntime, so it is reset along with the property and
      // the security manager.
      org.opensourcephysics.display.OSPRuntime.setLauncherMode(false);
    }
  }

  @Test
  public void startShowsTheDescriptionPages() {
    start();
    Window description = null;
    for (Window window : Window.getWindows()) if (window.isShowing() && "Description".equals(((Frame) window).getTitle())) description = window;
    String texts = texts(description).replaceAll("\\s", "");
    // Whitespace is removed first; the tabs must read Sarrera, Activities and Author, and the
    // pages must follow with their h2 headings in that order.
    assertTrue(texts, texts.matches("Sarrera\\|Activities\\|Author\\|.*<h2>Beats</h2>.*<h2>Activities</h2>.*<h2>Author</h2>.*"));
  }

  @Test
  public void htmlPageInfoPrefersTheExactLocale() {
    // Four pages share one name: "es" matches exactly, "de" falls back to "_default_", and a name
    // never added gives null.
    for (String code : new String[] {"_default_", "es", "fr", "xx"}) beats._addHtmlPageInfo("Page", code, code, code + ".html");
    assertEquals("es", beats._getHtmlPageClassInfo("Page", LocaleItem.getLocaleItem("es")).getTitle());
    assertEquals("_default_", beats._getHtmlPageClassInfo("Page", LocaleItem.getLocaleItem("de")).getTitle());
    assertNull(beats._getHtmlPageClassInfo("None", LocaleItem.getLocaleItem("es")));
  }

  @Test
  public void greekPageAndUnknownPage() throws Exception {
    start();
    model._setPageEnabled("greek", true);
    onEdt(model::_initialize);
    assertEquals("dt = 0.25", text("Step"));
    // "greek" in lower case changes no labels; "Greek" turns the labels into Greek letters, so
    // page names are case-sensitive.
    model._setPageEnabled("Greek", true);
    onEdt(model::_initialize);
    assertEquals("\u03c92/\u03c91 = 0.9", text("W2"));
    assertEquals("\u03b4 = 90", text("Delta"));
    assertEquals("\u0394t = 0.25", text("Step"));
  }

  @Test
  public void hypotOnBothBranches() {
    beats m = new beats();
    // The cases are 5 for (-3, 4), sqrt(1e-10 + 1e-20) for (1e-5, -1e-10), and 0 for two zeros.
    assertEquals(5, m.hypot(-3, 4), 1e-15);
    assertEquals(Math.sqrt(1e-10 + 1e-20), m.hypot(1e-5, -1e-10), 1e-19);
    assertEquals(0, m.hypot(0, 0), 0);
  }

  private beatsApplet applet(boolean inFrame, String... parameters) {
    beatsApplet applet = new beatsApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String name) {
        // Parameters come as a flat list of name, value pairs; the value is the entry after the
        // first match.
        int index = Arrays.asList(parameters).indexOf(name);
        return index < 0 ? null : parameters[index + 1];
      }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    // In a frame the applet has a parent frame to find; without one it stands alone.
    if (inFrame) new JFrame().add(applet);
    applet.init();
    model = (beats) applet._model;
    // The Main window's content must end up inside the applet itself.
    assertTrue(SwingUtilities.isDescendingFrom(model._view.getComponent("Main"), applet));
    return applet;
  }

  @Test
  public void appletInAFrameWithMoodle() {
    beatsApplet applet = applet(true, "moodle_upload_file", "f", "ejsapp_id", "1", "user_id", "2", "context_id", "3", "language", "es", "username", "u");
    // With a parent frame and the six upload parameters a Moodle connection exists, and after stop
    // the test expects play to leave the model paused.
    assertNotNull(model._simulation.moodle);
    applet.stop();
    model._play();
    assertTrue(model._isPaused());
  }

  @Test
  public void appletOnItsOwnWithFiveParametersAndALocale() {
    applet(false, "moodle_upload_file", "f", "ejsapp_id", "1", "user_id", "2", "context_id", "3", "language", "es", "locale", "es");
    // Without a frame no connection is made, even with those parameters, and the locale parameter
    // sets the simulation's locale.
    assertNull(model._simulation.moodle);
    assertEquals(LocaleItem.getLocaleItem("es"), model._simulation.getLocaleItem());
  }

  @Test
  public void modelPaneHoldsTheView() {
    // Null arguments are accepted, and the pane holds the A2 field's text.
    assertTrue(texts(beats.getModelPane(null, new JFrame())).contains("A2/A1 = 1"));
  }

  @Test
  public void lookAndFeelByName() throws Exception {
    // The look and feel can be named by its short name or its class name; with no name after the
    // option the test expects Metal.
    beats._common_initialization(new String[] {"-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows"});
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    beats._common_initialization(new String[] {"-_lookAndFeel", "javax.swing.plaf.metal.MetalLookAndFeel", "-_decorateWindows"});
    assertTrue(JFrame.isDefaultLookAndFeelDecorated());
    // Decoration is a static default in JFrame, so it is turned off again before the next case.
    JFrame.setDefaultLookAndFeelDecorated(false);
    beats._common_initialization(new String[] {"-_lookAndFeel"});
    assertEquals("Metal", UIManager.getLookAndFeel().getName());
  }
}
