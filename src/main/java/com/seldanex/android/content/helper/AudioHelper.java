/*
 * Manages chat voice messages: it records microphone audio to .m4a files in an app-private
 * VoiceData folder, uploads them through a ChatRequest, downloads remote audio into the same
 * folder and plays it with cached MediaPlayer instances. Each remote URL maps to a local file by
 * its last path segment, so the recorder, uploader, downloader and player all meet on the same
 * file path. Results go out through three listener lists (recorder, download, player) that callers
 * register on the instance, usually reached through getInstance. Download workers run on their own
 * threads and share the synchronized connection map with callers, while playback progress is
 * polled through a Handler every 25 ms.
 */
package com.seldanex.android.content.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.request.ChatRequest;

import et.android.library.connection.ETConnection;
import et.android.library.connection.ETUrlConnection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the ChatRequest delegate, so upload results come back here and are passed on to the
 * recorder listeners.
 */
public class AudioHelper implements ChatRequest.Delegate{
    //region callback

    //region recorder
    public interface AudioRecordDelegate {
        /**
         * Recording callbacks receive the bare file name inside the save folder (for example
         * 1234.m4a), not a full path.
         */
        void didAudioRecorderFinished(String fileName);
        void didAudioRecorderReachMax(String fileName);
        /**
         * reason is one of the RecorderError_ constants.
         */
        void didAudioRecorderFail(int reason);
        /**
         * Called once per second from a Timer thread, not from the main thread.
         */
        void didAudioRecorderInProgress(int currentSecond, int maximumSecond);
        /**
         * The upload path in this class fills only backendFileName; the two local names arrive as
         * null.
         */
        void didAudioUploadFinished(String originLocalFileName, String newLocalFileName, String backendFileName);
        void didAudioUploadFail(String originLocalFileName, int reason);
    }
    /**
     * Reason codes passed to didAudioRecorderFail. They are instance fields, so they are read
     * through an AudioHelper instance.
     */
    public final int RecorderError_Undefined = 0;
    public final int RecorderError_Recording = 1;
    public final int RecorderError_NoRecorder = 2;
    public final int RecorderError_NoPermission = 3;
    /**
     * Per-second progress timer for the active recording; it is non-null only between
     * startRecordingTimer and stopRecordingTimer.
     */
    Timer recordingTimer;
    /**
     * The only upload reason code; every ChatRequest error reports it to didAudioUploadFail.
     */
    public final int UploadError_Undefined = 0;
    //endregion

    //region download

    public interface AudioDownloadDelegate {
        /**
         * Progress, end and transfer-failure calls come from the download's worker thread. Start,
         * and the fail calls for a refused download, come from the thread that called
         * downloadAudio.
         */
        void didAudioDownloadStart(String urlLink);
        void didAudioDownloadInProgress(String urlLink, float percentage);
        void didAudioDownloadEnd(String urlLink);
        void didAudioDownloadFail(String urlLink, int reason);
    }

    /**
     * Reason codes for didAudioDownloadFail: already downloading for this URL, file already on
     * disk, or any exception during the transfer.
     */
    public final int DownloadError_Undefined = 0;
    public final int DownloadError_FileDownloading = 1;
    public final int DownloadError_FileExist = 2;

    //endregion

    //region player

    public interface AudioPlayerDelegate {
        /**
         * Each call names the audio by the same URL key that was passed to playAudio.
         */
        void didAudioPlayerPlay(String fileName);
        /**
         * currentTime and maxTime are MediaPlayer positions in milliseconds, sent about every 25
         * ms.
         */
        void didAudioPlayerInProgress(String fileName, int currentTime, int maxTime);
        void didAudioPlayerPause(String fileName);
        void didAudioPlayerStop(String fileName);
        void didAudioPlayerError(String fileName, int reason);
    }

    /**
     * Reason codes for didAudioPlayerError. PlayerError_FileNotExist is also used when preparing
     * the player throws IOException.
     */
    public final int PlayerError_Undefined = 0;
    public final int PlayerError_isPlaying = 1;
    public final int PlayerError_FileNotExist = 2;
    public final int PlayerError_Preparing = 3;
    public final int PlayerError_isRecoding = 4;


    //endregion

    //endregion

    //region variables

    //to use local storage or external storage.
    private final boolean USE_EXTERNAL_STORAGE = false;

    //ChatRequest
    private ChatRequest mChatRequest;

    //region recorder
    //used to stop all audios when start recording.
    private final boolean STOP_ALL_AUDIO_WHEN_RECORDING = true;

    //region audio - recorder
    //prevent start a new player when it's recording.
    private final boolean STOP_NEW_PLAYER_WHEN_RECORDING = true;
    /**
     * Non-null exactly while a recording runs; isRecording relies on this alone.
     */
    private MediaRecorder mRecorder;
    /**
     * Bare name of the file being recorded, which stopRecording reports when it finishes.
     */
    private String mCurrentRecorderFileName;
    private ArrayList<AudioRecordDelegate> mAudioRecorderDelegates;
    //endregion

