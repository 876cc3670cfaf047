/*
 * Connects a Unity game to the LGSDK reward-video ads through one lazily created instance, which
 * registers activity lifecycle callbacks and initialises the SDK. Each resumed activity gets one
 * LoadAndShow in rewardVideoAdMap, and it starts loading once the SDK reports init success, or at
 * once if init already succeeded. Loads and shows are moved onto the main thread. Results and ad
 * events go to Unity as short strings through sendMessage. A failed load is retried after ten
 * seconds, closing an ad starts the next load, and destroying an activity drops its entry and
 * cancels its pending handler work.
 */
package com.elvevik.animalbuilding.android.ohayoa;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ss.union.game.sdk.LGSDK;
import com.ss.union.gamecommon.LGConfig;
import com.ss.union.gamecommon.model.PrivacyTime;
import com.ss.union.login.sdk.LGException;
import com.ss.union.login.sdk.callback.LGPrivacyPolicyCallback;
import com.ss.union.login.sdk.callback.LGRealNameAuthCallback;
import com.ss.union.login.sdk.callback.LGSdkInitCallback;
import com.ss.union.sdk.ad.LGAdManager;
import com.ss.union.sdk.ad.dto.LGRewardVideoAdDTO;
import com.ss.union.sdk.ad.type.LGRewardVideoAd;
import com.ss.union.sdk.realname.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.sdk.realname.result.LGAntiAddictionGlobalResult;
import com.unity3d.player.UnityPlayer;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Pangle {
    private static final String TAG = "Pangle";
    /**
     * Passed to LGConfig.Builder.appID in initPangle and returned by getAppId.
     */
    private static final String APP_ID = "7L/0TCzfKOzc2wdinEGuq6wQUbpRiIn0UTXlKNTO0glRqlKitJ8oVKJGvMrdQyrOSaixqANvjlKjraIrYKVXpaGoBUO3OdTj/0g9zjTp5P9DHOsw7tvdeA/oQJ6JsQZArwrz6f92NtkW+vDZeRv3Acj85Vgs1zy+r70VepJW+/DrUAnnLNfO9lMP8HqepaIcCusDq7KcKQKzCPqezARRvlOi8PkCb9tY/q/xLTmrQby6/14w9CjU2tcPWJw5//T/WAKwHr3K2REE9BfPifz79PJAB+EH";
    /**
     * Ad code ID sent as codeID with every reward-video load request.
     */
    private static final String AD_ID = "YOUR_AD_CODE_ID";
    /**
     * Both dates go together to appPrivacyTime in initPangle.
     */
    private static final PrivacyTime UPDATE_TIME = new PrivacyTime(2021, 2, 1);
    private static final PrivacyTime VALID_TIME = new PrivacyTime(2021, 2, 1);
    private static final String APP_NAME = "idle island";
    private static final String COMPANY_NAME = "示例游戏公司";
    private static final String COMPANY_REGISTER_ADDRESS = "示例省示例市示例路1号";
    private static final String CHANNEL = "jrtt";
    /**
     * Single shared instance, created by getInstance.
     */
    private static Pangle pangle;
    /**
     * Activity most recently created or resumed; cleared on pause or when that same activity is
     * destroyed. The no-argument showAd uses it.
     */
    private Activity topActivity;
    /**
     * One LoadAndShow per activity, added on first resume and removed on destroy.
     */
    private Map<Activity, LoadAndShow> rewardVideoAdMap = new HashMap<>();
    private LGAdManager lgADManager;
    /**
     * Stays false until onInitSuccess; until then resumed activities get a LoadAndShow but do not
     * load.
     */
    private boolean init = false;
    private Context context;
    private Application application;
    private String uuid;
    /**
     * GameObject and method on the Unity side that receive every ad event string.
     */
    private static final String GAME_OBJECT = "AD Object";
    private static final String METHOD_NAME = "adCallback";
    /**
     * The lifecycle callbacks only report events after registration, so an activity already
     * resumed when this runs gets no LoadAndShow until it resumes again.
     */
    private Pangle(Context context){
        this.context = context;
        // Default user ID: millis 1600000000000 and random long -42 give "1600000000000-42".
        uuid = System.currentTimeMillis() + "-" + Math.abs(new SecureRandom().nextLong());
        application = (Application)context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
                Log.d(TAG, "onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
                // Only the first resume creates the LoadAndShow; later resumes reuse it, so a
                // loaded ad survives pause and resume.
                if(!rewardVideoAdMap.containsKey(activity)){
                    LoadAndShow loadAndShow = new LoadAndShow(activity);
                    rewardVideoAdMap.put(activity, loadAndShow);
                    // Before init, onInitSuccess starts this load instead.
                    if(init){
                        loadAndShow.loadAd();
                    }
                }
                Log.d(TAG, "onActivityResumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // With no activity in front, the no-argument showAd looks up null, finds no entry
                // and does nothing.
                topActivity = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.d(TAG, "onActivityDestroyed" + activity.getClass().getName());
                // An older activity may be destroyed after a newer one has resumed; keep that one.
                if(topActivity == activity){
                    topActivity = null;
                }
                // destroy cancels queued retries and posts; removing the entry stops this map
                // holding the destroyed activity.
                if(rewardVideoAdMap.containsKey(activity)) {
                    LoadAndShow loadAndShow = rewardVideoAdMap.remove(activity);
                    if(loadAndShow != null){
                        loadAndShow.destroy();
                    }
                }
            }
        });
        initPangle();
    }

    /**
     * Only the first call's context is used; contexts passed to later calls are ignored.
     */
    public static Pangle getInstance(Context context) {
        if (pangle == null) {
            synchronized (Pangle.class) {
                if (pangle == null) {
                    pangle = new Pangle(context);
                }
            }
        }
        return pangle;
    }

    /**
     * Null or empty IDs keep the previous value; a new ID applies only to loads requested after
     * this call.
     */
    public void setUuid(String uuid){
        if(uuid != null && !uuid.isEmpty()){
            this.uuid = uuid;
        }
    }

    public void showAd(){
        showAd(topActivity);
    }

    /**
     * Does nothing for an activity that was never resumed or is already destroyed.
     */
    public void showAd(Activity activity){
        if(rewardVideoAdMap.containsKey(activity)){
            LoadAndShow loadAndShow = rewardVideoAdMap.get(activity);
            if(loadAndShow != null){
                loadAndShow.showAd();
            }
        }
    }

    /**
     * Loads and shows one reward-video ad at a time for one activity, running SDK calls on the
     * main looper through handler.
     */
    private class LoadAndShow{
        private Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Once true, loadAd_ returns early, so retries that were already running stop reloading.
         */
        private boolean destroy = false;
        private Activity activity;
        private LGRewardVideoAd rewardVideoAd;
        /**
         * Ensures onInitSuccess and onActivityResumed together start at most one initial load;
         * later reloads call loadAd_ directly.
         */
        private boolean load = false;
        private LoadAndShow(Activity activity){
            this.activity = activity;
        }

        private void destroy(){
            Log.d(TAG, "destroy");
            destroy = true;
            // A null token removes every pending runnable on this handler, including the
            // ten-second retry.
            handler.removeCallbacksAndMessages(null);
        }

        public void loadAd(){
            if(load){
                return;
            }
            load = true;
            loadAd_();
        }

        /**
         * Called by loadAd, by retries and after an ad closes; off the main thread it reposts
         * itself and returns.
         */
        public synchronized void loadAd_() {
            Log.d(TAG, "loadAd");
            if(destroy){
                return;
            }
            if(Thread.currentThread() != Looper.getMainLooper().getThread()){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadAd_();
                    }
                });
                return;
            }

            if(activity == null){
                loadError();
            }

            // The activity's orientation at request time becomes the video play orientation.
            int orientation = activity.getResources().getConfiguration().orientation;
            lgADManager = LGSDK.getAdManager();
            LGRewardVideoAdDTO lgRewardVideoAdDTO = new LGRewardVideoAdDTO();
            lgRewardVideoAdDTO.context = activity;
            lgRewardVideoAdDTO.codeID = AD_ID;
            lgRewardVideoAdDTO.userID = uuid;
            lgRewardVideoAdDTO.videoPlayOrientation = orientation;
            lgRewardVideoAdDTO.isExpressAd = true;
            // A load stores the ad for showAd. An error reports loadError and schedules another
            // try, so failures repeat every ten seconds until one succeeds or destroy runs.
            lgADManager.loadRewardVideoAd(lgRewardVideoAdDTO, new LGAdManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "code:" + code + ",message:" + message);
                    loadError();
                    // retry after ten seconds
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadAd_();
                        }
                    }, 10*1000);
                }

                @Override
                public void onRewardVideoAdLoad(LGRewardVideoAd lgRewardVideoAd) {
                    Log.e(TAG, "onRewardVideoAdLoad");
                    rewardVideoAd = lgRewardVideoAd;
                    loadSuccess();
                }
            });
        }

        /**
         * Shows the stored ad if there is one; otherwise reports showError to Unity immediately.
         */
        public void showAd(){
            if(Thread.currentThread() != Looper.getMainLooper().getThread()){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showAd();
                    }
                });
                return;
            }
            if(rewardVideoAd != null && activity != null){
                // Maps SDK events to Unity strings: show to showSuccess, bar click to click, close
                // to close, complete to complete, skip to skip, video error to showError.
                rewardVideoAd.setInteractionCallback(new LGRewardVideoAd.InteractionCallback() {
                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "rewardVideoAd show");
                        showSuccess();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(TAG, "rewardVideoAd bar click");
                        adClick();
                    }

                    @Override
                    public void onAdClose() {
                        Log.e(TAG, "rewardVideoAd close");
                        // Cleared before reloading, so a showAd before the next ad arrives reports
                        // showError instead of replaying the closed ad.
                        rewardVideoAd = null;
                        adClose();
                        // Starts loading the next ad as soon as this one closes.
                        loadAd_();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "rewardVideoAd complete");
                        adComplete();
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "rewardVideoAd error");
                        showError();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Unity receives "reward" only for a verified view; the amount and name
                        // only reach the log.
                        Log.e(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        if(rewardVerify){
                            adReward();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "onSkippedVideo");
                        adSkip();
                    }
                });
                rewardVideoAd.showRewardVideoAd(activity);
            }else{
                showError();
            }
        }
    }

    /**
     * Binds the SDK to the application, requests permissions and calls init with the built config,
     * then attaches the global callbacks; onInitSuccess later allows loading.
     */
    private void initPangle(){
        LGSDK.initWithApplication(application);
        LGSDK.requestPermissionIfNecessary(context);
        LGConfig lgConfig = new LGConfig.Builder()
                .appID(APP_ID)
                .loginMode(2)
                .mChannel(CHANNEL)
                .showFailToast(false)
                .appName(APP_NAME)
                .appCompanyName(COMPANY_NAME)
                .appPrivacyTime(UPDATE_TIME, VALID_TIME)
                .appCompanyRegisterAddress(COMPANY_REGISTER_ADDRESS)
                .debug(false)
                .build();
        LGSDK.init(context, lgConfig);
        //防沉迷回调
        LGSDK.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
            @Override
            public void onTriggerAntiAddiction(LGAntiAddictionGlobalResult lgAntiAddictionGlobalResult) {
                String msg = "onTriggerAntiAddiction()：exit: " + lgAntiAddictionGlobalResult.exitApp
                        + " | errno : " + lgAntiAddictionGlobalResult.getErrNo() + " | errorMsg: " + lgAntiAddictionGlobalResult.getErrMsg();

                // For error number -5005 the remaining playable minutes from canPlayTime are put
                // in front of the logged message.
                if (lgAntiAddictionGlobalResult.getErrNo() == -5005) {
                    msg = "CP自定义处理，前置提醒：游戏时常还剩" + lgAntiAddictionGlobalResult.canPlayTime + "min\n" + msg;
                }
                Log.d(TAG, msg);
                if (lgAntiAddictionGlobalResult.exitApp) {
                }
            }
        });
        //实名认证回调
        LGSDK.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameAuthCallback() {
            @Override
            public void onSuccess(boolean isRealNameValid, boolean isAdult) {
                Log.d(TAG, "onSuccess isRealNameValid : " + isRealNameValid + "--isAdult = " + isAdult);
            }

            @Override
            public void onFail(LGException lgException) {
                Log.d(TAG, "onFail errorCode : " + lgException.getError_code() + "--errorMsg = " + lgException.getError_msg());
            }
        });
        // On user consent, hands the SDK this list of Android permission names.
        LGSDK.setPrivacyPolicyCallback(new LGPrivacyPolicyCallback() {
            @Override
            public List<String> onUserAgree() {
                List<String> permissions = new ArrayList<>();
                permissions.add("android.permission.READ_PHONE_STATE");
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                permissions.add("android.permission.ACCESS_COARSE_LOCATION");
                permissions.add("android.permission.ACCESS_FINE_LOCATION");
                return permissions;
            }
        });
        // Marks init done and starts the first load for every activity already in the map.
        LGSDK.addSdkInitCallback(new LGSdkInitCallback() {
            @Override
            public void onInitSuccess() {
                Log.d(TAG, "onSdkInitSuccess");
                init = true;
                for (LoadAndShow loadAndShow: rewardVideoAdMap.values()) {
                    loadAndShow.loadAd();
                }
            }
        });

        lgADManager = LGSDK.getAdManager();
    }

    /**
     * Each helper below logs one event and forwards a fixed string to Unity.
     */
    private void loadError(){
        Log.e(TAG, "loadError");
        sendMessage("loadError");
    }

    private void loadSuccess(){
        Log.e(TAG, "loadSuccess");
        sendMessage("loadSuccess");
    }

    private void showError(){
        Log.e(TAG, "showError");
        sendMessage("showError");
    }

    private void showSuccess(){
        Log.e(TAG, "showSuccess");
        sendMessage("showSuccess");
    }

    private void adClick(){
        Log.e(TAG, "adClick");
        sendMessage("click");
    }

    private void adClose(){
        Log.e(TAG, "adClose");
        sendMessage("close");
    }

    private void adComplete(){
        Log.e(TAG, "adComplete");
        sendMessage("complete");
    }

    private void adReward(){
        Log.e(TAG, "adReward");
        sendMessage("reward");
    }

    private void adSkip(){
        Log.e(TAG, "adSkip");
        sendMessage("skip");
    }

    /**
     * Every event goes to the same GameObject and method, so Unity tells them apart only by the
     * message string.
     */
    private void sendMessage(String message){
        UnityPlayer.UnitySendMessage(GAME_OBJECT, METHOD_NAME, message);
    }

    /**
     * Static, so it returns the ID without creating the instance.
     */
    public static String getAppId(){
        return APP_ID;
    }
}
