/*
 * Runs the beats model as an applet. The static block turns off optional OSP tools when the class
 * loads. init adds search paths and the same three description pages, then builds the model,
 * docked to the parent frame when there is one. It then starts the Moodle check. _reset and
 * _initialize delegate to the model, and stop reports exit to the simulation.
 */
package users.ehu.jma.oscillations.beats_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/** beatsApplet: applet for beats */
public class beatsApplet extends LauncherApplet {

  
	/** Constructor */
  	public beatsApplet() {
	super();	 	}
  
  	static { 
  		OSPRuntime.loadTranslatorTool = false;
  		OSPRuntime.loadVideoTool = false;
  		OSPRuntime.loadDataTool = false;
  		OSPRuntime.loadExportTool = false;
  	};


    public void init() {
        super.init();

		/*@starttag:ApplSearchPaths@*/ResourceLoader.addAppletSearchPath("/users/ehu/jma/oscillations/");/*@endtag@*/
		/*@starttag:ApplCodebase@*/ResourceLoader.addSearchPath(getCodeBase()+"users/ehu/jma/oscillations/");/*@endtag@*/
	    		/*@starttag:SearchPaths@*/ResourceLoader.addSearchPath("users/ehu/jma/oscillations/");/*@endtag@*/

	   	/*@starttag:beats_HtmlDescription1@*/ beats._addHtmlPageInfo("Sarrera", "_default_", "Sarrera", "./beats_Intro_1.html"); /*@endtag@*/
		/*@starttag:beats_HtmlDescription2@*/ beats._addHtmlPageInfo("Activities", "_default_", "Activities", "./beats_Intro_2.html"); /*@endtag@*/
		/*@starttag:beats_HtmlDescription3@*/ beats._addHtmlPageInfo("Author", "_default_", "Author", "./beats_Intro_3.html"); /*@endtag@*/
		
       
       // With a parent frame the view is docked under the window name "Main". Otherwise the model
       // is built without a name or frame.
       if (this.getParentFrame()!=null){
				_model = new beats("Main", getParentFrame(), this.getCodeBase(),this, null, true);
				_simulation = _model._getSimulation();
				_view = _model._getView() ;        
			} else {
				_model = new beats(null, null,this.getCodeBase(),this, null, true);
				_simulation = _model._getSimulation();
				_view = _model._getView() ;	
			}
 			// Runs after the model exists, because initMoodle reads the applet parameters through
 			// the simulation.
 			_simulation.initMoodle();  // for use with Moodle	
    }
    public void _reset() {
    	_model._reset();
    }
    public void _initialize() {
    	_model._initialize();
    }
  /** stop method */
	public void stop() {
		_model.getSimulation().onExit(); 
	}
}
