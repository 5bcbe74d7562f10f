/*
 * Controls the simulation for the beats model. The constructor links model and view both ways,
 * sets the frame rate, resets, adds the description pages and picks the locale. setViewLocale
 * pushes titles, formats, tooltips and images onto the named view elements. initMoodle opens a
 * connection only when all six needed applet parameters are present.
 */
package users.ehu.jma.oscillations.beats_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

class beatsSimulation extends Simulation {
  private beatsView mMainView;

  public beatsSimulation(beats _model, String _modelVarName, Frame _frame, URL _codebase, boolean _firstModel) { 
	super();
	videoUtil = new VideoUtil();
  try { 
 		// The flag is set only when osp_ejs is exactly "true"; a failed property read sets it to
 		// false.
 		setUnderEjs("true".equals(System.getProperty("osp_ejs")));
  } catch(Exception exc) { 
	  setUnderEjs(false); 
  }
  
  setCodebase(_codebase);
  //	Links the model to the simulation
  setModel(_model);
  // The model's _simulation and _view are set here, before setView and reset below, so model code
  // reaching _view, such as setZero, finds it non-null.
  _model._simulation = this;
  mMainView = new beatsView(this,_modelVarName,_frame);
   //	Links the model to the view
  _model._view = mMainView;

  setView(_model._view);
  // When the model runs in an applet, the "Main" window is captured into the applet.
  if(_model._isApplet()) {
  		_model._getApplet().captureWindow(_model, "Main"); 
  }
 	// At 25 frames per second with one step per frame, the default dt 0.25 advances t by 6.25 each
 	// second when frames keep pace.
 	setFPS(25); 
	setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
  // Both branches reset and turn autoplay off; only the order of the two calls differs.
  if(_firstModel) { 
		setAutoplay(false);
		reset();
  } else {
  	reset();
		setAutoplay(false);
  }

  // Description Pages
  addDescriptionPage("Sarrera", 679, 297, true);
  // These page names must match those registered through beats._addHtmlPageInfo.
  addDescriptionPage("Activities", 679, 297, true);
  addDescriptionPage("Author", 679, 297, true);
  // Rebuilt after all three pages are added, so the panel holds all of them.
  recreateDescriptionPanel();
  // An applet "locale" parameter overrides the locale; otherwise the current locale item is
  // applied again.
  if(_model._getApplet() == null || _model._getApplet().getParameter("locale") == null) setLocaleItem(getLocaleItem(),false);
  else setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")),false);
 } // end of constructor
  
  /**
   * The only window is "Main".
   */
  public List<String> getWindowsList() { 
    List<String> result = new ArrayList<String>();
    result.add("Main");
    return result; 
  }
  public String getMainWindow() { return "Main"; }

  protected void setViewLocale() {
  	// View elements
  	mMainView.getConfigurableElement( "Main").setProperty("title", "Beats").setProperty("size", "645,429");
  	mMainView.getConfigurableElement( "Left");
  	mMainView.getConfigurableElement( "Up");
  	mMainView.getConfigurableElement( "Values");
  	mMainView.getConfigurableElement( "A2").setProperty("format", "A2/A1 = 0.###").setProperty("tooltip", "Quotient of amplitudes");
  	// When enabled, _initialization2 replaces these W2, Delta and Step formats with Unicode Greek
  	// letters.
  	mMainView.getConfigurableElement( "W2").setProperty("format", "$\\omega$2/$\\omega$1 = 0.######").setProperty("tooltip", "Quotient of frequencies");
  	mMainView.getConfigurableElement( "Delta").setProperty("format", "$\\delta$ = 0.###").setProperty("tooltip", "Phase difference (in degrees)");
  	mMainView.getConfigurableElement( "Step").setProperty("format", "dt = 0.##").setProperty("tooltip", "Time interval between solution points");
  	mMainView.getConfigurableElement( "Npoints").setProperty("format", "N = 0").setProperty("tooltip", "Number of evolution points");
  	mMainView.getConfigurableElement( "Buttons");
  	mMainView.getConfigurableElement( "startButton").setProperty("tooltip", "Start and stop the simulation.").setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif").setProperty("mnemonicOn", "g").setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif").setProperty("mnemonicOff", "s");
  	mMainView.getConfigurableElement( "stepButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/stepforward.gif").setProperty("tooltip", "Step the simulation.");
  	mMainView.getConfigurableElement( "resetButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("mnemonic", "h").setProperty("tooltip", "Reset initial settings");
  	mMainView.getConfigurableElement( "Clear").setProperty("image", "/org/opensourcephysics/resources/controls/images/erase.gif").setProperty("mnemonic", "c").setProperty("tooltip", "Erase solution");
  	mMainView.getConfigurableElement( "Options");
  	mMainView.getConfigurableElement( "ShowProj").setProperty("text", "Projection").setProperty("mnemonic", "p").setProperty("tooltip", "Show projection of sum and its real part");
  	mMainView.getConfigurableElement( "BothPhasors").setProperty("text", "All phasors").setProperty("mnemonic", "a").setProperty("tooltip", "Show the phasors for both oscillations and their sum");
  	mMainView.getConfigurableElement( "ShowSum").setProperty("text", "Sum paralelogram").setProperty("mnemonic", "u").setProperty("tooltip", "Use a paralelogram to show the phasor sum");
  	mMainView.getConfigurableElement( "BothGraphs").setProperty("text", "All graphs").setProperty("mnemonic", "g").setProperty("tooltip", "Show the time evolution of both oscillations and that of their sum");
  	mMainView.getConfigurableElement( "ShowEnvolvent").setProperty("text", "Amplitude evolution").setProperty("mnemonic", "e").setProperty("tooltip", "Show the time evolution of amplitude");
  	mMainView.getConfigurableElement( "Phasors").setProperty("title", "Phasors").setProperty("titleX", "x").setProperty("titleY", "y");
  	mMainView.getConfigurableElement( "f1");
  	mMainView.getConfigurableElement( "f2");
  	mMainView.getConfigurableElement( "f3");
  	mMainView.getConfigurableElement( "f13");
  	mMainView.getConfigurableElement( "f23");
  	mMainView.getConfigurableElement( "x3");
  	mMainView.getConfigurableElement( "Projection");
  	mMainView.getConfigurableElement( "Down");
  	mMainView.getConfigurableElement( "Evolution").setProperty("size", "0,160");
  	mMainView.getConfigurableElement( "Graph").setProperty("title", "Time evolution").setProperty("titleY", "x").setProperty("xFormat", "t=0.###").setProperty("yFormat", "x=0.###");
  	mMainView.getConfigurableElement( "Osc1");
  	mMainView.getConfigurableElement( "Osc2");
  	mMainView.getConfigurableElement( "Inguratzailea1");
  	mMainView.getConfigurableElement( "Inguratzailea2");
  	mMainView.getConfigurableElement( "Sum");
  	// Called after the element properties are set.
  	super.setViewLocale();
  }
// Opens a Moodle connection when the applet provides all the needed parameters
public LauncherApplet initMoodle() {
    // A connection is created only when the applet is non-null and all six parameters are present.
    // The applet is returned in either case.
    LauncherApplet applet = super.initMoodle();
    if(applet!=null)
      if( applet.getParameter("moodle_upload_file")!=null && 
          applet.getParameter("ejsapp_id")!=null && 
          applet.getParameter("user_id")!=null && 
          applet.getParameter("context_id")!=null &&
          applet.getParameter("language") !=null &&
          applet.getParameter("username") !=null)   
              moodle = new MoodleConnection(applet, this); // Start Moodle 
    
    return applet;
}

}
