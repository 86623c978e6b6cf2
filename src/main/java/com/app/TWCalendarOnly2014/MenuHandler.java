/*
 * Static helpers for the options menu. createMenu inflates the menu resource matching
 * Global.language, processXmlMenu opens the settings screen for the settings item, and
 * getOverflowMenu adjusts ViewConfiguration so the overflow button is used.
 */
package com.app.TWCalendarOnly2014;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;

public class MenuHandler {
	public static final int MENU_SETTINGS = 0;

	public static Menu createMenu(Menu menu, Activity activity) {
        MenuInflater inflater = activity.getMenuInflater();
        // Any language value other than ENG or CHN gets the SCH menu.
        if (Global.language == Global.ENG) {
            inflater.inflate(R.menu.my_menu_eng, menu);
        } else if (Global.language == Global.CHN) {
            inflater.inflate(R.menu.my_menu_chn, menu);
        } else {
            inflater.inflate(R.menu.my_menu_sch, menu);
        }
		return menu;
	}
	

	public static void processXmlMenu(int menuItemId, Context context) {
		if (menuItemId == R.id.menu_settings) {
			Intent intent = new Intent(context, ActivitySetting.class);
			context.startActivity(intent);
		}
	}
	
	// Forces the overflow menu to show even on devices with a hardware menu key
	public static void getOverflowMenu(Context context) {

		try {
			// Sets the private sHasPermanentMenuKey field through reflection. If the field is
			// missing or inaccessible, the exception is swallowed and the device default stays.
			ViewConfiguration config = ViewConfiguration.get(context);
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");

			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception ex) {
			// Ignore
		}
	}

}
