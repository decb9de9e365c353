/*
 * Builds the intro cards from string resources of the application context, one card per skill.
 */
package com.daltedex.smartinput5.ui.assist.helper;

import android.content.Context;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.ui.assist.entity.AiCardEntity;
import com.emoji.keyboard.touchpal.oppo.R;

import java.util.ArrayList;

/** The assistant's skills as intro cards: search, GIFs, videos. */
public class IntroDataProvider {
    /**
     * Each call returns a new list in fixed order: search, GIF, video.
     */
    public static ArrayList<AiCardEntity> getIntroData() {
        Context c = TPApplication.getAppContext();
        ArrayList<AiCardEntity> data = new ArrayList<>();
        data.add(new AiCardEntity(c.getString(R.string.intro_search_title), c.getString(R.string.intro_search_desc)));
        data.add(new AiCardEntity(c.getString(R.string.intro_gif_title), c.getString(R.string.intro_gif_desc)));
        data.add(new AiCardEntity(c.getString(R.string.intro_video_title), c.getString(R.string.intro_video_desc)));
        return data;
    }
}
