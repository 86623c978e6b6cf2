/*
 * A started service that refreshes the ad list and image cache in the background. Each
 * onStartCommand runs a ServiceWorker on a new thread in myThreads. The worker first rebuilds
 * Global.vAdDialogData from the list file on the ad server. It then downloads each listed image
 * that is not yet in the internal files folder and posts MSG_ADDIALOG_DONE to MonthView's handler.
 * Finally it stops the service, and onDestroy interrupts the thread group.
 */
package com.app.TWCalendarOnly2014;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class AdDialogDownload extends Service 
{
	public static final String TAG = "AdDialogDownload";	
	// Where adlist.txt and the ad images are served
	public static String adServer = "http://www.calendar-ads.example/ad/twcalendaronly2014/";
    private ThreadGroup myThreads = new ThreadGroup("ServiceWorker");
    
	public void onCreate()
	{
		super.onCreate();
		Log.v(TAG, "in onCreate()");
	}
	public void sendMsg()
	{
		Message m = new Message();
		m.what = Global.MSG_ADDIALOG_DONE;
		// With no MonthView handler registered, the done message is dropped.
		if(MonthView.myHandler != null) 				
			MonthView.myHandler.sendMessage(m);
	}
	public void onDestroy()
	{
		Log.v(TAG, "in onDestroy()");
		myThreads.interrupt();
		super.onDestroy();
	}
	public int onStartCommand (Intent intent, int flags, int startId) 
	{
		super.onStartCommand(intent, flags, startId);
	    Log.v(TAG, "in onStartCommand");
	    int counter = 1;		
	    new Thread(myThreads, new ServiceWorker(counter), "AdService").start();
        return START_STICKY;
	} 
	public IBinder onBind(Intent intent) 
	{
		Log.v(TAG, "in onBind()");
		return null;
	}
      
    public boolean readAdServicePage()
    {
		BufferedReader in = null;
		boolean bAvail = false;
		// The list is cleared before the network read, so a failed read leaves it empty or partly
		// filled.
		Global.vAdDialogData.clear();
		try 
		{
			URL url = new URL(adServer + "adlist.txt");
			in = new BufferedReader
		             (new InputStreamReader(url.openStream()));        
		     String sAd;
		     while ((sAd = in.readLine()) != null)
		     {
		    	 Log.v(TAG, "readServicePage " + sAd);
			 	sAd = sAd.trim();
				if(sAd.length() > 0)
				{
					// line format: name;app=<package>;imagefile=<file>;title=<title>;
					String[] ad = sAd.split(";");
					 AdDialogData addata = new AdDialogData();
					addata.app = ad[1].substring(4);
					addata.imagefile = ad[2].substring(10);						
					addata.title = ad[3].substring(6);
					Global.vAdDialogData.add(addata);
					bAvail = true;
				}			    	 
		     }
		     in.close();
		} 
		catch (Exception e) 
		{
		 	e.printStackTrace();
		}
		finally
		{
			if(in != null)
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		
		return bAvail;
    }
    
    private void downloadFile(String filename)
    {
		 try
		 {
			 String strurl = adServer + filename;
			 String strDir = getFilesDir().getAbsolutePath();
			 strDir = strDir + "/TWCalendarOnly2014";   
			 File dir = new File(strDir);
			 String fullpath = strDir + "/" + filename;     
			 File target = new File(fullpath);
			 // Names such as "../x" resolve outside the ads folder and are skipped before anything
			 // is written.
			 if(!isInsideDir(dir, target))
			 {
				 Log.v(TAG, "downloadFile skipped " + filename);
				 return;
			 }
			 if(!dir.exists()) 
				 dir.mkdirs();    
	         URL url = new URL(strurl);
	         InputStream input = url.openStream();
	         DataInputStream dis=new DataInputStream(input);
	         byte[] buffer = new byte[1024];
	         FileOutputStream fos = new FileOutputStream(target);
	         // Copies 1 KB at a time, and the loop ends when read returns 0 or -1.
	         for(int length = dis.read(buffer);length>0;length=dis.read(buffer))
	         {
	        	fos.write(buffer,0,length);
	            Log.v(TAG, "downloadFile " + strurl + " " + length);
	         }
	         fos.close();
	         Log.v(TAG, "downloadFile complete");
		 }		 
		 catch (Exception e) 
		 {
			e.printStackTrace();
		 }
	 }
	 private boolean isInsideDir(File dir, File file) throws IOException
	 {
		 // The trailing separator stops a sibling folder whose name only starts with the same text
		 // from passing the check.
		 String base = dir.getCanonicalPath() + File.separator;
		 return file.getCanonicalPath().startsWith(base);
	 }
	 private boolean fileExist(String filename)
	 {
		 try
		 {
			 String strDir = getFilesDir().getAbsolutePath();
			 strDir = strDir + "/TWCalendarOnly2014";   
			 String fullpath = strDir + "/" + filename;     
			 File file = new File(fullpath);
			 Log.v(TAG, "fileExist " + fullpath);
			 // Only existence is checked, so a file already on disk is never downloaded again.
			 if(file.exists())  
				 return true;			 
		 }
		 catch (Exception e) 
		 {
			e.printStackTrace();
		 }
		 return false; 
	 }
  
    class ServiceWorker implements Runnable{
    	 private int counter =-1;
    	 public ServiceWorker(int counter){
    		 this.counter = counter;
    	 }
    	 @Override
    	 public void run() {
	     	int idx = 0;
	     	String s = "Service Worker:"+Thread.currentThread().getId();
	     	// The list is read on this worker thread, because the network call cannot run on the
	     	// main thread.
	     	readAdServicePage();
	     	for(idx=0;idx<Global.vAdDialogData.size();idx++)
	     	{
	     		AdDialogData addata = Global.vAdDialogData.get(idx);
	     		if(!fileExist(addata.imagefile))
	     			downloadFile(addata.imagefile);
	     	}
	     	// The done message is sent after all downloads are attempted, whether or not they
	     	// succeeded.
	     	sendMsg();
	     	stopSelf(); 
    	 }   	 
    }
}
