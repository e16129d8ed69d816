package com.norbenex.mobile.recruitment.fragments;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenex.mobile.recruitment.R;
import com.norbenex.mobile.recruitment.StandIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static com.norbenex.mobile.recruitment.fragments.EventsFragmentTest.emptyText;
import static com.norbenex.mobile.recruitment.fragments.EventsFragmentTest.open;
import static com.norbenex.mobile.recruitment.fragments.EventsFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {

    @BeforeClass
    public static void standIn() {
        StandIn.server();
    }

    @After
    public void restore() {
        StandIn.reachable(true);
    }

    @Test
    public void videosTabListsTheChannelNewestFirstAndATapOpensTheVideo() {
        View tab = open("Video's", "videos", 3);
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.recycler_view);
        String[] rows = {"Rondleiding door het magazijn", "Een dag als brouwer", "Zo solliciteer je bij ons"};
        // The expected titles are in the order the rows must appear, newest video first, so a
        // change in sort order fails here.
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
            // The sample thumbnails can't be had, so Picasso leaves the placeholder.
            assertEquals(R.drawable.ic_video_placeholder,
                    shadowOf(((ImageView) row.findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());
        }
        assertEquals("2026-03-04T15:30:00.000Z", ((TextView) list.getChildAt(0).findViewById(R.id.date)).getText().toString());

        tap(tab, "Een dag als brouwer");
        // Robolectric hands back the intent the tap started, or null if there was none, so a tap
        // that opened nothing fails on the next line.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Tapping the second row must open that video's id in a youtube.com watch URL.
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=vid0000002"), intent.getData());
    }

    @Test
    public void videosTabTellsWhenTheFetchFailsOrFindsNoVideos() throws IOException {
        StandIn.reachable(false);
        assertEquals("De video's konden niet worden geladen.", emptyText(open("Video's", "videos", 0)));

        // Here the reply is an empty JSON array, which must give the no-videos text, distinct from
        // the failure text above.
        StandIn.serve("[]");
        assertEquals("Er zijn op dit moment geen video's.", emptyText(open("Video's", "videos", 0)));
    }
}
