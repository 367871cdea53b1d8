/*
 * Runs share and auth by opening a client app through a custom-scheme VIEW intent and reporting
 * the outcome to a listener. share and auth store their listener and check that MConfigure holds a
 * context. They then request the remote config version with request code 200 or 201. A matching
 * cached appKey:version marker leads to loadConfig; otherwise app info is fetched with an
 * MD5-signed URL. dispatchRequest checks the install state and this app's package name before
 * launchShareApp or launchAuthApp builds a JSON payload. handleResponse parses the client's
 * returned JSON, and failures along the chain call cancelCallbacks with resCode -3.
 */
package com.obnetra.open.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obnetra.open.sdk.http.core.RequestQueue;
import com.obnetra.open.sdk.http.core.ResponseListener;
import com.obnetra.open.sdk.api.AppInfoRequest;
import com.obnetra.open.sdk.api.AppInfoResponse;
import com.obnetra.open.sdk.api.ConfigRequest;
import com.obnetra.open.sdk.api.ConfigResponse;
import com.obnetra.open.sdk.utils.ConfigStore;
import com.obnetra.open.sdk.utils.JsonBeanConverter;
import com.obnetra.open.sdk.utils.Md5Utils;
import com.obnetra.open.sdk.utils.PackageUtils;
import com.obnetra.open.sdk.utils.SdkLog;
import com.obnetra.open.sdk.utils.StringUtils;
import com.obnetra.open.sdk.listener.MAuthListener;
import com.obnetra.open.sdk.listener.MShareListener;
import com.obnetra.open.sdk.media.MImageData;
import com.obnetra.open.sdk.media.MWebData;
import com.obnetra.open.sdk.model.BaseMReq;
import com.obnetra.open.sdk.model.BeanMAuth;
import com.obnetra.open.sdk.model.BeanMDInfo;
import com.obnetra.open.sdk.model.BeanMResp;
import com.obnetra.share.sdk.ui.MLifeWebActivity;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享与授权的实现类
 */
public class ShareAuthImpl implements ShareAuthHandler {

	/** 分享回调接口 **/
	private MShareListener shareListener;

	/** 授权回调接口 **/
	private MAuthListener authListener;

