/*
 * Persists app models in one private SharedPreferences file. Settings, Profile, Token and Version
 * are stored as Gson JSON strings, the KeyConfig, Save and Plate lists go through MainFunctions
 * list conversion, and the Save fields and theme are kept as separate primitive keys. Getters
 * rebuild models from these values and fall back to default-constructed objects or empty lists
 * when a key is absent. Every writer uses apply, so in-memory values change at once and the disk
 * write happens in the background. resetData and resetLogin need the context to be an Activity,
 * because they cast it to post work on the UI thread and to restart through SplashActivity.
 */
package ir.quavirex.app.builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.quavirex.app.DataModel;
import ir.quavirex.app.R;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.model.KeyConfig;
import ir.quavirex.app.model.Plate;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.model.Save;
import ir.quavirex.app.model.Settings;
import ir.quavirex.app.model.Token;
import ir.quavirex.app.model.Version;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * این کلاس کار ذخیره مدل های مختلف داخل shared preferences را برعهده دارد.
 */
// این کلاس مربوط به ذخیره سازی بر بنیان تصمیم برنامه نویس در فایل تنظیمات می باشد
public class PrefSharedManager {

    /**
     * Name of the single preferences file that holds every key below and that resetData clears.
     */
    private static final String SHARED_PREF_NAME = "shpre";

    /**
     * Keys inside that file; each holds one stored value, so reusing a key would overwrite another
     * model.
     */
    private static final String SETTING = "setting";
    private static final String PROFILE = "profile";
    private static final String TOKEN = "token";
    private static final String CONFIGS = "configs";
    private static final String SAVE_SHORTCUT = "shortcut";
    private static final String SAVE_UPDATE = "update_available";
    private static final String SAVE_LAST_MOBILE_LOGIN = "slml";
    private static final String SAVE1 = "save1";
    private static final String SAVE2 = "save2";
    private static final String NOTIFICATION_TOKEN = "notif";
    /**
     * Public so code outside this class can refer to the two plate-list keys, for example when
     * passing them to removeKey.
     */
    public static final String LIST_SAKHA_PLATE = "list_sakha_plate";
    public static final String LIST_PLATE = "list_plate";
    private static final String VERSION = "version";
    private static final String APP_THEME = "app_theme";


    private final SharedPreferences sharedPreferences;
    /**
     * Shared by the setters; the getters build their own Gson instances instead.
     */
    private Gson gson;
    /**
     * Converts lists to and from JSON for the config, Save and plate lists.
     */
    MainFunctions functions;
    private final Context context;

    public PrefSharedManager(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        this.sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        this.gson = new Gson();
        this.functions = new MainFunctions(context);
    }

    /**
     * Fetch Current Setting
     */
    public void setSetting(Settings setting) {
        String settings = gson.toJson(setting);
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putString(SETTING, settings);
        editor.apply();
    }
    public Settings getSetting() {
        Gson gson = new Gson();
        // The default is the JSON of a new Settings, so a missing key decodes to a default
        // Settings object rather than null.
        String settingJson = sharedPreferences.getString(SETTING, gson.toJson(new Settings()));
        return gson.fromJson(settingJson, Settings.class);
    }

    /**
     * Fetch Current Profile
     * @param profile
     */
    public void setProfile(Profile profile) {
        String profileh = gson.toJson(profile);
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putString(PROFILE, profileh);
        editor.apply();
    }
    public Profile getProfile() {
        Gson gson = new Gson();
        // Same fallback as getSetting: with no saved profile this returns a default-constructed
        // Profile.
        String profileh = sharedPreferences.getString(PROFILE, gson.toJson(new Profile()));
        return gson.fromJson(profileh, Profile.class);
    }

    /**
     * Fetch Current Token
     * @param token
     */
    public void setToken(Token token) {
        // Stored as JSON; getToken reads it back and treats an empty string as nothing saved.
        String setToken = gson.toJson(token);
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putString(TOKEN, setToken);
        editor.apply();
    }

    /**
     * Fetch Current Config List
     * @param configsList
     */
    public void setConfigList(List<KeyConfig> configsList) {
        // A null list is ignored and leaves any earlier list in place; an empty list is written
        // and replaces it.
        if (configsList != null) {
            SharedPreferences.Editor editor = this.sharedPreferences.edit();
            editor.putString(CONFIGS, functions.listModelToJson(configsList).toString());
            editor.apply();
        }
    }
    public List<KeyConfig> getConfigList() {
        Type listType = new TypeToken<List<KeyConfig>>() {
        }.getType();
        // The unchecked cast relies on jsonToListModel building a list of the type given by
        // listType; the anonymous TypeToken subclass keeps the generic element type that erasure
        // would otherwise lose.
        List<KeyConfig> configList = (List<KeyConfig>) functions.jsonToListModel(sharedPreferences.getString(CONFIGS, ""),listType);
        // A null result is replaced by an empty list so callers can iterate without a null check.
        if (configList == null) {
            configList = new ArrayList<KeyConfig>();
        }
        return configList;
    }

    public boolean isLogin() {
        Token tokenData = getToken();
        // True only when a token exists and its login flag is set.
        return tokenData != null && tokenData.isLogin();
    }
    public Token getToken() {
        String tokengj = sharedPreferences.getString(TOKEN, "");
        // With no saved token, one is built from DataModel's login flag, and the mobile and token
        // are copied only when that flag is true, so a logged-out result carries just the false
        // flag.
        if (tokengj.isEmpty()) {

            DataModel dataModel = new DataModel(context, false);

            Token tokenData = new Token();

            tokenData.setLogin(dataModel.getISLOGINED());

            if (dataModel.getISLOGINED()) {
                tokenData.setUser(dataModel.getMOBILE());
                tokenData.setToken(dataModel.getTOKEN());
            }

            return tokenData;
        } else {
            // Otherwise the stored JSON is decoded directly.
            return new Gson().fromJson(tokengj, Token.class);
        }
    }