    //region download
    private ArrayList<AudioDownloadDelegate> mAudioDownloadDelegate;
    /**
     * Maps a download URL to its connection. A key with a null value means the download has been
     * claimed but the worker has not yet opened its connection. The key's presence is what marks
     * the URL as downloading.
     */
    private Map<String, HttpURLConnection> mAudioConnections;
    //endregion

    //region player
    private ArrayList<AudioPlayerDelegate> mPlayerDelegates;
    /**
     * Player the user last asked to play. The prepared listener starts a player only if it is
     * still this one.
     */
    public MediaPlayer mCurrentPlayer;
    /**
     * Players whose prepare has begun but whose prepared callback has not yet run, keyed by URL.
     */
    private Map<String, MediaPlayer> mCreatingMediaPlayers;
    /**
     * Prepared players kept for reuse, keyed by URL. Progress polling, isAudioPlaying and
     * getAudioPosition read only this map.
     */
    public Map<String, MediaPlayer> mPreparedMediaPlayers;
    //endregion

    Context mAppContext;
    //endregion

    //region constructor & singleton

    private static AudioHelper mInstance;

    /**
     * Passes null, so this must not be the first call: the constructor reads the context's files
     * directory.
     */
    public static synchronized AudioHelper getInstance() {
        return getInstance(null);
    }

