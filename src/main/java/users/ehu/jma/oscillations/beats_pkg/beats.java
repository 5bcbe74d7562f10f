/*
 * Simulates two rotating phasors and their sum, so that the sum's length shows beats. Each step
 * advances t by dt. The constraint pages then turn the phase from degrees into radians, size the
 * plot range from A2, and compute both phasor endpoints, their sum and its length. main and
 * getModelPane run _common_initialization before building an instance. The constructor builds a
 * beatsSimulation, which fills the _simulation and _view fields. View actions reset time and
 * traces, or drive play, pause, step and reset.
 */
package users.ehu.jma.oscillations.beats_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class beats extends Model {
	
	/**
	 * Both are assigned while the constructor runs, and _view only from inside beatsSimulation's
	 * constructor, so model code that touches _view must not run before then.
	 */
	public beatsSimulation _simulation = null;
	public beatsView _view = null;
	public beats _model = this;
	/**
	 * Maps a page name to its set of per-locale page descriptions. It is created in the static
	 * block, so it exists before any _addHtmlPageInfo call.
	 */
	private static Map<String, Set<HtmlPageInfo> > __htmlPagesMap;

	// Additional methods for handling resources
	
	public static void _addHtmlPageInfo(String pageName, String localeCode, String pageTitle, String pageFileName) {
		// The set is stored under the page name before the locale is checked, so an unrecognised
		// locale code still leaves an empty set registered for that page.
		Set<HtmlPageInfo> localeSet = __htmlPagesMap.get(pageName);
		if(localeSet == null) {
			localeSet = new HashSet<HtmlPageInfo>();
			__htmlPagesMap.put(pageName, localeSet);
		}
		LocaleItem localeItem = LocaleItem.getLocaleItem(localeCode);
		if(localeItem != null) {
			localeSet.add(new HtmlPageInfo(localeItem, pageTitle, pageFileName));
		}
  }
 
	/**
	 * Returns an exact locale match as soon as one is seen, otherwise the entry marked as default,
	 * and null if the page was never registered or nothing matches. Iteration order of the HashSet
	 * is not fixed, so with several default entries which one is returned is not determined.
	 */
	public static HtmlPageInfo _getHtmlPageClassInfo(String pageName, LocaleItem targetLocaleItem) {
		Set<HtmlPageInfo> localeSet = __htmlPagesMap.get(pageName);
		if(localeSet == null) 
			return null; // no info for page. Should be an error ...
		HtmlPageInfo defaultInfo = null;
		for(HtmlPageInfo info : localeSet) {
      if(info.getLocaleItem().isDefaultItem())
      	defaultInfo = info;
      if(info.getLocaleItem().equals(targetLocaleItem))
      	return info;
		}
		return defaultInfo;
	}
  public HtmlPageInfo _getHtmlPageInfo(String pageName, LocaleItem locale) {
  	return _getHtmlPageClassInfo(pageName, locale);
  }

	public static String _getEjsModel() { 
			return "/users/ehu/jma/oscillations/beats.xml";
		 }

    public static String _getModelDirectory() { 
    			return "users/ehu/jma/oscillations/";
    }

    public static Dimension _getEjsAppletDimension() { 
    				return new Dimension(645/* width in pixels */,451/* height in pixels */);
    }
  
    public static Set<String> _getEjsResources() { return new HashSet<String>(); }

static {
	    	// Runs at class load, so the page map is ready before main, getModelPane or the
	    	// applet's init register pages.
	    	__translatorUtil = new TranslatorUtil();
	    	__htmlPagesMap = new HashMap<String, Set<HtmlPageInfo> >(); 
					}
	
	/**
	 * Every path through the body ends in return true.
	 */
	public static boolean _common_initialization(String[] args) { 			// Returns false if fails
  	
  	String forcedLookAndFeel = null;
  	boolean decorateWindows = true; // Default value
  	if(args != null) { 
  		for(int i = 0; i < args.length; ++i) {
  			// "-_lookAndFeel" consumes the following argument, if there is one, as the look-and-feel name. The
  			// decorate flags matter only when a look and feel is forced.
  			if(args[i].equals("-_lookAndFeel") && i+1 < args.length) {
					i++; 
	  			forcedLookAndFeel = args[i];
  			} else if(args[i].equals("-_decorateWindows")) {
  				// The last decorate flag given wins: {"-_doNotDecorateWindows",
  				// "-_decorateWindows"} leaves true.
  				decorateWindows = true;  			
  			} else if(args[i].equals("-_doNotDecorateWindows")) {
  				decorateWindows = false;  			
	  		}
  		}   				
    }
    // The look and feel changes only when a name followed "-_lookAndFeel"; that flag given as the
    // last argument is ignored.
    if(forcedLookAndFeel != null) { OSPRuntime.setLookAndFeel(decorateWindows,forcedLookAndFeel); }	
      				
    ResourceLoader.addSearchPath("users/ehu/jma/oscillations/");

    // res records whether the osp_ejs branch already set the library path; 0 makes the fallback
    // below set it. An exception there, such as a SecurityException from getProperty, also leaves
    // 0.
    int res = 0;
    try { 
			// Launcher mode is switched on only when the property is exactly "true"; main consults
			// it to avoid exiting.
			if("true".equals(System.getProperty("org.osp.launcher"))) {
	    	OSPRuntime.setLauncherMode(true); // See if the application is used as a launcher
			}
		} catch(Exception exc) { 
		}
		
		try { 
			 if(System.getProperty("osp_ejs")!=null) {
			   res = 1;
			  Simulation.setPathToLibrary("/Users/jdoe/Documents/Example School/Work Study/Fall 2013/EJS_5.0 beta/bin/config/"); // Needed to inform (EJS/OSP) library the path to the configuration file 
			}
		} catch(Exception exc) { 
			res = 0;
		}

		try { 
			// A missing property makes parseInt throw, and so does a non-numeric one; the empty
			// catch then keeps the default screen.
			int screen = Integer.parseInt(System.getProperty("screen"));
			EjsControl.setDefaultScreen(screen);
		} catch(Exception exc) { 
		}

		if(res==0) Simulation.setPathToLibrary("/Users/jdoe/Documents/Example School/Work Study/Fall 2013/EJS_5.0 beta/bin/config/"); 

		// These names must match the pages beatsSimulation adds with addDescriptionPage;
		// beatsApplet.init registers the same three.
		_addHtmlPageInfo("Sarrera", "_default_", "Sarrera", "./beats_Intro_1.html");
		_addHtmlPageInfo("Activities", "_default_", "Activities", "./beats_Intro_2.html");
		_addHtmlPageInfo("Author", "_default_", "Author", "./beats_Intro_3.html");

		return true; 
	} 

	/** Main method */
	public static void main(String[] args) { 
		// On a false result the process exits with status -1, except in launcher mode, where the
		// hosting launcher keeps running.
		if(!_common_initialization(args)) {
			if(OSPRuntime.isLauncherMode()) return; // Do not exit if running in Launcher mode
			System.exit(-1); 
		}
		new beats(args);
  } // end of main
  
	public static JComponent getModelPane(String[] args, JFrame frame) {
		if(!_common_initialization(args)) { return null; }
		// Docks a first model into the given frame and returns its "Main" window component for
		// embedding.
		beats _mainModel = new beats("Main", frame, /* codebase = */ null,/* this model is not for an applet */ null, args, true);
		return (JComponent) _mainModel._getView().getComponent("Main"); // The window name is "Main"
	} // end of getModelPane
	
  /**
   * Builds a model with no arguments and _firstModel false.
   */
  public beats() { this(null, null, null,null,null, false); }
	
	public beats(String[] args) { this(null, null, null,null,args, true); }

	/**
	 * Constructor with arguments
	 * @param _modelVarName  Name of the model in the view
	 * @param parentWindow  Parent window to dock the view
	 * @param codebase  URL of the main directory containing the applet
	 * @param applet    The applet 
	 * @param args      Command-line arguments
	 * @param _firstModel  Passed on to the simulation */
  public beats(String _modelVarName, Frame parentWindow, URL codebase, LauncherApplet applet, String[] args, boolean _firstModel) {
		// The control window stays hidden while the simulation and view are built, and is released
		// only after the arguments are processed.
		ControlWindow.setKeepHidden(true);
	 		__theArguments = args; 
	 		__theApplet = applet;
    NumberFormat fmt = NumberFormat.getInstance();
    if (fmt instanceof DecimalFormat) {
      DecimalFormatSymbols s1 = ((DecimalFormat) fmt).getDecimalFormatSymbols();
      s1.setDecimalSeparator('.');
    }
// Construction phase
		_simulation = new beatsSimulation(this, _modelVarName, parentWindow, codebase, _firstModel);
		// Arguments are applied after the simulation's constructor has already reset the model.
		_simulation.processArguments(args);
 		ControlWindow.setKeepHidden(false);
	}


	public String _getClassEjsModel() { return _getEjsModel(); }
  	
	public Set<String> _getClassEjsResources() { return _getEjsResources(); }
		
  public String _getClassModelDirectory() { return _getModelDirectory(); }
    
  public View _getView() { return _view; }

  public Simulation _getSimulation() {return _simulation; }
  
  public int _getPreferredStepsPerDisplay() { return 1; }

  /**
   * These values mirror the field initializers. For example, deltaDegrees 90 becomes delta ≈
   * 1.5708 after _constraints1.
   */
  public void _resetModel() { 
		/*@starttag:reset@*/
			_isEnabled_initialization1 = true;
			_isEnabled_initialization2 = false;
			_isEnabled_evolution1 = true;
			_isEnabled_constraints1 = true;
			_isEnabled_constraints2 = true;
			_isEnabled_constraints3 = true;
			t = 0.0;
			x1 = 0.0;
			y1 = 0.0;
			x2 = 0.0;
			y2 = 0.0;
			x3 = 0.0;
			y3 = 0.0;
			A2 = 1.0;
			w2 = 0.9;
			delta = 0.0;
			deltaDegrees = 90.0;
			amp = 0.0;
			dt = 0.25;
			npoints = 750;
			xmax = 2.0;
			showProj = true;
			showAllPhasors = true;
			showSum = true;
			showAllGraphs = false;
			showEnvolvent = false;
		/*@endtag@*/
	}

  public void _initializeSolvers() { }

  /**
   * Page flags are copied into locals first, so a page that toggles a flag does not change this
   * pass. A page that sets __shouldBreak stops the later pages and skips _initializeSolvers.
   */
  public void _initializeModel() { 
    __shouldBreak = false;
    boolean page1 = _isEnabled_initialization1, page2 = _isEnabled_initialization2;
    if(page1) { _initialization1(); } if (__shouldBreak) return;
    if(page2) { _initialization2(); } if (__shouldBreak) return;
	
		_initializeSolvers();
  }

  public void _automaticResetSolvers() { }
  public void _resetSolvers() { }

  public void _stepModel() { 
    __shouldBreak = false;
    if(_isEnabled_evolution1) { _evolution1(); } if (__shouldBreak) return;
  }

  /**
   * Order matters: delta must be converted from degrees before _constraints3 uses it to place the
   * second phasor.
   */
  public void _updateModel() { 
    __shouldBreak = false;
    boolean page1 = _isEnabled_constraints1, page2 = _isEnabled_constraints2, page3 = _isEnabled_constraints3;
    if(page1) { _constraints1(); } if (__shouldBreak) return;
    if(page2) { _constraints2(); } if (__shouldBreak) return;
    if(page3) { _constraints3(); } if (__shouldBreak) return;
  }

  public void _freeMemory() { 
    getSimulation().setEnded();
    System.gc();
  }

// Model code (both static and non-static)
	
  public double t = 0.0;
  /**
   * (x1,y1) is the unit phasor at angle t, (x2,y2) the phasor of length A2 at angle w2·t+delta,
   * and (x3,y3) their sum. amp is the sum's length.
   */
  public double x1 = 0.0;
  public double y1 = 0.0;
  public double x2 = 0.0;
  public double y2 = 0.0;
  public double x3 = 0.0;
  public double y3 = 0.0;
  public double A2 = 1.0;
  public double w2 = 0.9;
  public double delta = 0.0;
  /**
   * deltaDegrees is the edited value; delta is derived from it in _constraints1 and is overwritten
   * on every update.
   */
  public double deltaDegrees = 90.0;
  public double amp = 0.0;
  public double dt = 0.25;
  public int npoints = 750;
  public double xmax = 2.0;
  public boolean showProj = true;
  public boolean showAllPhasors = true;
  public boolean showSum = true;
  public boolean showAllGraphs = false;
  public boolean showEnvolvent = false;
  private boolean _isEnabled_initialization1 = true;
  private boolean _isEnabled_initialization2 = false;
  private boolean _isEnabled_evolution1 = true;
  private boolean _isEnabled_constraints1 = true;
  private boolean _isEnabled_constraints2 = true;
  private boolean _isEnabled_constraints3 = true;
  /**
   * Names are compared exactly as written, including "Intial values". An unknown name only prints
   * a warning.
   */
  public void _setPageEnabled(String _pageName, boolean _flag) {
  		boolean _found = false;
  		if("Intial values".equals(_pageName)) { _isEnabled_initialization1 = _flag; _found = true; }
  		if("Greek".equals(_pageName)) { _isEnabled_initialization2 = _flag; _found = true; }
  		if("Eboluzioa".equals(_pageName)) { _isEnabled_evolution1 = _flag; _found = true; }
  		if("Degrees to radians".equals(_pageName)) { _isEnabled_constraints1 = _flag; _found = true; }
  		if("View".equals(_pageName)) { _isEnabled_constraints2 = _flag; _found = true; }
  		if("Evolution".equals(_pageName)) { _isEnabled_constraints3 = _flag; _found = true; }
  		if(!_found) System.out.println("_setPageEnabled() warning. Page not found: "+_pageName);
  	}
  /**
   * _initialization1 restarts time and clears traces. _initialization2 is disabled by default;
   * when enabled, it rewrites three view formats with Unicode Greek letters.
   */
  public void _initialization1() { /*@starttag:initialization1@*/ setZero(); /*@endtag@*/ } public void _initialization2() { /*@starttag:initialization2@*/ _view.getElement("W2").setProperty("format", "\u03c92/\u03c91 = 0.######"); _view.getElement("Delta").setProperty("format", "\u03b4 = 0.##"); _view.getElement("Step").setProperty("format", "\u0394t = 0.##"); /*@endtag@*/ }
  /**
   * With the default dt 0.25, the first phasor turns 0.25 rad per step.
   */
  public void _evolution1() { /*@starttag:evolution1@*/ t += dt; /*@endtag@*/ }
  public void _constraints1() { /*@starttag:constraints1@*/ delta = Math.toRadians(deltaDegrees); /*@endtag@*/ }
  /**
   * The sum's length can reach at most 1 + A2, and the range adds a 10% margin: A2 = 1 gives xmax
   * 2.2.
   */
  public void _constraints2() { /*@starttag:constraints2@*/ xmax = 1.1*(1 + A2); /*@endtag@*/ }
  /**
   * At t = 0 with delta = π/2, A2 = 1: x1 = 1, y1 = 0, x2 ≈ 0, y2 = 1, so x3 = 1, y3 = 1 and amp ≈
   * 1.414.
   */
  public void _constraints3() { /*@starttag:constraints3@*/ x1 = Math.cos(t); y1 = Math.sin(t); x2 = A2*Math.cos(w2*t+delta); y2 = A2*Math.sin(w2*t+delta); x3 = x1+x2; y3 = y1+y2; amp = hypot(x3, y3); /*@endtag@*/ }
// Length of the vector (x,y); uses a series approximation when one side is much smaller than the other
public final double HYPOTMIN=0.0001;
/**
 * Both sides are made non-negative and swapped so that y is the larger, which keeps yx in [0,1].
 * When both are zero, yx is 0 and the result is 0. For x = 3, y = 4: yx = 0.75 and 4·√1.5625 = 5.
 */
public double hypot(double x, double y) {
   if(x<0) x = -x;
   if(y<0) y = -y;
   // now x and y are non-negative
   // we define y as the larger of the two
   if(x>y) {
        double w=y; y=x; x=w;
   }
   double yx = (y == 0) ? 0 : x / y;
   if(yx<HYPOTMIN) return y + 0.5*yx*yx*y;
   return y * Math.sqrt(1.0+yx*yx);
}

/**
 * Only t and the traces are reset; the parameters keep their values.
 */
public void setZero() {
      t = 0;
              _view.resetTraces();
}

    /**
     * A2, W2 and Delta are editable only while paused. Their actions restart from t = 0 with
     * cleared traces, so the curves drawn match the new parameters.
     */
    public boolean _method_for_A2_editable() {
            return _isPaused();
    }

    public void _method_for_A2_action() {
  setZero();
    }

    public boolean _method_for_W2_editable() {
            return _isPaused();
    }

    public void _method_for_W2_action() {
  setZero();
    }

    public boolean _method_for_Delta_editable() {
            return _isPaused();
    }

    public void _method_for_Delta_action() {
  setZero();
    }

    /**
     * The start button toggles between play and pause.
     */
    public void _method_for_startButton_actionOn() {
  _play();
    }

    public void _method_for_startButton_actionOff() {
  _pause();
    }

    public void _method_for_stepButton_action() {
  _step();
    }

    public void _method_for_resetButton_action() {
  _reset();
    }

    public void _method_for_Clear_action() {
  _view.resetTraces();
    }
    /**
     * Switching all phasors off also turns the sum parallelogram off; switching them back on does
     * not restore it.
     */
    public void _method_for_BothPhasors_actionoff() {
          showSum = false;
    }
    /**
     * The axis ranges are symmetric, ±xmax.
     */
    public double _method_for_Phasors_minimumX() {
            return -xmax;
    }
    public double _method_for_Phasors_minimumY() {
            return -xmax;
    }
    public double _method_for_Graph_minimumY() {
            return -xmax;
    }
    /**
     * The lower envelope is the mirror of the amplitude, -amp.
     */
    public double _method_for_Inguratzailea2_y() {
            return -amp;
    }
}
