/* Stand-in for the Weex SDK (not the real one; see README): measures a component's content box. */
package com.taobao.weex.layout;

public abstract class ContentBoxMeasurement {
    protected float mMeasureWidth;
    protected float mMeasureHeight;

    public abstract void measureInternal(float width, float height, int widthMeasureMode, int heightMeasureMode);

    public abstract void layoutBefore();

    public abstract void layoutAfter(float width, float height);

    /**
     * Called by the layout: a size the style leaves undefined is NaN.
     */
    public void measure(float width, float height) {
        mMeasureWidth = width;
        mMeasureHeight = height;
        layoutBefore();
        measureInternal(width, height, 0, 0);
        layoutAfter(mMeasureWidth, mMeasureHeight);
    }

    public float getWidth() {
        return mMeasureWidth;
    }

    public float getHeight() {
        return mMeasureHeight;
    }
}