    /**
     * Creates the instance on the first call; later context arguments are ignored.
     */
    public static synchronized AudioHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AudioHelper(context);
        }
        return mInstance;
    }

    /**
     * Creates the save folder up front; mkdirs does nothing if the folder already exists.
     */
    public AudioHelper(Context context){
        mAppContext = context;
        mAudioConnections = Collections.synchronizedMap(new HashMap<>());
        mAudioDownloadDelegate = new ArrayList<>();
        mPlayerDelegates = new ArrayList<>();
        mAudioRecorderDelegates = new ArrayList<>();
        mCreatingMediaPlayers = new HashMap<>();
        mPreparedMediaPlayers = new HashMap<>();
        File yourAppDirectory = new File(getAudioSavePath(context));

        yourAppDirectory.mkdirs();
    }
    //endregion

    //region recorder

    //region recording service

    public boolean hasRecorderPermission(Context context) {

        //permission for recorder, read and write. if undefined previously and then will return -1
        int recorderPermissionResult = ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO);
        int writePermissionResult = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermissionResult = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        // 0 equals PackageManager.PERMISSION_GRANTED. Only the record-audio check decides the
        // result.
        if (recorderPermissionResult != 0) {
            return false;
        }
        return true;
    }

    /**
     * Runtime permissions exist only from API 23, so older versions request nothing. The answer
     * arrives in the caller's onRequestPermissionsResult with requestCode.
     */
    public void requestRecorderPermission(Activity caller, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            caller.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                    requestCode);
        }

    }

    /**
     * Both the confirm button and the close button report RecorderError_NoPermission to the
     * recorder listeners. The settings button opens the app details screen, and its result returns
     * to the caller's onActivityResult with requestCode.
     */
    public AppAlertView showPermissionDeniedAlert(Activity caller, int requestCode) {

        AppAlertView alertView = new AppAlertView(caller);
        alertView.setTitle(R.string.Activity_Msg_Alert_Title);
        alertView.addMessage(R.string.permission_audio_force);
        alertView.addButton(R.string.general_confirm, v -> {
            callbackRecorderError(RecorderError_NoPermission);
        });
        alertView.addButton(R.string.permission_settings, v -> {
            Uri uri = Uri.fromParts("package", caller.getPackageName(), null);
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // NO_HISTORY keeps the settings screen off the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setData(uri);
            caller.startActivityForResult(intent, requestCode);
        });
        alertView.addCloseButtonClickListener(v -> {
            callbackRecorderError(RecorderError_NoPermission);
        });

        alertView.show(caller);

        return alertView;
    }

    /**
     * Uses GeneralHelper.maxAudioDuration as the limit in seconds.
     */
    public String startRecoding(Context context) {
        return startRecoding(context, GeneralHelper.maxAudioDuration);
    }

    /**
     * Returns the new bare file name. It returns null when a recording is already running or the
     * recorder fails to start, and both cases also reach didAudioRecorderFail.
     */
    public String startRecoding(Context context, int maxAudioLength){
        if (isRecording()) {
            callbackRecorderError(RecorderError_Recording);
            return null;
        }

        if (STOP_ALL_AUDIO_WHEN_RECORDING) {
            pauseAllAudio();
        }

        try{
            //hardcode recording format to .m4a
            GregorianCalendar calendar = new GregorianCalendar();
            // The name is the current epoch millisecond count, so recordings started in different
            // milliseconds never share a file.
            String fileName = calendar.getTimeInMillis() + ".m4a";
            String localPath = getAudioSavePath(context);

            String storedPath = localPath + "/" + fileName;

            mCurrentRecorderFileName = fileName;
            mRecorder = new MediaRecorder();
            mRecorder.reset();
            // On the max-duration event, listeners first get didAudioRecorderReachMax. Then
            // stopRecording releases the recorder and sends didAudioRecorderFinished for the same
            // file.
            mRecorder.setOnInfoListener((mediaRecorder, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    callbackRecorderReachMax(fileName);    // Callback Function
                    stopRecording(); // MediaRecorder 해제
                }
            });
            // MediaRecorder requires this order: source, then output format, then encoder and
            // output file, then prepare and start; a wrong order throws IllegalStateException. The
            // duration limit is in milliseconds, so 60 seconds becomes 60000.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            //recording will stop at maxAudioLength
            mRecorder.setMaxDuration(maxAudioLength * 1000);

            mRecorder.setOutputFile(storedPath);
            mRecorder.prepare();
            mRecorder.start();

            // Progress ticks start only after the recorder has started, so a failed start leaves
            // no timer running.
            startRecordingTimer(maxAudioLength);

            return fileName;
        }
        catch (IOException | RuntimeException e){
            // Releasing the recorder and clearing the field keep isRecording false after a failed
            // start, so a new attempt is allowed.
            if (mRecorder != null) {
                mRecorder.release();
                mRecorder = null;
            }
            callbackRecorderError(RecorderError_Undefined);
        }
        return null;
    }

    /**
     * With no recorder it reports RecorderError_NoRecorder. Otherwise it stops the timer and the
     * recorder and reports didAudioRecorderFinished with the last recording's name.
     */
    public void stopRecording(){
        if (mRecorder == null) {
            callbackRecorderError(RecorderError_NoRecorder);
            return;
        }

        stopRecordingTimer();

        try{
            // stop throws RuntimeException when no valid audio was captured, for example when it
            // is called right after start. In that case the recording is reported as an error
            // rather than as finished.
            mRecorder.stop();
            mRecorder.release();
        }
        catch (RuntimeException e) {
            mRecorder.release();
            mRecorder = null;
            callbackRecorderError(RecorderError_Undefined);
            return;
        }
        // Clearing the field ends the recording state before listeners hear of it, so a listener
        // may start a new recording.
        mRecorder = null;
        callbackRecorderFinished(mCurrentRecorderFileName);
    }

    public boolean isRecording() {
        if (mRecorder == null) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing if a timer already runs. Ticks begin one second after the call and repeat each
     * second with counts 1, 2, 3, so with maxSec 60 the last tick before the max-duration stop
     * reports about 60 of 60. The count is not capped at maxSec.
     */
    public void startRecordingTimer(int maxSec) {
        if (recordingTimer == null) {
            recordingTimer = new Timer();
            recordingTimer.scheduleAtFixedRate(new TimerTask() {
                int counting = 0;
                @Override
                public void run() {
                    counting++;
                    callbackRecorderInProgress(counting, maxSec);
                }
            }, 1000, 1000);
        }
    }

    /**
     * A cancelled Timer cannot be reused, so the field is cleared and the next start creates a new
     * one.
     */
    public void stopRecordingTimer() {
        if (recordingTimer != null) {
            recordingTimer.cancel();
            recordingTimer = null;
        }
    }
    //endregion

    //region upload audio
    public void uploadAudio(Context context, String fileName){

        // fileName is the bare name from startRecoding. Prefixing a slash makes it a one-segment
        // path, so /123.m4a resolves to VoiceData/123.m4a.
        String audioPath = getAudioFilePath(context, "/" + fileName);
        File file = new File(audioPath);

        // One ChatRequest is created lazily and reused for later uploads. This helper is its
        // delegate, so the result returns to didChatRequest_AddAudioFinished or
        // didChatRequest_Error.
        if (mChatRequest == null) {
            mChatRequest = new ChatRequest(context);
            mChatRequest.mDelegate = this;
        }

        mChatRequest.AddAudio(fileName, file);
    }

    //from ChatRequest.Delegate
    @Override
    public void didChatRequest_AddAudioFinished(String resultCode, String originFileName, String audioURL) {
        // Renames the uploaded file from its local name to the last path segment of the returned
        // URL. After that, isAudioExist and playAudio called with that URL find the file on disk
        // without a download. Listeners receive only the backend URL.
        MyApplication app = MyApplication.getApplication();
        String originPath = getAudioFilePath(app, "/" + originFileName);
        String newPath = getAudioFilePath(app, audioURL);
        renameAudio(originPath, newPath);
        callbackAudioUploadFinished(null, null, audioURL);
    }

    //from ChatRequest.Delegate
    @Override
    public void didChatRequest_Error(ChatRequest request, ETConnection connection, int requestType, String message, int redirectActionType, int showPopUpType, int vipSource, ETConnection.ConnectionErrorType connectionErrorType, int connectionResponseCode, ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, String userCountry, String desc, String smsProvider, Map<String, Object> otherData, String iconURL, boolean showHaveCodeBtn) {

        // Stays null when the connection is not an ETUrlConnection or lacks the oFileName pair.
        // The empty catch absorbs those cases, so the alert and the callback still run.
        String originFileName = null;

        try {
            ETUrlConnection urlConnection = (ETUrlConnection)connection;
            originFileName = urlConnection.keyPairValues.get("oFileName").value.toString();
        }
        catch (Exception e){

        }

        // The error alert uses mAppContext, the context given to the first getInstance call.
        AppGlobal.showAlertConfirmOnly(mAppContext, AppGlobal.showErrorMeesageWithType(mAppContext, message, connectionErrorType, this, request, requestType, connectionResponseCode), null);
        callbackAudioUploadError(originFileName, UploadError_Undefined);
    }
    //endregion

    //region recorder callback

    public void callbackRecorderFinished(String fileName){
        // Each callback method loops over the live listener list, so a listener must not add or
        // remove listeners from inside a callback.
        if (mAudioRecorderDelegates == null) {
            return;
        }

        for (AudioRecordDelegate delegate : mAudioRecorderDelegates) {
            delegate.didAudioRecorderFinished(fileName);
        }
    }

    public void callbackRecorderReachMax(String fileName){
        if (mAudioRecorderDelegates == null) {
            return;
        }

        for (AudioRecordDelegate delegate : mAudioRecorderDelegates) {
            delegate.didAudioRecorderReachMax(fileName);
        }
    }

    public void callbackRecorderInProgress(int currentSecond, int maximumSecond) {
        if (mAudioRecorderDelegates == null) {
            return;
        }

        for (AudioRecordDelegate delegate : mAudioRecorderDelegates) {
            delegate.didAudioRecorderInProgress(currentSecond, maximumSecond);
        }
    }

    /**
     * Reached for a refused start, a failed start or stop, a missing recorder and a denied
     * permission.
     */
    public void callbackRecorderError(int reason){
        if (mAudioRecorderDelegates == null) {
            return;
        }

        for (AudioRecordDelegate delegate : mAudioRecorderDelegates) {
            delegate.didAudioRecorderFail(reason);
        }
    }

    public void callbackAudioUploadFinished(String originLocalFileName, String newLocalFileName, String backendFileName) {
        if (mAudioRecorderDelegates == null) {
            return;
        }

        for (AudioRecordDelegate delegate : mAudioRecorderDelegates) {
            delegate.didAudioUploadFinished(originLocalFileName, newLocalFileName, backendFileName);
        }
    }

    public void callbackAudioUploadError(String originLocalFileName, int reason) {
        if (mAudioRecorderDelegates == null) {
            return;
        }

        for (AudioRecordDelegate delegate : mAudioRecorderDelegates) {
            delegate.didAudioUploadFail(originLocalFileName, reason);
        }
    }


    //endregion

    //region delegates

    //region download delegate
    public void addAudioDownloadDelegate(AudioDownloadDelegate delegate) {
        // Adding the same listener twice has no effect. Removal matches with equals, as contains
        // does.
        if (!mAudioDownloadDelegate.contains(delegate)) {
            mAudioDownloadDelegate.add(delegate);
        }
    }
    public void removeAllAudioDownloadDelegate() {
        mAudioDownloadDelegate.clear();
    }
    public void removeAudioDownloadDelegate(AudioDownloadDelegate delegate) {
        mAudioDownloadDelegate.remove(delegate);
    }
    //endregion

    //region player
    public void addPlayerDelegate(AudioPlayerDelegate delegate) {
        if (!mPlayerDelegates.contains(delegate)) {
            mPlayerDelegates.add(delegate);
        }
    }

    public void removePlayerDelegate(AudioPlayerDelegate delegate) {
        mPlayerDelegates.remove(delegate);
    }

    public void removeAllPlayerDelegate() {
        mPlayerDelegates.clear();
    }
    //endregion

    //region recorder
    public void addAudioRecorderDelegate(AudioRecordDelegate delegate) {
        if (!mAudioRecorderDelegates.contains(delegate)) {
            mAudioRecorderDelegates.add(delegate);
        }
    }
    public void removeAudioRecorderDelegate(AudioRecordDelegate delegate) {
        mAudioRecorderDelegates.remove(delegate);
    }
    public void removeAllAudioRecorderDelegate() {
        mAudioRecorderDelegates.clear();
    }
    //endregion

    //endregion

    //region downloader
    public String getAudioFileName(String urlLink){
        // Takes the URL's last path segment, and File.getName keeps only the part after any
        // remaining separator. For example, a path ending /voice/abc.m4a gives abc.m4a. It returns
        // null when there is no segment.
        String segment = Uri.parse(urlLink).getLastPathSegment();
        return segment == null ? null : new File(segment).getName();
    }

    /**
     * Folder inside the app's internal files directory that holds every recording and download.
     */
    public String getAudioSavePath(Context context){
        return context.getFilesDir() + "/VoiceData";
    }

    /**
     * Different URLs that end in the same segment share one local file.
     */
    public String getAudioFilePath(Context context, String urlLink){
        String audioName = getAudioFileName(urlLink);
        String localPath = getAudioSavePath(context);

        String storedPath = localPath + "/" + audioName;

        return storedPath;
    }

    public boolean isAudioExist(Context context, String urlLink){
        File file = new File(getAudioFilePath(context, urlLink));
        return file.exists();
    }

    /**
     * Returns the duration in milliseconds as stored in the file's metadata, or 0 when the key is
     * absent. The retriever is released even if setDataSource throws, and that exception still
     * propagates.
     */
    public int getAudioFileDuration(Context context, String urlLink){
        Uri uri = Uri.parse(getAudioFilePath(context, urlLink));
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String durationStr;
        try {
            mmr.setDataSource(context, uri);
            durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
            }
        }
        if (durationStr == null) {
            durationStr = "0";
        }

        return Integer.parseInt(durationStr);
    }

    /**
     * Removing the key is what cancels. A worker that has not registered its connection finds the
     * key missing and stops, and a worker already reading fails once the connection is
     * disconnected.
     */
    public void cancelConnection(String urlLink){
        if (mAudioConnections.containsKey(urlLink)) {
            HttpURLConnection conn = mAudioConnections.remove(urlLink);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Iterating a synchronizedMap needs a lock on the map itself; the worker's registration block
     * locks the same object.
     */
    public void cancelAllConnection() {
        synchronized (mAudioConnections) {
            Iterator it = mAudioConnections.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry)it.next();
                HttpURLConnection conn = (HttpURLConnection) pair.getValue();
                // a download that has not opened its connection yet is stored with a null value
                if (conn != null) {
                    conn.disconnect();
                }
            }
            mAudioConnections.clear();
        }
    }

    /**
     * Refuses with a fail callback when the URL is already downloading or its file already exists.
     * Otherwise it claims the URL with a null placeholder and copies the response into the save
     * folder on a new single-thread executor.
     */
    public void downloadAudio(Context context, String urlLink){
        Log.e("AudioTest", "pauseAudio:" + urlLink);
        if (isAudioDownloading(urlLink)) {
            callbackDownloadFail(urlLink, DownloadError_FileDownloading);
            return;
        }
        //check whether exist
        if (isAudioExist(context, urlLink)){
            callbackDownloadFail(urlLink, DownloadError_FileExist);
            return;
        }

        // The placeholder makes isAudioDownloading true at once, before the worker has opened a
        // connection.
        mAudioConnections.put(urlLink, null);
        callbackDownloadStart(urlLink);

        String audioName = getAudioFileName(urlLink);
        String localPath = getAudioSavePath(context);

        String storedPath = localPath + "/" + audioName;

        //create new thread for audio downloading
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Each call makes its own executor. Calling shutdown right after execute still lets this
        // one task run and then ends the thread.
        executor.execute(() -> {

            InputStream input = null;
            OutputStream output = null;
            int count;
            long total = 0;
            try {

                URL processedUrlLink = new URL(urlLink);
                HttpURLConnection conn = (HttpURLConnection) processedUrlLink.openConnection();

                // Checking and registering under the map lock keeps a cancel from landing between
                // the two steps: either the worker sees the key gone, or cancelConnection finds
                // the connection to disconnect.
                synchronized (mAudioConnections) {
                    if (!mAudioConnections.containsKey(urlLink)) {
                        throw new IOException("Download cancelled");
                    }
                    mAudioConnections.put(urlLink, conn);
                }

                conn.connect();
                // HttpURLConnection gives -1 here when the server sends no length.
                int length = conn.getContentLength();
                input = new BufferedInputStream(processedUrlLink.openStream(), 8192);

                //make directory
                File yourAppDirectory = new File(getAudioSavePath(context));
                yourAppDirectory.mkdirs();

                output = new FileOutputStream(storedPath);

                byte data[] = new byte[1024];

                // Progress is bytes so far divided by content length, sent before each write. For
                // example, a 4096-byte file read in 1024-byte chunks reports 0.25, 0.5, 0.75 and
                // 1.0.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    callbackUpdateProgress(urlLink, total / (length * 1.0f));
                    output.write(data, 0, count);
                }

                // Setting output to null after closing marks success, so the catch and finally
                // blocks leave the finished file alone.
                output.flush();
                output.close();
                output = null;
                callbackDownloadEnd(urlLink);

            } catch (Exception e) {
                // A partly written file is deleted so isAudioExist does not treat it as complete.
                // A fail callback with DownloadError_Undefined follows.
                cancelConnection(urlLink);
                if (output != null) new File(storedPath).delete();
                e.printStackTrace();
                callbackDownloadFail(urlLink, DownloadError_Undefined);
            }
            finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException ignored) {
                    }
                }
                // Removing the key in every outcome ends the downloading state for the URL.
                mAudioConnections.remove(urlLink);
            }
        });
        executor.shutdown();

    }

    /**
     * Fixed path of a temporary file in the save folder. renameAudio(Context, String) moves it to
     * a name derived from a URL.
     */
    public String tempStoreAudioPath(Context context) {
        String localPath = getAudioSavePath(context);
        return localPath+File.separator+"bibi.m4a";
    }

    public boolean isAudioDownloading(String urlLink) {
        return mAudioConnections.containsKey(urlLink);
    }


    /**
     * audioState -1 with a non-empty item moves the temporary file into place under item's name
     * instead of downloading; any other state downloads item.
     */
    public void startDownload(Context context, int audioState, String item){

        if(audioState==-1 && item.length() > 0){
            renameAudio(context,item);
        } else{
            downloadAudio(context,item);
        }
    }

    public void renameAudio(String oriFilePah,String newFilePath){
        File oldFile = new File(oriFilePah);
        File newFile = new File(newFilePath);
        oldFile.renameTo(newFile);

    }

    /**
     * Moves the temporary file into the save folder under the last segment of item, so an item
     * ending /x.m4a gives VoiceData/x.m4a. It then prints whether the move worked.
     */
    public void renameAudio(Context context, String item){
        String filePath =  tempStoreAudioPath(context);
        File fileToMove = new File(filePath);
        File dest = new File(getAudioSavePath(context));
        if (fileToMove.renameTo(new File(dest, getAudioFileName(item)))) {
            System.out.println("File is renamed");
        } else {
            System.out.println("File cannot be renamed");
        }

    }
    //region download callback
    public void callbackDownloadStart(String urlLink) {
        if (mAudioDownloadDelegate == null) {
            return;
        }

        for (AudioDownloadDelegate delegate : mAudioDownloadDelegate) {
            delegate.didAudioDownloadStart(urlLink);
        }
    }

    /**
     * Runs on the download worker thread, so listeners that update views must switch to the main
     * thread.
     */
    public void callbackUpdateProgress(String urlLink, float percentage) {
        if (mAudioDownloadDelegate == null) {
            return;
        }

        for (AudioDownloadDelegate delegate : mAudioDownloadDelegate) {
            delegate.didAudioDownloadInProgress(urlLink, percentage);
        }
    }

    public void callbackDownloadEnd(String urlLink) {
        if (mAudioDownloadDelegate == null) {
            return;
        }

        for (AudioDownloadDelegate delegate : mAudioDownloadDelegate) {
            delegate.didAudioDownloadEnd(urlLink);
        }
    }

    public void callbackDownloadFail(String urlLink, int reason) {
        if (mAudioDownloadDelegate == null) {
            return;
        }

        for (AudioDownloadDelegate delegate : mAudioDownloadDelegate) {
            delegate.didAudioDownloadFail(urlLink, reason);
        }
    }
    //endregion

    //endregion

    //region player
    public static final int AudioState_Default = 0;
    /**
     * States returned by getAudioState; that method does not return AudioState_Default.
     */
    public static final int AudioState_NeedToDownload = 1;
    public static final int AudioState_Downloading = 2;
    public static final int AudioState_Playing = 3;
    public static final int AudioState_WaitingToPlay = 4;
    /**
     * Self-rescheduling progress poller created by startTimer.
     */
    private Runnable mPlayerProgressRunable;

    /**
     * Each poll replaces this with a Handler on the polling thread's looper. stopTimer removes its
     * pending posts and sets it to null.
     */
    private Handler timeTickHandler = new Handler();
    /**
     * Last progress value sent, in milliseconds; it is kept from going backwards.
     */
    private int mCurrentTime = 0;

    /**
     * Playback is refused while recording, while the same URL is still preparing, or when the file
     * is absent. A prepared player is restarted at once. Otherwise a new player is prepared and
     * made current, and its prepared listener starts it.
     */
    public void playAudio(Context context, String urlLink){

        if (isRecording() && STOP_NEW_PLAYER_WHEN_RECORDING) {
            callbackAudioPlayerError(urlLink, PlayerError_isRecoding);
            return;
        }
        //check start preparing
        if (mCreatingMediaPlayers.containsKey(urlLink)) {
            callbackAudioPlayerError(urlLink, PlayerError_Preparing);
            return;
        }

        if (!isAudioExist(context, urlLink)) {
            callbackAudioPlayerError(urlLink, PlayerError_FileNotExist);
            return;
        }
        try {
            boolean isPrepared = mPreparedMediaPlayers.containsKey(urlLink);
            boolean isCreating = mCreatingMediaPlayers.containsKey(urlLink);

            //check if current layer playing
            MediaPlayer mediaPlayer = null;
            if (isPrepared) {
                mediaPlayer = mPreparedMediaPlayers.get(urlLink);
            }

            // 如果目前已經存在其他的 MediaPlayer，暫停或開始播放
            if (mCurrentPlayer != null && mCurrentPlayer.isPlaying()) {
                if (mediaPlayer != null && mCurrentPlayer == mediaPlayer) {
                    callbackAudioPlayerError(urlLink, PlayerError_isPlaying);
                    return;
                } else {
                    // 這邊為取要播的音檔與目前已經存在的音檔不同，
                    // 所以暫停目前播放的音檔，並重新將 mCurrentPlayer 指向將要播放的 mediaPlayer
                    pauseAllAudio();
                }
            }
            // Stops progress polling for whatever audio was tracked before, so polling can restart
            // for this one.
            stopTimer();

            if (isPrepared && mediaPlayer != null) {
                mediaPlayer.start();
                // callback
                callbackAudioPlayerPlay(urlLink);
                startTimer(urlLink);
            } else if (isCreating) {
                mediaPlayer = mCreatingMediaPlayers.get(urlLink);
            } else {
                mediaPlayer = prepareAudio(context, urlLink);
            }
            // Set after prepareAudio returns; the prepared listener starts playback only when it
            // finds this player current.
            mCurrentPlayer = mediaPlayer;

        } catch (IOException e) {
            // setDataSource or prepare failed; this is reported as a missing file.
            callbackAudioPlayerError(urlLink, PlayerError_FileNotExist);
        }
    }

    /**
     * Runs the first poll right away on the calling thread, then every 25 ms. If the reported
     * position lags, the value advances by 25 instead: at 500 with position 480, the next report
     * is 525. Polling ends when the URL leaves the prepared map or stopTimer clears the handler.
     * At a position equal to the duration no progress is sent, but polling goes on.
     */
    public void startTimer(String urlLink) {
        mCurrentTime = 0;
        mPlayerProgressRunable = new Runnable() {
            @Override
            public void run() {
                if (mPreparedMediaPlayers.containsKey(urlLink)) {
                    MediaPlayer pl = mPreparedMediaPlayers.get(urlLink);
                    if (pl != null) {
                        if (pl.getCurrentPosition() != pl.getDuration()) {
                            if (mCurrentTime <= pl.getCurrentPosition())
                                mCurrentTime = pl.getCurrentPosition();
                            else
                                mCurrentTime += 25;
                            callbackAudioPlayerInProgress(urlLink, mCurrentTime, pl.getDuration());
                        }
                        timeTickHandler = new Handler();
                        // Reassigning the field lets stopTimer find and cancel this pending post.
                        timeTickHandler.postDelayed(this, 25);
                    }
                }
            }
        };
        mPlayerProgressRunable.run();
    }

    /**
     * After the first call, repeated calls do nothing until a poll creates a new handler.
     */
    public void stopTimer() {
        if (timeTickHandler != null) {
            timeTickHandler.removeCallbacksAndMessages(null);
            timeTickHandler = null;
        }
    }

    /**
     * Prepares synchronously on the calling thread and throws IOException if the file cannot be
     * opened. On that failure the player is dropped from the creating map and released. On
     * completion the player rewinds to 0 and reports stop, so the next play starts from the
     * beginning.
     */
    public MediaPlayer prepareAudio(Context context, String urlLink) throws IOException {
        String fileName = getAudioFilePath(context, urlLink);

        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(fileName);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(10,10);
        mediaPlayer.setOnCompletionListener(mp1 -> {
            mp1.seekTo(0);
            callbackAudioPlayerStop(urlLink);
            stopTimer();
        });
        // Returning false makes MediaPlayer also call the completion listener after an error.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            return false;
        });
        mediaPlayer.setOnPreparedListener(mp -> {
            // Moves the player from the creating map to the prepared map, so later playAudio calls
            // reuse it.
            mPreparedMediaPlayers.put(urlLink, mp);
            mCreatingMediaPlayers.remove(urlLink);
            if (mCurrentPlayer == mp) {
                mp.start();
                callbackAudioPlayerPlay(urlLink);
                startTimer(urlLink);
            }
        });

        // Registered before prepare, so a second playAudio for the URL during preparation gets
        // PlayerError_Preparing.
        mCreatingMediaPlayers.put(urlLink, mediaPlayer);
        try {
            mediaPlayer.prepare();
        } catch (IOException e) {
            mCreatingMediaPlayers.remove(urlLink);
            mediaPlayer.release();
            throw e;
        }
        return mediaPlayer;
    }

    /**
     * Pauses a prepared player only if it is playing, but always stops progress polling and
     * reports a pause for the URL.
     */
    public void pauseAudio(String urlLink) {
        Log.e("AudioTest", "pauseAudio:" + urlLink);
        if (mPreparedMediaPlayers.containsKey(urlLink)) {
            MediaPlayer pl = mPreparedMediaPlayers.get(urlLink);
            if (pl != null) {
                if (pl.isPlaying()) {
                    pl.pause();
                }
            }
        }
        stopTimer();
        callbackAudioPlayerPause(urlLink);
    }

    /**
     * Copies the map, then clears it and releases each copied player. Players still preparing stay
     * in their map. Each released URL is prepared afresh on its next play.
     */
    public void removeAllCachedPlayer() {
        Map<String, MediaPlayer> preparedPlayers = new HashMap<>();
        preparedPlayers.putAll(mPreparedMediaPlayers);
        mPreparedMediaPlayers.clear();
        mCurrentPlayer = null;
        for (Map.Entry<String, MediaPlayer> entry : preparedPlayers.entrySet()) {

            MediaPlayer pl = entry.getValue();
            pl.release();
        }
    }

    /**
     * Clearing mCurrentPlayer means a player still preparing will not start when its prepared
     * callback arrives. Each prepared player gets a pause callback, and one that was playing gets
     * a second one through pauseAudio.
     */
    public void pauseAllAudio() {
        // get all components from preparePlayers
        // pause;
        Map<String, MediaPlayer> preparedPlayers = new HashMap<>();
        preparedPlayers.putAll(mPreparedMediaPlayers);
        mCurrentPlayer = null;
        for (Map.Entry<String, MediaPlayer> entry : preparedPlayers.entrySet()) {

            MediaPlayer pl = entry.getValue();

            if (pl.isPlaying()){
                pauseAudio(entry.getKey());
            }
            callbackAudioPlayerPause(entry.getKey());

        }
    }

    /**
     * Only prepared players count, so a player still preparing reports false.
     */
    public boolean isAudioPlaying(String urlLink) {
        if (mPreparedMediaPlayers.containsKey(urlLink)) {
            MediaPlayer pl = mPreparedMediaPlayers.get(urlLink);
            return pl.isPlaying();
        }
        return false;
    }

    /**
     * Position in milliseconds, or 0 when no prepared player exists for the URL.
     */
    public int getAudioPosition(String urlLink) {
        if (mPreparedMediaPlayers.containsKey(urlLink)) {
            MediaPlayer pl = mPreparedMediaPlayers.get(urlLink);
            return pl.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Stops and releases mCurrentPlayer whatever urlLink names, and removes it from both maps so
     * the next play prepares a new one. It then reports stop for urlLink.
     */
    public void stopAudio(String urlLink) {

        if (mCurrentPlayer != null) {
            mCurrentPlayer.stop();
            // values().remove drops the first entry mapped to this player.
            mPreparedMediaPlayers.values().remove(mCurrentPlayer);
            mCreatingMediaPlayers.values().remove(mCurrentPlayer);
            mCurrentPlayer.release();
            mCurrentPlayer = null;
        }

        callbackAudioPlayerStop(urlLink);
    }

    //region player callback
    public void callbackAudioPlayerPlay(String urlLink) {
        if (mPlayerDelegates == null) {
            return;
        }
        for (AudioPlayerDelegate delegate : mPlayerDelegates) {
            delegate.didAudioPlayerPlay(urlLink);
        }
    }

    public void callbackAudioPlayerInProgress(String urlLink, int currentTime, int maxTime) {
        if (mPlayerDelegates == null) {
            return;
        }
        for (AudioPlayerDelegate delegate : mPlayerDelegates) {
            delegate.didAudioPlayerInProgress(urlLink, currentTime, maxTime);
        }
    }

    public void callbackAudioPlayerPause(String urlLink) {
        if (mPlayerDelegates == null) {
            return;
        }

        for (AudioPlayerDelegate delegate : mPlayerDelegates) {
            delegate.didAudioPlayerPause(urlLink);
        }
    }

    public void callbackAudioPlayerStop(String urlLink) {
        if (mPlayerDelegates == null) {
            return;
        }

        for (AudioPlayerDelegate delegate : mPlayerDelegates) {
            delegate.didAudioPlayerStop(urlLink);
        }
    }

    /**
     * Also stops progress polling before notifying listeners.
     */
    public void callbackAudioPlayerError(String urlLink, int reason) {
        stopTimer();
        if (mPlayerDelegates == null) {
            return;
        }

        for (AudioPlayerDelegate delegate : mPlayerDelegates) {
            delegate.didAudioPlayerError(urlLink, reason);
        }
    }
    //endregion

    //endregion

    //region combination useful home work
    public int getAudioState(Context context, String item){

        // A local file means playing or waiting to play. Without one, the URL is downloading if it
        // is claimed, and otherwise it needs a download. The checks go through the singleton, not
        // through this object.
        if (AudioHelper.getInstance().isAudioExist(context, item)){
            if (AudioHelper.getInstance().isAudioPlaying(item)){
                return AudioState_Playing;
            }
            else{
                return AudioState_WaitingToPlay;
            }
        }
        else{
            if (AudioHelper.getInstance().isAudioDownloading(item)){
                return AudioState_Downloading;
            }
        }

        return AudioState_NeedToDownload;
    }
    //endregion

}
