/*
 * Hosts the main news screen: a swipeable tab strip of news categories, a side drawer listing the
 * same categories, a settings footer, and a live radio button that drives MediaService. onCreate
 * must run in a fixed order, because init fills the controller, rendering engine, footer and
 * toolbar that every later step reads. Category data lives in the application-wide
 * PuvathController and in the SQLite store behind DatabaseHandler. A background task reloads the
 * categories from the server into the database, and then pushes the stored list into the
 * controller, the drawer adapter and the pager titles. Converted time-unit words and month strings
 * are kept in static fields for other classes to read.
 */
package lk.bhasha.dinamina.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

import lk.bhasha.dinamina.R;
import lk.bhasha.dinamina.adapters.SideNavigationListViewAdapter;
import lk.bhasha.dinamina.adapters.ViewPagerAdapter;
import lk.bhasha.dinamina.configs.PuvathController;
import lk.bhasha.dinamina.model.NewsCategorie;
import lk.bhasha.dinamina.model.NewsCategorie.Categorie;
import lk.bhasha.dinamina.model.NewsObject;
import lk.bhasha.dinamina.utill.AlertMessages;
import lk.bhasha.dinamina.utill.AppHandler;
import lk.bhasha.dinamina.utill.DatabaseHandler;
import lk.bhasha.dinamina.utill.DownloadData;
import lk.bhasha.dinamina.utill.MediaService;
import lk.bhasha.sdk.AuthManager;
import lk.bhasha.sdk.SettRenderingEngine;
import lk.bhasha.sdk.views.TextViewPlus;

//Dashboard class
public class DashboardActivity extends AppCompatActivity {
    public static final String EXTRA_SELECTED_CATEGORY = "selected_category";
    private static final int REQUEST_CODE = 1001;
    private static final String TAG = DashboardActivity.class.getSimpleName();
    /**
     * Static so that DownloadNewsSource can reach it from its worker thread; it is assigned in
     * onCreate before downloadCategory starts the task that uses it.
     */
    private static DatabaseHandler db;
    /**
     * Filled by setRenderTextForNewsItem with strings converted by the rendering engine and read
     * elsewhere through the static getters, so they hold nothing until a DashboardActivity has
     * been created.
     */
    public static String beforeInSinhala, toInSinahala, secondInSinhala, minuteInSinhala, hourInSinhala, dateInSinhala;
    /**
     * The twelve entries are overwritten in place by setRenderedMonthArray, so after onCreate this
     * shared array holds the converted strings that getRenderedMonthArray returns.
     */
    public static String[] month = {"ජනවාරි","පෙබරවාරි","මාර්තු","අප්‍රේල්","මැයි","ජුනි","ජුලි","අගෝස්තු","සැප්තැම්බර්","ඔක්තෝබර්","නොවැම්බර්","දෙසැම්බර්"};
    /**
     * Static so the radio button can be reached outside this instance; init assigns it from the
     * layout on every onCreate.
     */
    public static ImageButton ibLive;
    /**
     * True while the button shows radio_play, meaning the next tap takes the start branch; the tap
     * handler flips it after each action.
     */
    public static boolean playerStatus = true;
    public static boolean isEnable;
    /******
     *
     * UI References
     *
     *****/
    public MediaService mediaPlayerService;
    private PuvathController aController;
    private SettRenderingEngine renderingEngine;
    private SharedPreferences sharedPreferenec;
    private TabLayout tabLayout;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private ViewPager viewPager;
    private View footer;
    private ViewPagerAdapter pagerAdapter;
    private ImageLoaderConfiguration imageConfig;
    private SideNavigationListViewAdapter mMenuAdapter;
    private ListView mDrawerList;
    private NewsObject newsObject;
    private Toolbar toolbar;
    private ProgressBar progressBar;
    private TextViewPlus footertext;
    /**
     * Built by getCategoryString as the comma-joined category ids.
     */
    private String catList = "";
    /**
     * Set to true whenever a drawer row is tapped, and read or reset through isClicked and
     * setClicked.
     */
    private boolean isClicked = false;
    private static Handler mHandler;
    /**
     * Drawer position of the row currently coloured black; -1 means no row has been highlighted
     * yet.
     */
    int save = -1;
    // Bind MediaPlayerService
    private boolean mBound = false;
    /**
     * Receives the MediaService binding from onStart and from the radio button's start path, and
     * keeps the service instance that onDestroy stops.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast holds only because MediaService returns a MediaPlayerServiceBinder from its
            // bind call.
            MediaService.MediaPlayerServiceBinder binder = (MediaService.MediaPlayerServiceBinder) service;
            mediaPlayerService = binder.getService();
            mBound = true;
            Log.d(DashboardActivity.class.getSimpleName(), "Service Connected : ");
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mBound = false;
        }
    };

    /**
     * Gives other code the same connection object, so a bind or unbind made elsewhere is paired
     * with the one made here.
     */
    public ServiceConnection getmConnection() {
        return mConnection;
    }

