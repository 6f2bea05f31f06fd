package com.obmebex.android.tourmodule;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmebex.android.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "h2000dp")
public class FavouriteCardTest extends TourServerTest {

    @Test
    public void theHeartOfAComboCardRemovesAndAddsTheFavouriteOnTheServer() {
        signIn();
        RecyclerView rows = ActivityNewCategoryTest.openDubai().findViewById(R.id.recyclerViewCategories);
        View heart = ActivityNewCategoryTest.card(rows, 2, 0).findViewById(R.id.imgAddToWishList);

        // The agent's favourites already hold this combo (data/favourites.json): the heart removes it.
        heart.performClick();
        await(() -> "Item removed from favourite list".equals(ShadowToast.getTextOfLatestToast()));
        heart.performClick();
        await(() -> "Item successfully added in favourite list".equals(ShadowToast.getTextOfLatestToast()));
    }
}
