/*
 * Builds a stateful drawable from a selector-style XML element and switches its visible child
 * whenever the view state changes. inflate first copies the root attributes into the
 * StateListState. inflateChildElements then turns each direct <item> into a state spec plus a
 * drawable, and addStateSet stores both at one index. onStateChange looks up the first matching
 * spec, falls back to a lookup with StateSet.WILD_CARD, and selects that child. StateListState is
 * the constant state that new drawables are built from; they share its spec array until mutate
 * gives one its own copies, and growArray resizes that array along with the children.
 */
package android.support.v7.graphics.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Drawable that shows one child, picked by the first stored state set that matches the current
 * state. Child state sets live in StateListState.mStateSets, kept at the same indexes as the
 * children.
 */
class StateListDrawableCompat extends DrawableContainer
{
    /**
     * Typed view of the container's constant state. setConstantState refreshes it whenever a
     * StateListState is installed, and every lookup and add goes through it.
     */
    private StateListState mStateListState;
    /**
     * Set once mutate has run, so a second mutate call neither calls the parent again nor copies
     * the specs twice.
     */
    private boolean mMutated;
    
    /**
     * A null state and null resources give a fresh StateListState with an empty spec array sized
     * to the container's capacity.
     */
    StateListDrawableCompat()
    {
        this(null, null);
    }
    
    /**
     * Installs the given state as is, with no copy and no child selection; given null, this
     * constructor sets no state.
     */
    StateListDrawableCompat(final StateListState state)
    {
        if (state != null)
        {
            this.setConstantState(state);
        }
    }
    
    StateListDrawableCompat(final StateListState state, final Resources resources)
    {
        // Works on a new StateListState built from the given one, then picks the initial child
        // for the current state.
        this.setConstantState(new StateListState(state, this, resources));
        this.onStateChange(this.getState());
    }
    
