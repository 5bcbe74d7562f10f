// Plain stand-in for the EJS library's VideoUtil: no video capture here.
package org.colos.ejs.library.utils;

public class VideoUtil { }
