// Stand-in for the EJS library, which no registry serves.
package org.colos.ejs.library;

import java.awt.*;
import java.awt.event.*;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.Timer;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.*;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/** Runs a model on a Swing timer and keeps its view up to date. */
public abstract class Simulation {
  public VideoUtil videoUtil;
  public MoodleConnection moodle;
  private Model model;
  private View view;
  private boolean underEjs, autoplay, ended;
  private int stepsPerDisplay = 1;
  private final Timer timer = new Timer(40, event -> advance());
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private final List<String> descriptionPages = new ArrayList<>();
  private Dimension descriptionSize;
  private JFrame description;

  /** No configuration file is read from the library's path. */
  public static void setPathToLibrary(String path) { }

  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }
  /** Resources are found through ResourceLoader's search paths, which the applet sets. */
  public void setCodebase(URL codebase) { }
  public void setModel(Model model) { this.model = model; }
  public Model getModel() { return model; }
  public void setFPS(int fps) { timer.setDelay(1000 / fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  /** Closing the main window ends the program, unless it is an applet, under EJS or in launcher mode. */
  public void setView(View view) {
    this.view = view;
    Component main = view.getComponent(getMainWindow());
    if (main instanceof Window) ((Window) main).addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        onExit();
        if (!model._isApplet() && !underEjs && !OSPRuntime.isLauncherMode()) System.exit(0);
      }
    });
  }

  public abstract List<String> getWindowsList();
  public abstract String getMainWindow();

  public boolean isPaused() { return !timer.isRunning(); }
  public void play() { if (!ended) timer.start(); }
  public void pause() { timer.stop(); }
  public void step() { advance(); }

  private void advance() {
    for (int i = 0; i < stepsPerDisplay; i++) {
      model._stepModel();
      model._updateModel();
    }
    view.update();
  }

  public void reset() {
    pause();
    model._resetModel();
    initialize();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    update();
  }

  public void update() {
    model._updateModel();
    view.update();
  }

  public void setEnded() {
    ended = true;
    pause();
  }

  public void onExit() {
    pause();
    model._freeMemory();
    for (String name : getWindowsList()) {
      Component window = view.getComponent(name);
      if (window instanceof Window) window.setVisible(false);
    }
    if (description != null) description.setVisible(false);
  }

  /** No arguments are known beyond those that the model reads itself. */
  public void processArguments(String[] args) { }

  public LauncherApplet initMoodle() { return model._getApplet(); }

  public void addDescriptionPage(String name, int width, int height, boolean visible) {
    if (visible) descriptionPages.add(name);
    descriptionSize = new Dimension(width, height);
  }

  /** Builds the "Description" window, a tab for each page; it shows with the main window. */
  public void recreateDescriptionPanel() {
    JTabbedPane tabs = new JTabbedPane();
    for (String name : descriptionPages) {
      HtmlPageInfo info = model._getHtmlPageInfo(name, localeItem);
      if (info == null) continue;
      JEditorPane page = new JEditorPane("text/html", "");
      try (InputStream in = ResourceLoader.getResource(info.getLink()).openStream()) {
        page.setText(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      } catch (Exception exc) {
        page.setText(info.getLink() + " not found");
      }
      page.setEditable(false);
      tabs.addTab(info.getTitle(), new JScrollPane(page));
    }
    if (description == null) {
      description = new JFrame("Description");
      description.setSize(descriptionSize);
      if (view.getComponent(getMainWindow()) instanceof Window) ControlWindow.show(description);
    }
    description.setContentPane(tabs);
    description.validate();
  }

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem item, boolean notUsed) {
    if (item != null) localeItem = item;
    setViewLocale();
  }

  protected void setViewLocale() { recreateDescriptionPanel(); }
}
