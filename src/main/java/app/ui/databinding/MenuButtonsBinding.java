/*
 * Declares typed references to the five image buttons of a menu layout on top of ViewDataBinding.
 * The constructor forwards the binding component, root view and local field count to the
 * superclass and stores each button argument in the field of the same name.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Databinding wrapper class for the layout.
 */

public abstract class MenuButtonsBinding extends ViewDataBinding {
    public final ImageView cameraButton;
    public final ImageView galleryButton;
    public final ImageView moreButton;
    public final ImageView rateButton;
    public final ImageView shareAppButton;

    public MenuButtonsBinding(Object bindingComponent, View root, int localFieldCount,
                              ImageView cameraButton, ImageView galleryButton, ImageView moreButton,
                              ImageView rateButton, ImageView shareAppButton) {
        super(bindingComponent, root, localFieldCount);
        this.cameraButton = cameraButton;
        this.galleryButton = galleryButton;
        this.moreButton = moreButton;
        this.rateButton = rateButton;
        this.shareAppButton = shareAppButton;
    }
}
