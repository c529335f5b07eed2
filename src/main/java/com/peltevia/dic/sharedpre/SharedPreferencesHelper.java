/*
 * Static getters and setters, one pair per setting, each opening its own private preferences file
 * on every call. Setters using apply write to disk in the background, while those using commit
 * write on the calling thread before returning. Each getter returns a fixed default when nothing
 * was saved.
 */
package com.peltevia.dic.sharedpre;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;

import static com.peltevia.dic.sharedpre.SharePreCommonInfo.*;

public class SharedPreferencesHelper {
    //将屏幕的方向设置进去
    public static void setScreenOrientation(Context context, int screenOrientation){
        SharedPreferences sp = context.getSharedPreferences(SCREEN_ORIENTATION_SP, Context.MODE_PRIVATE);
        sp.edit().putInt(SharePreCommonInfo.SCREEN_ORIENTATION_KEY, screenOrientation).apply();
    }

    public static int getScreenOrientation(Context context){
        SharedPreferences sp = context.getSharedPreferences(SCREEN_ORIENTATION_SP, Context.MODE_PRIVATE);
        //默认为竖屏
        return sp.getInt(SharePreCommonInfo.SCREEN_ORIENTATION_KEY, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }




    /**
     * The file and key here must match getLanType exactly, or the saved type is never read back.
     */
    public static void setLanType(Context context, int type){
        SharedPreferences sharedPreferences = context.getSharedPreferences(LAN_TYPE_SP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(LAN_TYPE_SP, type);
        edit.apply();
    }


    /**
     * Returns 0 when never set, so callers cannot tell an unset value from a stored 0.
     */
    public static int getLanType(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(LAN_TYPE_SP_KEY, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(LAN_TYPE_SP, 0);
    }

    //设置上次请求数据时间
    public static void setLastDate(Context context, String date){
        SharedPreferences sharedPreferences = context.getSharedPreferences(LAST_DATE_SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(LAST_DATE_KEY, date);
        // commit blocks until written and returns a success flag, which is ignored here.
        edit.commit();
    }

    //获得上次请求数据的时间
    public static String getLastDate(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(LAST_DATE_SP, Context.MODE_PRIVATE);
        // Empty string until setLastDate has stored a value.
        return sharedPreferences.getString(LAST_DATE_KEY, "");
    }

    //设置语言相关上次请求数据时间
    public static void setLastLanDate(Context context, String date){
        SharedPreferences sharedPreferences = context.getSharedPreferences(LAST_DATE_LAN_SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(LAST_DATE_LAN_KEY, date);
        edit.commit();
    }

    //获得语言相关上次请求数据的时间
    public static String getLastLanDate(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(LAST_DATE_LAN_SP, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LAST_DATE_LAN_KEY, "");
    }

    //主界面数据的大小
    public static void setHomeSize(Context context, String dataSize){
        SharedPreferences sharedPreferences = context.getSharedPreferences(HOME_SIZE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(HOME_SIZE_KEY, dataSize);
        edit.commit();
    }

    /**
     * Sizes are kept as text with "0.0" as the default; nothing here parses them.
     */
    public static String getHomeSize(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(HOME_SIZE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(HOME_SIZE_KEY, "0.0");
    }

    //设置所有分类中数据的大小
    public static void setAllDataSize(Context context, String dataSize){
        SharedPreferences sharedPreferences = context.getSharedPreferences(ALL_DATA_SIZE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(ALL_DATA_SIZE_KEY, dataSize);
        edit.commit();
    }

    public static String getAllDataSize(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(ALL_DATA_SIZE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(ALL_DATA_SIZE_KEY, "0.0");
    }

    //是否阅读过隐私政策
    public static void setPrivacyPolicy(Context context, Boolean privacyPolicy){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PRIVACY_POLICY, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(PRIVACY_POLICY_KEY, privacyPolicy);
        edit.apply();
    }

    /**
     * False until setPrivacyPolicy stores true.
     */
    public static boolean isPrivacyPolicy(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PRIVACY_POLICY, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(PRIVACY_POLICY_KEY, false);
    }

}
