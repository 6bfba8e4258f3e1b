/*
 * Reports one cross-promotion video event to a remote endpoint and returns the response body as
 * text. It returns an empty string when nothing comes back or any step throws. report builds a
 * nested data object whose keys depend on the show type, then wraps it with device and app fields.
 * It signs that map with MD5Utils and posts it as JSON through SGStreamTools. The stored Context
 * is used only to read device and app values.
 */
package com.ixderia.sdk.crossPromotion.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.ixderia.sgsdkproject.sgtool.SGStreamTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CrossPromotionStatistics {

	private Context context;

	public CrossPromotionStatistics(Context pContext) {
		context = pContext;
	}

	public String report(final String pVideoType, final String pShowType, final String pVideoName,
			final String pJumpUrl, final String pSgwAppId, final String pSgwUserName) {

		JSONObject requestJson = null;
		String url = "https://api.promo.example/api.php?s=adv/reportVideo";
		byte[] responseData = null;
		String result = "";

		try {
			Map<String, String> dataMap = new HashMap<String, String>();
			if (!TextUtils.isEmpty(pShowType)) {
				dataMap.put("urltype", pShowType);

				// Show types 1, 3 and 4 carry a jump URL and type 2 carries the app id and user
				// name. Any other value leaves only urltype in data. The check trims the value, so
				// " 2 " counts as 2, but urltype keeps the untrimmed text.
				if ("1".equals(pShowType.trim()) || "3".equals(pShowType.trim()) || "4".equals(pShowType.trim())) {
					dataMap.put("jump_url", pJumpUrl);
				} else if ("2".equals(pShowType.trim())) {
					dataMap.put("app_id", pSgwAppId);
					dataMap.put("user_name", pSgwUserName);
				}
			}

			JSONObject dataJson = new JSONObject(dataMap);

			Map<String, String> params = new HashMap<String, String>();

			params.put("platform", "Android");
			params.put("imei", DeviceUtil.getIMEI(context));
			params.put("appkey", DeviceUtil.getAppKey(context));
			params.put("videoname", pVideoName);
			params.put("version", DeviceUtil.getVersionName(context));
			params.put("type", pVideoType);
			params.put("show_type", pShowType);
			params.put("channel", DeviceUtil.getUmengChannel(context));
			params.put("data", dataJson.toString());

			// The map passed here holds the nine fields above but not sig itself, so the signature
			// is taken before sig is added.
			String sig = MD5Utils.getMD5String(params);

			params.put("sig", sig);
			requestJson = new JSONObject(params);

			responseData = SGStreamTools.SendRequest(url, requestJson.toString());

			if (null != responseData && responseData.length != 0) {
				// The bytes are decoded with the platform default charset.
				result = new String(responseData);
			} else {
				SGLog.i("交叉推广视频上报统计数据失败！！！");
				result = "";
			}

			return result;

		} catch (Exception e) {

			e.printStackTrace();

			return "";
		}
	}
}
