/*
 * Draws a progress bar from up to three texture regions: a background, a middle bar whose drawn
 * width animates, and a front bar drawn at the target width. setPercent jumps straight to a width,
 * while processTo sets a target that draw approaches by a fixed step per frame, so the middle bar
 * slides toward the front one. Widths are fractions of the middle region's width, and the bars are
 * centered in the background by offsets computed once in the constructor. The Table's children are
 * drawn after the bars.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evdevel.gdx.core.layout.Table;

/**
 * 进度条
 */
public class Progress extends Table {
    protected ProgressStyle style;
    /**
     * Starts at 100 while towidth and nowwidth start at 0, so no bar is drawn until setPercent or
     * processTo is called.
     */
    protected float         percent = 100;    // 百分比
    /**
     * towidth is the target width in pixels, nowwidth the width the middle bar currently draws,
     * and add the per-frame step between them.
     */
    protected float         towidth, nowwidth, add;
    protected float         movex, movey;
    protected Runnable      runnable= null;
    protected float         offx,offy;

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public Progress(Skin skin){
        this(skin.get(ProgressStyle.class));
    }
    public Progress(Skin skin, String styleName){
        this(skin.get(styleName,ProgressStyle.class));
    }

    public Progress(ProgressStyle style) {
        setStyle(style);
        setWidth(getPrefWidth());
        setHeight(getPrefHeight());

        if(style.backgroud != null){
            // Integer halves of the size difference center the middle region in the background; a
            // 220 by 40 background with a 200 by 20 middle gives offsets of 10 and 10. setStyle
            // does not recompute them.
            offx = (style.backgroud.getRegionWidth()-style.middle.getRegionWidth())/2;
            offy = (style.backgroud.getRegionHeight()-style.middle.getRegionHeight())/2;
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (!isVisible())
            return;
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        if (style.backgroud != null) {
            batch.draw(style.backgroud, getX(), getY(), getOriginX(), getOriginY(),
                    style.backgroud.getRegionWidth(), style.backgroud.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
        }
        float w = nowwidth;
        if (style.middle != null) {
            Texture texture = style.middle.getTexture();
            // Source and drawn widths match, so the middle bar shows only the left part of its
            // region rather than a squeezed copy.
            batch.draw(texture, 
            		getX() + offx + movex, getY() + offy+movey, getOriginX(), getOriginY(),
                    w, style.middle.getRegionHeight(), getScaleX(), getScaleY(), getRotation(), style.middle.getRegionX(),
                    style.middle.getRegionY(), Math.round(w), style.middle.getRegionHeight(), false, false);
        }
        w = towidth;
        if (style.front != null) {
            Texture texture = style.front.getTexture();
            // The front bar is drawn 2 units above the middle bar at the target width, with its
            // source width truncated by the int cast.
            batch.draw(texture, getX() + offx +movex, getY() + offy +movey+2, getOriginX(), getOriginY(), w,
                    style.front.getRegionHeight(), getScaleX(), getScaleY(), getRotation(), style.front.getRegionX(), style.front.getRegionY(),
                    (int) w, style.front.getRegionHeight(), false, false);
        }

        // Moves nowwidth toward towidth by at most add per frame, and the min stops any overshoot.
        // With a 200-wide middle, nowwidth 0 and processTo(50), towidth is 100 and add is 5, so
        // the bar reaches 100 after 20 draws.
        if (towidth != nowwidth) {
            if (towidth > nowwidth)
                nowwidth += Math.min(add,towidth-nowwidth);
            else
                nowwidth -= Math.min(add,nowwidth-towidth);
        }
        if (nowwidth < 0) {
            nowwidth = 0;
        }
        superDraw(batch, parentAlpha);
    }

    public void superDraw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    public void setPercent(float percent) {
        if (percent < 0)
            percent = 0;
        else if (percent > 100)
            percent = 100;
        this.percent = percent;
        // After clamping to 0..100, a 200-wide middle region with setPercent(25) gives 50;
        // nowwidth is set too, so nothing animates.
        this.towidth = (style.middle.getRegionWidth() * percent / 100);
        this.nowwidth = this.towidth;
    }

    public void processTo(float percent) {
        // Only negative values are clamped here; a value over 100 is kept and gives a target wider
        // than the middle region.
        if (percent <= 0)
            percent = 0;
        this.percent = percent;
        towidth = (style.middle.getRegionWidth() * percent / 100);
        // The step is one twentieth of the remaining distance, so any change takes about 20 draw
        // calls whatever its size.
        add = Math.abs((this.towidth - nowwidth) / 20);
    }

    public float getPercent() {
        return percent;
    }

    public void setStyle(ProgressStyle style) {
        if (style == null)
            throw new IllegalArgumentException("style cannot be null.");
        this.style = style;
    }

    @Override
    public float getPrefWidth() {
        float width = super.getPrefWidth();
        if (style.backgroud != null)
            width = Math.max(width, style.backgroud.getRegionWidth());
        if (style.middle != null)
            width = Math.max(width, style.middle.getRegionWidth());
        if (style.front != null)
            width = Math.max(width, style.front.getRegionWidth());
        return width;
    }

    @Override
    public float getPrefHeight() {
        float height = super.getPrefHeight();
        if (style.backgroud != null)
            height = Math.max(height, style.backgroud.getRegionHeight());
        if (style.middle != null)
            height = Math.max(height, style.middle.getRegionHeight());
        if (style.front != null)
            height = Math.max(height, style.front.getRegionHeight());
        return height;
    }

    public float getMovex() {
        return movex;
    }

    public void setMovex(float movex) {
        this.movex = movex;
    }

    public float getMovey() {
        return movey;
    }

    public void setMovey(float movey) {
        this.movey = movey;
    }

    public static class ProgressStyle {
        public TextureRegion middle, backgroud, front;

        public ProgressStyle() {
        }

        public ProgressStyle(TextureRegion backgroud, TextureRegion middle, TextureRegion front) {
            this.backgroud = backgroud;
            this.middle = middle;
            this.front = front;
        }

        public ProgressStyle(TextureRegion backgroud, TextureRegion middle) {
            this.backgroud = backgroud;
            this.middle = middle;
        }

        public ProgressStyle(TextureRegion middle) {
            this.middle = middle;

        }

    }
}
