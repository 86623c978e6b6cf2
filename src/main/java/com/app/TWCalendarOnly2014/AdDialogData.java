/*
 * Holds one ad entry read from the ad list: package name, image file name and dialog title.
 */
package com.app.TWCalendarOnly2014;

public class AdDialogData 
{
public String app = "";
public String imagefile = "";
public String title = "";
}
