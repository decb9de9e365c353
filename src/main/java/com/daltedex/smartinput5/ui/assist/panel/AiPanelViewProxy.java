/*
 * Declares what a panel view provides to its controller: refreshing cards, gifs, suggestions and
 * shortcut bubbles; showing, focusing and clearing the edit area; voice listening state, results
 * and toasts; loading and animation state; mode changes by request code; and checks for whether
 * swipe and search may be enabled.
 */
package com.daltedex.smartinput5.ui.assist.panel;

import com.daltedex.smartinput5.ui.assist.entity.AiCardEntity;
import com.daltedex.touchpal.ai.model.DisplayShortCut;
import com.riffsy.android.sdk.models.Gif;

import java.util.ArrayList;
import java.util.List;

public interface AiPanelViewProxy
{
	void doEditAreaTrans(boolean show, boolean useAnim);
	void refreshCards(List<AiCardEntity> cards);
	void refreshGifs(List<? extends Gif> gifs);
	void setSuggestion(List<String> text_list);
	void refreshBubbles(ArrayList<DisplayShortCut> shortCuts);
	void setEditHint(boolean show);
	void updateSuggestionStatus(boolean isShow);
	void updateVoiceAnim(int status);
	void updateVoiceButton(boolean isShow);
	void updateVoiceResultText(String text);
	void updateOpening(String text);
	void updateAnimStatus(boolean running);
	void setLoadingStatus(boolean loading);
	void requestEditFocus();
	void clearEditFocus();
	void clearEdit();
	void onPanelModeChanged(int requestCode);
	void doScaleTrans(int request_code);
	void doStartListening();
	void doStopListening(boolean is_cancel);
	void doOnTokenVerified();
	void showVoiceToast(String text);
	boolean canEnableSwipe();
	boolean canEnableSearch();
	void commitResult();
}
