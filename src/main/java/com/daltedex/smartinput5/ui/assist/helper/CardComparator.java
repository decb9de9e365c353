/*
 * Ranks each card by the position of its exact class in a fixed list, and compares two cards by
 * rank alone, so sorting puts the listed kinds in list order.
 */
package com.daltedex.smartinput5.ui.assist.helper;

import com.daltedex.touchpal.ai.model.AiCard;
import com.daltedex.touchpal.ai.model.ClipboardCard;
import com.daltedex.touchpal.ai.model.ContentCard;
import com.daltedex.touchpal.ai.model.FeaturedCard;
import com.daltedex.touchpal.ai.model.HighlightCard;
import com.daltedex.touchpal.ai.model.HomeCard;
import com.daltedex.touchpal.ai.model.IntroduceCard;
import com.daltedex.touchpal.ai.model.PermissionCard;
import com.daltedex.touchpal.ai.model.RestaurantCard;
import com.daltedex.touchpal.ai.model.ResultCard;
import com.daltedex.touchpal.ai.model.SuggestionCard;
import com.daltedex.touchpal.ai.model.TipCard;
import com.daltedex.touchpal.ai.model.VideoCard;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** Orders cards by the panel's rank of their kind (highlight first, tips last, the rest after). */
public class CardComparator implements Comparator<AiCard> {
    private static final List<Class<?>> ORDER = Arrays.<Class<?>>asList(HighlightCard.class, FeaturedCard.class,
            SuggestionCard.class, ResultCard.class, VideoCard.class, ContentCard.class, RestaurantCard.class,
            ClipboardCard.class, PermissionCard.class, HomeCard.class, IntroduceCard.class, TipCard.class);

    private static int rank(AiCard card) {
        // indexOf matches the exact runtime class, so a subclass of a listed card is not ranked as
        // its parent.
        int i = ORDER.indexOf(card.getClass());
        // Any unlisted class ranks 12, after every listed kind; such cards compare equal to each
        // other.
        return i < 0 ? ORDER.size() : i;
    }

    @Override
    public int compare(AiCard a, AiCard b) {
        // Ranks run 0 to 12, so the subtraction cannot overflow.
        return rank(a) - rank(b);
    }
}
