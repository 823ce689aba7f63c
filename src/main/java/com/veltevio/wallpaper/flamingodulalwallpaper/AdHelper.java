/*
 * Keeps one set of static, app-wide state for interstitial ads from three networks. The network is
 * chosen by comparing the lowercased name given to setNetwork with keys that init reads from the
 * "screaming" preferences. loadAd loads a primary ad and, once it loads, records a display and
 * shows it at once or after starting lamps for a result. loadAdAlt preloads a second ad that
 * showAd displays later. Per-day counters are kept per placement and under the "lights" value:
 * "chandrakishore" for displays and "reunion" for clicks, app exits and Unity finishes.
 * isFromVerify tells showPendingAd which of the two ads to show.
 */
package com.veltevio.wallpaper.flamingodulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdHelper {
    /**
     * Lowercased selector from setNetwork; every load, show and readiness check calls equals on
     * it, so setNetwork must run first.
     */
    private static String adNetwork;
    /**
     * adMobKey, facebookKey and unityKey are the values adNetwork is matched against, tested in
     * that order, so if two are equal the earlier branch wins.
     */
    private static String adMobKey;
    private static String facebookKey;
    private static String unityKey;
    /**
     * Appended to logged and toasted load errors.
     */
    private static String networkLabel;
    /**
     * Fallback text that init parses when "cons" is absent.
     */
    private static String defaultRequestCode;
    /**
     * The alternate ad from loadAdAlt; showPendingAd shows it when isFromVerify is false, and
     * isAdReady checks only this pair.
     */
    private static InterstitialAd fbInterstitialB;
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitialB;
    public static String lastPlacement;
    public static String lastTagString;

    /**
     * Activity passed to showAd; it starts lamps and receives its result.
     */
    private static Activity currentActivity;
    private static InterstitialAd fbInterstitial;
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Activity of the most recent load; listeners show Unity ads on it and re-read preferences
     * through it, and show methods compare its local class name.
     */
    private static Activity hostActivity;
    /**
     * Set only in showAd and used for toasts in isAdReady and showPendingAd.
     */
    private static Context applicationContext;
    /**
     * Activity from the most recent load, used as the toast context in listeners.
     */
    private static Context appContext;
    private static AdRequest adRequest;
    /**
     * Re-fetched at the start of most methods; listeners read it when their callback fires, not
     * when they were registered.
     */
    private static SharedPreferences prefs;
    /**
     * adCount counts load calls and keeps isAdReady false until one has run; requestCode tags the
     * lamps launch and is matched in onActivityResult.
     */
    private static int adCount , requestCode;
    /**
     * Set to the empty string by init and not changed after. It is the default for every string
     * read and replaces dashes in date keys.
     */
    private static String errorSuffix;
    /**
     * Tag from loadAdAlt, used in the reunion keys of the alternate listeners.
     */
    public static String altPlacement;
    /**
     * The A fields hold the game id and placement split from loadAd's "gameId#placement" id, and
     * the B fields those from loadAdAlt.
     */
    public static String unityGameIdA = "";
    public static String unityPlacementA = "";
    public static String unityGameIdB = "";
    public static String unityPlacementB = "";
    /**
     * Null until init sets it; String.replace throws NullPointerException on a null target, so the
     * date-keyed counters need init first.
     */
    private static String dashSeparator;
    /**
     * True after showAfterVerify and false after showAd; showPendingAd uses it to choose the
     * primary or the alternate ad.
     */
    private static boolean isFromVerify;
    /**
     * Tag from loadAd, read by its listeners at callback time, so a later loadAd changes which
     * reunion key they bump.
     */
    public static String currentPlacement;

    public AdHelper(){
    }
    /**
     * A null value throws NullPointerException here; the stored value is lowercase, so stored keys
     * must be lowercase to match.
     */
    public  static void setNetwork(String value){
        adNetwork = value.toLowerCase();
    }


    /**
     * Runs its body only while facebookKey is null, so the keys and requestCode are read once per
     * process and later calls change nothing.
     */
    public static void init(Activity ctx){
            if (facebookKey == null) {
                prefs = ctx.getSharedPreferences("screaming", Context.MODE_PRIVATE);
                adCount = 0;
                errorSuffix = "";
                networkLabel = prefs.getString("cardiology", errorSuffix);
                defaultRequestCode = prefs.getString("malaysia",errorSuffix);
                facebookKey = prefs.getString("thooyavan", errorSuffix);
                adMobKey = prefs.getString("senmal", errorSuffix);
                unityKey = prefs.getString("navaneetnavnit", errorSuffix);
                // Falls back to defaultRequestCode when "cons" is missing. A non-numeric value throws
                // NumberFormatException, and facebookKey is then already set, so later calls skip
                // the rest of this setup.
                requestCode = Integer.parseInt(prefs.getString("cons", defaultRequestCode));
                dashSeparator = "-";
            }

    }

    /**
     * Builds the key as "chandrakishore" plus java.sql.Date's local yyyy-mm-dd text with dashes
     * removed, plus placement. For placement "home" that is "chandrakishore" + yyyymmdd + "home".
     * The key changes at local midnight, so the count starts at 0 each day; showAd and
     * showAfterVerify increment it.
     */
    public static long getDailyCount(Activity activity,String placement){
        String dailyHeading = "chandrakishore"+new Date(System.currentTimeMillis()).toString().replace(dashSeparator,errorSuffix)+placement;
        prefs = activity.getSharedPreferences("screaming",Context.MODE_PRIVATE);
        return prefs.getLong(dailyHeading,0L);
    }

    /**
     * Same key scheme with the "reunion" prefix. It returns 0 until a click, app exit or Unity
     * finish on that placement bumps it today.
     */
    public static long getReunionCount(Activity activity,String placement){
        String dailyHeading = "reunion"+new Date(System.currentTimeMillis()).toString().replace(dashSeparator,errorSuffix)+placement;
        prefs = activity.getSharedPreferences("screaming",Context.MODE_PRIVATE);
        return prefs.getLong(dailyHeading,0L);
    }

    // Counts this call; allows an ad once averageDaily calls are passed, then every interval calls,
    // as long as the stored "operative" count stays below reunionLimit.
    public static Boolean shouldShow(Activity activity,String placement, Long averageDaily,Long interval,Long reunionLimit){
        prefs = activity.getSharedPreferences("screaming",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= prefs.edit();

        // Incremented on every call, even when false is returned. The key has no date part, so the
        // count runs for the life of the stored preferences.
        String callHeading = "diazepam"+placement;
        Long callCount = prefs.getLong(callHeading,0L) + 1L;
        editor.putLong(callHeading,callCount);
        editor.apply();

        prefs = activity.getSharedPreferences("screaming",Context.MODE_PRIVATE);
        String reunionHeading = "operative"+placement;
        Long reunionCount = prefs.getLong(reunionHeading,0L);

        // Trace with averageDaily 3 and interval 2: calls 1 to 3 fail the first test; call 4 gives
        // difference 0 (true); call 5 gives 1 (false); call 6 gives 2 (true). The &&
        // short-circuits, so interval 0 throws ArithmeticException only once callCount exceeds
        // averageDaily. A null Long argument throws on unboxing.
        Long difference = callCount-averageDaily-1;


        if (callCount > averageDaily && difference%interval == 0 && reunionCount<reunionLimit){
            return true;
        }

        return false;
    }

    /**
     * Loads a new primary ad for the current network and passes mills and tag to showAfterVerify
     * when AdMob reports a load. Every exception inside is caught, printed and, when "analogue" is
     * true, shown as a toast.
     */
    public static void loadAd(String adId, Activity activity, Long mills, String tag){
        prefs = activity.getSharedPreferences("screaming",Context.MODE_PRIVATE);
        try {
            hostActivity = activity;
            appContext = activity;
            currentPlacement = tag;
            lastTagString = tag;
            // Incremented before the network check, so even a call that matches no network makes
            // isAdReady get past its adCount test.
            adCount++;
            if(adNetwork.equals(adMobKey)) {
                // A new interstitial replaces any earlier primary AdMob ad on every call.
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobInterstitial.setAdUnitId (adId);
                adRequest = new AdRequest.Builder().build();

                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (adMobInterstitial!= null) {
                            // Shows through hostActivity as it stands at callback time, which a
                            // later load may already have replaced.
                            showAfterVerify(hostActivity,mills,tag);
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode+networkLabel);
                        // The "analogue" preference gates every diagnostic toast in this class.
                        if (prefs.getBoolean("analogue",false)) {
                            Toast.makeText(appContext, errorCode+networkLabel, Toast.LENGTH_LONG).show();
                        }
                    }
                    public void onAdOpened() {
                    }

                    // Bumps today's reunion count for currentPlacement and for the "lights" value,
                    // both read when the user leaves the app.
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor= prefs.edit();
                        Date counter = new Date(System.currentTimeMillis());
                        String c = counter.toString().replace(dashSeparator,errorSuffix);
                        String placement = "reunion"+ c + currentPlacement;
                        editor.putLong(placement,1+prefs.getLong(placement,0));
                        placement = "reunion"+ c + prefs.getString("lights",errorSuffix);
                        editor.putLong(placement,1+prefs.getLong(placement,0));
                        editor.apply();
                        // Re-reads preferences so that later listeners see the applied edits.
                        prefs = hostActivity.getSharedPreferences("screaming",Context.MODE_PRIVATE);
                    }

                    public void onAdClosed() {
                    }
                });
                adMobInterstitial.loadAd(adRequest);

            } else if(adNetwork.equals(facebookKey)) {
                // The Facebook path shows from its own onAdLoaded, skipping showAfterVerify, so no
                // display is counted and isFromVerify keeps its last value.
                fbInterstitial = new InterstitialAd(activity, adId);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        // Ad error callback
                        if (prefs.getBoolean("analogue",false)) {
                            Toast.makeText(appContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        // Show the ad

                        if (fbInterstitial!= null) {
                            fbInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Same two reunion increments as the AdMob exit handler, run on a click.
                        SharedPreferences.Editor editor= prefs.edit();
                        Date counter = new Date(System.currentTimeMillis());
                        String c = counter.toString().replace(dashSeparator,errorSuffix);
                        String placement = "reunion"+ c + currentPlacement;
                        editor.putLong(placement,1+prefs.getLong(placement,0));
                        placement = "reunion"+ c + prefs.getString("lights",errorSuffix);
                        editor.putLong(placement,1+prefs.getLong(placement,0));
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("screaming",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });
                fbInterstitial.loadAd();

            } else if(adNetwork.equals(unityKey)) {

                // Expects "gameId#placement", for example "abc#video", which gives game id "abc"
                // and placement "video". Any other number of parts leaves both fields empty and
                // only toasts the "compress" text.
                String f[] = adId.split("#");
                unityGameIdA = "";
                unityPlacementA = "";
                if (f.length == 2) {
                    unityGameIdA = f[0];
                    unityPlacementA = f[1];
                    // Initialize only when the placement is not ready yet. If it is already ready,
                    // as after an earlier ad, it is shown at once.
                    if (!UnityAds.isReady(unityPlacementA)) {
                        // The debug flag passed to initialize is the "analogue" preference; the
                        // ready callback shows only when it names unityPlacementA.
                        UnityAds.initialize(hostActivity, unityGameIdA, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // unity ad is ready for adId-placement
                                if (s.equals(unityPlacementA)) {
                                    UnityAds.show(hostActivity,unityPlacementA);
                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("analogue",false)) {
                                    Toast.makeText(appContext, s, Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                                //called when card video player starts (ad video plays)
                            }

                            @Override
                            public void onUnityAdsFinish(String placement, UnityAds.FinishState finishState) {
                                //called when an ad ends
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    Date counter = new Date(System.currentTimeMillis());
                                    String c = counter.toString().replace(dashSeparator, errorSuffix);
                                    String k = "reunion" + c + currentPlacement;
                                    editor.putLong(k, 1 + prefs.getLong(k, 0));
                                    k = "reunion" + c + prefs.getString("lights", errorSuffix);
                                    editor.putLong(k, 1 + prefs.getLong(k, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("screaming", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                    // skipped ad
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    //unity error
                                    SharedPreferences.Editor editor = prefs.edit();
                                    Date counter = new Date(System.currentTimeMillis());
                                    String c = counter.toString().replace(dashSeparator, errorSuffix);
                                    String k = "reunion" + c + currentPlacement;
                                    editor.putLong(k, 1 + prefs.getLong(k, 0));
                                    k = "reunion" + c + prefs.getString("lights", errorSuffix);
                                    editor.putLong(k, 1 + prefs.getLong(k, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("screaming", Context.MODE_PRIVATE);
                                }

                            }
                        }, prefs.getBoolean("analogue",false));

                    } else {
                        UnityAds.show(hostActivity,unityPlacementA);
                    }
                } else{
                    if(prefs.getBoolean("analogue",false)) {
                        Toast.makeText(appContext, prefs.getString("compress", errorSuffix), Toast.LENGTH_LONG).show();
                    }
                }

            }

        } catch (Exception e)
        {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("analogue",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads the alternate ad without showing it; AdMob and Facebook onAdLoaded do nothing, and
     * showAd later displays it through showPendingAd.
     */
    public static void loadAdAlt(String adId, Activity activity, String tag){
        prefs = activity.getSharedPreferences("screaming",Context.MODE_PRIVATE);
        try {
            hostActivity = activity;
            appContext = activity;
            // Sets altPlacement instead of currentPlacement, so the primary ad's listeners keep
            // their own tag.
            altPlacement = tag;
            lastTagString = tag;
            adCount++;
            if(adNetwork.equals(adMobKey)) {
                // A new interstitial replaces any earlier alternate AdMob ad on every call.
                adMobInterstitialB = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobInterstitialB.setAdUnitId (adId);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitialB.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("plasma", errorCode+networkLabel);
                        if (prefs.getBoolean("analogue",false)) {
                            Toast.makeText(appContext, errorCode+networkLabel, Toast.LENGTH_LONG).show();
                        }
                    }
                    public void onAdOpened() {
                    }

                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor= prefs.edit();
                        Date counter = new Date(System.currentTimeMillis());
                        String c = counter.toString().replace(dashSeparator,errorSuffix);
                        // Reunion keys here use altPlacement, read at callback time.
                        String placement = "reunion"+ c + altPlacement;
                        editor.putLong(placement,1+prefs.getLong(placement,0));
                        placement = "reunion"+ c + prefs.getString("lights",errorSuffix);
                        editor.putLong(placement,1+prefs.getLong(placement,0));
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("screaming",Context.MODE_PRIVATE);
                    }
                    public void onAdClosed() {

                    }
                });
                adMobInterstitialB.loadAd(adRequest);

            } else if(adNetwork.equals(facebookKey)) {
                fbInterstitialB = new InterstitialAd(activity, adId);
                fbInterstitialB.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("plasma", adError.getErrorMessage()+networkLabel);
                        if (prefs.getBoolean("analogue",false)) {
                            Toast.makeText(appContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor= prefs.edit();
                        Date counter = new Date(System.currentTimeMillis());
                        String c = counter.toString().replace(dashSeparator,errorSuffix);
                        String placement = "reunion"+ c + altPlacement;
                        editor.putLong(placement,1+prefs.getLong(placement,0));
                        placement = "reunion"+ c + prefs.getString("lights",errorSuffix);
                        editor.putLong(placement,1+prefs.getLong(placement,0));
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("screaming",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                });
                fbInterstitialB.loadAd();

            } else if(adNetwork.equals(unityKey)) {

                // Same "gameId#placement" split as loadAd, but a malformed id or an already ready
                // placement leaves this branch with nothing done.
                String f[] = adId.split("#");
                unityGameIdB = "";
                unityPlacementB = "";
                if (f.length == 2) {
                    unityGameIdB = f[0];
                    unityPlacementB = f[1];
                    if (!UnityAds.isReady(unityPlacementB)) {
                        // The ready callback is empty, so the Unity alternate ad waits for
                        // showPendingAd.
                        UnityAds.initialize(hostActivity, unityGameIdB, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("analogue",false)) {
                                    Toast.makeText(appContext, s, Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                                //called when card video player starts (ad video plays)
                            }

                            @Override
                            public void onUnityAdsFinish(String placement, UnityAds.FinishState finishState) {
                                //called when an ad ends
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    Date counter = new Date(System.currentTimeMillis());
                                    String c = counter.toString().replace(dashSeparator, errorSuffix);
                                    String k = "reunion" + c + altPlacement;
                                    editor.putLong(k, 1 + prefs.getLong(k, 0));
                                    k = "reunion" + c + prefs.getString("lights", errorSuffix);
                                    editor.putLong(k, 1 + prefs.getLong(k, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("screaming", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                    // skipped ad
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    //unity error
                                    SharedPreferences.Editor editor = prefs.edit();
                                    Date counter = new Date(System.currentTimeMillis());
                                    String c = counter.toString().replace(dashSeparator, errorSuffix);
                                    String k = "reunion" + c + altPlacement;
                                    editor.putLong(k, 1 + prefs.getLong(k, 0));
                                    k = "reunion" + c + prefs.getString("lights", errorSuffix);
                                    editor.putLong(k, 1 + prefs.getLong(k, 0));
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("screaming", Context.MODE_PRIVATE);
                                }

                            }
                        }, prefs.getBoolean("analogue",false));
                    }
                }

            } else {
                if (prefs.getBoolean("analogue",false)) {
                    Toast.makeText(appContext, appContext.getSharedPreferences("screaming",Context.MODE_PRIVATE).getString("compress",errorSuffix), Toast.LENGTH_LONG).show();
                }
            }


        } catch (Exception e)
        {
            System.out.println(e.getMessage());
            Log.e("plasma", e.getMessage()+networkLabel);
            if (prefs.getBoolean("analogue",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when some load has run, the given activity has the same local class name
     * as hostActivity, adCount is positive and the alternate ad of the current network is loaded.
     */
    public static boolean isAdReady(Activity activity){
        if(hostActivity==null){
            return false;
        }

        if(activity == null) {
            return false;
        }
        prefs = activity.getSharedPreferences("screaming",Context.MODE_PRIVATE);
        // Compares local class names, so a new instance of the same activity class still passes.
        if(!hostActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        try{
            if(adCount == 0) {
                return false;
            }
            if(adNetwork.equals(adMobKey)) {
                if (adMobInterstitialB==null){
                    return false;
                }
                return adMobInterstitialB.isLoaded();
            } else if(adNetwork.equals(facebookKey)) {
                if (fbInterstitialB == null){
                    return false;
                }
                return fbInterstitialB.isAdLoaded();
            } else if(adNetwork.equals(unityKey)) {
                // Clears the primary Unity fields before checking the alternate placement.
                unityGameIdA = "";
                unityPlacementA = "";
                return UnityAds.isReady(unityPlacementB);
            } else {
                // A network matching no key falls through to return false after the optional
                // toast.
                if (prefs.getBoolean("analogue",false)) {
                    Toast.makeText(applicationContext, prefs.getString("compress", errorSuffix), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e) {
            Log.e("plasma", e.getMessage()+networkLabel);
            if (prefs.getBoolean("analogue",false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    /**
     * Counts a display, then shows the alternate ad at once when mills is 0. Otherwise it starts
     * lamps with mills as "bruno" and the "idea" text, and the ad appears only if onActivityResult
     * then gets RESULT_OK with requestCode. A null hostActivity throws here and is caught.
     */
    public static void showAd(Activity activity,long mills, String placement){
        prefs = activity.getSharedPreferences("screaming",Context.MODE_PRIVATE);
        isFromVerify = false;
        try{
            currentActivity = activity;
            applicationContext = activity.getApplicationContext();
            // Refuses to show when the caller's class differs from the one that loaded, toasting
            // the "alba" text in debug.
            if(!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("analogue",false)) {
                    Toast.makeText(applicationContext, prefs.getString("alba",errorSuffix), Toast.LENGTH_LONG).show();
                }
                return;
            }
            lastPlacement = placement;

            // The display is counted before any show, so it counts even when no alternate ad is
            // loaded.
            SharedPreferences.Editor editor= prefs.edit();
            Date counter = new Date(System.currentTimeMillis());
            String c = counter.toString().replace(dashSeparator,errorSuffix);
            String k = "chandrakishore"+ c+placement;
            editor.putLong(k,1+prefs.getLong(k,0));
            k = "chandrakishore"+ c +prefs.getString("lights",errorSuffix);
            editor.putLong(k,1+prefs.getLong(k,0));
            editor.apply();

            prefs = activity.getSharedPreferences("screaming",Context.MODE_PRIVATE);
            if (mills == 0L){
                showPendingAd();
            } else{
                Intent intent = new Intent(applicationContext, lamps.class);

                intent.putExtra("bruno",mills);

                intent.putExtra("idea",prefs.getString("idea",errorSuffix));
                currentActivity.startActivityForResult(intent, requestCode);


            }

        }
        catch (Exception e) {
            Log.e("plasma", e.getMessage()+networkLabel);
            if (prefs.getBoolean("analogue",false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return;
        }

    }


    /**
     * Same counting and show-or-launch flow as showAd, but for the primary ad: it sets
     * isFromVerify, skips the activity-class check and launches lamps from hostActivity.
     */
    public static void showAfterVerify(Activity activity, long mills, String placement) {
        prefs = activity.getSharedPreferences("screaming",Context.MODE_PRIVATE);
        isFromVerify = true;
        try {
            lastPlacement = placement;
            SharedPreferences.Editor editor = prefs.edit();
            Date counter = new Date(System.currentTimeMillis());
            String c = counter.toString().replace(dashSeparator, errorSuffix);
            String k = "chandrakishore" + c + placement;
            editor.putLong(k, 1 + prefs.getLong(k, 0));
            k = "chandrakishore" + c + prefs.getString("lights", errorSuffix);
            editor.putLong(k, 1 + prefs.getLong(k, 0));
            editor.apply();

            prefs = activity.getSharedPreferences("screaming",Context.MODE_PRIVATE);
            if (mills == 0L) {
                showPendingAd();
            } else {
                // Copies the "lace" text into "additives" before the launch; showPendingAd later
                // overwrites it with "jackie".
                prefs.edit().putString("additives",prefs.getString("lace",errorSuffix)).apply();
                Intent intent = new Intent(appContext, lamps.class);

                intent.putExtra("bruno", mills);
                intent.putExtra("idea",prefs.getString("idea",errorSuffix));
                hostActivity.startActivityForResult(intent, requestCode);

            }
        } catch (Exception e) {
            Log.e("plasma", e.getMessage()+networkLabel);
            if (prefs.getBoolean("analogue",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases ads of the current network: AdMob references are set to null, while Facebook ads
     * are destroyed but their references are kept. Unity has nothing to release, and a null
     * adNetwork does nothing.
     */
    public static void destroyAd(Activity activity){
        try{
            if(adNetwork != null) {
                if(adNetwork.equals(adMobKey)) {
                    if (adMobInterstitialB!=null){
                        adMobInterstitialB =null;
                    }
                    if (adMobInterstitial !=null){
                        adMobInterstitial =null;
                    }

                } else if(adNetwork.equals(facebookKey)) {

                    if (fbInterstitialB!= null){
                        fbInterstitialB.destroy();
                    }

                    if (fbInterstitial!= null){
                        fbInterstitial.destroy();
                    }
                } else if(!(adNetwork.equals(unityKey))) {

                    if (prefs.getBoolean("analogue",false)) {
                        Toast.makeText(activity, prefs.getString("compress",errorSuffix), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("plasma", e.getMessage());
            if (prefs.getBoolean("analogue",false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The parameter hides the field, hence the qualified name. Any result other than RESULT_OK
     * drops the pending ad without showing it.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != AdHelper.requestCode) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            showPendingAd();
        }
    }

    /**
     * Shows the primary ad when isFromVerify is true, else the alternate one, first copying the
     * "jackie" text into "additives". A null AdMob or Facebook ad skips both the write and the
     * show, while Unity always writes and then calls show.
     */
    static void showPendingAd(){
        try{
            String s = prefs.getString("jackie",errorSuffix);
            if(adNetwork.equals(adMobKey)) {
                if (isFromVerify) {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("additives",s).apply();
                        adMobInterstitial.show();
                    }
                } else {
                    if (adMobInterstitialB != null) {
                        prefs.edit().putString("additives",s).apply();
                        adMobInterstitialB.show();
                    }
                }
            } else if(adNetwork.equals(facebookKey)) {
                if (isFromVerify) {
                    if (fbInterstitial != null) {
                        prefs.edit().putString("additives",s).apply();
                        fbInterstitial.show();
                    }
                } else {
                    if (fbInterstitialB != null) {
                        prefs.edit().putString("additives",s).apply();
                        fbInterstitialB.show();
                    }
                }
            } else if(adNetwork.equals(unityKey)) {
                if (isFromVerify) {
                    prefs.edit().putString("additives", s).apply();
                    UnityAds.show(hostActivity, unityPlacementA);
                } else {
                    prefs.edit().putString("additives", s).apply();
                    UnityAds.show(hostActivity, unityPlacementB);
                }
            } else {
                if (prefs.getBoolean("analogue",false)) {
                    Toast.makeText(applicationContext, prefs.getString("compress",errorSuffix), Toast.LENGTH_LONG).show();
                }
            }

        }
        catch (Exception e) {
            Log.e("plasma", e.getMessage());
            if (prefs.getBoolean("analogue",false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
