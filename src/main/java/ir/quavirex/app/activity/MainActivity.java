/*
 * Hosts the main screen: it inflates the bound layout, builds the side drawer and bottom
 * navigation, and attaches the gold wallet, services, wallet and profile fragments to their own
 * containers. onCardClick then shows one container at a time. Network work goes through
 * API_Runner, which maps a string key to one API call, and results come back through getEarnings
 * and getMetalPrice, which post their view changes with runOnUiThread. Two Timers and a Handler
 * drive repeated work: a refresh of profile, summary data and payments, an alternating metal-price
 * fetch, and a 7-second cross-fade between the gold and silver cards. onDestroy stops all three.
 * Session values read from DataModel are kept in static fields, readable through the class or the
 * static instance.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sangcomz.fishbun.FishBun;

import ir.quavirex.app.DataModel;
import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.bottom.GiftCardUseBSFragment;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.DigitConverter;
import ir.quavirex.app.builder.ImageService;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NavigationDrawer;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PermissionManager;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityMainBinding;
import ir.quavirex.app.fragments.GameFragment;
import ir.quavirex.app.fragments.GoldWalletFragment;
import ir.quavirex.app.fragments.ProfileFragment;
import ir.quavirex.app.fragments.ServicesFragment;
import ir.quavirex.app.fragments.WalletFragment;
import ir.quavirex.app.model.ConfigFile;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.model.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("SetTextI18n,SimpleDateFormat,HardwareIds")
public class MainActivity extends AppCompatActivity {
    /**
     * Constants for bottom menu item ids; the names differ from the ids (ID_GOLD is bottom_wallet,
     * ID_WALLET is bottom_ad, ID_GAME is bottom_home). onCardClick and fragSetter compare item ids
     * against these constants.
     */
    public static final int ID_GOLD = R.id.bottom_wallet, ID_SERVICES = R.id.bottom_request,
            ID_PROFILE = R.id.bottom_profile, ID_WALLET = R.id.bottom_ad, ID_GAME = R.id.bottom_home;
    @SuppressLint("StaticFieldLeak")
    public static TextView tvVIP;
    public static NavigationDrawer drawer;
    /**
     * Assigned in onCreate from DataModel; they stay null until an instance has run onCreate.
     */
    public static String MOBILE, TOKEN, USER_ID, PASSWORD;
    String FULLNAME, REF_CODE, REFLINK, IMAGE, REF_TXT;
    /**
     * Written only by getEarnings when single is true, so both stay 0 until the first such call.
     */
    public static long USER_PRICE, USER_POINT;
    /**
     * Set in onCreate right after the content view, before any view lookup or helper setup.
     */
    public static MainActivity instance;
    @SuppressLint("StaticFieldLeak")
    public static PermissionManager permissionManager;
    public ServicesFragment servicesFragment;
    public ProfileFragment profileFragment;
    public WalletFragment walletFragment;
    public GoldWalletFragment goldWalletFragment;
    public GameFragment gameFragment;
    public Object object;
    public GiftCardUseBSFragment giftCardUseBottomFragment;
    public Context context = MainActivity.this;
    public BottomNavigationView bottomNavigation;
    public API api;
    public Dialogs dialog;
    @SuppressLint("StaticFieldLeak")
    ListView listView;
    @SuppressLint("StaticFieldLeak")
    FragmentTransaction frTransaction;
    @SuppressLint("StaticFieldLeak")
    Toast toast;
    DigitConverter converter = new DigitConverter();
    MainFunctions functions;
    TextView txtToolbarTitle, tvPrice, tvPoint, tvGold, tvGoldUnit, tvMetalPrice, tvMetalDesc, tvMetalUnit;
    View vItemToolbar;
    @SuppressLint("StaticFieldLeak")
    ImageButton imgMenu, imgShare, imgStar;
    @SuppressLint("StaticFieldLeak")
    NumberTextWatcher watcher;
    @SuppressLint("StaticFieldLeak")
    DrawerLayout drawerLayout;
    @SuppressLint("StaticFieldLeak")
    ConstraintLayout consWallet, consPoint;
    NumberTextWatcher formatPrice;
    PrefSharedManager sharedManager;
    private Settings setting;
    @SuppressLint("StaticFieldLeak")
    ActivityMainBinding binding;
    /**
     * Both are created in onCreate and cancelled in onDestroy; their tasks run on each Timer's own
     * background thread, not the UI thread.
     */
    Timer autoUpdate, priceTimer;
    private final Handler handler = new Handler();
    /**
     * True while the gold pair (cardMetalPrice, linearOne) is showing; each cross-fade step shows
     * the other pair and flips it.
     */
    private boolean isView1Visible = true;
    /**
     * Next metal the autoUpdate task fetches; starts as gold, is switched to silver in onCreate
     * when only silver is active, and is then rewritten from the timer thread.
     */
    String metal = "gold";

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        // Must run before the listeners below, since imgMenu, imgStar, imgShare, consPoint,
        // consWallet, bottomNavigation and drawer are all assigned here.
        initViews();
        permissionManager = new PermissionManager(context);
        functions = new MainFunctions(context);
        watcher = new NumberTextWatcher(context);
        dialog = new Dialogs(context);
        toast = new Toast(context);
        sharedManager = new PrefSharedManager(context);
        formatPrice = new NumberTextWatcher(context);
        // Read once; its active-metal list decides which price cards, fetches and earnings updates
        // are handled for the rest of the activity's life.
        setting = sharedManager.getSetting();
        DataModel dataModel = new DataModel(context, false);

        if (Config.USER_STATUS.equals("vip"))
            tvVIP.setVisibility(View.VISIBLE);

        api = new API(context);

        servicesFragment = new ServicesFragment();
        goldWalletFragment = new GoldWalletFragment();
        walletFragment = new WalletFragment();
        profileFragment = new ProfileFragment();
        // One transaction places all four fragments into their containers; they stay attached and
        // onCardClick only toggles container visibility. The game fragment is added separately in
        // onResume.
        frTransaction = getSupportFragmentManager().beginTransaction();
        frTransaction.replace(R.id.frmGoldWallet, goldWalletFragment);
        frTransaction.replace(R.id.frmServices, servicesFragment);
        frTransaction.replace(R.id.frmWallet, walletFragment);
        frTransaction.replace(R.id.frmProfile, profileFragment);
        frTransaction.commit();
        FULLNAME = dataModel.getFULLNAME();
        PASSWORD = dataModel.getPASSWORD();
        MOBILE = dataModel.getMOBILE();
        USER_ID = dataModel.getID();
        TOKEN = dataModel.getTOKEN();
        REF_CODE = dataModel.getREFCODE();
        REFLINK = dataModel.getREFLINK();
        REF_TXT = dataModel.getREFTEXT();
        IMAGE = dataModel.getIMAGE();

        imgMenu.setOnClickListener(view -> drawer.OpenDrawer());
        imgStar.setOnClickListener(view -> functions.rateMarketIntent());
        imgShare.setOnClickListener(view -> functions.shareIntent(functions.shareAppString(), getString(R.string.share)));
        consPoint.setOnClickListener(view -> {
            context.startActivity(new Intent(context, ManagePointActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });
        // The menu and starting tab depend on Config.GAME. The selection listener is registered
        // only further down, so setSelectedItemId here does not trigger it and onCardClick is
        // called directly to show the matching container.
        if (Config.GAME) {
            bottomNavigation.inflateMenu(R.menu.bottom_navigation_with_game);
            bottomNavigation.setSelectedItemId(ID_GAME);
            onCardClick(ID_GAME);
        } else {
            bottomNavigation.inflateMenu(R.menu.bottom_navigation_main);
            bottomNavigation.setSelectedItemId(ID_GOLD);
            onCardClick(ID_GOLD);
        }
        // Tapping the wallet summary selects the wallet item, which goes through the listener
        // below to onCardClick.
        consWallet.setOnClickListener(v -> bottomNavigation.setSelectedItemId(ID_WALLET));
        // Returning true lets the tapped item show as selected.
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            onCardClick(item.getItemId());
            return true;
        });

        priceTimer = new Timer();
        // First run after 2 s, then every 30 s; each run requests profile, summary data and
        // payments, in that order.
        priceTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                API_Runner("my-profile");
                API_Runner("min-data");
                API_Runner("payments");
            }
        }, 2000, 30000);

        // One immediate fetch per active metal, so both price cards have values before the first
        // autoUpdate tick at 10 s.
        if (functions.arrayHas(setting.getActiveMetals(), "silver"))
            API_Runner("calculate-metal-price", "silver");
        if (functions.arrayHas(setting.getActiveMetals(), "gold"))
            API_Runner("calculate-metal-price", "gold");
        // The toolbar image shows only when the setting is non-empty after functions.text. Any URL
        // containing ".gif" anywhere, such as "a.gif?x=1", goes through the GIF loader.
        String img = sharedManager.getSetting().imgToolbar;
        if (!functions.text(img).isEmpty()) {
            binding.include.imgToolbar.setVisibility(View.VISIBLE);
            if (img.contains(".gif"))
                ImageService.loadGif(context, img, binding.include.imgToolbar);
            else
                ImageService.loadImgSize(img, binding.include.imgToolbar);

        } else
            binding.include.imgToolbar.setVisibility(View.GONE);

        // Refresh one metal's price per tick, alternating between active metals
        autoUpdate = new Timer();
        // The starting metal is gold whenever gold is active; it is silver only when gold is
        // absent and silver is present.
        if (!functions.arrayHas(setting.getActiveMetals(), "gold") && functions.arrayHas(setting.getActiveMetals(), "silver"))
            metal = "silver";
        // First tick after 10 s, then every 30 s. With gold and silver both active the ticks fetch
        // gold, silver, gold and so on, so each metal refreshes every 60 s; with one metal active,
        // metal never changes.
        autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                API_Runner("calculate-metal-price", metal);
                if (setting.getActiveMetals().length > 1) {
                    if (metal.equals("gold")) {
                        if (functions.arrayHas(setting.getActiveMetals(), "silver"))
                            metal = "silver";
                    } else if (metal.equals("silver")) {
                        if (functions.arrayHas(setting.getActiveMetals(), "gold"))
                            metal = "gold";
                    }
                }
            }
        }, 10000, 30000);

        // With more than one active metal, this runnable re-posts itself every 7 s and swaps the
        // visible pair. The Handler was created with the activity, so the fades run on the UI
        // thread. onDestroy removes the pending post.
        if (setting.getActiveMetals().length > 1) {
            // Cross-fade the gold and silver price cards
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isView1Visible) {
                        functions.fadeOut5(binding.include.cardMetalPrice);
                        functions.fadeIn5(binding.include.cardMetal2Price);
                        functions.fadeIn5(binding.include.linearTwo);
                        functions.fadeOut5(binding.include.linearOne);
                    } else {
                        functions.fadeOut5(binding.include.cardMetal2Price);
                        functions.fadeIn5(binding.include.cardMetalPrice);
                        functions.fadeIn5(binding.include.linearOne);
                        functions.fadeOut5(binding.include.linearTwo);
                    }
                    isView1Visible = !isView1Visible;
                    handler.postDelayed(this, 7000);
                }
            }, 7000);
        } else {
            // With one metal or none, the static layout is set instead. Silver is checked first
            // and gold second, so gold's views win if both match. With no active metal, visibility
            // stays as the layout defines it.
            if (functions.arrayHas(setting.getActiveMetals(), "silver")) {
                binding.include.linearOne.setVisibility(View.INVISIBLE);
                binding.include.linearTwo.setVisibility(View.VISIBLE);
                binding.include.cardMetalPrice.setVisibility(View.INVISIBLE);
                binding.include.cardMetal2Price.setVisibility(View.VISIBLE);
            }
            if (functions.arrayHas(setting.getActiveMetals(), "gold")) {
                binding.include.linearOne.setVisibility(View.VISIBLE);
                binding.include.linearTwo.setVisibility(View.INVISIBLE);
                binding.include.cardMetalPrice.setVisibility(View.VISIBLE);
                binding.include.cardMetal2Price.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both timers and drops the pending cross-fade, so no fetch or fade is started after
        // the activity is gone.
        autoUpdate.cancel();
        priceTimer.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Toolbar price and point views are looked up inside the included toolbar view. The drawer
     * header is inflated with listView only for layout parameters and is not attached;
     * NavigationDrawer receives it separately.
     */
    private void initViews() {
        vItemToolbar = findViewById(R.id.include);
        txtToolbarTitle = findViewById(R.id.toolbarTitle);
        imgMenu = findViewById(R.id.btn_menu);
        imgShare = findViewById(R.id.btn_share);
        imgStar = findViewById(R.id.btn_star);
        tvPrice = vItemToolbar.findViewById(R.id.tvPrice);
        tvPoint = vItemToolbar.findViewById(R.id.tvPoint);
        consWallet = findViewById(R.id.consWallet);
        consPoint = findViewById(R.id.consPoint);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        tvMetalPrice = findViewById(R.id.tvMetalPrice);
        tvGold = findViewById(R.id.tvWalletGoldPrice);
        tvGoldUnit = findViewById(R.id.tvGoldUnit);
        tvMetalUnit = vItemToolbar.findViewById(R.id.tvMetalPriceUnit);
        tvMetalDesc = vItemToolbar.findViewById(R.id.tvMetalPriceDesc);
        listView = findViewById(R.id.listView);
        drawerLayout = findViewById(R.id.drawer_layout);
        ViewGroup headerDrawer = (ViewGroup) getLayoutInflater().inflate(R.layout.nav_header_menu, listView, false);
        drawer = new NavigationDrawer(context, listView, headerDrawer, drawerLayout);
    }

    @Override
    public void onBackPressed() {
        // Back always opens the exit confirmation instead of the default back behavior.
        exitDialog();
    }

    /**
     * Maps a key to one API call, and unknown keys do nothing. "new-request", "updateUserPrice"
     * and "upload" read their input from Config static fields, so those fields must be set before
     * the call. When the upload callback fires, the profile is requested again.
     */
    public void API_Runner(@NonNull String type) {
        switch (type) {
            case "start-game":
                api.startGame();
                break;
            case "min-data":
                api.getMinData();
                break;
            case "my-profile":
                api.profile();
                break;
            case "new-request":
                api.newPayReq(Config.EDITMONEY, Config.SELECTED_CARD);
                break;
            case "main-page":
                api.getMainPage();
                break;
            case "payments":
                api.getPayments();
                break;
            case "game-page":
                api.getGamePage();
                break;
            case "updateUserPrice":
                api.increasePrice(String.valueOf(Config.EDITMONEY));
                break;
            case "get-auth":
                api.getAuth();
                break;
            case "chart-element":
                api.chartsConfig("gold");
                break;
            case "upload":
                api.uploadSec(Config.SELECTED_BITMAP, (url, fileId) -> API_Runner("my-profile"));
                break;
        }
    }

    /**
     * Overload for calls that need an argument. It is cast to Profile for "update-profile" and to
     * String for the other keys, so passing the wrong type throws ClassCastException.
     */
    public void API_Runner(@NonNull String type, Object text) {
        switch (type) {
            case "update-profile":
                api.updateProfile((Profile) text);
                break;
            case "calculate-metal-price":
                api.getMetalPrice((String) text);
                break;
            case "use-gift-card":
                api.useGiftCard((String) text);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image picker's results are handled. The result intent must carry a non-empty
        // "intent_path" list, and only its first Uri is used.
        if (requestCode == FishBun.FISHBUN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ArrayList<Uri> imagesList = data.getParcelableArrayListExtra("intent_path");
            Uri file = imagesList.get(0);
            try {
                // The picked image is decoded from the content resolver and passed to
                // resizeAndCropCenter with 200 before it is stored.
                Bitmap bitmap = functions.resizeAndCropCenter(MediaStore.Images.Media.getBitmap(getContentResolver(), file), 200);
                ConfigFile configFile = new ConfigFile();
                configFile.setBitmap(bitmap);
                configFile.setUri(file);
                configFile.setFile(functions.getFileFromUri(file));
                configFile.setFormat("image");
                configFile.setField("img");
                configFile.setExtension(functions.getFileExtension(file));
                configFile.setInputStream(getContentResolver().openInputStream(file));
                // The stored bytes are those of the string that bitmapToString makes from the
                // resized bitmap, not the raw file.
                configFile.setBytes((functions.bitmapToString(bitmap)).getBytes());
                configFile.setType("profile");
                // The "upload" key reads its file from Config.SELECTED_BITMAP, so that field is
                // set before API_Runner is called.
                Config.SELECTED_BITMAP = configFile;
                API_Runner("upload");
            } catch (IOException e) {
                e.printStackTrace();
                toast.toastWarning(context.getString(R.string.toast_warning_bitmap));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void getEarnings(Map<String, Long> array, boolean single) {
        runOnUiThread(() -> {
            profileFragment.onView();
            if (functions.arrayHas(setting.getActiveMetals(), "gold"))
                goldWalletFragment.getEarnings("gold", single,
                        array.get("gold"),
                        array.get("gold_price"),
                        array.get("gold_gift"),
                        array.get("gold_equivalent_price")
                );
            if (functions.arrayHas(setting.getActiveMetals(), "silver"))
                goldWalletFragment.getEarnings("silver", single,
                        array.get("silver"),
                        array.get("silver_price"),
                        array.get("silver_gift"),
                        array.get("silver_equivalent_price")
                );
            if (single) {
                walletFragment.getEarnings(array.get("price"), 1);
                USER_PRICE = array.get("price");
                USER_POINT = array.get("point");
                // Each number is formatted by the watcher first and then passed through the digit
                // converter.
                tvPoint.setText(converter.convert(watcher.format(array.get("point"))));
                tvPrice.setText(converter.convert(watcher.format(array.get("price"))));

                if (functions.arrayHas(setting.getActiveMetals(), "gold")) {
                    // goldValueText returns at least three strings: the amount goes to the main
                    // text and the next two are joined with a line break as the unit text.
                    String[] goldArr = functions.goldValueText(array.get("gold"), context.getString(R.string.gold));
                    tvGold.setText(goldArr[0]);
                    binding.include.tvGoldUnit.setText(goldArr[1] + "\n" + goldArr[2]);
                }
                if (functions.arrayHas(setting.getActiveMetals(), "silver")) {
                    String[] silverArr = functions.goldValueText(array.get("silver"), context.getString(R.string.silver));
                    binding.include.tvSilver.setText(silverArr[0]);
                    binding.include.tvSilverUnit.setText(silverArr[1] + "\n" + silverArr[2]);
                }

            }

        });
    }


    /**
     * Called with a metal type and price text: on success the formatted price goes to the gold or
     * silver card, on failure that card shows "-". Other types change nothing.
     */
    public void getMetalPrice(boolean success, String type, String price) {
        runOnUiThread(() -> {
            if (success) {
                if (type.equals("gold"))
                    binding.include.tvMetalPrice.setText(formatPrice.format(price));
                else if (type.equals("silver"))
                    binding.include.tvMetal2Price.setText(formatPrice.format(price));
            } else {
                if (type.equals("gold"))
                    binding.include.tvMetalPrice.setText("-");
                else if (type.equals("silver"))
                    binding.include.tvMetal2Price.setText("-");
            }
        });
    }

    /**
     * Shows exactly one of the five containers for a known id and makes the others INVISIBLE, so
     * they keep their layout space. The toolbar include is visible only for the gold and game
     * tabs. An unknown id changes nothing.
     */
    public void onCardClick(int itemId) {
        if (itemId == ID_PROFILE) {
            binding.include.getRoot().setVisibility(View.GONE);
            binding.frmServices.setVisibility(View.INVISIBLE);
            binding.frmGoldWallet.setVisibility(View.INVISIBLE);
            binding.frmWallet.setVisibility(View.INVISIBLE);
            binding.frmMain.setVisibility(View.INVISIBLE);
            binding.frmProfile.setVisibility(View.VISIBLE);
        } else if (itemId == ID_WALLET) {
            binding.include.getRoot().setVisibility(View.GONE);
            binding.frmServices.setVisibility(View.INVISIBLE);
            binding.frmGoldWallet.setVisibility(View.INVISIBLE);
            binding.frmProfile.setVisibility(View.INVISIBLE);
            binding.frmMain.setVisibility(View.INVISIBLE);
            binding.frmWallet.setVisibility(View.VISIBLE);
        } else if (itemId == ID_SERVICES) {
            binding.include.getRoot().setVisibility(View.GONE);
            binding.frmWallet.setVisibility(View.INVISIBLE);
            binding.frmGoldWallet.setVisibility(View.INVISIBLE);
            binding.frmProfile.setVisibility(View.INVISIBLE);
            binding.frmMain.setVisibility(View.INVISIBLE);
            binding.frmServices.setVisibility(View.VISIBLE);
        } else if (itemId == ID_GOLD) {
            binding.include.getRoot().setVisibility(View.VISIBLE);
            binding.frmWallet.setVisibility(View.INVISIBLE);
            binding.frmServices.setVisibility(View.INVISIBLE);
            binding.frmProfile.setVisibility(View.INVISIBLE);
            binding.frmMain.setVisibility(View.INVISIBLE);
            binding.frmGoldWallet.setVisibility(View.VISIBLE);
        } else if (itemId == ID_GAME) {
            binding.include.getRoot().setVisibility(View.VISIBLE);
            binding.frmWallet.setVisibility(View.INVISIBLE);
            binding.frmServices.setVisibility(View.INVISIBLE);
            binding.frmProfile.setVisibility(View.INVISIBLE);
            binding.frmGoldWallet.setVisibility(View.INVISIBLE);
            binding.frmMain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts a new transaction for the given tab and always commits it. ID_SERVICES adds no
     * operation, and ID_GOLD builds a new ServicesFragment, stores it in servicesFragment and
     * places it in frmGoldWallet.
     */
    public void fragSetter(int state) {
        frTransaction = getSupportFragmentManager().beginTransaction();
        if (state == ID_PROFILE) {
            frTransaction.replace(R.id.frmProfile, profileFragment);
        } else if (state == ID_WALLET) {
            frTransaction.replace(R.id.frmWallet, walletFragment);
        } else if (state == ID_SERVICES) {

        } else if (state == ID_GOLD) {
            servicesFragment = new ServicesFragment();
            frTransaction.replace(R.id.frmGoldWallet, servicesFragment);
        }

        frTransaction.commit();
    }

    /**
     * Builds a new dialog on every call: no title, transparent window background so the layout's
     * own shape shows, full width, and no dismissal by touching outside.
     */
    public void exitDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The layout's btnResend is its confirm-exit button.
        AppCompatButton btnExit = dialog.findViewById(R.id.btnResend);
        // btn1 only hides the dialog, and the activity stays open.
        AppCompatButton btnCancel = dialog.findViewById(R.id.btn1);
        btnExit.setOnClickListener(v -> {
            dialog.hide();
            CloseApp();
        });

        btnCancel.setOnClickListener(v -> dialog.hide());
        dialog.show();
    }

    public void CloseApp() {
        // The activity is finished first, then the process is ended.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the game enabled, a new GameFragment replaces whatever frmMain holds on every
        // resume, including the first one after onCreate, so the game screen is rebuilt each time
        // the activity returns to the foreground.
        if (Config.GAME) {
            gameFragment = new GameFragment();
            frTransaction = getSupportFragmentManager().beginTransaction();
            frTransaction.replace(R.id.frmMain, gameFragment);
            frTransaction.commit();
        }
    }
}
