// Plain stand-in for the EJS library's TranslatorUtil: no translation tool here.
package org.colos.ejs.library.utils;

public class TranslatorUtil { }
