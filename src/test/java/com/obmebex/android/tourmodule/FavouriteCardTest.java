/*
 * Signs in, opens the Dubai category screen and taps the heart of the first card in the third row
 * twice. The first tap removes the favourite and the second adds it back, and each tap is checked
 * by waiting for the latest toast text.
 */
package com.obmebex.android.tourmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmebex.android.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen lets the category list lay out its third row, which holds the card the test
 * reaches.
 */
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
        // Scrolling the card out and back binds it again: the heart stays empty.
        RecyclerView cards = ActivityNewCategoryTest.row(rows, 2).findViewById(R.id.recyclerViewHorizontal);
        cards.getAdapter().onBindViewHolder(cards.getChildViewHolder(ActivityNewCategoryTest.card(rows, 2, 0)), 0);
        // Robolectric's drawable shadow reports the resource the heart's drawable was made from,
        // so this checks that the rebind set the empty heart.
        assertEquals(R.drawable.heart_unfill, shadowOf(((ImageView) heart).getDrawable()).getCreatedFromResId());
        heart.performClick();
        await(() -> "Item successfully added in favourite list".equals(ShadowToast.getTextOfLatestToast()));
    }
}
