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
 * state. Child state sets live in d.a.L, kept at the same indexes as the children.
 */
class d extends DrawableContainer
{
    private d.a a_5;
    private boolean b;
    
    d()
    {
        this(null, null);
    }
    
    d(final d.a state)
    {
        if (state != null)
        {
            this.setConstantState(state);
        }
    }
    
    d(final d.a state, final Resources resources)
    {
        // Works on a new d.a built from the given one, then picks the initial child for the
        // current state.
        this.setConstantState(new d.a(state, this, resources));
        this.onStateChange(this.getState());
    }
    
    // Reads the <item> children and adds each state set with its drawable.
    private void a(final Context context, final Resources resources, final XmlPullParser xmlPullParser, final AttributeSet set, final Resources.Theme theme)
        throws IOException, XmlPullParserException
    {
        final d.a state = this.a_5;
        // Only <item> tags that sit directly under the root tag are read. Deeper tags are skipped.
        final int depth = xmlPullParser.getDepth() + 1;
        while (true)
        {
            int next = xmlPullParser.next();
            if (next == 1)
            {
                return;
            }
            final int depth2 = xmlPullParser.getDepth();
            // An END_TAG above item depth closes the root, so the list ends here.
            if (depth2 < depth && next == 3)
            {
                break;
            }
            if (next != 2 || depth2 > depth || !xmlPullParser.getName().equals("item"))
            {
                continue;
            }
            final TypedArray typedArray = android.support.v4.content.res.TypedArrayUtils.obtainAttributes(resources, theme, set, android.support.v7.appcompat.R.styleable.StateListDrawableItem);
            // -1 is the default. Only a positive resource id is loaded from the attribute.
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
            final int[] stateSet = this.a(set);
            if (drawable == null)
            {
                // Skips TEXT events to reach the nested drawable tag. Any other event before a
                // START_TAG fails the parse.
                do
                {
                    next = xmlPullParser.next();
                } while (next == 4);
                if (next != 2)
                {
                    throw new XmlPullParserException(xmlPullParser.getPositionDescription() + ": <item> tag requires a 'drawable' attribute or child tag defining a drawable");
                }
                // The overload that takes a theme exists only from API 21.
                if (Build.VERSION.SDK_INT >= 21)
                {
                    drawable = Drawable.createFromXmlInner(resources, xmlPullParser, set, theme);
                }
                else
                {
                    drawable = Drawable.createFromXmlInner(resources, xmlPullParser, set);
                }
            }
            // Items are stored in document order, and that order is match priority, because lookup
            // returns the first match.
            state.a(stateSet, drawable);
        }
    }
    
    private void a(final TypedArray typedArray)
    {
        final d.a state = this.a_5;
        if (Build.VERSION.SDK_INT >= 21)
        {
            state.mChangingConfigurations |= typedArray.getChangingConfigurations();
        }
        // Each attribute falls back to the value already in the state, so an absent attribute
        // leaves it unchanged.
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
        if (state instanceof d.a)
        {
            this.a_5 = (d.a)state;
        }
    }
    
    /**
     * Builds a state spec from an item's attributes. A true attribute adds its id and a false one
     * adds the negated id. For example, pressed=true and enabled=false gives [pressed, -enabled].
     * Attributes without a resource id are dropped. The array is then trimmed to the n kept
     * entries.
     */
    int[] a(final AttributeSet set)
    {
        final int attributeCount = set.getAttributeCount();
        final int[] array = new int[attributeCount];
        int i = 0;
        int n = 0;
        while (i < attributeCount)
        {
            int attributeNameResource = set.getAttributeNameResource(i);
            // android:id and android:drawable are not state attributes
            if (attributeNameResource != 0 && attributeNameResource != 16842960 && attributeNameResource != 16843161)
            {
                final int n2 = n + 1;
                if (!set.getAttributeBooleanValue(i, false))
                {
                    attributeNameResource = -attributeNameResource;
                }
                array[n] = attributeNameResource;
                n = n2;
            }
            ++i;
        }
        return StateSet.trimStateSet(array, n);
    }
    
