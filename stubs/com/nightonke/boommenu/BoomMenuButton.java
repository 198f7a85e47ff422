// Stand-in for the boom menu library (no registry serves it): a small working menu. A tap on the
// button shows its sub-buttons over the screen, each with its icon, label and colours; a tap on
// one hides them and then calls the listener with that sub-button's index, and a tap beside them
// only hides them. Showing follows the bounce-out curve and hiding the bounce-in curve of
// com.nightonke.boommenu.a.
package com.nightonke.boommenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BoomMenuButton extends TextView {
    private b menu;
    private FrameLayout layer;

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boom();
            }
        });
    }

    public interface d {
        void a(int index);
    }

    /** Builder: each a(...) sets one part of the menu, and a(button) puts it on that button. */
    public static class b {
        Drawable[] drawables;
        int[][] colors;
        String[] texts;
        com.nightonke.boommenu.b.b buttonType;
        com.nightonke.boommenu.b.a boomType;
        com.nightonke.boommenu.b.f placeType;
        float shadowX, shadowY;
        d listener;

        // colors[i] is {pressed, normal} for sub-button i
        public b a(Drawable[] drawables, int[][] colors, String[] texts) {
            this.drawables = drawables;
            this.colors = colors;
            this.texts = texts;
            return this;
        }

        public b a(com.nightonke.boommenu.b.b buttonType) {
            this.buttonType = buttonType;
            return this;
        }

        /**
         * The boom type is stored but never read here, so the sub-buttons always scale up in the
         * middle of the screen. In the library, the boom type chooses the path along which the
         * sub-buttons fly out from the button.
         */
        public b a(com.nightonke.boommenu.b.a boomType) {
            this.boomType = boomType;
            return this;
        }

        public b a(com.nightonke.boommenu.b.f placeType) {
            this.placeType = placeType;
            return this;
        }

        public b a(float shadowX, float shadowY) {
            this.shadowX = shadowX;
            this.shadowY = shadowY;
            return this;
        }

        public b a(d listener) {
            this.listener = listener;
            return this;
        }

        public BoomMenuButton a(BoomMenuButton button) {
            button.menu = this;
            return button;
        }
    }

    private static TimeInterpolator curve(final com.nightonke.boommenu.a.a easing) {
        return new TimeInterpolator() {
            @Override
            public float getInterpolation(float t) {
                return easing.a(t);
            }
        };
    }

    private void boom() {
        if (menu == null || layer != null) {
            return;
        }
        Context context = getContext();
        int size = (int) j.a().a(88);
        layer = new FrameLayout(context);
        layer.setBackgroundColor(0x99000000);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // CIRCLE_4_1 sets the four sub-buttons two by two
        int columns = menu.placeType == com.nightonke.boommenu.b.f.CIRCLE_4_1 ? 2 : 1;
        LinearLayout row = null;
        for (int i = 0; i < menu.texts.length; i++) {
            if (i % columns == 0) {
                row = new LinearLayout(context);
                panel.addView(row);
            }
            TextView button = new TextView(context);
            button.setText(menu.texts[i]);
            button.setTextColor(Color.WHITE);
            button.setShadowLayer(3, 0, 0, Color.BLACK);
            button.setGravity(Gravity.CENTER);
            button.setCompoundDrawablesWithIntrinsicBounds(null, menu.drawables[i], null, null);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, shape(menu.colors[i][0]));
            states.addState(new int[]{}, shape(menu.colors[i][1]));
            button.setBackground(states);
            button.setElevation(Math.max(menu.shadowX, menu.shadowY));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            row.addView(button, params);
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide(index);
                }
            });
        }
        layer.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(-1);
            }
        });
        ((ViewGroup) getRootView().findViewById(android.R.id.content)).addView(layer);
        panel.setScaleX(0);
        panel.setScaleY(0);
        panel.animate().scaleX(1).scaleY(1).setDuration(400)
                .setInterpolator(curve(new com.nightonke.boommenu.a.w())).start();
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        if (menu.buttonType == com.nightonke.boommenu.b.b.CIRCLE) {
            shape.setShape(GradientDrawable.OVAL);
        }
        shape.setColor(color);
        return shape;
    }

    // index -1 only hides the menu
    private void hide(final int index) {
        final FrameLayout shown = layer;
        final d listener = menu.listener;
        if (shown == null) {
            return;
        }
        layer = null;
        shown.getChildAt(0).animate().scaleX(0).scaleY(0).setDuration(300)
                .setInterpolator(curve(new com.nightonke.boommenu.a.c()))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ((ViewGroup) shown.getParent()).removeView(shown);
                        if (index >= 0 && listener != null) {
                            listener.a(index);
                        }
                    }
                }).start();
    }
}