    // Reads the <item> children and adds each state set with its drawable.
    private void inflateChildElements(final Context context, final Resources resources, final XmlPullParser xmlPullParser, final AttributeSet attrs, final Resources.Theme theme)
        throws IOException, XmlPullParserException
    {
        final StateListState state = this.mStateListState;
        // Items count only as direct children of the element the parser sits on, which are one
        // level deeper than it.
        final int innerDepth = xmlPullParser.getDepth() + 1;
        while (true)
        {
            int type = xmlPullParser.next();
            if (type == XmlPullParser.END_DOCUMENT)
            {
                return;
            }
            final int depth = xmlPullParser.getDepth();
            // An end tag shallower than the items is the root's own closing tag, so every item has
            // been read.
            if (depth < innerDepth && type == XmlPullParser.END_TAG)
            {
                break;
            }
            // Text, end tags, elements nested deeper inside an item and direct children with
            // another name are all passed over.
            if (type != XmlPullParser.START_TAG || depth > innerDepth || !xmlPullParser.getName().equals("item"))
            {
                continue;
            }
            final TypedArray typedArray = android.support.v4.content.res.TypedArrayUtils.obtainAttributes(resources, theme, attrs, android.support.v7.appcompat.R.styleable.StateListDrawableItem);
            // -1 is the fallback when android:drawable is absent; only positive ids are loaded, so
            // a missing attribute leaves the drawable null.
            final int resourceId = typedArray.getResourceId(android.support.v7.appcompat.R.styleable.StateListDrawableItem_android_drawable, -1);
            Drawable drawable;
            if (resourceId > 0)
            {
                drawable = android.support.v7.content.res.AppCompatResources.getDrawable(context, resourceId);
            }
            else
            {
                drawable = null;
            }
            typedArray.recycle();
            // The same attributes yield both the drawable reference and the state flags, because
            // extractStateSet drops android:drawable and android:id.
            final int[] stateSet = this.extractStateSet(attrs);
            if (drawable == null)
            {
                // With no drawable attribute the item must wrap a drawable element. Whitespace
                // text before it is skipped, and any other event, such as the item's own end tag,
                // fails below.
                do
                {
                    type = xmlPullParser.next();
                } while (type == XmlPullParser.TEXT);
                if (type != XmlPullParser.START_TAG)
                {
                    throw new XmlPullParserException(xmlPullParser.getPositionDescription() + ": <item> tag requires a 'drawable' attribute or child tag defining a drawable");
                }
                // Only the Lollipop and later overload takes a theme, so older releases inflate
                // the child without theme attributes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    drawable = Drawable.createFromXmlInner(resources, xmlPullParser, attrs, theme);
                }
                else
                {
                    drawable = Drawable.createFromXmlInner(resources, xmlPullParser, attrs);
                }
            }
            // Reached with either the resource drawable or the inline child. Parsing the inline
            // child moves the parser past it, so the loop resumes at the next sibling.
            state.addStateSet(stateSet, drawable);
        }
    }
    
    private void updateStateFromTypedArray(final TypedArray typedArray)
    {
        // Each value read below falls back to what the state already holds, so attributes missing
        // from the XML leave earlier settings in place.
        final StateListState state = this.mStateListState;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // OR-ed in so that configuration bits collected earlier are kept.
            state.mChangingConfigurations |= typedArray.getChangingConfigurations();
        }
        state.mVariablePadding = typedArray.getBoolean(android.support.v7.appcompat.R.styleable.StateListDrawable_android_variablePadding, state.mVariablePadding);
        state.mConstantSize = typedArray.getBoolean(android.support.v7.appcompat.R.styleable.StateListDrawable_android_constantSize, state.mConstantSize);
        state.mEnterFadeDuration = typedArray.getInt(android.support.v7.appcompat.R.styleable.StateListDrawable_android_enterFadeDuration, state.mEnterFadeDuration);
        state.mExitFadeDuration = typedArray.getInt(android.support.v7.appcompat.R.styleable.StateListDrawable_android_exitFadeDuration, state.mExitFadeDuration);
        state.mDither = typedArray.getBoolean(android.support.v7.appcompat.R.styleable.StateListDrawable_android_dither, state.mDither);
    }
    
    @Override
    protected void setConstantState(final DrawableContainer.DrawableContainerState state)
    {
        super.setConstantState(state);
        // Any other state type is still passed to the parent, but mStateListState keeps pointing
        // at the previous state.
        if (state instanceof StateListState)
        {
            this.mStateListState = (StateListState)state;
        }
    }
    
    int[] extractStateSet(final AttributeSet attrs)
    {
        final int attributeCount = attrs.getAttributeCount();
        // Sized for the case where every attribute is a state, and trimStateSet cuts it to the n
        // entries written. For state_pressed="true", state_enabled="false" and android:drawable,
        // the result is {pressed, -enabled}.
        final int[] states = new int[attributeCount];
        int i = 0;
        int n = 0;
        while (i < attributeCount)
        {
            // 0 means the attribute has no resource id, so it cannot name a state.
            int attributeNameResource = attrs.getAttributeNameResource(i);
            // android:id and android:drawable are not state attributes
            if (attributeNameResource != 0 && attributeNameResource != android.R.attr.id && attributeNameResource != android.R.attr.drawable)
            {
                // A false value stores the id negated, which means the state must be absent for
                // the spec to match.
                if (!attrs.getAttributeBooleanValue(i, false))
                {
                    attributeNameResource = -attributeNameResource;
                }
                states[n++] = attributeNameResource;
            }
            ++i;
        }
        return StateSet.trimStateSet(states, n);
    }
    
    @Override
    public void applyTheme(final Resources.Theme theme)
    {
        super.applyTheme(theme);
        // The theme can change the child drawables, so the current state is matched again.
        this.onStateChange(this.getState());
    }
    
    public void inflate(final Context context, final Resources resources, final XmlPullParser xmlPullParser, final AttributeSet attrs, final Resources.Theme theme)
        throws IOException, XmlPullParserException
    {
        // Root attributes are applied and their TypedArray recycled before the items are parsed.
        // The closing onStateChange picks a child only once every spec exists.
        final TypedArray typedArray = android.support.v4.content.res.TypedArrayUtils.obtainAttributes(resources, theme, attrs, android.support.v7.appcompat.R.styleable.StateListDrawable);
        this.setVisible(typedArray.getBoolean(android.support.v7.appcompat.R.styleable.StateListDrawable_android_visible, true), true);
        this.updateStateFromTypedArray(typedArray);
        this.updateDensity(resources);
        typedArray.recycle();
        this.inflateChildElements(context, resources, xmlPullParser, attrs, theme);
        this.onStateChange(this.getState());
    }
    
    @Override
    StateListState cloneConstantState()
    {
        // The clone starts out sharing this state's spec array, as the StateListState constructor
        // does.
        return new StateListState(this.mStateListState, this, null);
    }
    
    @Override
    public boolean isStateful()
    {
        // Reports true whichever specs are stored, so the view passes every state change here.
        return true;
    }
    
    @Override
    public Drawable mutate()
    {
        // super.mutate is called only while mMutated is false, and the specs are copied only when
        // it returns this drawable.
        if (!this.mMutated && super.mutate() == this)
        {
            this.mStateListState.mutate();
            this.mMutated = true;
        }
        return this;
    }
    
    @Override
    protected boolean onStateChange(final int[] stateSet)
    {
        // The parent's result is taken first, so its state handling runs whichever child is
        // chosen.
        final boolean onStateChange = super.onStateChange(stateSet);
        int n = this.mStateListState.indexOfStateSet(stateSet);
        if (n < 0)
        {
            n = this.mStateListState.indexOfStateSet(StateSet.WILD_CARD);
        }
        // selectDrawable stands before || so it always runs; the method reports a change if either
        // the selection or the parent changed something.
        return this.selectDrawable(n) || onStateChange;
    }
    
    static class StateListState extends DrawableContainer.DrawableContainerState
    {
        int[][] mStateSets;
        
        StateListState(final StateListState state, final StateListDrawableCompat owner, final Resources resources)
        {
            super(state, owner, resources);
            if (state != null)
            {
                // The array is shared with the source state until mutate() copies it.
                this.mStateSets = state.mStateSets;
            }
            else
            {
                // A brand-new state gets one empty slot for each child the container can hold.
                this.mStateSets = new int[this.getCapacity()][];
            }
        }
        
        int addStateSet(final int[] stateSet, final Drawable drawable)
        {
            final int index = this.addChild(drawable);
            // The spec is stored at the index the drawable was given, which keeps mStateSets
            // aligned with the children.
            this.mStateSets[index] = stateSet;
            return index;
        }
        
        @Override
        void mutate()
        {
            // Each spec is cloned, not just the outer array, so edits here cannot reach drawables
            // still sharing the old arrays; empty slots stay null.
            final int[][] stateSets = new int[this.mStateSets.length][];
            for (int i = this.mStateSets.length - 1; i >= 0; --i)
            {
                if (this.mStateSets[i] != null)
                {
                    stateSets[i] = this.mStateSets[i].clone();
                }
                else
                {
                    stateSets[i] = null;
                }
            }
            this.mStateSets = stateSets;
        }
        
        int indexOfStateSet(final int[] stateSet)
        {
            final int[][] stateSets = this.mStateSets;
            // Only the first getChildCount() entries are searched, and the lowest index wins.
            for (int n = this.getChildCount(), i = 0; i < n; ++i)
            {
                if (StateSet.stateSetMatches(stateSets[i], stateSet))
                {
                    return i;
                }
            }
            return -1;
        }
        
        @Override
        public void growArray(final int oldSize, final int newSize)
        {
            // Called when the container's children array grows.
            super.growArray(oldSize, newSize);
            // Resizes to newSize and keeps the first oldSize specs, so oldSize must not exceed
            // either length.
            final int[][] stateSets = new int[newSize][];
            System.arraycopy(this.mStateSets, 0, stateSets, 0, oldSize);
            this.mStateSets = stateSets;
        }
        
        @Override
        public Drawable newDrawable() {
			// The constructor wraps this state in a new StateListState and then selects the child
			// for the new drawable's state.
			return new StateListDrawableCompat(this, null);
		}

		@Override
		public Drawable newDrawable(Resources res) {
			// Same as the overload above, but passes res on to the copied state.
			return new StateListDrawableCompat(this, res);
		}
    }
}