    @Override
    public void applyTheme(final Resources.Theme theme)
    {
        super.applyTheme(theme);
        // Re-selects the child after themed values change.
        this.onStateChange(this.getState());
    }
    
    d.a b()
    {
        return new d.a(this.a_5, this, null);
    }
    
    public void b(final Context context, final Resources resources, final XmlPullParser xmlPullParser, final AttributeSet set, final Resources.Theme theme)
        throws IOException, XmlPullParserException
    {
        final TypedArray typedArray = android.support.v4.content.res.TypedArrayUtils.obtainAttributes(resources, theme, set, android.support.v7.appcompat.R.styleable.StateListDrawable);
        this.setVisible(typedArray.getBoolean(android.support.v7.appcompat.R.styleable.StateListDrawable_android_visible, true), true);
        this.a(typedArray);
        this.updateDensity(resources);
        typedArray.recycle();
        // Root attributes are applied before the items are parsed. The initial child is chosen
        // only after all items exist.
        this.a(context, resources, xmlPullParser, set, theme);
        this.onStateChange(this.getState());
    }
    
    @Override
    DrawableContainer.DrawableContainerState cloneConstantState()
    {
        return this.b();
    }
    
    @Override
    public boolean isStateful()
    {
        return true;
    }
    
    @Override
    public Drawable mutate()
    {
        // Runs at most once. It copies the state sets, so other drawables that share this constant
        // state are not affected.
        if (!this.b && super.mutate() == this)
        {
            this.a_5.mutate();
            this.b = true;
        }
        return this;
    }
    
    @Override
    protected boolean onStateChange(final int[] array)
    {
        final boolean onStateChange = super.onStateChange(array);
        int n = this.a_5.b(array);
        // If no item matches, the match is retried against StateSet.WILD_CARD.
        if (n < 0)
        {
            n = this.a_5.b(StateSet.WILD_CARD);
        }
        return this.selectDrawable(n) || onStateChange;
    }
    
    static class a extends DrawableContainer.DrawableContainerState
    {
        int[][] L;
        
        a(final d.a state, final d owner, final Resources resources)
        {
            super(state, owner, resources);
            int[][] stateSets;
            if (state != null)
            {
                // The array is shared with the source state until a() copies it on mutate.
                stateSets = state.L;
            }
            else
            {
                stateSets = new int[this.getCapacity()][];
            }
            this.L = stateSets;
        }
        
        int a(final int[] array, final Drawable drawable)
        {
            final int index = this.addChild(drawable);
            // The spec is stored at the index the drawable was given, which keeps L aligned with
            // the children.
            this.L[index] = array;
            return index;
        }
        
        @Override
        void mutate()
        {
            // Copies each row, so later changes to one drawable's specs do not reach others.
            final int[][] stateSets = new int[this.L.length][];
            for (int i = this.L.length - 1; i >= 0; --i)
            {
                int[] clone;
                if (this.L[i] != null)
                {
                    clone = this.L[i].clone();
                }
                else
                {
                    clone = null;
                }
                stateSets[i] = clone;
            }
            this.L = stateSets;
        }
        
        int b(final int[] array)
        {
            final int[][] stateSets = this.L;
            // Only the first d() entries are searched, and the lowest index wins.
            for (int n = this.getChildCount(), i = 0; i < n; ++i)
            {
                if (StateSet.stateSetMatches(stateSets[i], array))
                {
                    return i;
                }
            }
            return -1;
        }
        
        @Override
        public void growArray(final int n, final int n2)
        {
            super.growArray(n, n2);
            // Resizes to n2 and keeps the first n specs, so n must not exceed either length.
            final int[][] stateSets = new int[n2][];
            System.arraycopy(this.L, 0, stateSets, 0, n);
            this.L = stateSets;
        }
        
        @Override
        public Drawable newDrawable() {
			return new d(this, null);
		}

		@Override
		public Drawable newDrawable(Resources res) {
			return new d(this, res);
		}
    }
}
