/*
 * Starts the app under Robolectric as a user would and records each screen it reaches. The launch
 * method resolves the launcher activity, then makes two runs against the same Host and
 * application. Each run opens up to a set number of activities, idles the main looper, prints and
 * draws each screen, and follows the next activity the app started. Between screens, show prints
 * the header and writes the PNG, and dump walks the view tree recursively.
 */
package com.jalbeza.mjpt.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (its name matches no Surefire pattern): the Robolectric host that "starts the app".
 * It starts the backend stand-in, resolves the LAUNCHER activity from the manifest, runs it, lets the
 * main looper run so the app moves on by itself, and prints each activity it reaches with its screen
 * (view tree with texts) and a PNG of it; then starts the app a second time, as a returning user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Host host = Host.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Limiting the intent to the app's own package keeps launcher activities of other
            // installed packages out of the match.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo ri = app.getPackageManager().resolveActivity(main, 0);
            if (ri == null) throw new IllegalStateException("no LAUNCHER activity in the manifest");
            // Host.open loads the class from the intent's component, which is null until the
            // resolved name is set here.
            main.setClassName(app, ri.activityInfo.name);
            System.out.println("Application " + app.getClass().getName() + ", package " + app.getPackageName()
                    + ", on Robolectric, Android SDK " + Build.VERSION.SDK_INT + "; backend stand-in at " + host.server.baseUrl());
            // The system property caps the screens per run, 3 by default; for example,
            // -Dlaunch.steps=5 follows up to five.
            int steps = Integer.getInteger("launch.steps", 3);
            for (int run = 1; run <= 2; run++) {
                System.out.println(run == 1 ? "== First start (fresh install)" : "== Second start (the app's data kept)");
                Intent next = main;
                for (int i = 0; i < steps && next != null; i++) {
                    Activity activity = host.open(next);
                    // The default 2500 ms is 50 passes of 50 ms looper time, each with a 15 ms
                    // real sleep, so about 750 ms of wall time.
                    host.idle(Long.getLong("launch.idleMs", 2500));
                    show(activity, run + "-" + (i + 1));
                    // Taking the started intent consumes it from the queue and skips permission
                    // requests; null ends the run early.
                    next = host.nextStarted();
                }
            }
        } finally {
            host.close();
        }
    }

    private static void show(Activity activity, String index) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        System.out.println("Screen " + index + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        dump(root, "  ");
        // A view that was never laid out has zero size, and no bitmap can be made for it, so it
        // gets no PNG.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            // The path is relative to the working directory, and FileOutputStream throws if target
            // is absent.
            File out = new File("target/launch-" + index + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot: " + out.getPath());
        }
    }

    private static void dump(View v, String indent) {
        // A GONE view is dropped with its whole subtree, while INVISIBLE views still print, marked
        // hidden.
        if (v.getVisibility() == View.GONE) return;
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids without a resource entry, such as generated ones, make this lookup throw, so
                // the name is left off.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
                // an id without a name
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            sb.append(" [").append(((RecyclerView) v).getAdapter().getItemCount()).append(" items]");
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            sb.append(" [").append(((AdapterView<?>) v).getAdapter().getCount()).append(" items]");
        }
        if (v.getVisibility() != View.VISIBLE) sb.append(" (hidden)");
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of depth adds two spaces to the indent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
