/*
 * Covers the video screens under Robolectric against the site's store. payVideos opens PayVideos
 * from home for the seeded user. The row helpers build and bind RecyclerView holders straight from
 * the current adapter, so a held holder can be bound again to another position, as scrolling
 * recycles it. Tests compare bought and unbought categories and check the pay extras in id~price
 * form and playback addresses built from ApiClient's site root. They also cover the older OnlineVC
 * and OnlineVideoCourses screens, the Back key, the language tabs of the common list, and whether
 * the file cipher reads back what it sealed.
 */
package com.bravozo.tca;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravozo.tca.AdapterClass.PayOnlineVideoAdapter;
import com.bravozo.tca.AdapterClass.PayVideoAdapter;
import com.bravozo.tca.ModelClass.PayVideoModel;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Paid video courses, free sample videos and the older video lists. */
public class VideoTest extends AppTest {

    /** Binds row i of the list's current adapter, once the list has one. */
    static View row(Activity screen, int listId, int i) throws InterruptedException {
        return holder(screen, listId, i).itemView;
    }

    /**
     * Makes a new holder of the view type that position i reports and binds it directly, without
     * layout, so each call returns a holder no other row shares. waitFor holds off until the list
     * has an adapter.
     */
    static RecyclerView.ViewHolder holder(Activity screen, int listId, int i) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        RecyclerView.Adapter adapter = waitFor(list::getAdapter);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder;
    }

    /** Binds the holder to row i of the list's current adapter, as scrolling does. */
    static View rebind(Activity screen, int listId, RecyclerView.ViewHolder holder, int i) {
        ((RecyclerView) screen.findViewById(listId)).getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    /**
     * Throws if the row's layout has no check_box view.
     */
    static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.check_box)).isChecked();
    }

    /** Presses and releases the Back key; the screen must then start the home screen once. */
    static void backOnceToHome(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertStarts(HomePage_FL.class, shadowOf(screen).getNextStartedActivity());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Sets log_stat on the stored user before homeAs, follows the online course tile, and builds
     * PayVideos from the intent it started, so the screen gets that intent's extras.
     */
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
        // Row 0 is the category the seeded user has bought, and its button opens that category's
        // video list.
        View bought = row(videos, R.id.rlistpovs, 0);
        assertEquals("Ancient History", text(bought, R.id.vnamepv));
        bought.findViewById(R.id.buy_r_view).performClick();
        Intent next = nextStarted(videos);
        assertStarts(PayOnlineVideo.class, next);

        PayOnlineVideo list = Robolectric.buildActivity(PayOnlineVideo.class, next).setup().get();
        assertEquals(2, waitFor(((RecyclerView) list.findViewById(R.id.rvidlist))::getAdapter).getItemCount());
        // The first row's player is kept before row 1 is bound, so the check below can tell
        // whether binding another row moved its controls.
        VideoView firstPlayer = row(list, R.id.rvidlist, 0).findViewById(R.id.vidoeView);
        View video = row(list, R.id.rvidlist, 1);
        assertEquals("Sangam age", text(video, R.id.vnamePO));
        // The first row's controls stay on the first row's player.
        assertSame(firstPlayer, ReflectionHelpers.getField(ReflectionHelpers.getField(firstPlayer, "mMediaController"), "mAnchor"));
        video.findViewById(R.id.imageViewPO).performClick();
        next = nextStarted(list);
        assertStarts(HorizontalVideoView.class, next);
        // The expected address is the site root plus the second video's upload path, and the
        // player screen must play that same address.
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
        // In the loaded HTML the embed address is followed by a space, so the match includes the
        // space.
        assertTrue(html.contains("src=https://www.youtube.com/embed/nSRkVkshhwA "));
        backOnceToHome(samples);

        // A title without a "/" (no subject found) is shown whole.
        site.store.userByMobile("9000000001").sub_id = "0";
        // Built again from the same intent after sub_id changes, so only the stored user differs.
        samples = Robolectric.buildActivity(Youtube_Video_Activity.class, next).setup().get();
        row(samples, R.id.rlist, 0);
        assertEquals("TNPSC", text(samples.getWindow().getDecorView(), R.id.testnameyv));
    }

    @Test
    public void olderVideoListsOpen() throws Exception {
        // OnlineVC: without the main videos bought, titles and the pay button; with them, playable rows.
        prefs().edit().putString("UserId", "9000000001").commit();
        // UserId is put straight into preferences, so the screen opens without going through home.
        OnlineVC older = Robolectric.buildActivity(OnlineVC.class).setup().get();
        assertEquals("Indus valley", text(row(older, R.id.rlistov, 0), R.id.vname));
        assertEquals(View.VISIBLE, older.findViewById(R.id.pbutton).getVisibility());
        older.findViewById(R.id.pbutton).performClick();
        assertStarts(PayDetails.class, nextStarted(older));

        site.store.userByMobile("9000000001").videos_bought.add("main");
        older = Robolectric.buildActivity(OnlineVC.class).setup().get();
        // The holder is kept so that, after the tap, it can be bound again to another row.
        RecyclerView.ViewHolder held = holder(older, R.id.rlistov, 0);
        View first = held.itemView;
        assertEquals(View.GONE, older.findViewById(R.id.pbutton).getVisibility());
        // With the main videos bought, the row's web view loads the video address, the site root
        // plus its upload path.
        assertEquals(ApiClient.getSiteRoot() + "upload/video/ancient-1.mp4",
                shadowOf((WebView) first.findViewById(R.id.wevi)).getLastLoadedUrl());
        first.findViewById(R.id.imageVi).performClick();
        // The thumbnail tap brings the web view into sight.
        assertEquals(View.VISIBLE, first.findViewById(R.id.wevi).getVisibility());
        // The tapped row's holder, bound to another video, shows that video's thumbnail and title.
        rebind(older, R.id.rlistov, held, 1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.imageVi).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.vname).getVisibility());
        backOnceToHome(older);

        // A title without a "/" is shown whole; a refused request reports a failure.
        site.store.userByMobile("9000000001").sub_id = "0";
        older = Robolectric.buildActivity(OnlineVC.class).setup().get();
        row(older, R.id.rlistov, 0);
        assertEquals("TNPSC", text(older.getWindow().getDecorView(), R.id.testnameov));
        // With UserId set to None, the next screen's request fails and raises the toast awaited
        // below.
        prefs().edit().putString("UserId", "None").commit();
        Robolectric.buildActivity(OnlineVC.class).setup();
        waitFor(() -> "Oops try again!....".equals(ShadowToast.getTextOfLatestToast()));

        // OnlineVideoCourses: a row's play button plays that row's video.
        OnlineVideoCourses courses = Robolectric.buildActivity(OnlineVideoCourses.class).setup().get();
        ListView list = courses.findViewById(R.id.list);
        View[] rows = new View[4];
        // getView with a null convert view gives four separate rows, so the play tap acts on row 0
        // alone.
        for (int i = 0; i < rows.length; i++) rows[i] = list.getAdapter().getView(i, null, list);
        rows[0].findViewById(R.id.play).performClick();
        assertEquals("huZl_3ZNQHk", ((YouTubePlayerView) rows[0].findViewById(R.id.video_view)).getLastVideoId());
    }

    @Test
    public void boughtAndUnboughtCategories() throws Exception {
        PayVideos videos = payVideos();
        View bought = row(videos, R.id.rlistpovs, 0);
        // A bought category reads View and hides its tick box as INVISIBLE, which keeps the box's
        // space in the row.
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
        // Category 2 at 300 in id~price form, with each entry closed by a comma.
        assertEquals("2~300,", pay.getStringExtra("num_price_details"));

        // A user with no course gets no list at all.
        prefs().edit().putString("UserId", "9000000002").commit();
        // Built again with only the stored UserId changed, now to a user who has no course.
        videos = Robolectric.buildActivity(PayVideos.class).setup().get();
        waitFor(() -> "No videos available...".equals(ShadowToast.getTextOfLatestToast()));
        // With nothing loaded, the main videos button reports that no data was found.
        videos.findViewById(R.id.main_video_btn).performClick();
        assertEquals("No data found !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recycledRowsShowTheirOwnStateAndSelection() throws Exception {
        PayVideos videos = payVideos();
        RecyclerView.ViewHolder held = holder(videos, R.id.rlistpovs, 0);
        // A holder bound first to bought row 0 and then to unbought row 1 must show Buy and a
        // visible tick box, none of row 0's look.
        View row = rebind(videos, R.id.rlistpovs, held, 1);
        assertEquals("Buy", text(row, R.id.buy_r_view));
        assertEquals(View.VISIBLE, row.findViewById(R.id.check_box).getVisibility());
        row.findViewById(R.id.check_box).performClick();
        // Bound back to row 0, the holder must not carry the tick made on row 1.
        assertFalse(checked(rebind(videos, R.id.rlistpovs, held, 0)));
        // Select-all, then untick a row: binding it again keeps it out of the purchase.
        row.findViewById(R.id.check_all).performClick();
        // A fresh holder for row 1 shows the tick from select-all.
        held = holder(videos, R.id.rlistpovs, 1);
        assertTrue(checked(held.itemView));
        held.itemView.findViewById(R.id.check_box).performClick();
        // The untick survives binding the same holder to the same row again.
        row = rebind(videos, R.id.rlistpovs, held, 1);
        assertFalse(checked(row));
        row.findViewById(R.id.pforexam).performClick();
        // With row 1 unticked after select-all, the pay button is refused with this toast, so no
        // row is left selected.
        assertEquals("Please select video for buy", ShadowToast.getTextOfLatestToast());
        // Clears the selection before the adapter is swapped.
        row.findViewById(R.id.uncheck_all).performClick();

        // The older adapter over paid, free and unpaid rows, one holder scrolled through them.
        RecyclerView list = videos.findViewById(R.id.rlistpovs);
        // Rows from video(): category 1 paid at 300, 2 unpaid at 0, 3 unpaid at 200 and 4 unpaid
        // at 100. The screen is passed twice and the list last, as the constructor takes them.
        list.setAdapter(new PayVideoAdapter(Arrays.asList(video("1", "300", "paid"), video("2", "0", "unpaid"),
                video("3", "200", "unpaid"), video("4", "100", "unpaid")), videos, videos, list));
        held = holder(videos, R.id.rlistpovs, 0);
        row = rebind(videos, R.id.rlistpovs, held, 1);
        // A price of 0 shows an empty price text.
        assertEquals("", text(row, R.id.price));
        row = rebind(videos, R.id.rlistpovs, held, 2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.buy_r_view).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.check_box).getVisibility());
        row.findViewById(R.id.check_box).performClick();
        // Binding the ticked holder to row 3 must not carry the tick across.
        row = rebind(videos, R.id.rlistpovs, held, 3);
        assertFalse(checked(row));
        row.findViewById(R.id.check_all).performClick();
        held = holder(videos, R.id.rlistpovs, 3);
        held.itemView.findViewById(R.id.check_box).performClick();
        // After select-all, unticking row 3 through a fresh holder still holds when that holder is
        // bound to row 3 again.
        assertFalse(checked(rebind(videos, R.id.rlistpovs, held, 3)));
        // All paid, however often rows are bound: no pay bar.
        list.setAdapter(new PayVideoAdapter(Arrays.asList(video("1", "300", "paid"), video("5", "300", "paid")), videos, videos, list));
        held = holder(videos, R.id.rlistpovs, 0);
        rebind(videos, R.id.rlistpovs, held, 0);
        // Binding row 0 twice and then row 1 leaves the pay bar gone, so repeated binds of paid
        // rows do not bring it back here.
        assertEquals(View.GONE, rebind(videos, R.id.rlistpovs, held, 1).findViewById(R.id.pay_layout).getVisibility());
    }

    /**
     * Every field but category, price and status is fixed, and the title is Video plus the
     * category, so rows differ only in what the tests vary. The price is passed in two positions.
     */
    static PayVideoModel video(String category, String price, String status) {
        return new PayVideoModel("Video " + category, "v.png", category, "5", "9", price, "TNPSC / History", "t.png", price, status, "no");
    }

    @Test
    public void videoFileCipherVariesAndReadsBack() throws Exception {
        // Two encodings of the same input under one key must differ, so each call adds its own
        // variation. decodeFile must still return the original bytes.
        byte[] key = new byte[16], data = "same data".getBytes();
        byte[] sealed = PayOnlineVideoAdapter.encodeFile(key, data);
        assertFalse(Arrays.equals(sealed, PayOnlineVideoAdapter.encodeFile(key, data)));
        assertArrayEquals(data, PayOnlineVideoAdapter.decodeFile(key, sealed));
    }

    @Test
    public void commonListByLanguage() throws Exception {
        // Kavin owns the Tamil common videos, not the English ones.
        PayVideos videos = payVideos();
        // The common list is chosen first, then its Tamil tab.
        videos.findViewById(R.id.common_video_btn).performClick();
        videos.findViewById(R.id.c_tamil_btn).performClick();
        View tamil = row(videos, R.id.rlistpovs, 0);
        assertEquals("Aptitude (Tamil)", text(tamil, R.id.vnamepv));
        assertEquals("View", text(tamil, R.id.buy_r_view));
        // This category is owned, so it reads View and the Tamil pay button pforctamil is gone.
        assertEquals(View.GONE, tamil.findViewById(R.id.pforctamil).getVisibility());

        videos.findViewById(R.id.c_eng_btn).performClick();
        View english = row(videos, R.id.rlistpovs, 0);
        assertEquals("Aptitude (English)", text(english, R.id.vnamepv));
        assertEquals(View.VISIBLE, english.findViewById(R.id.check_box).getVisibility());
        assertEquals(View.VISIBLE, english.findViewById(R.id.buy_r_view).getVisibility());
        // Unowned, so the tick box, buy button and English pay button pforceng all show.
        assertEquals(View.VISIBLE, english.findViewById(R.id.pforceng).getVisibility());
        english.findViewById(R.id.buy_r_view).performClick();
        // The English common category is id 4 at 200, closed by a comma.
        assertEquals("4~200,", nextStarted(videos).getStringExtra("num_price_details"));
    }
}