    public Save getSave() {
        Save getSave = new Save();
        // Each Save field has its own key; missing keys give false, an empty string, or true for
        // the update flag.
        getSave.setShortCut(sharedPreferences.getBoolean(SAVE_SHORTCUT, false));
        getSave.setUpdateAvailable(sharedPreferences.getBoolean(SAVE_UPDATE, true));
        getSave.setLastMobileLogin(sharedPreferences.getString(SAVE_LAST_MOBILE_LOGIN, ""));
        getSave.setSave1(sharedPreferences.getString(SAVE1, ""));
        getSave.setSave2(sharedPreferences.getString(SAVE2, ""));
        getSave.setNotificationToken(sharedPreferences.getString(NOTIFICATION_TOKEN, ""));

        return getSave;
    }
    public void setSave(Save setSave) {
        if (setSave != null) {
            SharedPreferences.Editor editor = this.sharedPreferences.edit();

            // All six fields go through one editor and one apply, so they are updated together.
            editor.putBoolean(SAVE_SHORTCUT, setSave.isShortCut());
            editor.putBoolean(SAVE_UPDATE, setSave.isUpdateAvailable());
            editor.putString(SAVE_LAST_MOBILE_LOGIN, setSave.getLastMobileLogin());
            editor.putString(SAVE1, setSave.getSave1());
            editor.putString(SAVE2, setSave.getSave2());
            editor.putString(NOTIFICATION_TOKEN, setSave.getNotificationToken());

            editor.apply();
        }
    }


    /**
     * Same null rule as setConfigList: a null list leaves the stored one unchanged.
     */
    public void setSakhaPlateList(List<Save> saveSakhaPlate) {
        if (saveSakhaPlate != null) {
            SharedPreferences.Editor editor = this.sharedPreferences.edit();
            editor.putString(LIST_SAKHA_PLATE, functions.listModelToJson(saveSakhaPlate).toString());
            editor.apply();
        }
    }

    public List<Save> getSakhaPlateList() {
        Type listType = new TypeToken<List<Save>>() {
        }.getType();
        // Same decode and empty-list fallback as getConfigList.
        List<Save> List = (List<Save>) functions.jsonToListModel(sharedPreferences.getString(LIST_SAKHA_PLATE, ""), listType);
        if (List == null) List = new ArrayList<Save>();
        return List;
    }

    public void setPlateList(List<Plate> plateList) {
        if (plateList != null) {
            SharedPreferences.Editor editor = this.sharedPreferences.edit();
            editor.putString(LIST_PLATE, functions.listModelToJson(plateList).toString());
            editor.apply();
        }
    }

    public List<Plate> getPlateList() {
        Type listType = new TypeToken<List<Plate>>() {
        }.getType();
        List<Plate> List = (List<Plate>) functions.jsonToListModel(sharedPreferences.getString(LIST_PLATE, ""), listType);
        if (List == null) List = new ArrayList<Plate>();
        return List;
    }

    
    // ذخیره وضعیت ورژن نرم افزار
    public void setVersion(Version version) {
        // ذخیره مدل ورژن به فرمت json
        String json = gson.toJson(version);
        // دسترسی به داده های ذخیره شده در حافظه
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        // گذاشتن متغییر json در کلید ورژن
        editor.putString(VERSION, json);
        //ذخیره تغییرات
        editor.apply();
    }
    
    /**
     * Mirrors getSetting: a missing key decodes to a default Version.
     */
    public Version getVersion() {
        // ساخت شی Gson
        Gson gson = new Gson();
        // دریافت رشته json ذخیره شده از کلید VERSION
        String json = sharedPreferences.getString(VERSION, gson.toJson(new Version()));
        // تبدیل رشته دریافتی از حافظه داخلی به مدل Version
        return gson.fromJson(json, Version.class);
    }


    /**
     * Wipes DataModel data and this preferences file, then restarts at SplashActivity; the context
     * must be an Activity or the cast fails.
     */
    public void resetData() {
        ((Activity)context).runOnUiThread(() -> {
            new DataModel(context, false).removeAllData();

            // runOnUiThread runs resetLogin's writes right away here, because this lambda is
            // already on the UI thread, and the clear below then drops every key in the file.
            resetLogin();

            context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit().clear().apply();

            // If the current screen is already SplashActivity it is reloaded in place; otherwise
            // SplashActivity is started with a fade and the current activity is finished so Back
            // does not return to it.
            if(context instanceof SplashActivity){
                ((SplashActivity) context).reload();
            }else{
                Intent intent = new Intent(context, SplashActivity.class);
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                ((Activity)context).finish();
            }
        });

    }

    public void resetLogin() {
        ((Activity)context).runOnUiThread(() -> {
            // Saving empty objects means getToken finds a stored JSON string and no longer falls
            // back to DataModel.
            setToken(new Token());
            setProfile(new Profile());
        });
    }



    /**
     * Removes one entry by key name, such as LIST_PLATE; a key that is not present leaves the file
     * unchanged.
     */
    public void removeKey(String key){
        SharedPreferences.Editor editor = this.sharedPreferences.edit();

        editor.remove(key);

        editor.apply();
    }

    public String getAppTheme(){
        // Returns "light" until a theme has been saved.
        return sharedPreferences.getString(APP_THEME, "light");
    }

    public void setAppTheme(String theme){
        // A null theme is skipped, so the stored theme stays as it was.
        if (theme != null) {
            SharedPreferences.Editor editor = this.sharedPreferences.edit();

            editor.putString(APP_THEME, theme);

            editor.apply();
        }

    }

}
