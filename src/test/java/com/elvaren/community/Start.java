package com.elvaren.community;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elvaren.community.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app as Android starts it, under Robolectric (its host here), against the backend
 * replacement on this machine. It launches the manifest's launcher, runs the main looper, prints what
 * the screen shows and saves a screenshot as start.png in the folder given as the first argument.
 */
public class Start {

    public static void main(String[] args) {
        System.setProperty("start.out", args.length > 0 ? args[0] : "target");
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp")
    public static class Run extends AppTestBase {

        /** The program is left as it is until the process ends. */
        @Override
        public void closeApp() {
        }

        @Test
        public void start() throws Exception {
            MainActivity main = launchApp();
            waitFor("the first screen", () -> !screenText(main).isEmpty());
            System.out.println("---- screen ----");
            System.out.print(screenText(main));
            System.out.println("----------------");
            View root = main.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            root.draw(canvas);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) d.getWindow().getDecorView().draw(canvas);
            }
            File out = new File(System.getProperty("start.out"), "start.png");
            try (FileOutputStream o = new FileOutputStream(out)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        }
    }
}
