/*
 * Shows one book as an endlessly swipeable pager of page fragments and plays each page's
 * narration, drawing a highlight box over the text segment being read. The page number currentPage
 * (1-based) is the shared state: pager callbacks set it, and playback, the highlight and the music
 * button all read it together with playingPage and the per-page tables pageSources and trackInfos,
 * both indexed by page minus one. onCreate must open the book database and load pageSources before
 * initViews, because the button state and the pager read them, while trackInfos is only built
 * after the first layout gives the pager a size. Playback advances through segments when a media
 * completion or a background position poll fires, optionally looping over a chosen page range.
 * Audio past page five is gated behind a payment dialog, and broadcasts plus a payment callback
 * keep the paid state and account binding current.
 */
package com.mivibex.bookreader;

import app.bind.proto.Notice;
import app.bind.proto.UserInfoMessage;

import app.common.base.util.AppHelper;
import app.common.base.util.ConfigConstants;
import app.common.base.util.FileWriter;
import app.common.base.util.HashUtil;
import app.common.base.util.StreamUtil;
import app.common.base.util.ToastUtil;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.mivibex.bookreader.api.AuthAwareCallback;
import com.mivibex.bookreader.api.UserApi;
import com.mivibex.bookreader.data.AppState;
import com.mivibex.bookreader.data.User;
import com.mivibex.bookreader.pay.AlipayPayHelper;
import com.mivibex.wheelview.OnWheelChangedListener;
import com.mivibex.wheelview.OnWheelScrollListener;
import com.mivibex.wheelview.WheelView;
import com.mivibex.wheelview.adapters.ArrayWheelAdapter;
import com.mivibex.wheelview.adapters.NumericWheelAdapter;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ReaderActivity extends BaseAdActivity implements ViewPager.OnPageChangeListener {

    /**
     * Path of the asset library file copied into bookDir; also the path passed to the book
     * database.
     */
    String libraryPath;
    String bookDir;
    PagerAdapter pagerAdapter;
    ViewPager pager;
    /**
     * Number of real book pages; the adapter repeats them, so every adapter position is reduced
     * modulo this value.
     */
    int pageCount;
    long lastBackPressTime = 0;
    /**
     * 1-based page shown in the pager, restored from preferences in onCreate.
     */
    int currentPage = 0;
    /**
     * Page whose audio is playing, or -1 when playback is stopped; syncPlayback and
     * updateMusicButton test it against zero.
     */
    int playingPage = -1;

    /**
     * First page of the repeat range, or -1 when repeat is off; cycleToPage only has meaning while
     * this is positive.
     */
    int cycleFromPage = -1;
    int cycleToPage = -1;

    /**
     * Per page, the raw segment data as a JSON array string, or null when the page has no audio.
     */
    String[] pageSources = null;
    /**
     * True while the user drags the pager, so syncPageSilently leaves the page alone.
     */
    boolean pageScrolling = false;

    WheelView pageJumpWheel = null;
    AlertDialog pageJumpDialog = null;
    AlertDialog cycleDialog = null;
    WheelView cycleFromWheel = null;
    WheelView cycleToWheel = null;
    Switch cycleSwitch = null;
    /**
     * Set on touch-down to record which wheel the user moved, so only that wheel pushes the other
     * to keep from no later than to.
     */
    boolean toWheelDragging = false;
    boolean fromWheelDragging = false;
    /**
     * Fragment last instantiated for each page, indexed by page minus one; showHighlight looks up
     * the visible page's view here.
     */
    Fragment[] fragments = null;

    /**
     * Set when playback itself moves the pager, so the next onPageSelected does not treat the move
     * as leaving the repeat range.
     */
    boolean skipPageSelect = false;
    /**
     * Read by the positionTicker thread as its stop signal and by getBookCache to refuse opening a
     * database after destroy.
     */
    private volatile boolean destroyed = false;
    /**
     * Segments per page, indexed [page - 1][segment]; rows for pages without audio stay null.
     */
    public TextSegment[][] trackInfos = null;
    /**
     * The index field of the segment being played, which numbers segments across the whole book;
     * onTrackCompleted looks for this plus one.
     */
    int currentTrackId = -1;
    /**
     * Position of the current segment within its page's row of trackInfos.
     */
    int currentTrackIndex = -1;
    View highlightView = null;
    /**
     * When true, a finished segment leads on to the next one; when false, playback stops after it.
     */
    boolean autoPlay = false;
    /**
     * Set when a repeat wraps back to its first page, forcing the next segment to be loaded fresh
     * rather than continued in the same file.
     */
    boolean cycleWrapped = false;
    TextView translateText = null;
    private BookDatabase bookCache;
    /**
     * Player position in milliseconds at which the current segment ends; the ticker fires once
     * when passed, then sets it back to -1.
     */
    long nextCheckpoint = -1;
    /**
     * Created while the activity is constructed on the UI thread, so runnables posted here from
     * worker threads run on that thread.
     */
    Handler handler = new Handler();

    /**
     * Media player to play voice.
     */
    MediaPlayer player;

    /**
     * Button to start or stop audio playback.
     */
    ImageButton musicButton;
    ImageButton cycleButton;
    TextView pageNumberView;

    ProgressDialog progressDialog;

    /**
     * Load native libraries.
     */
    static {
        // Both native libraries must be loaded before any native method of this class, such as
        // getBookId, is called.
        System.loadLibrary("sqlcipher");
        System.loadLibrary("mivibex");
    }

    /**
     * Native method; its result becomes bookId and names the folder holding this book's files.
     */
    public static native int getBookId();

    public static long bookId;
    public static ReaderActivity instance;

    public static native Object getdb();

    protected native void init();

    /**
     * Extract library for current book to book folder.
     */
    public void extractLibrary(Context context) {
        // Runs only when the library file is absent, so the copy happens once per install of a
        // book.
        try {
            File f = new File(libraryPath);
            if (!f.exists()) {
                // Creating the directories and then deleting the leaf leaves the parent folders in
                // place with the final path free for the copied file.
                f.mkdirs();
                f.delete();
                AssetCopier.copyAssets(context, "libBookFunction.so", libraryPath);
                // Marks a first start, which makes initViews show the help overlay.
                MyApp.firstStart = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the click_rect view of the visible page over the segment's bounds and shows or hides
     * its translation. Bounds are in pixels, as TextSegment was built with the pager size: left
     * 10, right 110, top 20, bottom 50 gives a 100 by 30 box placed at 10, 20.
     */
    void showHighlight(TextSegment track) {
        try {
            // Hides the box on the previously found view first, since the new page may own a
            // different view.
            if (highlightView != null) {
                try {
                    highlightView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The fragment for the page may not exist yet, in which case nothing is drawn.
            if (fragments[currentPage - 1] != null) {
                highlightView = fragments[currentPage - 1].getView().findViewById(ViewIds.click_rect);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (track.right - track.left), (int) (track.bottom - track.top));
                params.leftMargin = (int) track.left;
                params.topMargin = (int) track.top;
                highlightView.setLayoutParams(params);
                highlightView.setVisibility(View.VISIBLE);

                // An empty or missing translation hides the translation line rather than showing a
                // blank bar.
                if (track.translation != null && track.translation.length() > 0) {
                    translateText.setVisibility(View.VISIBLE);
                    translateText.setText(track.translation);
                } else {
                    translateText.setVisibility(View.GONE);
                    translateText.setText(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless sync is enabled; otherwise runs the server prompt messages on a new
     * worker thread so the UI thread is not held.
     */
    void prefetchInBackground() {
        if (!MyApp.syncEnabled) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ServerPrompts.showPromptMessages();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Plays segment 0 of currentPage whatever the argument; callers such as onCycleStarted move
     * currentPage to the target page before calling.
     */
    void playFromStart(int index) {
        playTrack(0);
    }

    /**
     * Entry point for playing a tapped segment; decides between playback and the payment offer.
     */
    public void requestPlay(final int index) {
        // unpaid users can only play audio on the first five pages
        if (AppState.instance.getPaidState() != AppState.PaidState.DEVICE_PAID && AppState.instance.getPaidState() != AppState.PaidState.USER_PAID && currentPage >= 6) {
            // Stops any running audio before the dialog so nothing plays behind it.
            stopPlayback();
            final AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
            builder3.setTitle(StringRes.pay_to_click);
            builder3.setMessage(String.format(getString(StringRes.pay_to_click_msg), 5, AppState.instance.getBookPrice()));
            builder3.setNegativeButton(StringRes.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder3.setPositiveButton(StringRes.pay_by_alipay, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The progress dialog is kept in a field because payCallback later updates and
                    // dismisses it.
                    progressDialog = ProgressDialog.show(ReaderActivity.this, null, getString(StringRes.creating_order));
                    AlipayPayHelper.startAlipayPay(ReaderActivity.this, AppState.instance.getBookPrice(), getString(StringRes.pay_title) + getString(StringRes.app_name), getString(StringRes.pay_detail), AppUtils.deviceId, bookId, payCallback);

                    dialog.cancel();
                }
            });
            builder3.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onDialogDismissed();
                }
            });
            AlertDialog alert12 = builder3.create();

            alert12.show();
        } else {
            playTrack(index);
        }
    }

    /**
     * Opens the book database lazily, once, under the activity's lock; after onDestroy it will not
     * open a new one and may return null.
     */
    protected BookDatabase getBookCache() {
        if (bookCache == null) {
            synchronized (this) {
                if (bookCache == null && !destroyed) {
                    bookCache = new BookDatabase(libraryPath);
                }
            }
        }
        return bookCache;
    }

    /**
     * Plays segment index of the current page. If the loaded player already holds this segment it
     * only seeks to the start and resumes; otherwise it releases the old player and builds a new
     * one from the raw resource named by the segment.
     */
    void playTrack(int index) {
        try {
            TextSegment track = trackInfos[currentPage - 1][index];

            if (player != null) {
                // Same segment id means the audio is already loaded, so a reload is skipped.
                if (currentTrackId == track.index) {
                    showHighlight(track);
                    player.seekTo(track.startMs);
                    player.start();

                    return;
                } else {
                    player.release();
                }
            }

            // Segment names map to raw resource ids; several segments can share one resource and
            // differ only in start and end times.
            final int rId = RawResources.getRawId(this, track.name);

            player = MediaPlayer.create(this, rId);
            // A partial wake lock keeps the CPU running so audio continues with the screen off.
            player.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    onTrackCompleted();
                }
            });
            // Arms the position poll so onPositionReached fires when this segment's end time is
            // passed, even if the file keeps playing.
            nextCheckpoint = track.endMs;
            player.seekTo(track.startMs);
            player.start();
            // State is updated only after start succeeds; a failure lands in the catch with the
            // old state left as it was.
            currentTrackIndex = index;
            currentTrackId = track.index;
            playingPage = currentPage;
            updateMusicButton();
            showHighlight(track);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook run when a dialog is cancelled and on resume; empty here for subclasses to override.
     */
    public void onDialogDismissed() {
    }

    /**
     * Called once a repeat range is confirmed; page is the first page in the range that has audio.
     */
    protected void onCycleStarted(int page) {
        cycleButton.setImageResource(ResourceIds.cycle);
        // Also true when nothing plays, since -1 is below any valid start page; playback already
        // inside the range is left running.
        if (playingPage < cycleFromPage || playingPage > cycleToPage) {
            syncPageSilently(page);
            playFromStart(page);
            musicButton.setImageResource(ResourceIds.music_stop);
        }
        // Repeat relies on auto-advance, so it is switched on even if audio was already playing.
        autoPlay = true;
    }

    @Override
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate runs.
        setContentView(LayoutIds.activity_reader);

        super.onCreate(savedInstanceState);
        AppUtils.init(getApplication());
        // On Android 8 and later the device id is the secure ANDROID_ID joined with the hardware
        // serial, or the literal "unknown" when the serial cannot be read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String serial = Build.UNKNOWN;
            try {
                serial = Build.getSerial();
            } catch (SecurityException e) {
                // the hardware serial needs the phone permission, and from Android 10 is kept from ordinary apps
                e.printStackTrace();
            }
            AppUtils.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) + serial;
            // fall back to a stored or newly generated id when the system one is too short
            if (AppUtils.deviceId.length() < 20) {
                File deviceFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + ".files" + File.separator + ".lfb4sif90" + File.separator + "93j8h7f374");
                StringBuilder sb = new StringBuilder();
                if (deviceFile.exists()) {
                    try {
                        FileInputStream fis = new FileInputStream(deviceFile);
                        String oldDeviceKey = StreamUtil.readString(fis);
                        // Only a stored key longer than 20 characters is reused; a shorter or
                        // unreadable file falls through to a new id.
                        if (oldDeviceKey.length() > 20) {
                            sb.append(oldDeviceKey);
                        }
                        fis.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (sb.length() > 0) {
                    AppUtils.deviceId = sb.toString();
                } else {
                    // A new id is a hash of the short id, the current time and a random number; it
                    // is written to the file so later starts reuse it.
                    AppUtils.deviceId = HashUtil.hash(sb.append(AppUtils.deviceId).append("" + System.currentTimeMillis()).append("" + Math.random() * 10000000000L).toString().getBytes());
                    FileWriter.write(AppUtils.deviceId.getBytes(), deviceFile);
                }
            }
        }

        init();

        instance = this;

        PreferenceManager.setDefaultValues(this, FilePathRes.preference, false);
        // Resumes on the last page shown, defaulting to page 1.
        currentPage = AppHelper.prefs.getInt("com.mivibex.xxyy.ReaderActivity.PREF_KEY_LAST_IMG_INDEX", 1);

        AppState.instance.setBookPrice(AppHelper.prefs.getFloat("com.mivibex.xxyy.ReaderActivity.PREF_KEY_BOOK_PRICE", AppState.instance.getBookPrice()));

        bookId = getBookId();
        // Each book keeps its files in its own folder under the app files directory, named by the
        // native book id.
        bookDir = getFilesDir() + File.separator + "books" + File.separator + bookId;
        libraryPath = bookDir + File.separator + "libBookFunction.so";
        extractLibrary(this);

        // The page count sizes the fragments array and sets the modulus used for every pager
        // position.
        pageCount = getBookCache().getPageCount();
        fragments = new Fragment[pageCount];

        // Must run before initViews, whose updateMusicButton reads pageSources.
        loadPageSources();

        initViews();

        // Listening to call state lets phoneListener pause audio during calls; onDestroy stops
        // this listener.
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        prefetchInBackground();

        // The paid status is rechecked only when the last successful check is older than the
        // configured interval.
        if (System.currentTimeMillis() - AppHelper.prefs.getLong("com.mivibex.xxyy.Data.PREF_KEY_PAYED_CHECK_SUCCESS_TIME", 0) > ConfigConstants.payCheckInterval) {
            // With a signed-in user the token is refreshed; without one the paid state is loaded
            // by device instead.
            if (AppState.instance.getUser() != null) {
                UserApi.Companion.refreshSig(null).subscribe(new AuthAwareCallback() {
                    @Override
                    public void onBusinessResponse(Notice notice) {
                        try {
                            // A count of 200 marks success; the payload is a user info message
                            // whose token and expiry are saved and handed to the native login.
                            if (notice.getCount() == 200) {
                                UserInfoMessage userInfo = UserInfoMessage.fromBytes(notice.getPayload().toByteArray());
                                AppState.instance.getUser().setToken(userInfo.getToken());
                                AppState.instance.getUser().setTokenExpireTime(userInfo.getTokenExpireTime());
                                AppState.instance.getUser().save();
                                User.Companion.nativeLogin(AppState.instance.getUser().getUserId(), AppState.instance.getUser().getValidToken());
                                AppState.instance.loadUser();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                AppState.instance.loadPaidState();
            }
        }

        // Cleared before the ticker starts, since the ticker loops only while this is false.
        destroyed = false;
        new Thread(positionTicker).start();

        // Login, logout and both paid-state-loaded broadcasts feed stateReceiver; it is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivibex.taijijiaoxue.data.User.ACTION_USER_LOGIN");
        filter.addAction("com.mivibex.taijijiaoxue.data.User.ACTION_USER_LOGOUT");
        filter.addAction("com.mivibex.xxyy.Data.ACTION_USER_PAID_STATE_LOADED");
        filter.addAction("com.mivibex.xxyy.Data.ACTION_DEVICE_PAID_STATE_LOADED");
        this.registerReceiver(stateReceiver, filter);
    }

    /**
     * Subclasses react here after a successful payment; it is called on the UI thread from
     * payCallback.
     */
    public abstract void onPurchased();

    /**
     * Keeps user and paid state in step. Login reloads the user and logout resets the paid state
     * to unknown. When the user paid state arrives still unknown, the device paid state is loaded
     * next; if it is device paid, the user is asked to bind the device. When the device paid state
     * arrives, the bind prompt appears only if a user is signed in.
     */
    BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                switch (intent.getAction()) {
                    case "com.mivibex.taijijiaoxue.data.User.ACTION_USER_LOGIN":
                        AppState.instance.loadUser();
                        break;
                    case "com.mivibex.taijijiaoxue.data.User.ACTION_USER_LOGOUT":
                        AppState.instance.setPaidState(AppState.PaidState.UNKNOWN);
                        break;
                    case "com.mivibex.xxyy.Data.ACTION_USER_PAID_STATE_LOADED":
                        switch (AppState.instance.getPaidState()) {
                            case UNKNOWN:
                                AppState.instance.loadPaidState();
                                return;
                            case DEVICE_PAID:
                                promptBindAccount();
                                break;
                            default:
                                return;
                        }
                        break;
                    case "com.mivibex.xxyy.Data.ACTION_DEVICE_PAID_STATE_LOADED":
                        if (AppState.instance.getUser() == null) return;
                        promptBindAccount();
                        break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Set first so the ticker thread exits within one sleep cycle and getBookCache cannot
        // reopen the database.
        destroyed = true;

        // getBookCache here returns the existing instance; the null check avoids opening a
        // database just to close it.
        if (bookCache != null)
            getBookCache().close();

        if (player != null) {
            player.release();
            player = null;
        }

        playingPage = -1;

        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        this.unregisterReceiver(stateReceiver);
    }

    /**
     * Tracks whether the user is dragging the pager.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // Only dragging and idle change the flag; settling keeps whatever value it had.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            pageScrolling = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            pageScrolling = false;
        }
    }

    /**
     * Called when page changed by user or code.
     *
     * @param position adapter position; the page number is position % pageCount + 1
     */
    @Override
    public void onPageSelected(int position) {
        // Reduces the repeated adapter position to a page: with 30 pages, position 3007 gives 3007
        // % 30 = 7, page 8.
        currentPage = (position % pageCount) + 1;
        syncPlayback();
        updateMusicButton();
        pageNumberView.setText("" + currentPage);

        // Saved on every change so the next start reopens this page.
        SharedPreferences.Editor editor = AppHelper.prefs.edit();
        editor.putInt("com.mivibex.xxyy.ReaderActivity.PREF_KEY_LAST_IMG_INDEX", currentPage);
        editor.apply();

        // Moving by hand outside the repeat range cancels the repeat; moves made by playback set
        // skipPageSelect and are exempt.
        if (!skipPageSelect && cycleFromPage > 0 && (currentPage < cycleFromPage || currentPage > cycleToPage)) {
            cycleButton.setImageResource(ResourceIds.cycle_stop);
            cycleFromPage = -1;
            Toast.makeText(this, StringRes.cycle_disabled, Toast.LENGTH_SHORT).show();
        }
        // Cleared after each selection so only the one move that set it is exempt.
        skipPageSelect = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Applies the keep-screen-on setting each resume so a change made in the settings screen
        // takes effect on return.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(StringRes.pref_key_keep_screen), false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        onDialogDismissed();

        MyApp.firstStart = false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        updateMusicButton();

        // After more than three minutes (180000 ms) in the background, the splash ad is shown
        // again; pausedTime starts at -1, so the first start never triggers it.
        if (pausedTime > 0 && System.currentTimeMillis() - pausedTime > 3 * 60 * 1000) {
            startActivity(new Intent(this, SplashAdActivity.class));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        pausedTime = System.currentTimeMillis();
    }

    /**
     * Keeps audio in step with a page change: if playback was on another page, it restarts from
     * the first segment of the new page when that page has audio and stops otherwise. With nothing
     * playing, the highlight and translation are cleared and the player paused.
     */
    void syncPlayback() {
        if (playingPage > 0 && playingPage != currentPage) {
            if (pageSources[currentPage - 1] != null) {
                playFromStart(currentPage);
            } else {
                player.pause();
                playingPage = -1;
            }
        }
        if (playingPage < 0) {
            if (highlightView != null) {
                try {
                    translateText.setText(null);
                    translateText.setVisibility(View.GONE);

                    highlightView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (player != null)
                player.pause();
        }
    }

    /**
     * Three button states: enabled play icon, enabled stop icon while playing, and a disabled icon
     * on pages without audio.
     */
    protected void updateMusicButton() {
        if (pageSources[currentPage - 1] != null) {
            musicButton.setEnabled(true);
            if (playingPage < 0) {
                musicButton.setImageResource(ResourceIds.music);
            } else {
                musicButton.setImageResource(ResourceIds.music_stop);
            }
        } else {
            musicButton.setImageResource(ResourceIds.music_disable);
            musicButton.setEnabled(false);
        }
    }

    // pages repeat 200 times so the pager can be swiped endlessly in both directions
    private class BookPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Page fragments are created by page number, and the adapter records each one in the
         * fragments array.
         */
        public BookPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // 200 copies of the book let the pager start in the middle and swipe either way for a
            // long distance.
            return pageCount * 200;
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments get the 1-based page number, not the adapter position.
            return PageFragment.newInstance(position % pageCount + 1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int p = position % pageCount;
            // Records the fragment under its page index so showHighlight can reach its view;
            // several positions share a page, and the last one instantiated wins.
            fragments[p] = (Fragment) super.instantiateItem(container, position);
            return fragments[p];
        }
    }

    protected PhoneStateListener phoneListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Only acts while audio is playing, so a call ending does not start audio the user had
            // stopped.
            if (playingPage > 0) {
                try {
                    switch (state) {
                        case TelephonyManager.CALL_STATE_IDLE:
                            player.start();
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                        case TelephonyManager.CALL_STATE_RINGING:
                            player.pause();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };
    long pausedTime = -1;

    /**
     * Polls the player every 200 ms on its own thread until destroy. When the position passes
     * nextCheckpoint it clears the checkpoint so it fires once, then posts onPositionReached to
     * the UI thread. For example, an end time of 4200 with the player at 4350 fires on that tick.
     */
    Runnable positionTicker = new Runnable() {
        @Override
        public void run() {
            while (!destroyed) {
                try {
                    Thread.sleep(200);
                    if (nextCheckpoint > 0 && player != null && player.getCurrentPosition() > nextCheckpoint) {
                        nextCheckpoint = -1;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    onPositionReached();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Payment callbacks may come from another thread, so each UI change is posted through handler.
     */
    AlipayPayHelper.PayCallback payCallback = new AlipayPayHelper.PayCallback() {
        @Override
        public void onPaymentStart() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressDialog.setMessage(getString(StringRes.paying));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onError(final String code) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(ReaderActivity.this);
                        builder.setTitle(StringRes.pay_failed);
                        // The failure message shows the raw code and the helper's text for that
                        // code.
                        builder.setMessage(String.format(getString(StringRes.pay_failed_msg), code, AlipayPayHelper.getErrorMessage(code, ReaderActivity.this)));
                        builder.setPositiveButton(StringRes.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                onDialogDismissed();
                            }
                        });
                        builder.create().show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onPaymentConfirming() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressDialog.setMessage(getString(StringRes.checking_pay_result));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onSuccess() {
            // The paid state and the check time are stored before the UI update, so the next
            // onCreate within the check interval skips rechecking.
            AppState.instance.setPaidState(AppState.PaidState.DEVICE_PAID);
            AppHelper.prefs.edit().putBoolean("com.mivibex.xxyy.ReaderActivity.PREF_KEY_IS_PAYED", true).putLong("com.mivibex.xxyy.Data.PREF_KEY_PAYED_CHECK_SUCCESS_TIME", System.currentTimeMillis()).apply();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Removes any ads already on screen now that the book is paid for.
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                        }
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(ReaderActivity.this);
                        builder.setTitle(StringRes.pay_success);
                        builder.setMessage(StringRes.pay_success_msg);
                        builder.setPositiveButton(StringRes.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                onDialogDismissed();
                            }
                        });
                        builder.create().show();
                        onPurchased();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Moves playback to the next segment when one ends, either by media completion or by the
     * position poll. With autoPlay on, it looks for the segment whose id is one more than the
     * current id; otherwise, or when none is found outside a repeat, playback stops. Synchronized
     * because two triggers can arrive for the same segment.
     */
    public synchronized void onTrackCompleted() {
        int nextPlayingPage = -1;
        int nextTrackIndex = -1;

        // The file name of the finished segment decides below whether the next segment can
        // continue in the same player.
        String prevTrackName = trackInfos[playingPage - 1][currentTrackIndex].name;

        if (autoPlay) {
            // look for the next track id, starting one page before the playing page
            for (int i = playingPage - 2 < 0 ? 0 : playingPage - 2; i < pageCount; i++) {
                if (nextTrackIndex >= 0) break;
                if (trackInfos[i] == null) continue;
                for (int j = 0; j < trackInfos[i].length; j++) {
                    if (trackInfos[i][j].index == currentTrackId + 1) {
                        nextPlayingPage = i + 1;
                        nextTrackIndex = j;
                        break;
                    }
                }
            }
            cycleWrapped = false;
            // A repeat wraps when no next segment exists, or when the next lies past the range end
            // and the finished one was the last on its page.
            if (cycleFromPage > 0 && (nextPlayingPage < 0 || (nextPlayingPage > cycleToPage && currentTrackIndex == trackInfos[playingPage - 1].length - 1))) {
                player.pause();
                nextPlayingPage = cycleFromPage;
                while (trackInfos[nextPlayingPage - 1] == null) nextPlayingPage++;
                cycleWrapped = true;
                nextTrackIndex = 0;
            }
        }

        if (nextTrackIndex >= 0) {
            playingPage = nextPlayingPage;
            // Marks the coming page move as made by playback so onPageSelected does not cancel the
            // repeat.
            skipPageSelect = currentPage != playingPage;
            // Cleared so syncPageSilently moves the pager even if a drag flag was left set.
            pageScrolling = false;
            syncPageSilently(playingPage);
            // When the next segment lives in the same file, the audio is already at the right
            // spot, so only the id, checkpoint and highlight advance without a seek.
            if (!cycleWrapped && prevTrackName.equalsIgnoreCase(trackInfos[playingPage - 1][nextTrackIndex].name)) {
                currentTrackIndex = nextTrackIndex;
                currentTrackId += 1;
                nextCheckpoint = trackInfos[playingPage - 1][currentTrackIndex].endMs;
                showHighlight(trackInfos[playingPage - 1][currentTrackIndex]);
            } else {
                cycleWrapped = false;
                // playTrack reads the current page, which syncPageSilently has just set to
                // playingPage.
                playTrack(nextTrackIndex);
            }
        } else {
            stopPlayback();
        }
    }

    void onPositionReached() {
        onTrackCompleted();
    }

    /**
     * Moves the pager to page within the current block of pageCount positions so the repeated
     * layout stays centred. With 30 pages, position 3007 and page 12 give 3007 - 7 + 11 = 3011.
     * Sets currentPage first, so the resulting onPageSelected sees no change of page.
     */
    void syncPageSilently(int page) {
        if (!pageScrolling && currentPage != page) {
            currentPage = page;
            int pos = pager.getCurrentItem();
            pager.setCurrentItem(pos - (pos % pageCount) + page - 1);
        }
    }

    void toggleMusic() {
        // Starting plays the first segment of the current page with auto-advance on.
        if (playingPage < 0) {
            autoPlay = true;
            musicButton.setImageResource(ResourceIds.music_stop);
            playFromStart(currentPage);
        } else {
            autoPlay = false;
            stopPlayback();
            // Stopping while outside an active repeat range also cancels the repeat.
            if (cycleFromPage > 0 && (currentPage < cycleFromPage || currentPage > cycleToPage)) {
                Toast.makeText(this, StringRes.cycle_disabled, Toast.LENGTH_SHORT).show();
                cycleButton.setImageResource(ResourceIds.cycle_stop);
                cycleFromPage = -1;
            }
        }
    }

    /**
     * Builds trackInfos once, from pageSources, after the pager has a size, since segment bounds
     * are scaled with the pager's width and height. An exception part way through leaves the rows
     * built so far.
     */
    void buildTrackInfo() {
        try {
            if (trackInfos != null || pager.getWidth() == 0 || pager.getHeight() == 0) return;
            trackInfos = new TextSegment[pageCount][];
            for (int i = 0; i < pageCount; i++) {
                if (pageSources[i] == null)
                    continue;
                JSONArray data = new JSONArray(pageSources[i]);

                trackInfos[i] = new TextSegment[data.length()];
                for (int j = 0; j < trackInfos[i].length; j++) {
                    trackInfos[i][j] = new TextSegment((JSONObject) data.get(j), pager.getWidth(), pager.getHeight());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initViews() {
        musicButton = (ImageButton) findViewById(ViewIds.btn_music);
        cycleButton = (ImageButton) findViewById(ViewIds.btn_cycle);
        pageNumberView = (TextView) findViewById(ViewIds.page_number);
        translateText = (TextView) findViewById(ViewIds.text_translate);

        View helpView = findViewById(ViewIds.help_mask);
        // The help overlay shows only on the first start after the book files were extracted;
        // tapping it hides it.
        if (MyApp.firstStart) {
            helpView.setVisibility(View.VISIBLE);
        }
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });

        findViewById(ViewIds.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReaderActivity.this, ReadingSetting.class));
            }
        });

        pageNumberView.setText("" + currentPage);
        updateMusicButton();

        cycleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCycleDialog();
            }
        });

        musicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMusic();
            }
        });
        pager = (ViewPager) findViewById(ViewIds.book_content);
        pagerAdapter = new BookPagerAdapter(getFragmentManager());
        pager.setAdapter(pagerAdapter);

        // start in the middle of the repeated pages
        pager.setCurrentItem((pageCount * 100) + currentPage - 1, false);
        pager.setOnPageChangeListener(this);
        pageNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageJump();
            }
        });
    }

    /**
     * Loads per-page segment data now and builds trackInfos on the first global layout, when the
     * pager has its size.
     */
    protected void loadPageSources() {
        pageSources = getBookCache().getMusicNames();

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                try {
                    buildTrackInfo();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener removes itself on API 16 and later; on older versions it
                        // stays, but buildTrackInfo returns early once trackInfos exists.
                        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void showPageJump() {
        // Titles are expected to start with a page number followed by a hyphen, as both parses
        // below assume.
        final ArrayList<String> titles = getBookCache().getTitles();

        // The dialog is built once; its OK handler keeps the titles list from that first call.
        if (pageJumpDialog == null) {
            View v = LayoutInflater.from(this).inflate(LayoutIds.dialog_page_jump, null);
            pageJumpWheel = (WheelView) v.findViewById(ViewIds.wheel);
            ArrayWheelAdapter adapter = new ArrayWheelAdapter(this, titles.toArray(new String[titles.size()]));
            pageJumpWheel.setViewAdapter(adapter);

            AlertDialog.Builder build = new AlertDialog.Builder(this);
            build.setView(v);
            build.setPositiveButton(getString(StringRes.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String title = titles.get(pageJumpWheel.getCurrentItem());
                    // Falls back to page 1 when the title has no readable page prefix.
                    int page = 1;
                    try {
                        page = Integer.parseInt(title.substring(0, title.indexOf('-')));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (currentPage != page) {
                        int pos = pager.getCurrentItem();
                        // Same block arithmetic as syncPageSilently, so the jump stays near the
                        // current position.
                        pager.setCurrentItem(pos - (pos % pageCount) + page - 1);
                    }
                    dialog.cancel();
                }
            });
            build.setNegativeButton(getString(StringRes.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            build.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onDialogDismissed();
                }
            });
            pageJumpDialog = build.create();
        }
        // select the last title starting at or before the current page
        int page = 0;
        // Selects the last title starting at or before the current page: with titles starting at
        // 1, 5 and 9 and page 7, the loop stops at index 2 and the wheel shows index 1.
        for (; page < titles.size(); page++) {
            String title = titles.get(page);
            int p = Integer.parseInt(title.substring(0, title.indexOf('-')));
            if (p > currentPage) break;
        }
        if (page > 0) page -= 1;

        pageJumpWheel.setCurrentItem(page);
        pageJumpDialog.show();
    }

    /**
     * Shows the repeat-range dialog, building it once. Wheel items are 0-based, so item n stands
     * for page n + 1. Whichever wheel the user touched pushes the other, keeping from no later
     * than to.
     */
    void showCycleDialog() {
        if (cycleDialog == null) {
            View v = LayoutInflater.from(this).inflate(LayoutIds.dialog_cycle_range, null);
            cycleFromWheel = (WheelView) v.findViewById(ViewIds.wheel_from);
            cycleToWheel = (WheelView) v.findViewById(ViewIds.wheel_to);
            cycleSwitch = (Switch) v.findViewById(ViewIds.cycle_switch);

            NumericWheelAdapter adapter1 = new NumericWheelAdapter(this, 1, pageCount);
            NumericWheelAdapter adapter2 = new NumericWheelAdapter(this, 1, pageCount);
            cycleFromWheel.setViewAdapter(adapter1);
            cycleToWheel.setViewAdapter(adapter2);

            // The switch turns the repeat on or off; off greys and disables both wheels.
            cycleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        cycleFromWheel.setEnabled(true);
                        cycleToWheel.setEnabled(true);
                        cycleFromWheel.setAlpha(1f);
                        cycleToWheel.setAlpha(1f);
                    } else {
                        cycleFromWheel.setEnabled(false);
                        cycleToWheel.setEnabled(false);
                        cycleFromWheel.setAlpha(0.5f);
                        cycleToWheel.setAlpha(0.5f);
                    }
                }
            });

            cycleFromWheel.addChangedListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // While the from wheel is being dragged, moving past the to wheel drags the to
                    // wheel along with animation.
                    if (fromWheelDragging && newValue > cycleToWheel.getCurrentItem()) {
                        cycleToWheel.setCurrentItem(newValue, true);
                    }
                }
            });

            cycleToWheel.addChangedListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if (toWheelDragging && cycleFromWheel.getCurrentItem() > newValue) {
                        cycleFromWheel.setCurrentItem(newValue, true);
                    }
                }
            });

            cycleFromWheel.addScrollListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    int newValue = cycleFromWheel.getCurrentItem();
                    // Scroll-finished repeats the check without animation, so the final resting
                    // values always keep from no later than to.
                    if (fromWheelDragging && newValue > cycleToWheel.getCurrentItem()) {
                        cycleToWheel.setCurrentItem(newValue);
                    }
                }
            });

            cycleToWheel.addScrollListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    int newValue = cycleToWheel.getCurrentItem();
                    if (toWheelDragging && newValue < cycleFromWheel.getCurrentItem()) {
                        cycleFromWheel.setCurrentItem(newValue);
                    }
                }
            });

            cycleFromWheel.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only touch-down sets the flags; returning false lets the wheel still handle
                    // the gesture.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        toWheelDragging = false;
                        fromWheelDragging = true;
                    }
                    return false;
                }
            });

            cycleToWheel.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        toWheelDragging = true;
                        fromWheelDragging = false;
                    }
                    return false;
                }
            });

            AlertDialog.Builder build = new AlertDialog.Builder(this);
            build.setView(v);
            build.setPositiveButton(getString(StringRes.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cycleSwitch.isChecked()) {
                        cycleFromPage = cycleFromWheel.getCurrentItem() + 1;
                        cycleToPage = cycleToWheel.getCurrentItem() + 1;
                        // Guards against an inverted range in case the wheels were not kept in
                        // order.
                        if (cycleToPage < cycleFromPage) cycleToPage = cycleFromPage;
                        // first page in the range that has audio
                        int firstAvailablePage = cycleFromPage;
                        while (firstAvailablePage <= cycleToPage && pageSources[firstAvailablePage - 1] == null) {
                            firstAvailablePage++;
                        }
                        // A range with no page that has audio cannot repeat, so the repeat is
                        // switched off with a notice.
                        if (firstAvailablePage > cycleToPage) {
                            Toast.makeText(ReaderActivity.this, StringRes.cycle_empty, Toast.LENGTH_SHORT).show();
                            cycleButton.setImageResource(ResourceIds.cycle_stop);
                            cycleFromPage = -1;
                            dialog.cancel();
                            return;
                        }
                        onCycleStarted(firstAvailablePage);
                    } else {
                        cycleButton.setImageResource(ResourceIds.cycle_stop);
                        cycleFromPage = -1;
                    }
                    dialog.cancel();
                }
            });
            build.setNegativeButton(getString(StringRes.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            build.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onDialogDismissed();
                }
            });
            cycleDialog = build.create();
        }
        // Cleared before presetting the wheels so the programmatic moves below do not push one
        // wheel by the other.
        fromWheelDragging = false;
        toWheelDragging = false;
        //setup cycle range dialog values
        if (cycleFromPage > 0) {
            cycleFromWheel.setCurrentItem(cycleFromPage - 1);
            cycleToWheel.setCurrentItem(cycleToPage - 1);
            cycleSwitch.setChecked(true);
            cycleFromWheel.setEnabled(true);
            cycleToWheel.setEnabled(true);
            cycleFromWheel.setAlpha(1f);
            cycleToWheel.setAlpha(1f);
        } else {
            cycleFromWheel.setCurrentItem(currentPage - 1);
            cycleToWheel.setCurrentItem(currentPage - 1);
            cycleSwitch.setChecked(false);
            cycleFromWheel.setEnabled(false);
            cycleToWheel.setEnabled(false);
            cycleFromWheel.setAlpha(0.5f);
            cycleToWheel.setAlpha(0.5f);
        }

        cycleDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Exits only on a second back press within 3.5 seconds; the first just shows a notice and
        // records the time.
        if ((System.currentTimeMillis() - lastBackPressTime) > 3500L) {
            Toast.makeText(getApplicationContext(), getString(StringRes.exit), Toast.LENGTH_LONG).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Asks whether to bind this device purchase to the signed-in account; a count of 200 in the
     * response shows a success toast.
     */
    void promptBindAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(StringRes.bind_account_msg);
        builder.setPositiveButton(StringRes.bind, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserApi.Companion.bindDevice(null).subscribe(new AuthAwareCallback() {
                    @Override
                    public void onBusinessResponse(Notice notice) {
                        if (notice.getCount() == 200) {
                            ToastUtil.show(StringRes.bind_success);
                        }
                    }
                });
            }
        });
        builder.setNegativeButton(StringRes.dont_bind, null);
        builder.show();
    }

    /**
     * Pauses rather than releases the player, so playTrack can reuse it, and resets all playback
     * state to its idle values with the highlight and translation hidden.
     */
    void stopPlayback() {
        try {
            if (player != null) {
                player.pause();
            }
            playingPage = -1;
            currentTrackId = -1;
            currentTrackIndex = -1;
            autoPlay = false;
            musicButton.setImageResource(ResourceIds.music);
            if (highlightView != null) {
                translateText.setText(null);
                translateText.setVisibility(View.GONE);

                highlightView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
