package et.android.library.helper.exception;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * Uncaught-exception handler that writes a crash report to "stack.trace" in the app's files
 * directory (replacing the previous one), then hands the exception on to the handler that was
 * the default before it, so the crash still ends the process as usual.
 */
public class TopExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "TopExceptionHandler";
    public static final String FILE_NAME = "stack.trace";

    private final Thread.UncaughtExceptionHandler mDefaultHandler;
    private final Context mContext;

    public TopExceptionHandler(Context context) {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        mContext = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter stackTrace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stackTrace));

        StringBuilder report = new StringBuilder();
        report.append("Time: ").append(new Date()).append('\n');
        report.append("Thread: ").append(thread.getName()).append('\n');
        report.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(", Android ").append(Build.VERSION.RELEASE).append('\n');
        report.append(stackTrace);

        try (FileOutputStream out = new FileOutputStream(new File(mContext.getFilesDir(), FILE_NAME))) {
            out.write(report.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "cannot write crash report: " + e.getMessage());
        }

        // A handler installed twice would find another instance as the previous default; skip
        // past such instances to the original handler so the report is written once.
        Thread.UncaughtExceptionHandler next = mDefaultHandler;
        while (next instanceof TopExceptionHandler) {
            next = ((TopExceptionHandler) next).mDefaultHandler;
        }
        if (next != null) {
            next.uncaughtException(thread, throwable);
        }
    }
}
