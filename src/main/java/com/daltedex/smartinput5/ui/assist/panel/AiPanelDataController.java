/*
 * Supplies intro card data by delegating directly to the static IntroDataProvider without caching
 * or changing the result.
 */
package com.daltedex.smartinput5.ui.assist.panel;

import com.daltedex.smartinput5.ui.assist.helper.IntroDataProvider;
import com.daltedex.smartinput5.ui.assist.entity.AiCardEntity;

import java.util.ArrayList;

public class AiPanelDataController implements AbsDataController {
    @Override
    public ArrayList<AiCardEntity> loadIntroData() {
        return IntroDataProvider.getIntroData();
    }

}
