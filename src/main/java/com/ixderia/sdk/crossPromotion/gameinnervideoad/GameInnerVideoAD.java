/*
 * Each getVideoAdConfig call posts the signed app details to the promo server and indexes every
 * entry of the reply's data array by its id. Only after that does it store the raw reply text. A
 * failed request or parse is logged or printed, and it leaves the stored text as it was.
 */
package com.ixderia.sdk.crossPromotion.gameinnervideoad;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.ixderia.sgsdkproject.sgtool.SGStreamTools;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The promo video list from the promo server: its text for the game's JS, and each entry by its id.
 */
public class GameInnerVideoAD {

	private Context context;
	private volatile String adConfig = "";
	private Hashtable<String, JSONObject> adConfigs = new Hashtable<String, JSONObject>();

	public GameInnerVideoAD(Context pContext) {
		context = pContext;
	}

	public void getVideoAdConfig() {
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("platform", "Android");
			map.put("appkey", DeviceUtil.getAppKey(context));
			map.put("version", DeviceUtil.getVersionName(context));
			map.put("channel", DeviceUtil.getUmengChannel(context));
			// The signature is taken before sig is added, so it covers only the four fields above.
			map.put("sig", MD5Utils.getMD5String(map));

			byte[] responseData = SGStreamTools.SendRequest("https://api.promo.example/api.php?s=adv/getVideo",
					new JSONObject(map).toString());
			if (responseData == null) {
				SGLog.i("交叉推广视频配置获取失败！！！");
				return;
			}
			String text = new String(responseData, "UTF-8");
			JSONArray list = new JSONObject(text).getJSONArray("data");
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				// A later entry with the same id replaces the earlier one, and entries from
				// earlier replies are never removed.
				adConfigs.put(item.getString("id"), item);
			}
			adConfig = text;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getAdConfig() {
		return adConfig;
	}

	public JSONObject getAdConfigById(String configId) {
		return adConfigs.get(configId);
	}

	/**
	 * Returns the live table, not a copy.
	 */
	public Hashtable<String, JSONObject> getAdconfigs() {
		return adConfigs;
	}

	public boolean checkPackageInstalled(String packageName) {
		try {
			// Throws NameNotFoundException when the package is not installed, and the catch turns
			// that into false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
