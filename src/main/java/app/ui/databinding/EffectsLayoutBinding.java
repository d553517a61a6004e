/*
 * Declares typed view references for an effects screen layout on top of ViewDataBinding. A
 * subclass finds the views and passes all of them to the constructor. The constructor forwards the
 * binding component, root view and local field count to the superclass and keeps thirteen of the
 * views in public final fields. The remaining arguments are accepted but not stored. Callers reach
 * the stored views through these fields once the constructor returns.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Databinding wrapper class for the layout.
 */

public abstract class EffectsLayoutBinding extends ViewDataBinding {
    public final TextView applyEffectText;
    public final LinearLayout applyEffectLayout;
    public final TextView applyOverlayText;
    public final LinearLayout applyOverlayLayout;
    public final ImageView cancelEffectButton;
    public final ImageView cancelOverlayButton;
    public final ImageView curve11Image;
    public final View indicator1;
    public final View indicator2;
    public final RelativeLayout root;
    public final TextView textEffects;
    public final TextView textOverlay;
    public final LinearLayout typeLayout;

    /**
     * Parameters are positional, so a subclass must pass each view in exactly this order, or a
     * view fails its cast in the caller or lands in the wrong field. Several fields are named
     * differently from their parameters: for example, applyEffect is stored as applyEffectText and
     * ind1 as indicator1.
     */
    public EffectsLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                ImageView ImageSearch, RelativeLayout adViewContainer, TextView applyEffect, LinearLayout applyEffectLayout,
                                TextView applyOverlay, LinearLayout applyOverlayLayout, ImageView brannan, ImageView burn,
                                ImageView cancelEffect, ImageView cancelOverlay, ImageView cross, ImageView curve1,
                                ImageView curve10, ImageView curve11, ImageView curve2, ImageView curve3, ImageView curve4,
                                ImageView curve6, ImageView curve7, ImageView curve8, ImageView curve9, ProgressBar effectsProgressBar,
                                LinearLayout effectslayout, ImageView goldrush, ImageView gotham, ImageView greenworld, ImageView hollywood,
                                HorizontalScrollView horizontalscroll, LinearLayout imagelinear, View ind1, View ind2, ImageView lighten,
                                ImageView lordkelvin, LinearLayout magiclayout, ImageView multiply, ImageView neshwille, ImageView ok,
                                RelativeLayout root_v, ImageView rotate, ImageView screen, LinearLayout seek1layout, LinearLayout seek2layout,
                                SeekBar seekbar1, SeekBar seekbar2, LinearLayout tab1, LinearLayout tab2, TextView textEffects,
                                TextView textOverlay, LinearLayout typelayout, ImageView wintage, ImageView xdr) {
        super(bindingComponent, root, localFieldCount);
        this.applyEffectText = applyEffect;
        this.applyEffectLayout = applyEffectLayout;
        this.applyOverlayText = applyOverlay;
        this.applyOverlayLayout = applyOverlayLayout;
        this.cancelEffectButton = cancelEffect;
        this.cancelOverlayButton = cancelOverlay;
        this.curve11Image = curve11;
        this.indicator1 = ind1;
        this.indicator2 = ind2;
        // The root field takes root_v, the RelativeLayout argument, not the View parameter named
        // root that went to the superclass.
        this.root = root_v;
        this.textEffects = textEffects;
        this.textOverlay = textOverlay;
        this.typeLayout = typelayout;
    }
}
