package com.zs.app.carservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zs.app.carservice.enterprise.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3 through the launcher: consent, seed login, main page; a second start goes straight to main. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Test
    public void logsInWithTheSeedAccountAndStartsLoggedIn() {
        MainActivity main = Ui.login();
        assertTrue(main.getWindow().getDecorView().isShown());
        assertEquals(MainActivity.class.getName(),
                shadowOf(Ui.launch().get()).getNextStartedActivity().getComponent().getClassName());
    }
}
