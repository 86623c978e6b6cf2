package com.app.TWCalendarOnly2014;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

/* This class hooks the inflation of the Options Menu items: IconMenuItemView objects are
 * created through reflection, given a white background and black text, and each created
 * TextView is recorded so its text color can be set again later.
 */

public class MenuHacker {
	private static final String TAG = "MenuHacker";
	static Activity activity;
	
	static Class IconMenuItemView_class = null;
	static Constructor IconMenuItemView_constructor = null;
	
	static Vector<TextView> vTv = new Vector<TextView>();
	
	static final Class[] standard_inflater_constructor_signature =
		new Class[] { Context.class, AttributeSet.class };
	
	/**
	 * Installs a factory that builds menu item views through reflection; it replaces any factory
	 * already set on the inflater, and views of other types fall back to normal inflation.
	 */
	protected static void addOptionsMenuHackerInflaterFactory(Activity act)
	{
	    // Reset so the cached class and constructor are looked up again for this activity, and the
	    // views kept for the previous activity are let go.
	    IconMenuItemView_class = null;
	    IconMenuItemView_constructor = null;
	    vTv.clear();
	    activity = act;
		
	    LayoutInflater infl = activity.getLayoutInflater();
	    infl.setFactory(new LayoutInflater.Factory() {
	    	
	    	@Override
	    	public View onCreateView(String name, Context context, AttributeSet attrs) {
	    		View v = null;
	    		
	    		if(name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")) {
	    			if(IconMenuItemView_class == null)
	    				try {
	    					IconMenuItemView_class =
	    							activity.getClassLoader().loadClass(name); }
	    			catch (ClassNotFoundException cnfe) {
	    				// Returning null tells the inflater to create the view itself.
	    				return(v); 
	    			}
	    			if(IconMenuItemView_class == null)
	    				return(v);

	    			if(IconMenuItemView_constructor == null)
	    				try {
	    					IconMenuItemView_constructor =
	    							IconMenuItemView_class.getConstructor(standard_inflater_constructor_signature); }
	    			catch (SecurityException se) {
	    				return(v); }
	    			catch (NoSuchMethodException nsme) {
	    				return(v); }
	    			if(IconMenuItemView_constructor == null)
	    				return(v);

	    			try {
	    				Object[] constructor_arguments = new Object[] { context, attrs };

	    				v = (View)IconMenuItemView_constructor.newInstance(constructor_arguments);
	    				if(v == null)
	    					return(null); }
	    			catch (IllegalArgumentException iae) {
	    				return(null); }
	    			catch (InstantiationException ie) {
	    				return(null); }
	    			catch (IllegalAccessException iae) {
	    				return(null); }
	    			catch (InvocationTargetException ite) {
	    				return(null); }

	    			final View v_temp = v;
	    			// Styling is posted to run later, after the inflater has applied the view's
	    			// attributes, so the colors set here are not overwritten.
	    			new Handler().post(new Runnable() {
	    			public void run() {
						v_temp.setBackgroundColor(Color.WHITE);
						try {
							TextView tv = (TextView)v_temp;
							tv.setTextColor(Color.BLACK);
							// Kept so setMenuTextColor can apply the color again; the list holds
							// the views of the activity that installed the factory last.
							vTv.add(tv);
						} catch (ClassCastException cce) {
							cce.printStackTrace();
						} }});
	    		}
	    		return(v);
	    	}});
	}
	
	/**
	 * Must run on a thread with a Looper, because new Handler() attaches to the calling thread.
	 */
	public static void setMenuTextColor() {
		new Handler().post(new Runnable() {
            public void run() {
				for (int i=0; i<vTv.size(); i++) {
					try {
						vTv.get(i).setTextColor(Color.BLACK);
					} catch (ClassCastException cce) {
						cce.printStackTrace();
					}
				}
			}});
	}
}
