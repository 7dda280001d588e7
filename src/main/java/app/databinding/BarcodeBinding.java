/*
 * Holds a RelativeLayout root and the BarcodeView placed in it, with getRoot handing back the root
 * for callers that work through the ViewBinding interface.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.BarcodeView;

public final class BarcodeBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final BarcodeView barcodeView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public BarcodeBinding(RelativeLayout relativeLayout, BarcodeView barcodeView) {
        this.rootView = relativeLayout;
        this.barcodeView = barcodeView;
    }
}
