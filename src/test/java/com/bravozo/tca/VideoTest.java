package com.bravozo.tca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravozo.tca.RetrofitDir.ApiClient;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Paid video courses, free sample videos and the older video lists. */
public class VideoTest extends AppTest {

    /** Binds row i of the list's current adapter, once the list has one. */
    static View row(Activity screen, int listId, int i) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        RecyclerView.Adapter adapter = waitFor(list::getAdapter);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    PayVideos payVideos() throws InterruptedException {
        site.store.userByMobile("9000000001").log_stat = "1";
        HomePage_FL home = HomeTest.homeAs("9000000001");
        home.findViewById(R.id.onlinecourse).performClick();
        Intent next = nextStarted(home);
        assertStarts(PayVideos.class, next);
        return Robolectric.buildActivity(PayVideos.class, next).setup().get();
    }

    @Test
    public void boughtCategoryPlaysItsVideos() throws Exception {
        PayVideos videos = payVideos();
        View bought = row(videos, R.id.rlistpovs, 0);
        assertEquals("Ancient History", text(bought, R.id.vnamepv));
        bought.findViewById(R.id.buy_r_view).performClick();
        Intent next = nextStarted(videos);
        assertStarts(PayOnlineVideo.class, next);

        PayOnlineVideo list = Robolectric.buildActivity(PayOnlineVideo.class, next).setup().get();
        assertEquals(2, waitFor(((RecyclerView) list.findViewById(R.id.rvidlist))::getAdapter).getItemCount());
        View video = row(list, R.id.rvidlist, 1);
        assertEquals("Sangam age", text(video, R.id.vnamePO));
        video.findViewById(R.id.imageViewPO).performClick();
        next = nextStarted(list);
        assertStarts(HorizontalVideoView.class, next);
        String address = ApiClient.getSiteRoot() + "upload/video/ancient-2.mp4";
        assertEquals(address, next.getStringExtra("video_url"));
        HorizontalVideoView player = Robolectric.buildActivity(HorizontalVideoView.class, next).setup().get();
        assertEquals(address, shadowOf((VideoView) player.findViewById(R.id.videoViewhv)).getVideoURIString());
    }

    @Test
    public void sampleVideosAreListed() throws Exception {
        site.store.userByMobile("9000000001").log_stat = "1";
        HomePage_FL home = HomeTest.homeAs("9000000001");
        home.findViewById(R.id.svcv).performClick();
        Intent next = nextStarted(home);
        assertStarts(Youtube_Video_Activity.class, next);
        Youtube_Video_Activity samples = Robolectric.buildActivity(Youtube_Video_Activity.class, next).setup().get();
        View second = row(samples, R.id.rlist, 1);
        assertEquals("TNPSC / History", text(samples.getWindow().getDecorView(), R.id.testnameyv));
        String html = shadowOf((WebView) second.findViewById(R.id.webVideo)).getLastLoadData().data;
        assertTrue(html.contains("src=https://www.youtube.com/embed/nSRkVkshhwA "));
    }

    @Test
    public void olderVideoListsOpen() throws Exception {
        // OnlineVC: without the main videos bought, titles and the pay button; with them, playable rows.
        prefs().edit().putString("UserId", "9000000001").commit();
        OnlineVC older = Robolectric.buildActivity(OnlineVC.class).setup().get();
        assertEquals("Indus valley", text(row(older, R.id.rlistov, 0), R.id.vname));
        assertEquals(View.VISIBLE, older.findViewById(R.id.pbutton).getVisibility());
        older.findViewById(R.id.pbutton).performClick();
        assertStarts(PayDetails.class, nextStarted(older));

        site.store.userByMobile("9000000001").videos_bought.add("main");
        older = Robolectric.buildActivity(OnlineVC.class).setup().get();
        View first = row(older, R.id.rlistov, 0);
        assertEquals(View.GONE, older.findViewById(R.id.pbutton).getVisibility());
        assertEquals(ApiClient.getSiteRoot() + "upload/video/ancient-1.mp4",
                shadowOf((WebView) first.findViewById(R.id.wevi)).getLastLoadedUrl());
        first.findViewById(R.id.imageVi).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.wevi).getVisibility());

        // OnlineVideoCourses: a row's play button plays that row's video.
        OnlineVideoCourses courses = Robolectric.buildActivity(OnlineVideoCourses.class).setup().get();
        ListView list = courses.findViewById(R.id.list);
        View[] rows = new View[4];
        for (int i = 0; i < rows.length; i++) rows[i] = list.getAdapter().getView(i, null, list);
        rows[0].findViewById(R.id.play).performClick();
        assertEquals("huZl_3ZNQHk", ((YouTubePlayerView) rows[0].findViewById(R.id.video_view)).getLastVideoId());
    }

    @Test
    public void boughtAndUnboughtCategories() throws Exception {
        PayVideos videos = payVideos();
        View bought = row(videos, R.id.rlistpovs, 0);
        assertEquals("View", text(bought, R.id.buy_r_view));
        assertEquals(View.INVISIBLE, bought.findViewById(R.id.check_box).getVisibility());

        View unbought = row(videos, R.id.rlistpovs, 1);
        assertEquals("Modern History", text(unbought, R.id.vnamepv));
        assertEquals("Buy", text(unbought, R.id.buy_r_view));
        assertEquals("\u20b9300", text(unbought, R.id.price));
        assertEquals(View.VISIBLE, unbought.findViewById(R.id.check_box).getVisibility());
        assertEquals(View.VISIBLE, unbought.findViewById(R.id.pforexam).getVisibility());
        unbought.findViewById(R.id.buy_r_view).performClick();
        Intent pay = nextStarted(videos);
        assertStarts(PayDetails.class, pay);
        assertEquals("2~300,", pay.getStringExtra("num_price_details"));
    }

    @Test
    public void commonListByLanguage() throws Exception {
        // Kavin owns the Tamil common videos, not the English ones.
        PayVideos videos = payVideos();
        videos.findViewById(R.id.common_video_btn).performClick();
        videos.findViewById(R.id.c_tamil_btn).performClick();
        View tamil = row(videos, R.id.rlistpovs, 0);
        assertEquals("Aptitude (Tamil)", text(tamil, R.id.vnamepv));
        assertEquals("View", text(tamil, R.id.buy_r_view));
        assertEquals(View.GONE, tamil.findViewById(R.id.pforctamil).getVisibility());

        videos.findViewById(R.id.c_eng_btn).performClick();
        View english = row(videos, R.id.rlistpovs, 0);
        assertEquals("Aptitude (English)", text(english, R.id.vnamepv));
        assertEquals(View.VISIBLE, english.findViewById(R.id.check_box).getVisibility());
        assertEquals(View.VISIBLE, english.findViewById(R.id.buy_r_view).getVisibility());
        assertEquals(View.VISIBLE, english.findViewById(R.id.pforceng).getVisibility());
        english.findViewById(R.id.buy_r_view).performClick();
        assertEquals("4~200,", nextStarted(videos).getStringExtra("num_price_details"));
    }
}
