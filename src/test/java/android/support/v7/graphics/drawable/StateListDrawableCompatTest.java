/*
 * Robolectric tests of StateListDrawableCompat on the framework's btn_default selector. One checks
 * which child is shown for a given state set. The other checks that mutate() gives a drawable its
 * own deep copy of the state sets, which it first shares with a drawable built from the same
 * constant state. Each test inflates the XML fresh through inflateButtonSelector.
 */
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
public class StateListDrawableCompatTest {

    private static final int PRESSED = android.R.attr.state_pressed;
    private static final int WINDOW_FOCUSED = android.R.attr.state_window_focused;

    /** The framework's btn_default: seven items, the pressed one third, the wild card last. */
    private static StateListDrawableCompat inflateButtonSelector() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        XmlResourceParser parser = context.getResources().getXml(android.R.drawable.btn_default);
        // Inflation needs the parser on the root element, so the empty loop only advances past the
        // document start and any events before the first tag.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        StateListDrawableCompat drawable = new StateListDrawableCompat();
        drawable.inflate(context, context.getResources(), parser, Xml.asAttributeSet(parser), context.getTheme());
        return drawable;
    }

    @Test
    public void showsTheFirstMatchingChildElseTheWildCard() throws Exception {
        StateListDrawableCompat drawable = inflateButtonSelector();
        StateListDrawableCompat.StateListState state = (StateListDrawableCompat.StateListState) drawable.getConstantState();

        // The pressed item is at index 2, ahead of any item that matches window-focused alone, so
        // the first matching item wins.
        drawable.setState(new int[] {WINDOW_FOCUSED, PRESSED});
        assertSame(state.getChild(2), drawable.getCurrent());

        drawable.setState(new int[] {WINDOW_FOCUSED});
        // Window-focused alone matches none of the earlier items, so the state-less last item
        // (index 6), which matches any set, is shown.
        assertSame(state.getChild(6), drawable.getCurrent());
    }

    @Test
    public void mutateCopiesTheStateSetsOfASharedState() throws Exception {
        StateListDrawableCompat drawable = inflateButtonSelector();
        // newDrawable() builds a second drawable over the same constant state, so before mutate
        // both see the very same mStateSets array.
        StateListDrawableCompat sharing = (StateListDrawableCompat) drawable.getConstantState().newDrawable();
        int[][] shared = ((StateListDrawableCompat.StateListState) sharing.getConstantState()).mStateSets;
        assertSame(((StateListDrawableCompat.StateListState) drawable.getConstantState()).mStateSets, shared);

        drawable.mutate();
        int[][] own = ((StateListDrawableCompat.StateListState) drawable.getConstantState()).mStateSets;
        // After mutate, both the outer array and each row are new objects holding equal values.
        assertNotSame(shared, own);
        assertNotSame(shared[2], own[2]);
        assertArrayEquals(shared[2], own[2]);
        // Writing into the copied row leaves the shared row at {PRESSED}, which proves the rows
        // were copied and not only the outer array.
        own[2][0] = 0;
        assertArrayEquals(new int[] {PRESSED}, shared[2]);
    }
}
