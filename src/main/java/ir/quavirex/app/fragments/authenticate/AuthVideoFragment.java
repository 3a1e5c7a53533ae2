/*
 * Runs the video step of the verification flow. It shows a rounded front-camera preview, records
 * one clip with audio lasting up to TIMER seconds, plays the clip back, and hands the result to
 * the hosting AuthenticateActivity either to upload it or to move on. The page field, written only
 * by pageState, decides which buttons are visible and what Submit does. A Record tap enters
 * previewRecording, whose Start event launches startTimer; when the timer finishes it calls
 * stopRecording, and the later Finalize event either builds the ConfigFile and plays the clip or
 * falls back to the prepare page. startCamera must have bound videoCapture before any take can
 * begin.
 */
package ir.quavirex.app.fragments.authenticate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.common.util.concurrent.ListenableFuture;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.AuthenticateActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PermissionManager;
import ir.quavirex.app.databinding.FragmentAuthenticateVideoBinding;
import ir.quavirex.app.model.Auth;
import ir.quavirex.app.model.ConfigFile;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AuthVideoFragment extends Fragment {
    /**
     * Length of one take in seconds; startTimer converts it to milliseconds and to a 0 to 100
     * progress value.
     */
    public static final int TIMER = 15;
    /**
     * Argument key under which newInstance stores the Auth and onCreate reads it back.
     */
    public static final String BIND_AUTH = "ba";
    /**
     * Values of page. PREPARE waits for a first take, RECORDING blocks new takes, RECORDED offers
     * upload, and UPLOADED offers moving to the next step.
     */
    private static final int PAGE_VIDEO_PREPARE = 0;
    private static final int PAGE_VIDEO_RECORDING = 1;
    private static final int PAGE_VIDEO_RECORDED = 2;
    private static final int PAGE_VIDEO_UPLOADED = 3;
    FragmentAuthenticateVideoBinding binding;
    Auth auth;
    ConfigFile configFile;
    /**
     * Set by stopRecording and cleared after a failed finalize; onCreateView reads it so a view
     * recreated on this same instance reopens on the recorded page instead of prepare.
     */
    boolean recorded = false;
    /**
     * Current page constant, written only by pageState; the Submit listener and previewRecording
     * branch on it.
     */
    int page;
    /**
     * Output of the latest take; it is only ever assigned video.mp4 in the app's files directory,
     * so every take targets the same path.
     */
    File file;
    /*---------fields---------*/
    private Context context;
    private ExecutorService cameraExecutor;
    private PermissionManager permissionManager;
    private MainFunctions functions;
    private VideoCapture videoCapture;
    private Recording recording;
    private MediaPlayer mediaPlayer;

    /**
     * Puts the Auth into the argument bundle, where onCreate reads it back when the fragment is
     * created.
     */
    public static AuthVideoFragment newInstance(Auth auth) {
        AuthVideoFragment fragment = new AuthVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable(BIND_AUTH, auth);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // auth is read unconditionally in onCreateView, so the fragment has to be created through
        // newInstance.
        if (getArguments() != null) {
            auth = (Auth) getArguments().getSerializable(BIND_AUTH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAuthenticateVideoBinding.inflate(inflater, container, false);
        permissionManager = new PermissionManager(context);
        functions = new MainFunctions(context);
        binding.videoView.setClipToOutline(true);
        // Clips the playback view to a rounded rectangle of dimen_corner_radius, sized from the
        // view's width and height at the time the outline is requested.
        binding.videoView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int radius = getResources().getDimensionPixelSize(R.dimen.dimen_corner_radius);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        binding.previewView.setClipToOutline(true);
        binding.previewView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int radius = getResources().getDimensionPixelSize(R.dimen.dimen_corner_radius);
                // برای گوشه‌های گرد، می‌توانی از setRoundRect استفاده کنی یا setRect برای گوشه‌های تیز.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        cameraExecutor = Executors.newSingleThreadExecutor();
        // Binding starts at view creation but finishes later in a main-thread listener, so
        // videoCapture can still be null on an early tap; previewRecording handles that case.
        startCamera();
        // Fills the {name} placeholder with auth.fname and auth.lname joined by a space, and the
        // {code} placeholder with auth.code.
        binding.tvBase.setText(context.getString(R.string.auth_read_text)
                .replace("{name}", auth.fname + " " + auth.lname)
                .replace("{code}", auth.code));
        binding.cardProgress.setVisibility(View.INVISIBLE);
        // A true authVideoAvail takes precedence over a local take; otherwise the recorded flag
        // chooses between the recorded page and the prepare page.
        if (auth.authVideoAvail) {
            pageState(PAGE_VIDEO_UPLOADED);
        } else {
            if (recorded)
                pageState(PAGE_VIDEO_RECORDED);
            else
                pageState(PAGE_VIDEO_PREPARE);
        }
        // Both buttons start a new take; previewRecording stops any earlier recording itself and
        // ignores taps while the page is RECORDING.
        binding.btnReRecord.setOnClickListener(view -> previewRecording());
        binding.btnRecord.setOnClickListener(view -> previewRecording());
        // On UPLOADED, Submit sets level to pay and has the activity run do-auth with the Auth. On
        // RECORDED it uploads the ConfigFile, but only once a successful finalize has produced
        // one. On any other page the tap does nothing.
        binding.btnSubmit.setOnClickListener(view -> {
            if (page == PAGE_VIDEO_UPLOADED) {
                auth.level = "pay";
                ((AuthenticateActivity) context).object = auth;
                ((AuthenticateActivity) context).API_Runner("do-auth");
            } else if (page == PAGE_VIDEO_RECORDED && configFile != null) {
                ((AuthenticateActivity) context).object = configFile;
                ((AuthenticateActivity) context).API_Runner("upload");
            }
        });
        return binding.getRoot();
    }

    /**
     * ----------------------------------------------------------------------------*
     * *                                   Camera                                   *
     * ----------------------------------------------------------------------------*
     */
    public void startCamera() {
        // The camera is bound only if CAMERA is already granted. Otherwise videoCapture stays
        // null until previewRecording calls this again.
        if (permissionManager.checkPermission(Manifest.permission.CAMERA, PermissionManager.MY_PERMISSIONS_REQUEST_CAMERA_VIDEO)) {
            // The provider arrives asynchronously; the listener runs on the main executor so it
            // can touch views and bind to this fragment's lifecycle.
            ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(context);
            cameraProviderFuture.addListener(() -> {
                try {
                    ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                    // تنظیم Preview
                    Preview preview = new Preview.Builder().build();
                    preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
                    // تنظیم کیفیت‌های مربوط به ضبط ویدئو
                    // راه‌اندازی VideoCapture برای ذخیره ویدئو
                    Recorder recorder = new Recorder.Builder().setQualitySelector(QualitySelector.from(Quality.SD))  // کاهش کیفیت (می‌توانید تغییر دهید)
                            .build();
                    // Recording quality is fixed to SD. videoCapture is assigned here, and
                    // previewRecording checks it before starting a take.
                    videoCapture = VideoCapture.withOutput(recorder);
                    // استفاده از دوربین جلو
                    CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build();
                    // الحاق دوربین به lifecycleOwner
                    cameraProvider.unbindAll();
                    // unbindAll clears any earlier binding, so a repeated startCamera replaces it.
                    // The lifecycle owner is the fragment itself, not its view lifecycle.
                    cameraProvider.bindToLifecycle(this, cameraSelector, preview, videoCapture);
                } catch (Exception e) {
                    // A failure is only printed; the page stays where it was.
                    e.printStackTrace();
                }
            }, ContextCompat.getMainExecutor(context));
        }
    }

    /**
     * Starts one take. It returns silently unless RECORD_AUDIO is granted and does nothing while
     * the page is RECORDING. If the camera is not bound yet, it calls startCamera again, and the
     * user has to tap once more.
     */
    public void previewRecording() {
        if (permissionManager.checkPermission(Manifest.permission.RECORD_AUDIO, PermissionManager.MY_PERMISSIONS_REQUEST_RECORD_AUDIO)) {
            if (page != PAGE_VIDEO_RECORDING) {
                // Any leftover recording is stopped first so the recorder is free for the new
                // take.
                if (recording != null) {
                    recording.stop();
                    recording = null;
                }
                binding.previewView.setVisibility(View.VISIBLE);
                binding.videoView.setVisibility(View.INVISIBLE);
                if (videoCapture != null) {
                    pageState(PAGE_VIDEO_RECORDING);
                    File videoFile = file = new File(context.getFilesDir(), "video.mp4");
                    // The file is created ahead of the recorder if it is missing; a failure here
                    // is only printed, and the recording is still attempted.
                    if (!videoFile.exists())
                        try {
                            videoFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    FileOutputOptions outputOptions = new FileOutputOptions.Builder(videoFile).build();
                    // Events are delivered on the main executor, so the callback updates views
                    // directly. Start arrives once recording has actually begun, so the countdown
                    // runs from that moment rather than from the tap.
                    recording = ((Recorder) videoCapture.getOutput()).prepareRecording(context, outputOptions).withAudioEnabled()  // ضبط با صدا
                            .start(ContextCompat.getMainExecutor(context), event -> {
                                if (event instanceof VideoRecordEvent.Start) {
                                    Log.i("DEBUG_TAG", "Recording started successfully");
                                    startTimer();
                                } else if (event instanceof VideoRecordEvent.Finalize) {
                                    VideoRecordEvent.Finalize finalizeEvent = (VideoRecordEvent.Finalize) event;
                                    // In the usual flow Finalize follows stopRecording, which has
                                    // already shown the recorded page; on error this undoes that
                                    // and returns to prepare.
                                    if (finalizeEvent.hasError()) {
                                        Log.e("DEBUG_TAG", "Error finalizing video: " + finalizeEvent.getError());
                                        configFile = null;
                                        recorded = false;
                                        fadeAnimation(binding.btnRecord, false);
                                        pageState(PAGE_VIDEO_PREPARE);
                                    } else {
                                        // configFile is replaced only on a successful finalize. On
                                        // error it is cleared, and Submit in the RECORDED state
                                        // uploads nothing until a later take succeeds.
                                        Uri videoUri = finalizeEvent.getOutputResults().getOutputUri();
                                        String videoPath = finalizeEvent.getOutputResults().getOutputUri().getPath();
                                        Log.i("DEBUG_TAG", "Video saved at: " + videoPath);
                                        // Describes the take for the activity's upload: format
                                        // video, type auth, field auth_video, and an extension
                                        // derived from the output Uri.
                                        configFile = new ConfigFile();
                                        configFile.setFile(new File(videoUri.getPath()));
                                        configFile.setUri(videoUri);
                                        configFile.setFormat("video");
                                        configFile.setType("auth");
                                        configFile.setField("auth_video");
                                        configFile.setExtension(functions.getFileExtensionFromPath(videoUri));
                                        Log.i("Debug <CodeCom.../>", "previewRecording: " + functions.getFileExtension(videoUri));
                                        // Plays the saved file back from its path, replacing the
                                        // live preview.
                                        playRecordedVideo(videoPath);
                                    }
                                }
                            });
                } else {
                    Log.e("DEBUG_TAG", "VideoCapture is not initialized.");
                    startCamera();
                }
            }
        }
    }

    /**
     * Called 200 ms after the timer finishes. It moves to the recorded page and sets recorded
     * before Finalize arrives, so Submit can be visible while configFile is still null; the Submit
     * listener skips the upload in that case.
     */
    public void stopRecording() {
        if (recording != null) {
            recording.stop();
            recording = null;
        }
        binding.btnRecord.setText(context.getString(R.string.recording_ended));
        pageState(PAGE_VIDEO_RECORDED);
        fadeAnimation(binding.btnRecord, false);
        recorded = true;
    }

    private void startTimer() {
        // تایمر 15 ثانیه‌ای
        new CountDownTimer(TIMER * 1000L, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Example: with 10000 ms left, (15000 - 10000) / 15000 * 100 = 33.3, which
                // truncates to 33.
                int progress = (int) ((TIMER * 1000L - millisUntilFinished) / (float) (TIMER * 1000L) * 100);
                binding.progress.setProgress(progress);
                // Adding 1000 before the integer division rounds the remaining seconds up: 14999
                // ms left shows 15, and 9990 ms shows 10.
                binding.btnRecord.setText(context.getString(R.string.recording) + " " + (millisUntilFinished + 1000) / 1000 + " " + context.getString(R.string.second));
            }

            public void onFinish() {
                // No tick is delivered at zero, so the bar is filled here; stopRecording runs 200
                // ms later.
                binding.progress.setProgress(binding.progress.getMax());
                // کمی تأخیر (0.2 ثانیه = 200 میلی‌ثانیه) قبل از توقف ضبط
                binding.getRoot().postDelayed(() -> {
                    stopRecording();
                }, 200);
            }
        }.start();
    }

    /**
     * The only writer of page; each state sets Record, Submit, Re-record and the progress card
     * together. In RECORDING the Record button keeps fading and serves as the countdown label.
     */
    private void pageState(int state) {
        page = state;
        switch (state) {
            case PAGE_VIDEO_PREPARE:
                binding.btnSubmit.setVisibility(View.INVISIBLE);
                binding.btnReRecord.setVisibility(View.INVISIBLE);
                binding.cardProgress.setVisibility(View.INVISIBLE);
                binding.btnRecord.setVisibility(View.VISIBLE);
                binding.btnRecord.setText(context.getString(R.string.record_video));
                break;
            case PAGE_VIDEO_RECORDING:
                fadeAnimation(binding.btnRecord, true);
                binding.btnSubmit.setVisibility(View.INVISIBLE);
                binding.btnReRecord.setVisibility(View.INVISIBLE);
                binding.cardProgress.setVisibility(View.VISIBLE);
                binding.btnRecord.setVisibility(View.VISIBLE);
                break;
            case PAGE_VIDEO_RECORDED:
                binding.btnRecord.setVisibility(View.INVISIBLE);
                binding.btnSubmit.setVisibility(View.VISIBLE);
                binding.btnReRecord.setVisibility(View.VISIBLE);
                binding.cardProgress.setVisibility(View.INVISIBLE);
                binding.btnSubmit.setText(context.getString(R.string.upload_video));
                break;
            case PAGE_VIDEO_UPLOADED:
                binding.btnRecord.setVisibility(View.INVISIBLE);
                binding.btnSubmit.setVisibility(View.VISIBLE);
                binding.btnReRecord.setVisibility(View.VISIBLE);
                binding.cardProgress.setVisibility(View.INVISIBLE);
                binding.btnSubmit.setText(context.getString(R.string.go_next));
                break;
        }
    }

    /**
     * ----------------------------------------------------------------------------*
     * *                                 Animation                                  *
     * ----------------------------------------------------------------------------*
     */
    private void playRecordedVideo(String videoPath) {
        // Switches from the live preview to playback. Any previous player is released first, so
        // only one player holds the surface. Playback starts from the prepared callback once
        // asynchronous preparation is done, and an IOException is rethrown unchecked.
        try {
            binding.previewView.setVisibility(View.INVISIBLE);
            binding.videoView.setVisibility(View.VISIBLE);
            SurfaceHolder holder = binding.videoView.getHolder();
            if (mediaPlayer != null) mediaPlayer.release();
            MediaPlayer mp = mediaPlayer = new MediaPlayer();
            // تنظیم SurfaceHolder
            mp.setDataSource(context, Uri.parse(videoPath));
            mp.setDisplay(holder);
            mp.setOnPreparedListener(MediaPlayer::start);
            mp.prepareAsync();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * true starts the fade_in_out animation on the view; false clears whatever animation it is
     * running.
     */
    private void fadeAnimation(View view, boolean boo) {
        if (boo) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_in_out);
            view.startAnimation(anim);
        } else {
            view.clearAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera needs no unbinding here because bindToLifecycle tied it to this fragment. The
        // player is nulled after release so it is never released twice.
        cameraExecutor.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