    /******
     *
     * Life Cycle Methods
     *
     *****/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call has to come
        // before setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        /* * Set up UI * */
        setContentView(R.layout.activity_dashboard);
        /* * Initialize variables * */
        init();
        /*** SetUp action bar**/
        setUpActionBar();
        /**Get Category String**/
        getCategoryString();
        /**creating database handler*/
        db = DatabaseHandler.getInstance(this);
        /*** Set Renderd Month Array **/
        setRenderedMonthArray();
        /*** set render text **/
        setRenderTextForNewsItem();
        Log.d(DashboardActivity.class.getSimpleName(), "OnCreate Called");
        /* * Create NavigationBar Item for Dashboard * */
        sideNavagationBar();
        //set up Viewpager
        setAdapterToViewPager();
        /* Check update category*/
        downloadCategory();
    }

    @Override
    public void onStart() {
        super.onStart();

        // startService comes before bindService so the service keeps running after onStop unbinds.
        Intent intent = new Intent(this, MediaService.class);
        startService(intent);
        // Binding through the application context means onStop must unbind through that same
        // context, or the unbind will not match this binding.
        getApplicationContext().bindService(intent, mConnection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unbind from the service; onStart has bound it, even if the connection has not arrived
        getApplicationContext().unbindService(mConnection);
    }

    /**
     * Puts a category carrying the localized "latest" string and id 1001 at index 0 of the list it
     * is given and returns that same list, so the caller's list is changed in place.
     */
    private List<Categorie> getCategoryWithLatest(List<Categorie> oriList) {
        String latestSi = getResources().getString(R.string.text_latest_sinhala);
        NewsCategorie newsCategorie = new NewsCategorie();
        Categorie latest = newsCategorie.new Categorie();
        latest.setName(latestSi);
        latest.setId(1001);
        oriList.add(0, latest);
        return oriList;
    }


    /**
     * Method to handle side navigation bar
     * Includes side navigation bar header, manu adapters, drawer listners
     */
    private void sideNavagationBar() {

        // Variable Initialization
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.listview_drawer);

        // set up shadow if drawer open
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        //Set up Side navigation bar adapter
        mMenuAdapter = new SideNavigationListViewAdapter(this,
                R.id.listview_drawer, aController.getCategories(), new int[]{
                R.drawable.latest, R.drawable.news, R.drawable.political,
                R.drawable.feathur, R.drawable.local, R.drawable.business,
                R.drawable.forign, R.drawable.sport, R.drawable.law,
                R.drawable.cartoon, R.drawable.gossip,
                R.drawable.entertainment});

        //set up side navigation header
        sideNavigationHeader();

        //set side navigation footer
        mDrawerList.addFooterView(footer);

        //get selected language for footer text
        String selectedLanguage = AppHandler.getSelelctedLanguage(this);

        // Only "en", "si" and "ta" set the footer text; any other language leaves the layout's
        // default text, and the Sinhala and Tamil strings go through the rendering engine first.
        switch (selectedLanguage) {

            case "en":
                footertext.setText(getResources().getString(R.string.preferenceNameEn));
                break;

            case "si":
                footertext.setText(renderingEngine.getSettString(getResources().getString(R.string.preferenceNameSi)));
                break;

            case "ta":
                footertext.setText(renderingEngine.getSettString(getResources().getString(R.string.preferenceNameTa)));
                break;
        }

        // Opening settings finishes this activity, so the dashboard is rebuilt when it is started
        // again.
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i2 = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(i2);
                finish();
            }
        });

        // set up side navigation
        mDrawerList.setAdapter(mMenuAdapter);

        // Side Navigation listener to item click
        mDrawerList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(
                    AdapterView<?> parent,
                    View view,
                    int position,
                    long id) {

                // Tells other code that the page change came from the drawer.
                isClicked = true;
                // The drawer rows and the pager pages are both built from
                // aController.getCategories() in the same order, so a row's position is also its
                // page index.
                viewPager.setCurrentItem(position);
                mDrawerLayout.closeDrawer(mDrawerList);

                // set navigation item color
                footer.setBackgroundColor(Color.parseColor("#f37020"));
                // getChildAt counts from the first visible row and returns null when that row is
                // not attached, so the colour is only set when a row exists.
                int first = parent.getFirstVisiblePosition();
                if (parent.getChildAt(position - first) != null) {
                    parent.getChildAt(position - first).setBackgroundColor(Color.parseColor("#000000"));
                }
                // Resets the row highlighted before to the orange used for unselected rows; for
                // example, with first visible position 3, a previous save of 4 and a new tap on 6,
                // child 1 turns orange and child 3 turns black.
                if (save != -1 && save != position && parent.getChildAt(save - first) != null) {
                    parent.getChildAt(save - first).setBackgroundColor(Color.parseColor("#f37020"));
                }
                // Remembered even when the row was off screen, so the next tap tries to reset it.
                save = position;

            }

        });

        // Drawer Toggle object Made
        mDrawerToggle =
                new ActionBarDrawerToggle(
                        this, mDrawerLayout, toolbar,
                        R.string.drawer_open,
                        R.string.drawer_close) {

                    /**
                     * Called when a drawer has settled in a completely closed
                     * state
                     */
                    @Override
                    public void onDrawerClosed(View view) {
                        super.onDrawerClosed(view);
                    }

                    /**
                     * Called when a drawer has settled in a completely open
                     * state
                     */
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        super.onDrawerOpened(drawerView);
                    }
                };

        // Drawer Listener set to the Drawer toggle
        mDrawerLayout.setDrawerListener(mDrawerToggle);

    }

    private void sideNavigationHeader() {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Forwards the new configuration so the drawer toggle can update its indicator.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Method to set category id as string
     */
    private void getCategoryString() {
        // Any exception, such as an empty list or a null category list, lands in the catch below.
        try {
            for (Categorie category : aController.getCategories()) {
                catList += "," + category.getId();
            }
            // Drops the leading comma, so ids 1001, 2 and 5 give "1001,2,5". An empty category
            // list makes this throw; the catch then reloads the categories from the database and
            // runs again, unless the database holds none either.
            catList = catList.substring(1);
        } catch (Exception e) {
            // Refills the application-wide categories from the database and retries only when the
            // database returned some, which keeps the retry from running more than once.
            aController.setCategories(DatabaseHandler.getInstance(this).getAllNewsCategories());
            if (!aController.getCategories().isEmpty()) {
                getCategoryString();
            }
        }
    }

    public void setRenderedMonthArray() {
        // Each string is run through the rendering engine and written back at the same index.
        for (int i =0; i< month.length; i++){
             month[i] = renderingEngine.getSettString(month[i]);
        }
    }

    public static String[] getRenderedMonthArray(){
        return month;
    }
    /**
     * method to set render text
     */
    public void setRenderTextForNewsItem() {
        // Each word is converted once here and cached in a static field for the time-ago text
        // built by other classes.
        dateInSinhala = renderingEngine.getSettString("දින");
        hourInSinhala = renderingEngine.getSettString("පැය");
        minuteInSinhala = renderingEngine.getSettString("මිනිත්තු");
        toInSinahala = renderingEngine.getSettString("කට පෙර");
        // Differs from toInSinahala only by the leading space, so the caller can choose the form
        // with or without a separator.
        beforeInSinhala = renderingEngine.getSettString(" කට පෙර");
        secondInSinhala = renderingEngine.getSettString("තත්පර");
    }

    public static String getDateInSinhala() {
        return dateInSinhala;
    }

    public static String getHourInSinhala() {
        return hourInSinhala;
    }

    public static String getMinuteInSinhala() {
        return minuteInSinhala;
    }

    public static String getSecondInSinhala() {
        return secondInSinhala;
    }

    public static String getToInSinhala() {
        return toInSinahala;
    }

    public static String getBeforeInSinhala() {
        return beforeInSinhala;
    }

    /**
     * Method to get category names as array
     */
    private String[] getNewsCatagoryArray() {
        // Names come out in the same order as aController.getCategories(), which keeps the tab
        // titles lined up with the drawer rows.
        String[] categories = new String[aController.getCategories().size()];
        for (int i = 0; i < aController.getCategories().size(); i++) {
            categories[i] = aController.getCategories().get(i).getName();
        }
        return categories;
    }

    /******
     * Initialize variable
     *****/
    private void init() {
        // Set true on every onCreate and shared through this static field.
        isEnable = true;
        ibLive = (ImageButton) findViewById(R.id.ibLive);
        ibLive.setVisibility(View.VISIBLE);
        ibLive.setBackgroundResource(R.drawable.radio_play);

        ibLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createNotificationChannel();
                // The button stays disabled while a tap is handled, so repeated taps cannot start
                // two actions; each branch that finishes here enables it again.
                ibLive.setEnabled(false);
                // playerStatus false means the player was started by an earlier tap: 2 goes to
                // controlMediaPlayer, the play icon comes back and the notification is rebuilt.
                if (!playerStatus) {
                    MediaService.controlMediaPlayer(2);
                    ibLive.setBackgroundResource(R.drawable.radio_play);
                    new MediaService().new CustomNotification(getApplicationContext());
                    ibLive.setEnabled(true);
                    playerStatus = true;
                } else {
                    // Starting playback needs a network; without one the button is enabled again
                    // and a no-internet alert is shown, and playerStatus stays true.
                    if (DownloadData.isNetworkAvailable(DashboardActivity.this)) {
                        ibLive.setBackgroundResource(R.drawable.radio_pause);
                            // With a player already held by MediaService, it is told to go on with
                            // 1 and the notification is rebuilt.
                            if (MediaService.getmMediaPlayer() != null) {
                                MediaService.controlMediaPlayer(1);
                                new MediaService().new CustomNotification(getApplicationContext());
                                ibLive.setEnabled(true);
                            } else {
                                // With no player yet, the service is started with the
                                // "action_play_pause" action and bound again; this branch leaves
                                // the button disabled.
                                Intent i = new Intent(DashboardActivity.this, MediaService.class);
                                i.setAction("action_play_pause");
                                startService(i);
                                getApplicationContext().bindService(i, mConnection,
                                        Context.BIND_AUTO_CREATE);
                            }
                        // Flipped in both network branches, so the next tap takes the stop path.
                        playerStatus = false;
                    } else {
                        ibLive.setEnabled(true);
                        AlertMessages.showNoInternetSI(DashboardActivity.this);
                    }
                }
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tab_layout_activity_dashboard);
        viewPager = (ViewPager) findViewById(R.id.viewpager_activity_dashboard);
        // Keeps one page on each side of the visible tab alive.
        viewPager.setOffscreenPageLimit(1);

        AuthManager authManager = new AuthManager();
        authManager.init(this);

        //Set up analytics
        AppHandler.sendFirebaseAnalytics(this, TAG, "news");

        //setup toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Get application base class
        aController = (PuvathController) getApplication();

        //Get instance of ImageLoader class
        ImageLoader imageLoader = ImageLoader.getInstance();

        // Add footer to side navigation bar
        footer = getLayoutInflater().inflate(R.layout.component_side_navigation_footer, null);
        // The footer is inflated without a parent, so its text view has to be found here before
        // sideNavagationBar sets the footer text.
        footertext = (TextViewPlus) footer.findViewById(R.id.txt_footer_text);

        // Shared preferences
        sharedPreferenec = getSharedPreferences("Dinamina", MODE_PRIVATE);

        // Init Sett Rendering Engine
        renderingEngine = new SettRenderingEngine(this);

        // Init Universal Image Loader
        if (!imageLoader.isInited()) {
            // ImageLoader is a process-wide singleton, so it is configured only on the first run;
            // later activities reuse that setup.
            imageConfig = new ImageLoaderConfiguration.Builder(this)
                    .memoryCache(new WeakMemoryCache()).threadPoolSize(10)
                    .denyCacheImageMultipleSizesInMemory().build();

            imageLoader.init(imageConfig);
        }

        //Setup progress bar
        progressBar = (ProgressBar) findViewById(R.id.prg_dashboard);
        // The progress bar is hidden from the start, and nothing in this class shows it again.
        progressBar.setVisibility(View.GONE);
    }

    private void createNotificationChannel() {
        SharedPreferences sharedPref = getSharedPreferences("Dinamina", DashboardActivity.MODE_PRIVATE);
        // The flag in the "Dinamina" preferences makes the channel setup run once; later taps skip
        // straight past it.
        boolean preScreen = sharedPref.getBoolean("channelIsCreated", false);
        if (!preScreen) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                CharSequence name = getString(R.string.text_notification_channel_name);
                String description = getString(R.string.text_notification_description);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel("dinamina_noti_channel", name, importance);
                channel.setDescription(description);
                // Register the channel with the system
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }

            }
            // write back to sharedpref
            SharedPreferences.Editor editor = sharedPref.edit();
            // The flag is written on every API level, so below API 26, where no channel is
            // created, the check is also skipped from then on.
            editor.putBoolean("channelIsCreated", true);
            editor.apply();
        }
    }

    /**
     * Method to handle set up viewpager
     */
    private void setAdapterToViewPager() {
        // The pager's titles come from the category list that getCategoryString ensured was
        // loaded, so this must run after it.
        pagerAdapter =
                new ViewPagerAdapter(
                        getSupportFragmentManager(),
                        getNewsCatagoryArray(),
                        this);

        // Attach adapter and tabs
        viewPager.setAdapter(pagerAdapter);
        // Links the tabs to the pager's pages; the tabs are built from the adapter, which is why
        // setCustomTab has to follow.
        tabLayout.setupWithViewPager(viewPager);
        setCustomTab();
    }


    private void setCustomTab() {

        // Swaps each tab's default view for the adapter's custom view; this is needed again after
        // every adapter change because the tabs are rebuilt from the adapter, as onPostExecute
        // does.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted, including the player's.
        mNotificationManager.cancelAll();
        // Null if the service never connected, in which case there is nothing to stop.
        if (mediaPlayerService != null) {
            mediaPlayerService.stopSelf();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Method for setting up action bar
     */
    private void setUpActionBar() {

        // toolbar is assigned in init, so setUpActionBar must run after it.
        if (toolbar != null) {
            toolbar.setTitle("");
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setLogo(getResources().getDrawable(R.drawable.ic_header));
            // setting the action bar
            setSupportActionBar(toolbar);
            // Shows the home button that the drawer toggle uses to open the drawer.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Inflate the action bar menu items
        getMenuInflater().inflate(R.menu.main, menu);

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_settings:
                // Settings replaces the dashboard, as the drawer footer does.
                Intent i2 = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(i2);
                finish();
                break;

            case R.id.action_about:
                // The screenshot is kept on the application object so AboutActivity can read it
                // after it starts.
                Bitmap image = AppHandler.takeScreenshot(this);
                aController.setScreenShot(image);

                Intent i = new Intent(getApplicationContext(), AboutActivity.class);
                startActivity(i);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void downloadCategory() {

        final String url = "http://api.newsportal.example/v1/categories";
        // The task runs after the pager and drawer adapters exist, because onPostExecute updates
        // both.
        new DownloadNewsSource().execute(url);
    }

    /**
     * Latest item to add NewsCategory List
     */
    private Categorie getLatestItem() {

        String latestSi = getResources().getString(R.string.text_latest_sinhala);
        NewsCategorie newsCategorie = new NewsCategorie();
        Categorie latest = newsCategorie.new Categorie();
        latest.setName(latestSi);
        // This entry is stored first on each refresh, since the downloaded list does not contain
        // it.
        latest.setId(5005);
        return latest;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }

    public NewsObject getNewsObject() {
        return newsObject;
    }

    public void setNewsObject(NewsObject nObject) {
        this.newsObject = nObject;
    }

    public void setaController(PuvathController aContro) {
        this.aController = aContro;
    }

    public PuvathController getaController() {
        return aController;
    }

    /**
     * Refreshes stored categories off the main thread, then updates the controller, drawer and
     * tabs on the main thread.
     */
    private class DownloadNewsSource extends AsyncTask<String, String, String> {

        public DownloadNewsSource() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... url) {

            String status = "";

            try {

                // Without a network nothing is downloaded, and status stays empty.
                if (DownloadData.isNetworkAvailable(DashboardActivity.this)) {
                    // The response body is kept as status and parsed by Gson into a NewsCategorie.
                    status = DownloadData.downloadDataOnJS(url[0]);
                    Gson gson = new GsonBuilder().create();
                    NewsCategorie newsCategorie = gson.fromJson(status, NewsCategorie.class);
                    // An empty body or one without categories leaves the stored ones as they are.
                    if (newsCategorie == null || newsCategorie.getCategories() == null) {
                        return status;
                    }
                    //Check sqlite db has the data
                    if (db.getHasData()) {
                        // Stored categories are cleared only after a usable list has arrived, so a
                        // failed parse keeps the old ones.
                        db.deleteAll();
                    }

                    //get the latest category since this is not included in json
                    db.addNewsCategory(getLatestItem());

                    //looping through categories
                    for (Categorie categorie : newsCategorie.getCategories()) {
                        db.addNewsCategory(categorie);
                    }
                }
            } catch (Exception e) {
                // Any download, parse or database error is only logged; the task still finishes
                // and onPostExecute runs.
                Log.e(DashboardActivity.class.getSimpleName(), e.toString());
            }
            // The returned string is not used by onPostExecute, which always reloads from the
            // database instead.
            return status;
        }


        @Override
        protected void onPostExecute(String status) {
            // Whatever happened in the background, the lists below are reloaded from the database,
            // so a failed download still shows the stored categories.
            super.onPostExecute(status);
            ((PuvathController) getApplication()).setCategories(db.getAllNewsCategories());
            mMenuAdapter.setCategories(db.getAllNewsCategories());
            // New titles are set before notifyDataSetChanged so the rebuilt tabs show the updated
            // names.
            pagerAdapter.setTabTitles(getNewsCatagoryArray());
            pagerAdapter.notifyDataSetChanged();
            mMenuAdapter.notifyDataSetChanged();
            // The tabs were rebuilt by the adapter change, so their custom views have to be
            // applied again.
            setCustomTab();
        }
    }
}