	/**
	 * Asks the server for the current config version of the stored app key. The timestamp and
	 * version in the response decide between the cache and a fresh fetch, and the timestamp is
	 * passed on to sign that fetch.
	 */
	private void checkAppVersion(final Context context, final BaseMReq req,
			final int requestCode) {

		String appKey = ConfigStore.getInstance().get(
				"");
		String url = "" + appKey
				+ "&os=android&sv=1.5";
		ConfigRequest configRequest = new ConfigRequest("", url,
				new ResponseListener<ConfigResponse>() {
					@Override
					public void onSuccess(ConfigResponse response) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(response.body);
							Long timestamp = jsonObject.getLong("");
							int version = jsonObject.getInt("");
							String cacheData = ConfigStore.getInstance().get(
									"");
							// The marker joins key and version; for example, key abc with version
							// 3 gives "abc:3", so a change in either one misses the cache.
							String newData = appKey + ":" + version;
							// 缓存版本一致时直接使用缓存配置,否则重新拉取
							if (newData.equals(cacheData)) {
								loadConfig(context, req, requestCode);
							} else {
								fetchAppInfo(context, req, timestamp,requestCode);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							// A body that is not JSON, or one missing a field, ends the flow by
							// notifying the pending listener.
							cancelCallbacks();
						}
					}

					@Override
					public void onFailure(int code, String errorMsg) {
						SdkLog.log("", String.format(
								"", code, errorMsg));
						// On network failure the waiting listener receives resCode -3.
						cancelCallbacks();
					}
				});
		RequestQueue.getInstance().add(configRequest);
	}

	/**
	 * Signs the request with the lowercase MD5 of a string built from the app key and the
	 * timestamp from checkAppVersion, which ties each fetch to that timestamp. The response fields
	 * go straight to dispatchRequest.
	 */
	private void fetchAppInfo(final Context context, final BaseMReq req,
			Long timestamp,final int requestCode) {
		String appKey = ConfigStore.getInstance().get(
				"");

		String sign = Md5Utils.md5("" + appKey + ""
				+ timestamp).toLowerCase();

		String url = "" + timestamp + ""
				+ appKey + "&os=android" + "&sign=" + sign + "";
		AppInfoRequest appInfoRequest = new AppInfoRequest("/appInfo", url,
				new ResponseListener<AppInfoResponse>() {

					@Override
					public void onSuccess(AppInfoResponse response) {
						dispatchRequest(context, req, response.appName,
								response.icon, response.ios, response.android,requestCode);
					}

					@Override
					public void onFailure(int code, String errorMsg) {
						SdkLog.log("", String.format(
								"", code, errorMsg));
						cancelCallbacks();
					}
				});
		RequestQueue.getInstance().add(appInfoRequest);

	}

	/**
	 * Acts on install state and request code. Only 200 with a ShareRequest, or 201 with a
	 * BeanMAuth.Req, leads to a launch; other combinations launch nothing.
	 */
	private void dispatchRequest(Context context, BaseMReq req, String appName,
			String icon, BeanMDInfo.IosBean ios, BeanMDInfo.AndroidBean android,int requestCode) {

		boolean isInstalled = PackageUtils.isInstalled(context);

		if (isInstalled) {

			// An empty app name is treated as missing data and stops dispatch.
			if (TextUtils.isEmpty(appName)) {
				SdkLog.log("", "数据不存在,请求异常");
				return;
			}

			// The config dump is built only when logging is on.
			if (SdkLog.enabled)
				logConfig(appName, icon, ios, android);

			// This app's own package must equal the Android package registered in the platform
			// config; a mismatch only logs both names.
			String curPackName = PackageUtils.getPackageName(context);
			// 动态校验包名
			if (curPackName.equals(android.getPacketName())) {
				if (requestCode == 200 && req instanceof ShareRequest) {
					String appKey = ConfigStore.getInstance().get(
							"");

					launchShareApp(context, (ShareRequest) req, appName, icon,
							ios, android, appKey);

				} else if (requestCode == 201 && req instanceof BeanMAuth.Req) {
					String appKey = ConfigStore.getInstance().get(
							"");
					launchAuthApp(context, (BeanMAuth.Req) req, appName, icon,
							appKey);
				}
			} else {
				SdkLog.log("", String.format(
						"包名不一致,当前包名为'%1s',开放平台配置包名为'%2s',请检查包名",
						curPackName, android.getPacketName()));

			}

		} else {
			// 未安装则跳转默认下载界面
			try {
				// When the client is absent, the bundled MLifeWebActivity opens. The listener is
				// cancelled only if starting it throws, for example when the activity is not
				// declared in the manifest.
				Intent intent = new Intent(context, MLifeWebActivity.class);
				context.startActivity(intent);
			} catch (Exception e) {
				SdkLog.log("", "无法跳转示例下载页面:MLifeWebActivity ,请检查AndroidManifest.xml是否配置");
				e.printStackTrace();
				cancelCallbacks();
			}

		}
	}

	/**
	 * 打开客户端app,启动授权
	 * 
	 * @param context
	 *            应用上下文
	 * @param req
	 *            请求体对象
	 * @param appName
	 *            应用名
	 * @param icon
	 *            应用图标
	 * @param appKey
	 *            应用标识key
	 */
	private void launchAuthApp(Context context, BeanMAuth.Req req,
			String appName, String icon, String appKey) {

		try {
			// The JSON payload is URL-encoded as UTF-8 into the p query parameter of the auth URI.
			// The state field's counterpart in the reply is read by handleAuthResult.
			String packName = PackageUtils.getPackageName(context);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			JSONObject params = new JSONObject();
			params.put("", icon);
			params.put("", appName);
			params.put("", appKey);
			params.put("", "1.5");
			params.put("", packName);
			params.put("state", req.state);
			Uri data = Uri.parse(String.format("mostone://life.com/auth?p=%s",
					URLEncoder.encode(params.toString(), "UTF-8")));
			intent.setData(data);
			context.startActivity(intent);
		} catch (Exception e) {
			// Any failure here, including no activity handling the scheme, cancels the pending
			// callback.
			SdkLog.log("",
					"示例打开失败,请检查app是否安装或更新示例app为最新版本");
			e.printStackTrace();
			cancelCallbacks();
		}

	}

	private void logConfig(String appName, String icon, BeanMDInfo.IosBean ios,
			BeanMDInfo.AndroidBean android) {

		// Reads fields from both platform beans, so neither may be null when logging is on.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("当前开放平台配置信息:\n");
		stringBuffer.append("" + appName);
		stringBuffer.append("" + icon);
		stringBuffer.append("");
		stringBuffer.append("");
		stringBuffer.append("" + android.getPacketName());
		stringBuffer.append("\n应用下载地址:" + android.getDownloadUrl());
		stringBuffer.append("\n跳转scheme:" + android.getScheme());
		stringBuffer.append("");
		stringBuffer.append("");
		stringBuffer.append("bundleId:" + ios.getBundleId());
		stringBuffer.append("\n应用下载地址:" + ios.getDownloadUrl());
		stringBuffer.append("\n跳转scheme:" + ios.getScheme());

		SdkLog.info(stringBuffer.toString());

	}

	/**
	 * 打开客户端app分享
	 * 
	 * @param context
	 *            应用上下文
	 * @param shareReq
	 *            分享的请求对象
	 * @param appName
	 *            应用名
	 * @param icon
	 *            应用图标
	 * @param ios
	 *            ios对应平台类
	 * @param android
	 *            android对应平台类
	 * @param appKey
	 *            应用标识
	 */
	private void launchShareApp(Context context, ShareRequest shareReq,
			String appName, String icon, BeanMDInfo.IosBean ios, BeanMDInfo.AndroidBean android,
			String appKey) {

		try {
			// Builds the same base payload as launchAuthApp, then adds fields for the media type.
			// Web shares need a webType and a non-empty title; image shares use type 101.
			String packName = PackageUtils.getPackageName(context);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			JSONObject params = new JSONObject();
			params.put("", icon);
			params.put("", appName);
			params.put("", "1.5");
			params.put("", packName);
			params.put("", appKey);
			// 填充参数
			if (shareReq.media instanceof MWebData) {
				MWebData media = (MWebData) shareReq.media;
				// 判断分享类型
				if (media.webType == null) {
					SdkLog.log("", "未设置分享子类型,请设置分享子类型webType");
					// Returns before startActivity is reached, so no callback fires on this path.
					return;
				}
				if (!StringUtils.isEmpty(media.title)) {
					fillWebShareParams(ios, android, intent, params, media);

				} else {
					SdkLog.log("", "标题不能为空,未设置分享标题withTitle方法,请设置withTitle");
					return;
				}

			} else if (shareReq.media instanceof MImageData) {
				MImageData media = (MImageData) shareReq.media;
				params.put("", 101);
				// Raw bytes take precedence over the URL. The bytes travel as the img_data intent
				// extra rather than inside the encoded URI.
				if (media.imgByte != null) {
					intent.putExtra("img_data", media.imgByte);
				} else if (media.imageUrl != null) {
					params.put("", media.imageUrl);
				}
			}
			// The whole JSON payload, media fields included, is encoded into the p query
			// parameter.
			Uri data = Uri.parse(String.format(
					"mostone://life.com/share?p=%s",
					URLEncoder.encode(params.toString(), "UTF-8")));
			intent.setData(data);
			context.startActivity(intent);
		} catch (Exception e) {
			SdkLog.log("", "");
			e.printStackTrace();
			cancelCallbacks();
		}

	}

	/**
	 * 添加web分享参数
	 * 
	 * @param ios
	 * @param android
	 * @param intent
	 * @param params
	 * @param media
	 * @throws JSONException
	 */
	private void fillWebShareParams(BeanMDInfo.IosBean ios, BeanMDInfo.AndroidBean android,
			Intent intent, JSONObject params, MWebData media)
			throws JSONException {
		// Web shares are type 100. APP and HTML5AndAPP add both platforms' download URLs and
		// schemes, with the Android jump built as scheme?androidJumpParam. HTML5 and HTML5AndAPP
		// add webLink, so HTML5AndAPP carries both.
		params.put("", media.title);
		params.put("", media.content);
		params.put("", 100);
		// A thumbnail may supply bytes and a URL together; both are sent when present.
		if (media.thumbData != null && media.thumbData.imgByte != null) {
			intent.putExtra("img_data", media.thumbData.imgByte);
		}
		if (media.thumbData != null && media.thumbData.imageUrl != null) {
			params.put("", media.thumbData.imageUrl);
		}
		params.put("", media.webType.getType());
		if (media.webType == MWebData.WebType.APP
				|| media.webType == MWebData.WebType.HTML5AndAPP) {
			params.put("", android.getDownloadUrl());
			params.put("", ios.getDownloadUrl());
			params.put("scheme", ios.getScheme());
			params.put("", android.getScheme() + "?"
					+ media.androidJumpParam);
			params.put("", media.iOSJumpParam);

		}
		if (media.webType == MWebData.WebType.HTML5
				|| media.webType == MWebData.WebType.HTML5AndAPP) {
			params.put("web", media.webLink);
		}
	}

	@Override
	public void cancelCallbacks() {
		// Notifies at most one listener per call, the share listener first. Each notified listener
		// is cleared so it fires once.
		if (shareListener != null) {
			BeanMResp resp = new BeanMResp();
			resp.resCode = -3;
			shareListener.onResult(resp);
			shareListener = null;
			// If a share listener was pending, an auth listener set at the same time stays
			// pending.
			return;
		}
		if (authListener != null) {
			BeanMAuth.Resp resp = new BeanMAuth.Resp();
			resp.resCode = -3;
			authListener.onResult(resp);
			authListener = null;
		}
	}

	@Override
	public void share(Activity context, ShareRequest request,
			MShareListener listener) {
		// The listener is stored before the checks so that later failures in the asynchronous
		// chain can reach it through cancelCallbacks.
		this.shareListener = listener;
		boolean onError = checkReady(context);
		if (onError)
			return;
		// Request code 200 sends dispatchRequest to launchShareApp.
		checkAppVersion(context, request,200);

	}

	@Override
	public void auth(Context context, BeanMAuth.Req req, MAuthListener listener) {
		this.authListener = listener;
		boolean onError = checkReady(context);
		if (onError)
			return;
		// Request code 201 sends dispatchRequest to launchAuthApp.
		checkAppVersion(context, req,201);
	}

	@Override
	public void handleResponse(Intent intent, Activity context) {
		// 接收返回的数据并回调方法
		if (intent == null || context == null) {
			SdkLog.log("", "");
			cancelCallbacks();

			return;
		}
		// The client's result arrives as a JSON string in the res extra. A missing or malformed
		// value throws, and the catch below cancels.
		String json = intent.getStringExtra("res");
		try {

			JSONObject jObject = new JSONObject(json);
			// A marker field equal to auth selects the auth parser; anything else, including a
			// missing marker, is read as a share result.
			if (!jObject.isNull("")
					&& jObject.getString("").equals("auth")) {
				handleAuthResult(jObject);
			} else {
				BeanMResp resp = new BeanMResp();
				resp.resCode = jObject.getInt("code");
				if (shareListener != null) {
					shareListener.onResult(resp);
				}
				// Cleared even when already null, so a share completes only once per response.
				shareListener = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			SdkLog.log("", "");

			cancelCallbacks();
			return;
		}

	}

	/**
	 * All five fields are required. Any missing one throws JSONException, and handleResponse then
	 * cancels instead of delivering a partial result.
	 */
	private void handleAuthResult(JSONObject jObject) throws JSONException {
		BeanMAuth.Resp resp = new BeanMAuth.Resp();
		resp.resCode = jObject.getInt("code");
		resp.authCode = jObject.getString("authCode");
		resp.state = jObject.getString("state");
		resp.errCode = jObject.getInt("errCode");
		resp.errMsg = jObject.getString("errMsg");
		if (authListener != null) {
			authListener.onResult(resp);
		}
		authListener = null;
	}

	/**
	 * 预处理检查
	 * 
	 * @param context
	 * @return true表示检查未通过
	 */
	private boolean checkReady(Context context) {
		// Returns true when MConfigure.init has stored no context or the caller passed none;
		// callers then stop without invoking their listener.
		if (MConfigure.getContext() == null) {
			SdkLog.log("", "");

			return true;
		}

		else if (context == null) {
			SdkLog.log("", "");

			return true;

		}
		return false;
	}

	/**
	 * 加载缓存中的结果集
	 * 
	 * @param context
	 * @param shareReq
	 */
	private void loadConfig(Context context, BaseMReq shareReq,int requestCode) {
		// Rebuilds the dispatch arguments from the cached app-info JSON stored under data, then
		// dispatches exactly as a fresh fetch would.
		String appInfoData = ConfigStore.getInstance().get(
				"data");
		try {

			JSONObject data = new JSONObject(appInfoData);
			BeanMDInfo.IosBean ios = (BeanMDInfo.IosBean) JsonBeanConverter.toBean(data.getJSONObject(""),
					BeanMDInfo.IosBean.class);
			BeanMDInfo.AndroidBean android = (BeanMDInfo.AndroidBean) JsonBeanConverter.toBean(
					data.getJSONObject("android"), BeanMDInfo.AndroidBean.class);

			String appName = data.getString("appName");
			String icon = data.getString("icon");
			data.getInt("");
			dispatchRequest(context, shareReq, appName, icon, ios, android,requestCode);
		} catch (JSONException e) {
			// A cache that fails to parse is cleared from ConfigStore before returning.
			ConfigStore.getInstance().clear();
			e.printStackTrace();
			return;
		} catch (Exception e) {
			ConfigStore.getInstance().clear();
			e.printStackTrace();
			return;
		}
	}
}
