package android.support.v7.graphics.drawable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class dTest {

    private static final int PRESSED = android.R.attr.state_pressed;
    private static final int WINDOW_FOCUSED = android.R.attr.state_window_focused;

    /** The framework's btn_default: seven items, the pressed one third, the wild card last. */
    private static d inflateButtonSelector() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        XmlResourceParser parser = context.getResources().getXml(android.R.drawable.btn_default);
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        d drawable = new d();
        drawable.b(context, context.getResources(), parser, Xml.asAttributeSet(parser), context.getTheme());
        return drawable;
    }

    @Test
    public void showsTheFirstMatchingChildElseTheWildCard() throws Exception {
        d drawable = inflateButtonSelector();
        d.a state = (d.a) drawable.getConstantState();

        drawable.setState(new int[] {WINDOW_FOCUSED, PRESSED});
        assertSame(state.getChild(2), drawable.getCurrent());

        drawable.setState(new int[] {WINDOW_FOCUSED});
        assertSame(state.getChild(6), drawable.getCurrent());
    }

    @Test
    public void mutateCopiesTheStateSetsOfASharedState() throws Exception {
        d drawable = inflateButtonSelector();
        d sharing = (d) drawable.getConstantState().newDrawable();
        int[][] shared = ((d.a) sharing.getConstantState()).L;
        assertSame(((d.a) drawable.getConstantState()).L, shared);

        drawable.mutate();
        int[][] own = ((d.a) drawable.getConstantState()).L;
        assertNotSame(shared, own);
        assertNotSame(shared[2], own[2]);
        assertArrayEquals(shared[2], own[2]);
        own[2][0] = 0;
        assertArrayEquals(new int[] {PRESSED}, shared[2]);
    }
}
