/*
 * Starts the StandInServer before MainActivity, so the app's clients are built against it, then
 * polls with StandIn.waitFor until the first tab has settled. It prints from the live views and
 * draws the decor view into a bitmap. NATIVE graphics mode is what makes that draw produce real
 * pixels.
 */
package com.norbenex.mobile.recruitment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.norbenex.mobile.recruitment.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): starts the stand-in server, points the app at it, opens
 * MainActivity, lets the first tab load, prints what it shows and writes target/start.png.
 * Not named like a test, so `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server on 127.0.0.1:" + StandIn.server().getPort());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout_vacancies);
        TextView empty = (TextView) activity.findViewById(R.id.empty_text);
        // Done means the empty text has been set, no refresh is running and every adapter item has
        // a laid-out child; with 3 items the list needs 3 children.
        StandIn.waitFor(() -> empty.length() > 0 && !refresh.isRefreshing()
                && list.getChildCount() == list.getAdapter().getItemCount());

        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // Each row must contain vacancy_row_title and vacancy_row_text, or findViewById returns
        // null and getText throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("Row " + (i + 1) + ": " + ((TextView) row.findViewById(R.id.vacancy_row_title)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.vacancy_row_text)).getText());
        }
        if (list.getChildCount() == 0) {
            System.out.println("Empty: " + empty.getText());
        }

        View screen = activity.getWindow().getDecorView();
        // xhdpi is twice mdpi, so a 360×640 dp screen gives a bitmap of about 720×1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start.png");
    }
}
