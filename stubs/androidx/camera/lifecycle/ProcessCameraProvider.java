// Stand-in for CameraX's camera provider: a camera is a device, so this one films a picture. The
// picture is the image file named by the system property "s4k.camera.image" (none set: the camera
// sees nothing and hands over no frames). While an image analysis is bound, the camera hands the
// analyzer one frame of the picture after another (YUV_420_888, upright) on the analyzer's
// executor, each after the previous frame was closed, until it is unbound, the lifecycle owner is
// destroyed, or the executor refuses work.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public final class ProcessCameraProvider {
    public static final String IMAGE_PROPERTY = "s4k.camera.image";

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<Thread> feeds = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // Completes at once; CameraX completes it only after initializing its cameras.
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    public void bindToLifecycle(LifecycleOwner owner, CameraSelector cameraSelector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to bind to a destroyed lifecycle owner");
        }
        // Only destruction stops the frames here; CameraX runs the camera only while the owner is
        // started.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) unbindAll();
        });
        // The camera selector is ignored, unlike CameraX, which throws when no camera matches it.
        String path = System.getProperty(IMAGE_PROPERTY);
        Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis && picture != null) {
                final ImageAnalysis analysis = (ImageAnalysis) useCase;
                final CameraFrame.Picture frames = new CameraFrame.Picture(picture);
                Thread feed = new Thread(() -> feed(analysis, frames), "camera");
                synchronized (feeds) {
                    feeds.add(feed);
                }
                feed.start();
            }
        }
    }

    private static void feed(ImageAnalysis analysis, CameraFrame.Picture picture) {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                final CameraFrame frame = new CameraFrame(picture);
                final ImageAnalysis.Analyzer analyzer = analysis.getAnalyzer();
                if (analyzer != null) {
                    analysis.getExecutor().execute(() -> analyzer.analyze(frame));
                    frame.awaitClosed();
                }
                Thread.sleep(100);
            }
        } catch (InterruptedException | RejectedExecutionException stopped) {
            // unbound, or the analyzer's executor was shut down
        }
    }

    public void unbindAll() {
        synchronized (feeds) {
            for (Thread feed : feeds) {
                feed.interrupt();
            }
            feeds.clear();
        }
    }
}
