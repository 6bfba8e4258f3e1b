/*
 * Turns ad configuration entries, looked up by config id, into the action each entry's show_type
 * selects, and sends statistics reports on background threads. init must run before any other
 * call: it keeps the application context, builds the statistics and ad-config objects, registers
 * an install receiver above Android N, fetches the config on its own thread and sends report "4".
 * jump reads an entry's fields and dispatches it; show_type "1" goes through downloadFile, which
 * tracks running downloads by URL in downloadTasksList, shows progress in a notification and hands
 * the finished file to the system installer. newInstallPackage matches a newly installed package
 * against every config to report it.
 */
package com.ixderia.sdk.crossPromotion;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixderia.sdk.crossPromotion.download.DownloadByOkhttp;
import com.ixderia.sdk.crossPromotion.download.DownloadListener;
import com.ixderia.sdk.crossPromotion.gameinnervideoad.GameInnerVideoAD;
import com.ixderia.sdk.crossPromotion.install.InstallBroadcastReceiver;
import com.ixderia.sdk.crossPromotion.install.InstallHelper;
import com.ixderia.sdk.crossPromotion.mywebview.MyBrowserActivity;
import com.ixderia.sdk.crossPromotion.statistics.CrossPromotionStatistics;
import com.ixderia.sdk.crossPromotion.workThread.ReportThread;
import com.ixderia.sdk.gameinnervideoad.R;
import com.ixderia.sgjumpwxapplet.SGJumpwxAppletProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONObject;

public class CrossPromotionManager {
	
	private CrossPromotionStatistics crossPromotionStatistics = null;
	private GameInnerVideoAD gameInnerVideoAd = null;
	/**
	 * Application context set by init; it stays null until then, and gameInnerVideoAd and
	 * crossPromotionStatistics are also only created there.
	 */
	private Context context ;
	private DownloadByOkhttp downloadByOkhttp;
	private Notification.Builder mBuilder;
	private NotificationManager notificationManager;
	/**
	 * Every download posts, updates and cancels its notification under this one id.
	 */
	private static int  notifyId = 2012;
	private static final CrossPromotionManager INSTANCE = new CrossPromotionManager();
	/**
	 * Downloads in progress, matched by URL; an entry is added once its download has started and
	 * is removed by URL on success or failure.
	 */
	private ArrayList<DownloadByOkhttp> downloadTasksList = new ArrayList<DownloadByOkhttp>();
	/**
	 * The dialog last shown by showCustomizeDialog, which its timer thread later dismisses.
	 */
	private DialogInterface downloadDialog;
	private CrossPromotionManager(){
		
	}
	
	public static CrossPromotionManager getCrossPromotionManager(){
		return INSTANCE;
	}
	
	@SuppressLint("NewApi") public synchronized void init(Context context){
		// The application context is kept instead of the passed one so the singleton does not hold
		// on to an Activity.
		this.context = context.getApplicationContext();
		this.crossPromotionStatistics = new CrossPromotionStatistics(this.context);
		this.gameInnerVideoAd = new GameInnerVideoAD(this.context);
		//动态注册广播接收者，用于监听安装成功
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
			IntentFilter filter_dynamic = new IntentFilter();
			filter_dynamic.addAction(Intent.ACTION_PACKAGE_ADDED);
			// Package broadcasts carry a package: URI, so without this scheme the filter would
			// match none of them.
			filter_dynamic.addDataScheme("package");
			this.context.registerReceiver(new InstallBroadcastReceiver(), filter_dynamic);
		}
		
