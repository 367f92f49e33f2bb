/*
 * Loads images from the test server into views of a Robolectric activity and checks what each view
 * ends up showing. waitForImage wraps waitFor so that each poll also moves the main looper clock
 * forward by 50 ms, letting posted deliveries run. shown() treats a drawable as the loaded image
 * only when it is a BitmapDrawable 64 pixels wide. One test binds a tag row into two views and
 * expects both to show the same bitmap object. The other checks placeholders after a failed load
 * and that a bitmap placeholder is not recycled when a later load succeeds.
 */
package com.dorlatra.papers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlatra.imageloader.ImageLoadTarget;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.util.ThumbnailBinder;
import com.dorlatra.papers.android.view.TagItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

public class ImageLoadingTest extends AppTestBase {

    /** Like waitFor, but lets the main clock run, for frames and Volley's batched delivery. */
    private static void waitForImage(String what, Callable<Boolean> condition) throws Exception {
        waitFor(what, () -> {
            // Advancing the paused main clock runs tasks that fall due within those 50 ms, such as
            // frame callbacks and delayed delivery.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    private static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        // The 64-pixel check rules out both placeholders: a ColorDrawable has no intrinsic width,
        // and the bitmap placeholder is built from an 8x8 bitmap.
        return d instanceof BitmapDrawable && d.getIntrinsicWidth() == 64 ? ((BitmapDrawable) d).getBitmap() : null;
    }

    @Test
    public void tagRowShowsItsThumbnailFromTheServerAndTheCacheServesItAgain() throws Exception {
        String url = server.baseUrl() + "/img/tag/ferrari.png";
        // The tag row carries the image URL that binding reads back through the cursor.
        Application.getInstance().getDatabaseHolder().tagDao.insertTag("Ferrari", 0, url, 2);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        LinearLayout grid = new LinearLayout(activity);
        // The views are put in the content view so they are attached and get laid out and drawn,
        // which the loads wait for.
        activity.setContentView(grid);
        TagItemView first = TagItemView.create(activity);
        TagItemView second = TagItemView.create(activity);
        grid.addView(first);
        grid.addView(second);

        try (Cursor tags = Application.getInstance().getDatabaseHolder().tagDao.getTagsByFrequency()) {
            tags.moveToFirst();
            TagItemView.bindCursor(first, tags);
            waitForImage("the thumbnail", () -> shown(first.getTagImageView()) != null);
            // Asked at 1.5 times the 160x100 banner, and kept in the app's image cache.
            assertTrue(Application.getInstance().getImageLoader().isCached(url, 240, 150));

            // The same cursor row is bound into a second view.
            TagItemView.bindCursor(second, tags);
            waitForImage("the cached thumbnail", () -> shown(second.getTagImageView()) != null);
        }
        // The two views share one Bitmap object, so the second view received the image already
        // held in the cache.
        assertSame(shown(first.getTagImageView()), shown(second.getTagImageView()));
        screen.pause().stop();
    }

    @Test
    public void aFailedImageShowsThePlaceholderWhichOutlivesTheImageAfterIt() throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(100, 100));
        // The placeholder is checked by identity, so the test keeps this instance.
        Drawable placeholder = new ColorDrawable(0xff888888);

        // The URL does not exist on the server, so the load fails and the view must end showing
        // this very placeholder.
        new ThumbnailBinder(view, placeholder).execute(new String[]{server.baseUrl() + "/3.0/no-such-image.png"});
        waitForImage("the failure", () -> view.getDrawable() == placeholder);

        // The default task recycles the image it replaces, but not a bitmap placeholder.
        BitmapDrawable bitmapPlaceholder = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ImageLoadTarget target = new ImageLoadTarget(view, Application.getInstance().getImageLoader(), bitmapPlaceholder);
        target.execute(new String[]{server.baseUrl() + "/3.0/no-such-image.png"});
        view.getViewTreeObserver().dispatchOnPreDraw(); // each load starts at the view's next draw
        waitForImage("the bitmap placeholder", () -> view.getDrawable() == bitmapPlaceholder);
        // The same target loads a good image next, which replaces the bitmap placeholder.
        target.execute(new String[]{server.baseUrl() + "/img/tag/ferrari.png"});
        // The second load also needs a predraw pass to start.
        view.getViewTreeObserver().dispatchOnPreDraw();
        waitForImage("the image", () -> shown(view) != null);
        // Replacing the placeholder must leave its bitmap usable.
        assertFalse(bitmapPlaceholder.getBitmap().isRecycled());
        screen.pause().stop();
    }
}
