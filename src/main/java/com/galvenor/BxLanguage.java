/*
 * Keeps the app's chosen language in static state and applies it to the activity's resources.
 * Initialize reads the saved language from the default shared preferences. setDefaultLanguage
 * turns that value into a Locale, updates the resource configuration, and writes the resulting
 * locale back under "language". getDefaultLanguage and getSettedResources read this shared state,
 * so Initialize must run first.
 */
package com.galvenor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

public class BxLanguage
{
	private static final String TAG = "BXLanguage";

	private static Activity _mainActivity = null;
	
	/**
	 * Holds the last applied locale in toString form, such as en_US; it is null until Initialize
	 * runs.
	 */
	private static String _applicationLanguaje = null; 
	
	private static Resources _resources = null;
	private static Locale _locale = null;
	private static Configuration _configuration = null;
	private static DisplayMetrics _displayMetrics = null;
	 
    public static void Initialize(Activity aActivity)
    {
    	_mainActivity = aActivity;
    	
    	// When nothing is saved, the null field is passed on, so setDefaultLanguage falls back to
    	// the device default locale.
    	_applicationLanguaje = PreferenceManager.getDefaultSharedPreferences(_mainActivity).getString("language", _applicationLanguaje);
    	setDefaultLanguage(_applicationLanguaje);
    }

    public static String getDefaultLanguage()
    {
        String locale = _mainActivity.getResources().getConfiguration().locale.getLanguage();
        String [] language_type;
        
        // A stored language takes precedence over the device locale.
        if (_applicationLanguaje != null && _applicationLanguaje != "")
        {
        	Log.i(TAG, "getDefaultLanguage() from _applicationLanguaje");
            language_type = _applicationLanguaje.split("_");	
        } else {
        	Log.i(TAG, "getDefaultLanguage() from locale android");
            language_type = locale.split("_");
        }

        Log.i(TAG, "Default languaje = " + language_type[0]);
        Log.i(TAG, "Language from device = " + locale.toString());
        
        // Only the part before the first underscore is kept, lower-cased; for example, pt_BR gives
        // pt.
        return language_type[0].toLowerCase();
    }

    public static Resources getSettedResources()
    {
        if (_applicationLanguaje != null && _applicationLanguaje != "")
        {
            // Underscores become hyphens so that forLanguageTag accepts the stored form; for
            // example, es_ES becomes es-ES.
            _locale = Locale.forLanguageTag(_applicationLanguaje.replace('_', '-'));
            // Depends on _configuration and _resources, which are set in setDefaultLanguage;
            // before Initialize they are null.
            _configuration.locale = _locale;
        }
        //Update configuration
        _resources.updateConfiguration(_configuration, _displayMetrics);
        return _resources;
    }

    public static void setDefaultLanguage(String aLanguage)
    {
        if (aLanguage != null & aLanguage != "")
        {
            _locale = Locale.forLanguageTag(aLanguage.replace('_', '-'));
        } else {
            _locale = Locale.getDefault();
        }

        // Get the display metrics
        _resources 			= _mainActivity.getResources();
        _displayMetrics 	= _resources.getDisplayMetrics();
        _configuration 		= _resources.getConfiguration();
        _configuration.locale = _locale;
        
        //Update configuration
        _resources.updateConfiguration(_configuration, _displayMetrics);

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(_mainActivity).edit();
        // Stores the locale's toString form; for example, tag fr-FR is saved as fr_FR, which the
        // next Initialize turns back into a tag.
        editor.putString("language", _configuration.locale.toString());
        // Commit the edits!
        editor.commit();
        
        _applicationLanguaje = _configuration.locale.toString();
    }
}
