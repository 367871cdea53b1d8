/*
 * Shares an image or a web/app link through the obnetra SDK, driven by a JSON parameter string
 * from the game, and reports the SDK result code to a named script callback. onMainCreate must run
 * first, because it stores the activity used to build every ShareAction and initializes the SDK.
 * doShareByParams records the callback name in a static field, then uses the game share when the
 * JSON has a non-empty title and the image share otherwise. Both shares run on the UI thread, and
 * the shared listener passes the result to NativeHelper on the GL thread.
 */
package com.pridarel.thirdparty.youqushare;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obnetra.open.sdk.MConfigure;
import com.obnetra.open.sdk.ShareAction;
import com.obnetra.open.sdk.listener.MShareListener;
import com.obnetra.open.sdk.media.MImageData;
import com.obnetra.open.sdk.media.MWebData;
import com.obnetra.open.sdk.model.BeanMResp;
import com.pridarel.api.NativeHelper;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class YouQuShareHelper {
    private static final String TAG = "YouQuShareHelper";
    /**
     * Static and overwritten by every share request, so if shares overlap, each result goes to the
     * most recently registered function.
     */
    public static String shareCallbackFunc;
    private static YouQuShareHelper sInstance;

    public static YouQuShareHelper getInstance() {
        if (sInstance == null) {
            sInstance = new YouQuShareHelper();
        }
        return sInstance;
    }
    private static Activity mActivity;
    private static final String appKey = "YOUR_APP_KEY";

    /**
     * Must be called before any share: shareImage and shareGame pass mActivity to ShareAction, and
     * MConfigure.init needs its Application.
     */
    public static void onMainCreate(Context mainActivity) {
        mActivity = (Activity) mainActivity;
        MConfigure.debug(false);
        MConfigure.init(mActivity.getApplication(), appKey);
    }

    public static Activity getActivity() { return mActivity; }

    private MShareListener mShareListener = new MShareListener() {
        @Override
        public void onResult(final BeanMResp resp) {
            // The code is read in the SDK callback, then sent on the GL thread as its decimal
            // string, for example 0 becomes "0".
            final int result = resp.resCode;
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    NativeHelper.callback2JS(shareCallbackFunc, "" + result);
                }
            });
        }
    };


    private void shareImage(final String keyValueStr) {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject paramsObj = new JSONObject(keyValueStr);
                    String imagePath = "";
                    if (paramsObj.has("imagePath")) {
                        imagePath = paramsObj.getString("imagePath");
                    }
                    // A missing or empty imagePath shares nothing, so the script callback is never
                    // invoked.
                    if (!TextUtils.isEmpty(imagePath)) {
                        MImageData media;
                        File realPathFile = new File(imagePath);
                        // A path that names an existing file is passed as a File; otherwise the
                        // string goes to MImageData unchanged.
                        if (realPathFile != null && realPathFile.exists())
                            media = new MImageData(Cocos2dxActivity.getContext(), realPathFile);
                        else
                            media = new MImageData(Cocos2dxActivity.getContext(), imagePath);

                        new ShareAction(mActivity).withMedia(media).setCallBack(mShareListener).share();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void shareGame(final String keyValueStr) {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject paramsObj = new JSONObject(keyValueStr);
                    String appIcon = "";
                    String appName = "";
                    String title = "";
                    String content = "";
                    String returnContent = "";
                    String extra = "";
                    String downloadPath = "";
                    if (paramsObj.has("appIcon")) {
                        appIcon = paramsObj.getString("appIcon");
                    }
                    if (paramsObj.has("appName")) {
                        appName = paramsObj.getString("appName");
                    }
                    if (paramsObj.has("title")) {
                        title = paramsObj.getString("title");
                    }
                    if (paramsObj.has("content")) {
                        content = paramsObj.getString("content");
                    }
                    if (paramsObj.has("returnContent")) {
                        returnContent = paramsObj.getString("returnContent");
                    }
                    if (paramsObj.has("extra")) {
                        extra = paramsObj.getString("extra");
                    }
                    if (paramsObj.has("downloadPath")) {
                        downloadPath = paramsObj.getString("downloadPath");
                    }
                    // Title is always assigned, while content and thumbnail are set only when
                    // non-empty.
                    MWebData media = new MWebData();
                    media.title = title;
                    if (!TextUtils.isEmpty(content)) {
                        media.content = content;
                    }
                    if (!TextUtils.isEmpty(appIcon)) {
                        media.thumbData = new MImageData(Cocos2dxActivity.getContext(), appIcon);
                    }
                    // The link type follows from which fields are set: returnContent with
                    // downloadPath gives HTML5AndAPP, returnContent alone gives APP, downloadPath
                    // alone gives HTML5, and with neither, webType and webLink keep their
                    // defaults.
                    if (!TextUtils.isEmpty(returnContent)) {
                        media.androidJumpParam = returnContent;
                        media.iOSJumpParam = returnContent;
                        if (!TextUtils.isEmpty(downloadPath)) {
                            media.webLink = downloadPath;
                            media.webType = MWebData.WebType.HTML5AndAPP;
                        } else {
                            media.webType = MWebData.WebType.APP;
                        }
                    } else if (!TextUtils.isEmpty(downloadPath)) {
                        media.webLink = downloadPath;
                        media.webType = MWebData.WebType.HTML5;
                    }

                    new ShareAction(mActivity).withMedia(media).setCallBack(mShareListener).share();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts to the UI thread, and the chosen share method posts again, so the share runs one
     * UI-thread turn later.
     */
    public static void doShareByParams(final String keyValueStr, final String funcName) {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Assigned before parsing, so even malformed JSON replaces the previous
                    // callback name.
                    shareCallbackFunc = funcName;
                    JSONObject paramsObj = new JSONObject(keyValueStr);
                    // a title means a game/link share, otherwise an image share
                    String title = paramsObj.has("title") ? paramsObj.getString("title") : "";
                    // Example: {"title":"Hi"} goes to shareGame, while {"imagePath":"/a.png"} or
                    // an empty title goes to shareImage.
                    if (!TextUtils.isEmpty(title)) {
                        getInstance().shareGame(keyValueStr);
                    } else {
                        getInstance().shareImage(keyValueStr);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
