// Stand-in for the Open Source Physics library, which no registry serves.
package org.opensourcephysics.tools;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Finds a resource on the search paths: class path, file or URL. */
public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) { if (!searchPaths.contains(path)) searchPaths.add(path); }
  public static void addAppletSearchPath(String path) { addSearchPath(path); }

  /** The first place where the name, "./" dropped, is found after a search path, or on its own; else null. */
  public static URL getResource(String name) {
    // This stub returns the found URL itself, whereas the Open Source Physics
    // ResourceLoader.getResource returns a Resource object that wraps it.
    name = name.startsWith("./") ? name.substring(2) : name;
    List<String> places = new ArrayList<>();
    for (String path : searchPaths) places.add(path + name);
    places.add(name);
    for (String place : places) {
      URL url = ResourceLoader.class.getResource(place.startsWith("/") ? place : "/" + place);
      try {
        if (url == null) url = new File(place).isFile() ? new File(place).toURI().toURL() : new URL(place);
        try (InputStream in = url.openStream()) { return url; }
      } catch (Exception exc) { }
    }
    return null;
  }
}
