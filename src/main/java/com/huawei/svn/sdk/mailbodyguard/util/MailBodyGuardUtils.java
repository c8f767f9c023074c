/*
 * Supports the mail policy feature in four ways: it builds JSON report strings, parses policy JSON
 * from a server reply or an instant message into PolicyBean lists, converts between bean lists and
 * JSONArray, and formats or compares timestamps. Every timestamp uses the pattern "yyyy-MM-dd
 * HH:mm:ss" in the device time zone, so stored times compare correctly as text. The report
 * builders and parsers catch their own exceptions and fall back to an empty string, a partial
 * list, an empty list or null. The bean/JSONArray converters instead let JSON and reflection
 * exceptions reach the caller.
 */
package com.huawei.svn.sdk.mailbodyguard.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.svn.sdk.mailbodyguard.bean.MailBean;
import com.huawei.svn.sdk.mailbodyguard.bean.MailPolicyBean;
import com.huawei.svn.sdk.mailbodyguard.bean.PolicyBean;
import com.huawei.svn.sdk.mailbodyguard.bean.PolicyResultBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MailBodyGuardUtils {

	/**
	 * Produces a JSON object with the policy id, the result as a string, the current SDK user and
	 * the current time; any exception gives an empty string.
	 */
	public static String craeteReceviContent(String policyId, int result) {
		String content = "";
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String operation_time = formatter.format(new Date());

			String w3Account = SDKContext.getUserName();
			JSONObject jo = new JSONObject();
			jo.put("policy_id", policyId);
			jo.put("receive_result", String.valueOf(result));
			jo.put("w3Account", w3Account);
			jo.put("receive_time", operation_time);

			content = jo.toString();
		} catch (Exception e) {
			Log.i("MailBodyguardLog", e.getMessage());
			content = "";
		}

		return content;
	}

	public static String craeteUploadContent(PolicyResultBean prb) {
		String content = "";
		try {
			JSONObject jo = new JSONObject();
			jo.put("policy_id", prb.policy_id);
			jo.put("serial_num", prb.serial_num);
			jo.put("w3Account", prb.w3Account);
			jo.put("recipient_emailAddr", prb.recipient_emailAddr);
			// The count fields are unboxed with intValue, so a null one throws inside the try and
			// the method returns the empty initial content.
			jo.put("operation_result",
					String.valueOf(prb.operation_result.intValue()));
			jo.put("operation_time", prb.operation_time);
			jo.put("operation_num",
					String.valueOf(prb.operation_num.intValue()));
			jo.put("unread_num", String.valueOf(prb.unread_num.intValue()));
			jo.put("client_type", prb.client_type);

			content = jo.toString();
			Log.i("MailBodyguardLog",
					"craeteUploadContent str_content serinal_num: "
							+ prb.serial_num);

		} catch (Exception e) {
			Log.i("MailBodyguardLog",
					"craeteUploadContent exception: " + e.getMessage());
		}
		return content;
	}

	public static String createDebugContent(PolicyBean policy, String debugMsg) {
		String content = "";
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String operation_time = formatter.format(new Date());

			JSONObject jo = new JSONObject();
			jo.put("policy_id", policy.getPolicyId());
			jo.put("serial_num", policy.getSerialNum());
			jo.put("w3Account", SDKContext.getUserName());
			jo.put("recipient_emailAddr", policy.getRecipientEmailAddr());
			jo.put("operation_time", operation_time);
			// client_type is fixed to android here, whereas craeteUploadContent copies it from the
			// bean.
			jo.put("client_type", "android");
			jo.put("debug_message", debugMsg);

			content = jo.toString();
		} catch (Exception e) {
			Log.i("MailBodyguardLog", e.getMessage());
			content = "";
		}

		return content;
	}

	/**
	 * Entries are parsed in order inside one try. The first bad entry, such as a non-numeric
	 * operation or an undecodable title, ends the loop, and the beans added before it are still
	 * returned.
	 */
	private static List<PolicyBean> getData(JSONArray array) {
		List<PolicyBean> result = new ArrayList<PolicyBean>();
		if (array != null && array.length() != 0) {
			try {

				for (int i = 0; i < array.length(); i++) {
					PolicyBean bean = new PolicyBean();
					JSONObject jo = array.getJSONObject(i);
					// optString yields an empty string for a missing key. Single quotes become
					// double quotes in every text field except the title.
					bean.setStartTime(jo.optString("start_time").replace("'",
							"\""));
					bean.setPolicyId(jo.optString("policy_id").replace("'",
							"\""));
					bean.setW3Account(jo.optString("w3Account").replace("'",
							"\""));
					bean.setMarkColor(jo.optString("mark_color").replace("'",
							"\""));
					bean.setSenderEmailAddr(jo.optString("sender_emailAddr")
							.replace("'", "\""));
					bean.setEndTime(jo.optString("end_time").replace("'", "\""));
					bean.setRecipientEmailAddr(jo
							.optString("recipient_emailAddr").replace("'", "\""));
					bean.setSerialNum(jo.optString("serial_num").replace("'",
							"\""));
					bean.setOperation(jo.optString("operation").replace("'",
							"\""));
					bean.setMarkName(jo.optString("mark_name").replace("'",
							"\""));
					// The title arrives Base64-encoded and is decoded with the platform default
					// charset.
					bean.setEmailTitle(new String(Base64.decode(
							jo.optString("email_title"), Base64.DEFAULT)));

					// Bit 0x1000 marks a rollback policy: operation 4176 (0x1050) gives 4176 &
					// 4096 = 4096, so "1", while operation 80 gives 0, so "0". An empty operation
					// makes parseInt throw and stops the loop.
					bean.setIsrollback(((Integer.parseInt(bean.getOperation()) & 0x1000) == 4096) ? "1"
							: "0");
					// Each new policy starts unread with status "0", and both its update and
					// insert times are set to now.
					bean.setUpdatetime(getSysTime());
					bean.setReadFlag("0");
					bean.setStatus("0");
					bean.setInserttime(getSysTime());

					result.add(bean);
					Log.i("MailBodyguardLog",
							"receive policy is: " + bean.getSerialNum());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Moves the current time back by the given amount of the given Calendar field and formats the
	 * result. With Calendar.DATE the amount counts days, so (15, Calendar.DATE) gives the time
	 * fifteen days ago.
	 */
	public static String getDelayMinute(int minute, int field) { 
		Calendar ca = Calendar.getInstance(); 
		ca.add(field, -minute);
		Date minuteBefore = ca.getTime(); 
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(minuteBefore);
	}
	

	public static String getSysTime() {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(new Date());
	}

	public static String getVersionName(Context context) {
		PackageManager pm = context.getPackageManager();
		String versionName;
		// Returns the app's versionName, or an empty string when the package lookup fails.
		try {
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pinfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "";
		}
		return versionName;
	}
	
	public static List<MailBean> jsonArrayToMailBeanList(JSONArray jsonArray) throws JSONException, IllegalAccessException {
	    List<MailBean> result = new ArrayList<MailBean>();
	    // Each element must be a JSON object; otherwise getJSONObject throws JSONException and no
	    // list is returned.
	    for (int i = 0, l = jsonArray.length(); i < l; i++) {
	        result.add(new MailBean(jsonArray.getJSONObject(i)));
	    }
	    return result;
	}
	
    public static List<MailPolicyBean> jsonArrayToMailPolicyBeans(JSONArray jsonArray) throws JSONException, IllegalAccessException {
        List<MailPolicyBean> result = new ArrayList<MailPolicyBean>();
        for (int i = 0, l = jsonArray.length(); i < l; i++) {
            result.add(new MailPolicyBean(jsonArray.getJSONObject(i)));
        }
        return result;
    }
	
	public static boolean judgmentDate(String beginTime, String endTime, long range) throws ParseException {
	    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Date d1 = format.parse(beginTime);
        Date d2 = format.parse(endTime);
        // Returns whether endTime is at least range minutes after beginTime. For two timestamps 30
        // minutes apart, dTime is 1,800,000 ms, or 30.0 minutes, so a range of 15 passes and 45
        // fails. An end before the begin always fails.
        long dTime = d2.getTime() - d1.getTime();
        if(dTime < 0){
            return false;
        }
        double between = dTime * 1.0 / 1000 / 60;
        return between >= range;
    }
	
	public static JSONArray mailPolicyBeansToJsonArray(List<MailPolicyBean> list) throws JSONException, IllegalAccessException{
        JSONArray jsonArray = new JSONArray();
        for(MailPolicyBean bean : list){
            jsonArray.put(bean.toJsonObject());
        }
        return jsonArray;
    }
	
	public static List<PolicyBean> parseIMData(String json) {
		try {
			JSONObject jo;
			// When the text holds three backslashes in a row, every backslash is removed before
			// parsing, since the regex here matches a single backslash.
			if (json.contains("\\\\\\")) {
				json = json.replaceAll("\\\\", "");
			}

			jo = new JSONObject(json);
			// Policies sit under the key mailpoliocy. A missing array gives an empty list, while a
			// parse failure returns null.
			return getData(jo.optJSONArray("mailpoliocy"));
		} catch (Exception e) {

			Log.e("MailBodyguardLog", e.getMessage());
		}

		return null;
	}

	public static List<PolicyBean> parseJsonData(String json) {
		try {
			JSONObject jo = new JSONObject(json);
			// Policies sit under data; unlike parseIMData, a parse failure here returns an empty
			// list.
			return getData(jo.optJSONArray("data"));
		} catch (Exception e) {

			Log.e("MailBodyguardLog", e.getMessage());
		}

		return new ArrayList<PolicyBean>();
	}

    public static JSONArray policyBeansToJsonArray(List<PolicyBean> list) throws JSONException, IllegalAccessException{
        JSONArray jsonArray = new JSONArray();
        for(PolicyBean bean : list){
            jsonArray.put(bean.toJsonObject());
        }
        return jsonArray;
    }
	

}
