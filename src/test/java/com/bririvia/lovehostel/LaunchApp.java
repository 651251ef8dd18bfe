/*
 * Starts the stub server and then whichever activity the manifest declares as launcher, prints its
 * view tree and saves a picture of the first screen under target/screenshots. NATIVE graphics mode
 * makes drawing produce real pixels for the picture.
 */
package com.bririvia.lovehostel;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import server.StubServer;

/**
 * The start command (mvn -q test -Dtest=LaunchApp): starts the replacement server, then the app's
 * launcher activity as a user's launcher does; prints the first screen's views and saves its picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // The MAIN/LAUNCHER intent limited to this package resolves to the app's own entry
        // activity rather than a hard-coded class.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        assertNotNull("no launcher activity in the manifest", info);
        // Naming the resolved class makes the intent explicit, as a launcher's would be.
        launcher.setClassName(context, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        // An always-true condition just runs the main looper once, so work the first screen posted
        // during setup is done before the dump.
        Ui.await("the first screen", () -> true);
        System.out.println("=== launched " + info.activityInfo.name + " ===");
        System.out.print(Ui.dump(activity.getWindow().getDecorView()));
        File png = Ui.screenshot(activity, "first-screen.png");
        System.out.println("=== first screen saved to " + png.getAbsolutePath() + " ===");
    }
}
