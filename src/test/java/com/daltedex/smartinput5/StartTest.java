/*
 * A smoke test that the application class and the IME start under Robolectric. The test
 * application is TPApplication, it registers itself as the AppContext, and the IME's input view is
 * a WindowLayoutView that holds an InputLayoutBackView.
 */
package com.daltedex.smartinput5;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.ui.layout.InputLayoutBackView;
import com.daltedex.smartinput5.ui.layout.WindowLayoutView;
import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationAndImeComeUpAndImeCreatesItsInputView() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TPApplication);
        assertSame(RuntimeEnvironment.getApplication(), TPApplication.getAppContext());
        assertTrue(AppContext.isInitialized());
        assertSame(TPApplication.getAppContext(), AppContext.getContext());

        // setupService runs the service's create step before the input view is requested.
        TouchPalIME ime = Robolectric.setupService(TouchPalIME.class);
        View input = ime.onCreateInputView();
        assertTrue(input instanceof WindowLayoutView);
        assertTrue(input.findViewById(R.id.input_layout_back) instanceof InputLayoutBackView);
    }
}