		// getVideoAdConfig runs on a separate thread so init returns without waiting for it.
		new Thread() {
			public void run() {
				gameInnerVideoAd.getVideoAdConfig();
			};
		}.start();
		report("4", "", "", "", "", "");
	}
	
	public String getAdConfig(){
		return gameInnerVideoAd.getAdConfig();
	}

	/**
	 * Missing keys leave a field as "". Any exception during lookup or dispatch is caught and
	 * gives false; otherwise the result is true, even when show_type matches no branch.
	 */
	public boolean jump(Activity activity ,String configId){
		try{
			
			JSONObject jsonConfig = gameInnerVideoAd.getAdConfigById(configId);
			String show_type  = "";
			if(jsonConfig.has("show_type")){
				show_type = jsonConfig.getString("show_type");
			}
			String jump_url  = "";
			if(jsonConfig.has("jump_url")){
				jump_url = jsonConfig.getString("jump_url");
			}
			String title  = "";
			if(jsonConfig.has("title")){
				title = jsonConfig.getString("title");
			}
			String app_id  = "";
			if(jsonConfig.has("app_id")){
				app_id = jsonConfig.getString("app_id");
			}
			String user_name  = "";
			if(jsonConfig.has("user_name")){
				user_name = jsonConfig.getString("user_name");
			}
			String packgeName  = "";
			if(jsonConfig.has("package")){
				packgeName = jsonConfig.getString("package");
			}
			// Report "2" is sent for every jump before dispatch; market, web and applet jumps then
			// send "3", type "1" sends it only when the download succeeds, and type "5" sends
			// none.
			report("2", show_type, title, jump_url, app_id, user_name);
			if("1".equals(show_type)){
				
				// Passing null makes downloadFile use the config's own jump_url as the download
				// URL.
				downloadFile(activity, configId, null);
				showCustomizeDialog(title, activity);
			}else if("4".equals(show_type)){
				JumpHelper.jumpMarket(activity, jump_url);
				report("3", show_type, title, jump_url, app_id, user_name);
			}else if("3".equals(show_type)){
				JumpHelper.jumpWeb(activity, jump_url);
				report("3", show_type, title, jump_url, app_id, user_name);
			}else if("2".equals(show_type)){
				new SGJumpwxAppletProxy().jumpwxApplet(activity, app_id, user_name);
				report("3", show_type, title, jump_url, app_id, user_name);
			}else if("5".equals(show_type)){
				// Opens the app if the package is installed; otherwise it opens MyBrowserActivity
				// with the url and configID extras, with NEW_TASK set on the intent.
				if(this.gameInnerVideoAd.checkPackageInstalled(packgeName)){
					JumpHelper.jumpAppByPackageName(activity, packgeName);
				}else{
					Intent intent = new Intent(activity,MyBrowserActivity.class);  
					intent.putExtra("url", jump_url);
					intent.putExtra("configID", configId);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);  
				}
			}
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void downloadFile(final Activity activity, final String configId ,String replaceJumUrl){
		try{
			
			JSONObject jsonConfig = gameInnerVideoAd.getAdConfigById(configId);
			String show_type = "";
			if(jsonConfig != null){
				if(jsonConfig.has("show_type")){
					show_type = jsonConfig.getString("show_type");
				}
			}
			
			String jump_url  = "";
			if(!TextUtils.isEmpty(replaceJumUrl)){
				jump_url = replaceJumUrl;
			}else{
				if(jsonConfig != null){
					if(jsonConfig.has("jump_url")){
						jump_url = jsonConfig.getString("jump_url");
					}
				}
			}
			String title  = "";
			if(jsonConfig != null){
				if(jsonConfig.has("title")){
					title = jsonConfig.getString("title");
				}
			}
			String app_id = "";
			if(jsonConfig != null){
				if(jsonConfig.has("app_id")){
					app_id = jsonConfig.getString("app_id");
				}
			}
			String user_name = "";
			if(jsonConfig != null){
				if(jsonConfig.has("user_name")){
					user_name = jsonConfig.getString("user_name");
				}
			}
			
			// A URL already in the list only shows a toast and returns, so no second task or
			// notification is created.
			for (DownloadByOkhttp downloadByOkhttp : downloadTasksList) {
				if(jump_url.equals(downloadByOkhttp.getDownloadUrl())){
					Toast.makeText(activity, "已经在下载！", Toast.LENGTH_LONG).show();
					return;
				}
			}
			
			//创建下载实例
			notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
			// mBuilder is replaced on each download, so the listener captures finalBuilder to keep
			// updating the builder it started with.
			mBuilder = new Notification.Builder(activity);
			mBuilder.setContentTitle(title + "")
			.setContentText("下载进度:0%")
			.setSmallIcon(R.drawable.ixderia_download_notify_icon);
			final Notification.Builder finalBuilder = mBuilder;
			final String finaltitle = title;
			final String finalUrl = jump_url;
			final String final_show_type = show_type;
			final String final_app_id = app_id;
			final String final_user_name = user_name;
			downloadByOkhttp = new DownloadByOkhttp(title, jump_url, new DownloadListener() {
				@Override
				public void downloadSuccess(String downloadUrl ,File file) {
					//下载完成后调用安装
					notificationManager.cancel(notifyId);
					mBuilder = null;
					downloadByOkhttp = null;
					Iterator<DownloadByOkhttp> iterator = downloadTasksList.iterator();
					while(iterator.hasNext()){
						DownloadByOkhttp item = iterator.next();
						if(downloadUrl.equals(item.getDownloadUrl())){
							iterator.remove();
						}
					}
					
					InstallHelper.installBySystem(activity , file);
					report("3", final_show_type, finaltitle, downloadUrl, final_app_id, final_user_name);
				}
			
				@Override
				public void downloadProgress(int currentProgress) {
					// For example, progress 42 gives text ending in "42%" (%% yields a literal
					// percent sign) and a bar at 42 of 100.
					finalBuilder.setContentText(String.format("下载进度:%d%%", currentProgress))
	                .setProgress(100, currentProgress, false);
					notificationManager.notify(notifyId, finalBuilder.build());
				
				}

				@Override
				public void downloadFailse(String message) {
					// Removes entries by the URL captured at start; a failure sends no report.
					Iterator<DownloadByOkhttp> iterator = downloadTasksList.iterator();
					while(iterator.hasNext()){
						DownloadByOkhttp item = iterator.next();
						if(finalUrl.equals(item.getDownloadUrl())){
							iterator.remove();
						}
					}
					notificationManager.cancel(notifyId);
					mBuilder = null;
					downloadByOkhttp = null;
				}
			});
			// The download starts first, then the 0% notification is posted, and only then is the
			// task added to the duplicate list.
			downloadByOkhttp.download();
			notificationManager.notify(notifyId, mBuilder.build());
			downloadTasksList.add(downloadByOkhttp);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
	}
	
	
	/**
	 * The dialog shows for about 2000 ms. The sleeping thread dismisses it through runOnUiThread
	 * because dialogs must be touched on the UI thread.
	 */
	public void showCustomizeDialog(String gameName,final Activity activity) {           
		AlertDialog.Builder customizeDialog =new AlertDialog.Builder(activity);
		customizeDialog.setMessage("开始下载！");
		downloadDialog = customizeDialog.show();         
		new Thread() {
			public void run() {
				try {
					Thread.sleep(2000);
					activity.runOnUiThread(new Runnable() {
						public void run() {
							downloadDialog.dismiss();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
		
		                  
	  }  
	
	/**
	 * Each call starts a new ReportThread and returns "" at once, without waiting for the report.
	 */
	public String report(String reportType ,String adType ,String gameName ,String app_url ,String app_id ,String userName){
		ReportThread reportHelper = new ReportThread(this.crossPromotionStatistics, reportType, adType, gameName, app_url, app_id, userName);
		reportHelper.start();
		return "";
	}
	
	/**
	 * Sends report "1" with the config's fields, each defaulting to ""; exceptions are caught and
	 * printed.
	 */
	public void report(String configId){
		try{
			JSONObject jsonConfig = gameInnerVideoAd.getAdConfigById(configId);
			String show_type  = "";
			if(jsonConfig.has("show_type")){
				show_type = jsonConfig.getString("show_type");
			}
			String jump_url  = "";
			if(jsonConfig.has("jump_url")){
				jump_url = jsonConfig.getString("jump_url");
			}
			String title  = "";
			if(jsonConfig.has("title")){
				title = jsonConfig.getString("title");
			}
			String app_id  = "";
			if(jsonConfig.has("app_id")){
				app_id = jsonConfig.getString("app_id");
			}
			String user_name  = "";
			if(jsonConfig.has("user_name")){
				user_name = jsonConfig.getString("user_name");
			}
			
			report("1", show_type, title, jump_url, app_id, user_name);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Null or empty names return at once. Each config whose "package" equals the name sends its
	 * own "4" report with that config's show_type, so two matching configs give two reports.
	 */
	public void newInstallPackage(String packageName) {
		if(TextUtils.isEmpty(packageName)){
			return;
		}
		try{
			Hashtable<String,JSONObject>  adConfigs = gameInnerVideoAd.getAdconfigs();
			Enumeration<JSONObject> elements = adConfigs.elements();
			while(elements.hasMoreElements()){
				JSONObject adconfig = elements.nextElement();
				String show_type = "";
				if(adconfig.has("show_type")){
					show_type = adconfig.getString("show_type");
				}
				String currentPackage  = "";
				if(adconfig.has("package")){
					currentPackage = adconfig.getString("package");
				}
				if(packageName.equals(currentPackage)){
					report("4", show_type, "", "", "", "");
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Delegates to gameInnerVideoAd, so init must have run first.
	 */
	public JSONObject getAdConfigById(String configId){
		return gameInnerVideoAd.getAdConfigById(configId);
	}
}
