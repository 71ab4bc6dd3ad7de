/*
 * A static bridge that configures the WindMill ad SDK and keeps one interstitial ad and one
 * rewarded video ad loaded for a host activity. AdInit must run first. It sets age, adult,
 * personalization and GDPR consent on the shared SDK instance, starts the SDK with the app id,
 * then builds both ads and queues their first loads. Every load and show call is posted to the
 * activity's UI thread and does nothing while the matching ad field is null; show calls also do
 * nothing when the ad is not ready. Closing either ad queues a reload. A rewarded result goes back
 * as "1" or "0" through a reflective call to the static UnitySendMessage method of the class named
 * in BaseActivity.
 */
package com.almeza.ad;

import android.app.Activity;
import android.util.Log;

import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillConsentStatus;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.WindMillUserAgeStatus;
import com.velrilio.sdk.interstitial.WMInterstitialAd;
import com.velrilio.sdk.interstitial.WMInterstitialAdListener;
import com.velrilio.sdk.interstitial.WMInterstitialAdRequest;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.reward.WMRewardAd;
import com.velrilio.sdk.reward.WMRewardAdListener;
import com.velrilio.sdk.reward.WMRewardAdRequest;
import com.velrilio.sdk.reward.WMRewardInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class AdActivity {

    /**
     * App id handed to startWithAppId in AdInit.
     */
    private static String AdAppId = "YOUR_APP_ID";
    /**
     * Placement ids used to build the interstitial and reward requests when RequestInterstitialAd
     * and RequestVideoAd run.
     */
    private static String InterstitialAdId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    private static String VideoAdId = "YOUR_VIDEO_PLACEMENT_ID";
    /**
     * Fully qualified name of the class whose public static UnitySendMessage(String, String)
     * receives reward results. Class.forName resolves it on each reward, so a wrong name only
     * prints a stack trace and no message is sent.
     */
    private static String BaseActivity = "com.belvitec.classic2048.AlmezaBaseUnityActivity";

    /**
     * Single ad instances shared by every static method. They stay null until AdInit builds them,
     * which is why each load, show and ready check tests for null first.
     */
    private static WMInterstitialAd interstitialAd;
    private static WMRewardAd rewardVideoAd;


    public static void AdInit(final Activity activity)
    {
        Log.d("AdActivity", "AdActivity AdInit 00");
        // All user-status settings below are applied to this shared instance before startWithAppId
        // runs and before either ad request is built.
        final WindMillAd sharedAds = WindMillAd.sharedAds();

        // Set Age
        sharedAds.setUserAge(18);

        //In order to be compatible with GDPR, developers can also call the following method to determine whether it is an adult, if it is 18+, this method should be called
        // Mark the user as an adult
        sharedAds.setAdult(true);
        sharedAds.setPersonalizedAdvertisingOn(true);

        //Set that the user is not a limited advertising user
        sharedAds.setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO);

        //Set user GDPR grant status
        sharedAds.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT);

        // Starts the SDK. The two request calls after it create the ad objects and queue their
        // first loads on the UI thread.
        sharedAds.startWithAppId(activity, AdAppId);

        // interstitial and reward video ads
        RequestInterstitialAd(activity);
        RequestVideoAd(activity);
    }

    private static void RequestVideoAd(final Activity activity)
    {
        Log.d("AdActivity", "AdActivity RequestVideoAd 00");
        // The request carries the video placement id and a fixed user id string, with null as its
        // options argument.
        WMRewardAdRequest request = new WMRewardAdRequest(VideoAdId,"USER_ID01", null);
        // Overwrites the static field, so every later load, show and ready check works on this new
        // object.
        rewardVideoAd = new WMRewardAd(activity, request);
        rewardVideoAd.setRewardedAdListener(new WMRewardAdListener()
        {
            @Override
            public void onVideoAdPlayStart(AdInfo adInfo)
            {

            }

            @Override
            public void onVideoAdLoadSuccess(final String placementId)
            {
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo)
            {
                // Reloading on close queues a fresh ad, so IsVideoAdReady can become true again
                // before the next ShowVideoAd.
                LoadVideoAd(activity);
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo)
            {
                // isReward() decides the flag sent to the game: "1" when the reward is granted,
                // "0" otherwise. Both branches send the same message name, OnVideoADCallBack.
                if(rewardInfo.isReward())
                {
                    Log.d("AdActivity", "onVideoRewarded 1");
                    String methodname = "UnitySendMessage";
                    // These types must match the target's parameters exactly, because getMethod
                    // looks the method up by name plus these two String classes.
                    Class[] paramsTypes = new Class[2];
                    paramsTypes[0] = String.class;
                    paramsTypes[1] = String.class;
                    Object[] params = new Object[2];
                    params[0] = "OnVideoADCallBack";
                    params[1] = "1";
                    // The return value is ignored. If the class or method cannot be found,
                    // reflectStaticMethod prints the exception and returns null, and the game
                    // receives no reward message.
                    AdActivity.reflectStaticMethod(BaseActivity, methodname, paramsTypes, params);
                }
                else
                {
                    Log.d("AdActivity", "onVideoRewarded 0");
                    String methodname = "UnitySendMessage";
                    Class[] paramsTypes = new Class[2];
                    paramsTypes[0] = String.class;
                    paramsTypes[1] = String.class;
                    Object[] params = new Object[2];
                    params[0] = "OnVideoADCallBack";
                    params[1] = "0";
                    AdActivity.reflectStaticMethod(BaseActivity, methodname, paramsTypes, params);
                }
            }

            @Override
            public void onVideoAdPlayError(WindMillError windMillError, final String placementId)
            {
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo)
            {

            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo)
            {

            }

            @Override
            public void onVideoAdLoadError(WindMillError windMillError, final String placementId)
            {
            }
        });
        // The first load is queued only after the listener is set, so callbacks from this load
        // reach the listener above.
        LoadVideoAd(activity);
    }

    public static boolean IsVideoAdReady(Activity activity)
    {
        Log.d("AdActivity", "AdActivity IsVideoAdReady 00");
        // Returns false instead of failing when AdInit has not run yet.
        if(rewardVideoAd != null)
        {
            Log.d("AdActivity", "AdActivity IsVideoAdReady 11");
            return rewardVideoAd.isReady();
        }
        return false;
    }

    public static void LoadVideoAd(final Activity activity)
    {
        Log.d("AdActivity", "AdActivity LoadVideoAd 00");
        // loadAd runs on the activity's UI thread. The null check is made inside the Runnable, so
        // it sees the field as it is when the Runnable runs, not when it is queued.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(rewardVideoAd != null){
                    rewardVideoAd.loadAd();
                }
            }
        });
    }

    public static void ShowVideoAd(final Activity activity)
    {
        Log.d("AdActivity", "AdActivity ShowVideoAd 00");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no ad is ready, nothing is shown and no callback is sent. A caller that
                // needs to know whether an ad appeared must check IsVideoAdReady first.
                if(rewardVideoAd != null && rewardVideoAd.isReady()){
                    // The options map passed to show() holds a scene id and a scene description
                    // for this placement.
                    HashMap<String, String> options = new HashMap<String, String>();
                    //Set Reward Scene ID
                    options.put("scene_id","567");
                    //Set Reward Scene Description
                    options.put("scene_desc","获取道具");
                    rewardVideoAd.show(activity, options);
                }
            }
        });
    }

    private static void RequestInterstitialAd(final Activity activity)
    {
        // Follows the same pattern as RequestVideoAd: a fixed user id string and null options,
        // this time for the interstitial placement.
        WMInterstitialAdRequest Interstitial_request = new WMInterstitialAdRequest(InterstitialAdId,"USER_ID01", null);
        interstitialAd = new WMInterstitialAd(activity, Interstitial_request);
        interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener()
        {
            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo)
            {

            }

            @Override
            public void onInterstitialAdLoadSuccess(final String placementId)
            {
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo)
            {
                // Reloading after close gives the next ShowInterstitialAd a ready ad.
                LoadInterstitialAd(activity);
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo)
            {

            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo)
            {

            }

            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, final String placementId)
            {
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, final String placementId)
            {
            }
        });
        // The listener is set before this first load, so the load's callbacks reach it.
        LoadInterstitialAd(activity);
    }

    public static boolean IsInterstitialAdReady(Activity activity)
    {
        Log.d("AdActivity", "AdActivity IsInterstitialAdReady 00");
        if(interstitialAd != null)
        {
            return interstitialAd.isReady();
        }
        return false;
    }

    public static void LoadInterstitialAd(final Activity activity)
    {
        Log.d("AdActivity", "AdActivity LoadInterstitialAd 00");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(interstitialAd != null){
                    interstitialAd.loadAd();
                }
            }
        });
    }

    public static void ShowInterstitialAd(final Activity activity)
    {
        Log.d("AdActivity", "AdActivity ShowInterstitialAd 00");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // As with the video ad, a call that finds no ready ad shows nothing and reports
                // nothing.
                if(interstitialAd != null && interstitialAd.isReady()){

                    // The scene id and description differ from the reward ad's, which labels this
                    // placement separately.
                    HashMap<String, String> options = new HashMap<String, String>();
                    //Set Scene ID
                    options.put("scene_id","666");
                    //Set Scene Description
                    options.put("scene_desc","游戏结束");
                    interstitialAd.show(activity, options);
                }
            }
        });
    }

    public static void ShowBanner(final Activity activity)
    {
        // Both banner methods only write a log line. This class holds no banner object.
        Log.d("unity", "java ShowBanner 00");
    }

    public static void HideBanner(final Activity activity)
    {
        Log.d("unity", "java HideBanner 00");
    }

    /**
     * Looks up a public method on the named class by name and parameter types and invokes it. Java
     * ignores the receiver argument to invoke for static methods. Returns the method's result, or
     * null when the method returns void or when one of the caught reflection exceptions is
     * printed.
     */
    public static Object reflectStaticMethod(String classname,String methodname,Class<?>[] paramstype,Object[] params){
        Object result = null;
        try
        {
            // Class.forName loads the class through the caller's class loader and initializes it
            // if that has not happened yet.
            Class<?> clazz = Class.forName(classname);
            Method method = clazz.getMethod(methodname,paramstype);
            result = method.invoke(clazz,params);
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }
        return result;
    }

}
