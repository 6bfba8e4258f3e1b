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

/**
 * Builds a signed JSON report and posts it; returns the raw response text, or "" when it fails.
 */
public class CrossPromotionStatistics {

	private Context context;

	public CrossPromotionStatistics(Context pContext) {
		context = pContext;
	}

	public String report(final String pVideoType, final String pShowType, final String pVideoName,
			final String pJumpUrl, final String pSgwAppId, final String pSgwUserName) {

		JSONObject mObject = null;
		String url = "https://api.promo.example/api.php?s=adv/reportVideo";
		byte[] responseData = null;
		String result = "";

		try {
			Map<String, String> map1 = new HashMap<String, String>();
			if (!TextUtils.isEmpty(pShowType)) {
				map1.put("urltype", pShowType);

				// Matches the trimmed type: "1", "3" and "4" send jump_url, "2" sends app_id and
				// user_name, and any other value sends only urltype.
				if ("1".equals(pShowType.trim()) || "3".equals(pShowType.trim()) || "4".equals(pShowType.trim())) {
					map1.put("jump_url", pJumpUrl);
				} else if ("2".equals(pShowType.trim())) {
					map1.put("app_id", pSgwAppId);
					map1.put("user_name", pSgwUserName);
				}
			}

			JSONObject resultJson = new JSONObject(map1);

			Map<String, String> map2 = new HashMap<String, String>();

			map2.put("platform", "Android");
			map2.put("imei", DeviceUtil.getIMEI(context));
			map2.put("appkey", DeviceUtil.getAppKey(context));
			map2.put("videoname", pVideoName);
			map2.put("version", DeviceUtil.getVersionName(context));
			map2.put("type", pVideoType);
			map2.put("show_type", pShowType);
			map2.put("channel", DeviceUtil.getUmengChannel(context));
			map2.put("data", resultJson.toString());

			// The signature covers only the fields put so far, so new fields must go above this
			// line.
			String sig_values = MD5Utils.getMD5String(map2);

			map2.put("sig", sig_values);
			mObject = new JSONObject(map2);

			responseData = SGStreamTools.SendRequest(url, mObject.toString());

			// An empty response and any exception both return "", so callers cannot tell them
			// apart.
			if (null != responseData && responseData.length != 0) {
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
