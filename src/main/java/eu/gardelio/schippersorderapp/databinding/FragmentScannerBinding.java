/*
 * Holds the views of the scanner screen: the camera preview with its overlay and viewfinder, the
 * flash and close icons, the basket button, the no-permission views and an included product card.
 * inflate builds the view tree and hands its root to the constructor, which looks up each view
 * once. Callers then read the public fields directly. The view model is only held for callers and
 * drives no view.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.other.views.BasketButton;
import eu.gardelio.schippersorderapp.other.views.CameraOverlay;
import eu.gardelio.schippersorderapp.ui.scanner.ScannerViewModel;

/**
 * Binding of fragment_scanner.xml, written by hand as the data binding compiler would generate it;
 * include is the product card that it includes.
 */
public class FragmentScannerBinding extends PlainBinding {
  @NonNull public final TextView barcodeNoResult;
  @NonNull public final BasketButton basketButton;
  @NonNull public final CameraOverlay cameraOverlay;
  @NonNull public final ImageView closeScannerImg;
  @NonNull public final ImageView flashImg;
  @NonNull public final ProductCardBinding include;
  @NonNull public final View noPermissionOverlay;
  @NonNull public final TextView noPermissionTv;
  @NonNull public final View noPermissionView;
  @NonNull public final PreviewView previewView;
  @NonNull public final View viewfinder;
  @Nullable protected ScannerViewModel mViewModel;

  /**
   * Each id is searched below root, and findViewById gives null for an id that is not in the
   * inflated layout.
   */
  protected FragmentScannerBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    barcodeNoResult = root.findViewById(R.id.barcode_no_result);
    basketButton = root.findViewById(R.id.basketButton);
    cameraOverlay = root.findViewById(R.id.camera_overlay);
    closeScannerImg = root.findViewById(R.id.close_scanner_img);
    flashImg = root.findViewById(R.id.flash_img);
    // The included card's root carries the include id, so ProductCardBinding is given that view
    // itself, and include.card is that same view.
    include = ProductCardBinding.bind(root.findViewById(R.id.include));
    noPermissionOverlay = root.findViewById(R.id.no_permission_overlay);
    noPermissionTv = root.findViewById(R.id.no_permission_tv);
    noPermissionView = root.findViewById(R.id.no_permission_view);
    previewView = root.findViewById(R.id.preview_view);
    viewfinder = root.findViewById(R.id.viewfinder);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating with false and adding by hand keeps view as the binding's root while root still
    // supplies layout params; attachToRoot true needs a non-null root for addView.
    View view = inflater.inflate(R.layout.fragment_scanner, root, false);
    if (attachToRoot) root.addView(view);
    return new FragmentScannerBinding(null, view);
  }

  /**
   * Only stores the model; PlainBinding's executeBindings does nothing, so setting a model changes
   * no view.
   */
  public void setViewModel(@Nullable ScannerViewModel viewModel) {
    mViewModel = viewModel;
  }

  @Nullable
  public ScannerViewModel getViewModel() {
    return mViewModel;
  }
}
