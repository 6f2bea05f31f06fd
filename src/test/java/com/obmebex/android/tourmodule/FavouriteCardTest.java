package com.obmebex.android.tourmodule;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmebex.android.R;

import backend.Backend;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "h2000dp")
public class FavouriteCardTest extends TourServerTest {

    @Test
    public void theHeartOfAComboCardRemovesAndAddsTheFavouriteOnTheServer() throws InterruptedException {
        signIn();
        RecyclerView rows = ActivityNewCategoryTest.openDubai().findViewById(R.id.recyclerViewCategories);
        View heart = ActivityNewCategoryTest.card(rows, 2, 0).findViewById(R.id.imgAddToWishList);

        // The agent's favourites already hold this combo (data/favourites.json): the heart removes it.
        heart.performClick();
        await(() -> "Item removed from favourite list".equals(ShadowToast.getTextOfLatestToast()));
        heart.performClick();
        await(() -> "Item successfully added in favourite list".equals(ShadowToast.getTextOfLatestToast()));

        // No reply: nothing is shown, and the screen stays.
        Backend.setRefusing(true);
        heart.performClick();
        Thread.sleep(300);
        await(() -> true);
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
