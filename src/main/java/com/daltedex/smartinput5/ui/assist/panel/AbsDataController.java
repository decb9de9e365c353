/*
 * Declares the contract for loading intro card data.
 */
package com.daltedex.smartinput5.ui.assist.panel;

import com.daltedex.smartinput5.ui.assist.entity.AiCardEntity;

import java.util.ArrayList;

public interface AbsDataController {
    ArrayList<AiCardEntity> loadIntroData();
}
