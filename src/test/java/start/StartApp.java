package start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.galvofen.SplashScreenActivity;

/**
 * The app's start: runs the launcher activity under Robolectric (standing in for the Android host) with the
 * backend stand-in on loopback, follows the screens it opens, and prints the one it reaches with its texts.
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=start.StartApp -Dexec.classpathScope=test
 */
public class StartApp {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = AppHost.PlayServicesOnDevice.class)
    public static class Run {
        @Test
        public void start() {
            Activity screen = AppHost.launch(new Intent());
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : AppHost.visibleTexts(screen)) System.out.println("  " + text);
        }
    }
}
