package com.seldanex.android.content.customView;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.List;

/** A basic Camera preview class */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder mHolder;
    private Camera mCamera;
    private List<Camera.Size> mSupportedPreviewSizes;
    private List<Camera.Size> mSupportedPictureSizes;
    private Camera.Size mPreviewSize;
    private Camera.Size mPictureSize;

    private String TAG = "CameraPreview";
    private Boolean hasSetPictureSize = false;

    /**
     * The camera may be null. The size lists are queried only when it is not, and otherwise stay
     * null, so the later size matching has nothing to choose from.
     */
    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        if(mCamera != null){
            mSupportedPreviewSizes = mCamera.getParameters().getSupportedPreviewSizes();
            mSupportedPictureSizes = mCamera.getParameters().getSupportedPictureSizes();


            for (Camera.Size size : mSupportedPreviewSizes) {
                Log.d("mSupportedPreviewSizes", "Width:" + size.width + " Height:" + size.height);
            }

            for (Camera.Size size : mSupportedPictureSizes) {
                Log.d("mSupportedPictureSizes", "Width:" + size.width + " Height:" + size.height);
            }
        }

        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        mHolder = getHolder();
        mHolder.addCallback(this);
        // deprecated setting, but required on Android versions prior to 3.0
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();

            startFaceDetection();
        } catch (IOException e) {
            Log.d(TAG, "Error setting camera preview: " + e.getMessage());
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // empty. Take care of releasing the Camera preview in your activity.
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // If your preview can change or rotate, take care of those events here.
        // Make sure to stop the preview before resizing or reformatting it.

        if (mHolder.getSurface() == null) {
            // preview surface does not exist
            return;
        }


        // Parameters must not change while the preview runs. On the first call no preview may be
        // running, so the failure is ignored.
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
            // preview may not have been running
        }

        try {

            mPreviewSize = getOptimalPreviewSize(mSupportedPreviewSizes ,w, h);
            // The picture size is matched against the on-screen surface size, using the same rule
            // as the preview.
            mPictureSize = getOptimalPreviewSize(mSupportedPictureSizes ,w, h);


            Log.d("LayoutSize", "Width:" + w+ " Height:" + h);

            Log.d("mPreviewSize", "Width:" + mPreviewSize.width+ " Height:" + mPreviewSize.height);
            Log.d("mPictureSize", "Width:" + mPictureSize.width+ " Height:" + mPictureSize.height);


            Camera.Parameters parameters = mCamera.getParameters();

            parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);

            // The picture size is applied only on the first pass that gets this far. Later surface
            // changes update the preview size alone.
            if(!hasSetPictureSize)
                parameters.setPictureSize(mPictureSize.width, mPictureSize.height);
            mCamera.setParameters(parameters);


            int previewWidth = mPreviewSize.width;
            int previewHeight = mPreviewSize.height;
            int ww = mPreviewSize.width;
            int wh = mPreviewSize.height;

            int cw = mPreviewSize.width;
            int ch = mPreviewSize.height;

            int prevww = (mPreviewSize.width >= mPreviewSize.height) ?mPreviewSize.height : mPreviewSize.width;
            int prevwh = (mPreviewSize.width >= mPreviewSize.height) ? mPreviewSize.width : mPreviewSize.height;


            float prevwwf = prevww;
            float prevwhf = prevwh;
            float wscalehf = (prevwhf / h);
            float wscalewf = (prevwwf / w);

            // These fit the portrait-oriented preview to the surface. With a 1920x1080 preview on
            // a 1080x2000 surface, the scales are 1920/2000=0.96 and 1080/1080=1.0. That gives
            // zoomheight=1920 and zoomwidth=floor(1080/0.96)=1125. Since 1920 is not above 2000,
            // ww=1080 and wh=1920.
            int zoomheight = (int) Math.floor(prevwhf / wscalewf);
            int zoomwidth = (int) Math.floor(prevwwf / wscalehf);

            if(zoomheight > h){
                ww = zoomwidth;
                wh = h;

            }
            else{
                ww = w;
                wh = zoomheight;

            }


            // The flag is set only after setParameters succeeded. If an exception is thrown
            // earlier, the picture size is tried again on the next surface change.
            hasSetPictureSize = true;

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ww, wh);

            setLayoutParams(lp);
        } catch (Exception e) {
            Log.d(TAG, "Error setting camera parameters: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        // The preview is restarted even when setting parameters failed, so it keeps running with
        // the camera's previous parameters.
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
            startFaceDetection();
        } catch (Exception e) {
            Log.d(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    /**
     * Must run after startPreview, which is why both callers invoke it right after starting the
     * preview.
     */
    public void startFaceDetection(){
        // start face detection only *after* preview has started
        if (isSupportFaceDetection()){
            // camera supports face detection, so can start it:
            mCamera.startFaceDetection();
        }
    }

    /**
     * Returns false when there is no camera, so face detection is skipped.
     */
    public boolean isSupportFaceDetection() {
        return mCamera != null && mCamera.getParameters().getMaxNumDetectedFaces() > 0;
    }

    /**
     * Find the size whose aspect ratio (in either orientation) is within tolerance of w/h,
     * whose height is closest to h and which is not smaller than h in both dimensions.
     * If none matches, the size with the height closest to h is used.
     * @param sizes the sizes to select from.
     * @param w the target width.
     * @param h the target height.
     * @return the chosen size, or null if sizes is null.
     */

    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        // Double division does not throw, so h of 0 yields an infinite or NaN ratio rather than an
        // exception.
        double targetRatio = (double) w / h;
        if (sizes == null) return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            double ratio_height = (double) size.height / size.width;
            // A size passes if either width/height or height/width is within 0.1 of w/h. For a
            // 1080x2000 target (0.54), 1920x1080 passes through 1080/1920=0.5625.
            if ((Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) && (Math.abs(ratio_height - targetRatio) > ASPECT_TOLERANCE)) continue;
            // This rejects sizes whose sides are both shorter than the target height. The strict
            // comparison keeps the earliest size on ties.
            if (Math.abs(size.height - targetHeight) < minDiff && !(size.height < targetHeight && size.width < targetHeight)) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {

            // Fallback: the height closest to h, with the first one winning ties. An empty list
            // still returns null.
            double minHeightDiff = Double.MAX_VALUE;

            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - h) < minHeightDiff) {
                    optimalSize = size;
                    minHeightDiff = Math.abs(size.height - h);
                }
            }
        }
        return optimalSize;
    }
}
